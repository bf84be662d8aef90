/*
 * Handles the Update button of a programming item's dialog by starting UpdateProgrammingActivity
 * with the item's id as an extra.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateProgrammingActivity;

import app.model.Programming;

public class UpdateProgrammingListener implements DialogInterface.OnClickListener {
    public final ProgrammingAdapter adapter;
    public final Programming item;

    public UpdateProgrammingListener(ProgrammingAdapter adapter, Programming item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        long update_id = this.item.id;
        Intent intent = new Intent(this.adapter.context, UpdateProgrammingActivity.class);
        // The id goes in as a long under "USER_ID", so the receiver must read it with getLongExtra
        // and that same key.
        intent.putExtra("USER_ID", update_id);
        this.adapter.context.startActivity(intent);
    }
}
