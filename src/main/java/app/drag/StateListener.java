/*
 * Callback receiving a DragItem together with its old and new boolean state.
 */
package app.drag;

public interface StateListener {
	public void onStateChanged(DragItem item, boolean oldState, boolean newState);
}
