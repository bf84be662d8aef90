/*
 * Shows or hides a row's options panel on each three-dots tap, alternating on the adapter-wide
 * optionsState rather than on that row's current visibility.
 */
package app.resume.list;

import android.view.View;

public class ToggleOptionsListener implements View.OnClickListener {
    public final ResumeListAdapter adapter;
    public final ResumeListAdapter.ResumeViewHolder holder;

    public ToggleOptionsListener(ResumeListAdapter adapter, ResumeListAdapter.ResumeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        // Example: a tap on row A opens A's panel and sets the state to 1, so a following tap on
        // row B takes the hide branch and resets the state to 0.
        if (adapter.optionsState == 0) {
            holder.dotsLayout.setVisibility(View.VISIBLE);
            adapter.optionsState = 1;
        } else {
            holder.dotsLayout.setVisibility(View.GONE);
            adapter.optionsState = 0;
        }
    }
}
