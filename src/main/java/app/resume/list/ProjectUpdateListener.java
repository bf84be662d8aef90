/*
 * Opens the key-project edit screen for one project, identified by its database id, which is sent
 * as the long extra USER_ID.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateKeyProjectsActivity;

import app.model.KeyProject;

/**
 * Handles the dialog's Update button by opening UpdateKeyProjectsActivity for this project.
 */
public class ProjectUpdateListener implements DialogInterface.OnClickListener {
    public final ProjectAdapter adapter;
    public final KeyProject project;

    public ProjectUpdateListener(ProjectAdapter adapter, KeyProject project) {

        this.adapter = adapter;
        this.project = project;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Start the UpdateKeyProjectsActivity
        long userId = project.id;
        Intent intent = new Intent(adapter.context, UpdateKeyProjectsActivity.class);
        intent.putExtra("USER_ID", userId);
        // No FLAG_ACTIVITY_NEW_TASK is set, so adapter.context must be an Activity for this start
        // call to succeed.
        adapter.context.startActivity(intent);
    }
}
