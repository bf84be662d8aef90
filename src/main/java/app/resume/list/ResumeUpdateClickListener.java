/*
 * Handles Update in an education row's dialog by starting ResumeUpdateActivity from the adapter's
 * context and passing along the entry's database id.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.ResumeUpdateActivity;

import app.model.EducationDetail;

public class ResumeUpdateClickListener implements DialogInterface.OnClickListener {
    public final EducationDetail savedItem;
    public final EducationAdapter adapter;

    // Constructor to pass necessary arguments
    public ResumeUpdateClickListener(EducationAdapter adapter, EducationDetail item) {
        this.adapter = adapter;
        this.savedItem = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        long id = savedItem.id;
        Intent intent = new Intent(adapter.context, ResumeUpdateActivity.class);
        // The id is stored as a long under the key USER_ID, so the receiving screen has to read it
        // as a long with that key.
        intent.putExtra("USER_ID", id);
        adapter.context.startActivity(intent);
    }
}
