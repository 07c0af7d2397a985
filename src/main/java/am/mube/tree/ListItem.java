/*
 * Marker type for anything the adapter can show as a row.
 */
package am.mube.tree;

public interface ListItem {
}
