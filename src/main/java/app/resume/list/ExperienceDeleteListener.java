/*
 * Deletes one experience entry when the dialog's Delete button is pressed. It removes the database
 * row by id first, then the entry's slot in the adapter's list, then sends change notifications so
 * the RecyclerView redraws.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import app.database.ExperienceDbHelper;
import app.model.Experience;

public class ExperienceDeleteListener implements DialogInterface.OnClickListener {
    public final ExperienceAdapter adapter;
    public final Experience itemData;
    public final int position;

    public ExperienceDeleteListener(ExperienceAdapter adapter, Experience itemData, int position) {

        this.adapter = adapter;
        this.itemData = itemData;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SQLiteOpenHelper experienceDbHelper = new ExperienceDbHelper(adapter.context);
        final long userId = itemData.id;
        // The numeric id is placed into the statement as text: with id 7 the statement reads
        // DELETE FROM Experience WHERE _id='7'.
        final String selectQuery = "DELETE FROM Experience WHERE _id='" + userId + "'";
        SQLiteDatabase db = experienceDbHelper.getWritableDatabase();
        db.execSQL(selectQuery);
        experienceDbHelper.close();
        Toast.makeText(adapter.context, "Deleted successfully.", Toast.LENGTH_SHORT).show();

        // Runs after the database delete. position must still index itemData in items, and the
        // RecyclerView needs a layout manager attached for the next line.
        adapter.items.remove(position);
        adapter.recyclerView.removeView(adapter.recyclerView.getLayoutManager().findViewByPosition(position));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
        adapter.notifyDataSetChanged();
    }
}
