/*
 * Callback contract for drag gestures on a canvas view, with empty marker types for drag sources
 * and drop targets.
 */
package app.drag;

import android.graphics.Point;
import android.view.View;

public interface DragDropListener {
	public interface DropTarget {
		
	}
	public interface DragSource {
		
	}
	void onDragStarted(View dragCanvas, Point touch, long when, DragSource source);
	void onDropped(View dragCanvas, Point touch, long when, DropTarget target);
}
