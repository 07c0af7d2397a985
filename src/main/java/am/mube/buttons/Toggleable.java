/*
 * Contract for visuals that animate forward to one state and backward to the other.
 */
package am.mube.buttons;

public interface Toggleable {
	void         animateForward ();
	void        animateBackward ();
}
