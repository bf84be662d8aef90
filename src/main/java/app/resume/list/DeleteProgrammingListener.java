/*
 * Handles the Delete button of a programming item's dialog. It removes the row from the
 * Programming table by the item's id, shows a short toast, then drops the entry from the adapter's
 * list and refreshes the RecyclerView.
 */
package app.resume.list;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.database.ProgrammingDbHelper;
import app.model.Programming;

public class DeleteProgrammingListener implements DialogInterface.OnClickListener {
    public final ProgrammingAdapter adapter;
    public final Programming item;
    public final int position;

    public DeleteProgrammingListener(ProgrammingAdapter adapter, Programming item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    public void onClick(DialogInterface dialog, int which) {
        ProgrammingDbHelper handler = new ProgrammingDbHelper(adapter.context);
        // currentUserId holds the Programming item's id, which is matched against the _id column
        // in the DELETE statement.
        long currentUserId = this.item.id;
        Context context = adapter.context;

        SQLiteDatabase db = handler.getWritableDatabase();
        String selection = "DELETE FROM Programming WHERE _id='" + currentUserId + "'";
        db.execSQL(selection);
        // The helper is closed before any list or view changes, so the database work is finished
        // first.
        handler.close();

        String text = "Deleted successfully.";
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

        // position is the position captured when the row was bound.
        adapter.items.remove(this.position);
        adapter.recyclerView.removeView(adapter.recyclerView.getLayoutManager().findViewByPosition(this.position));
        adapter.notifyItemRemoved(position);
        // Marks a range starting at this.position, with a count equal to the new list size, as
        // changed; e.g. removing index 2 from 5 items passes (2, 4).
        adapter.notifyItemRangeChanged(this.position, adapter.items.size());
        adapter.notifyDataSetChanged();
    }
}
