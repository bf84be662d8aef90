/*
 * Opens the resume builder screen when a row's edit card is tapped, starting the activity from the
 * adapter's stored context.
 */
package app.resume.list;

import android.content.Intent;
import android.view.View;

import com.example.resumemaker.ui.ResumeBuilderActivity;

public class AddResumeListener implements View.OnClickListener {
    public final ResumeListAdapter adapter;

    public AddResumeListener(ResumeListAdapter adapter) {
        this.adapter =adapter;
    }

    @Override
    public void onClick(View view) {
            Intent intent = new Intent(adapter.context, ResumeBuilderActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the adapter's context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
    }
}
