/*
 * Opens UpdateToolsActivity for the tapped tool item when Update is pressed and hands over the
 * item's database id.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateToolsActivity;

import app.model.ToolItem;

public class UpdateToolsClickListener implements DialogInterface.OnClickListener {
    public final ToolItem savedItem;
    public final ToolsAdapter adapter;

    // Constructor to pass necessary arguments
    public UpdateToolsClickListener(ToolsAdapter adapter, ToolItem item) {
        this.adapter = adapter;
        this.savedItem = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        long id = savedItem.id;
        Intent intent = new Intent(adapter.context, UpdateToolsActivity.class);
        // The id is stored as a long under USER_ID, the same key the education update uses, so the
        // target reads it with getLongExtra.
        intent.putExtra("USER_ID", id);
        adapter.context.startActivity(intent);
    }
}
