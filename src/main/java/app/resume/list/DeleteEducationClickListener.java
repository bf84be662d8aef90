/*
 * Handles Delete in an education row's dialog. It removes the database record whose _id matches
 * the item, shows a toast, then drops the entry at the saved position from the adapter's list and
 * notifies the RecyclerView.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.database.EducationDbHelper;
import app.model.EducationDetail;

public class DeleteEducationClickListener implements DialogInterface.OnClickListener {
    public final EducationDetail savedItem;
    public final int savedPosition;
    public final EducationAdapter adapter;

    // Constructor to pass necessary arguments
    public DeleteEducationClickListener(EducationAdapter adapter, EducationDetail item, int savedPosition) {
        this.adapter = adapter;
        this.savedItem = item;
        this.savedPosition = savedPosition;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A fresh helper is opened and then closed on each click, so no database handle outlives
        // the delete.
        EducationDbHelper sqLiteHelper = new EducationDbHelper(adapter.context);
        long id = savedItem.id;
        SQLiteDatabase database = sqLiteHelper.getWritableDatabase();

        String delete_query = "DELETE FROM EducationDetail WHERE _id='" + id + "'";
        database.execSQL(delete_query);
        sqLiteHelper.close();
        Toast.makeText(adapter.context, "Deleted successfully.", Toast.LENGTH_SHORT).show();

        // The list is shrunk before the notify calls because RecyclerView reads getItemCount when
        // it handles them.
        adapter.items.remove(savedPosition);
        adapter.recyclerView.removeView(adapter.recyclerView.getLayoutManager().findViewByPosition(savedPosition));

        // Tell the adapter that an item was removed
        adapter.notifyItemRemoved(savedPosition);

        // Calculate item count and tell the adapter about the range change
        int itemCount = adapter.items.size();
        // With four entries and savedPosition 1, the list drops to three, and rows from 1 over a
        // count of 3 are marked changed. notifyDataSetChanged then rebinds every row in any case.
        adapter.notifyItemRangeChanged(savedPosition, itemCount);
        adapter.notifyDataSetChanged();
    }
}
