// Stand-in for the tap-target prompt library's target shape used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt.shape;

import android.graphics.RectF;
import android.view.View;

import ui.guide.tap.prompt.target.ViewTarget;

/**
 * A circle around the target, grown by the padding.
 */
public class TargetShape {
    private final ViewTarget target;
    private int padding;

    public TargetShape(ViewTarget target) {
        this.target = target;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * The circle's bounding square in the coordinates of relativeTo.
     */
    public RectF getBounds(View relativeTo) {
        RectF r = target.getBounds(relativeTo);
        float radius = Math.max(r.width(), r.height()) / 2f + padding;
        return new RectF(r.centerX() - radius, r.centerY() - radius, r.centerX() + radius, r.centerY() + radius);
    }
}
