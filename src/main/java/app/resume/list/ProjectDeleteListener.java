/*
 * Runs when the Delete button is pressed for a key project. It deletes the row through a
 * short-lived KeyProjectDbHelper, shows a confirmation toast, then updates the adapter's list and
 * views, in that order.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import app.database.KeyProjectDbHelper;
import app.model.KeyProject;

/**
 * Handles the dialog's Delete button. It removes the project's row from the KeyProject table by
 * _id, then removes it from adapter.items.
 */
public class ProjectDeleteListener implements DialogInterface.OnClickListener {
    public final ProjectAdapter adapter;
    public final KeyProject project;
    /**
     * Index of project in adapter.items when the row was bound; used both for the removal and for
     * the notifications.
     */
    public final int position;

    public ProjectDeleteListener(ProjectAdapter adapter, KeyProject project, int position) {

        this.adapter = adapter;
        this.project = project;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SQLiteOpenHelper projectDbHelper = new KeyProjectDbHelper(adapter.context);
        final long userId = project.id;
        // With id 12 the statement becomes DELETE FROM KeyProject WHERE _id='12'; execSQL runs it
        // and returns no row count.
        final String selectQuery = "DELETE FROM KeyProject WHERE _id='" + userId + "'";
        SQLiteDatabase db = projectDbHelper.getWritableDatabase();
        db.execSQL(selectQuery);
        projectDbHelper.close();
        Toast.makeText(adapter.context, "Deleted successfully.", Toast.LENGTH_SHORT).show();

        adapter.items.remove(position);
        adapter.recyclerView.removeView(adapter.recyclerView.getLayoutManager().findViewByPosition(position));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
        adapter.notifyDataSetChanged();
    }
}
