/*
 * Sends the user from a chosen experience entry to its edit screen, passing only the entry's
 * numeric id and starting the screen from the adapter's context.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateExperienceResumeActivity;

import app.model.Experience;

/**
 * Handles the dialog's Update button by opening UpdateExperienceResumeActivity for this entry.
 */
public class ExperienceUpdateListener implements DialogInterface.OnClickListener {
    public final ExperienceAdapter adapter;
    public final Experience itemData;

    public ExperienceUpdateListener(ExperienceAdapter adapter, Experience itemData) {

        this.adapter = adapter;
        this.itemData = itemData;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Start the UpdateExperienceResumeActivity
        long userId = itemData.id;
        Intent intent = new Intent(adapter.context, UpdateExperienceResumeActivity.class);
        // Stored as a long extra under USER_ID, so the receiving screen must read it as a long.
        intent.putExtra("USER_ID", userId);
        adapter.context.startActivity(intent);
    }
}
