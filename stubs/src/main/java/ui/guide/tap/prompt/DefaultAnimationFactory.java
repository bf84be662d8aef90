// Stand-in for the tap-target prompt library's default animation factory used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt;

import android.view.View;

/**
 * Fades the prompt in.
 */
public class DefaultAnimationFactory implements AnimationFactory {
    @Override
    public void animateIn(View prompt) {
        prompt.setAlpha(0f);
        prompt.animate().alpha(1f).setDuration(300).start();
    }
}
