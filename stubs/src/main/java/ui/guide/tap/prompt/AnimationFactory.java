// Stand-in for the animation factory type of the tap-target prompt library used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt;

import android.view.View;

/**
 * Animates a prompt view in once it has been added.
 */
public interface AnimationFactory {
    void animateIn(View prompt);
}
