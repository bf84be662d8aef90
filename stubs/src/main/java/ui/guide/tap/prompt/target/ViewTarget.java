// Stand-in for the tap-target prompt library's view target used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt.target;

import android.graphics.RectF;
import android.view.View;

/**
 * The view a prompt points at.
 */
public class ViewTarget {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    /**
     * The target's bounds in the coordinates of relativeTo (a view in the same window).
     */
    public RectF getBounds(View relativeTo) {
        int[] at = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(at);
        relativeTo.getLocationInWindow(base);
        float left = at[0] - base[0];
        float top = at[1] - base[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
