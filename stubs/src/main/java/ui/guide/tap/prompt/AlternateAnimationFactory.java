// Stand-in for the tap-target prompt library's alternate animation factory used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt;

import android.view.View;

/**
 * Fades the prompt in while it grows from 90% to full size.
 */
public class AlternateAnimationFactory implements AnimationFactory {
    @Override
    public void animateIn(View prompt) {
        prompt.setAlpha(0f);
        prompt.setScaleX(0.9f);
        prompt.setScaleY(0.9f);
        prompt.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
