/*
 * Maps small integer view types to the ListItem objects that were first registered under them. The
 * map is static, so every use of the singleton shares it.
 */
package am.mube.tree;

import android.util.SparseArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final public class ItemTypeRegistry {
    private static SparseArray<Object> types = new SparseArray<>();

    public static final ItemTypeRegistry instance = new ItemTypeRegistry();

    private ItemTypeRegistry() {
    }

    public final int registerType(@NotNull ListItem type) {
        // SparseArray.indexOfValue compares with ==, so each distinct item object gets its own id,
        // and registering the same object again returns its existing id.
        int i = types.indexOfValue(type);
        if (i < 0) {
            // Keys run 0, 1, 2 in order, so the size is the next free key; for example, with three
            // types stored the new item gets 3.
            i = types.size();
            types.append(i, type);
        }
        return i;
    }

    @Nullable
    public final ListItem getType(int typePosition) {
        ListItem itemType = null;
        Object obj = types.get(typePosition);
        if (obj instanceof ListItem) {
            itemType = (ListItem) obj;
        }
        return itemType;
    }
}
