/*
 * Deletes a saved resume's database row, matched by the file name of the item at the captured
 * position, then starts Home_Activity in a new task.
 */
package app.resume.list;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.example.resumemaker.Home_Activity;

import app.database.ResumeDbHelper;

public class DeleteResumeListener implements View.OnClickListener {
    public final ResumeListAdapter adapter;
    public final int position;

    public DeleteResumeListener(ResumeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
            ResumeDbHelper databaseHelper = new ResumeDbHelper(adapter.context);
            String rawSql = "Delete from resume where filename =?;";
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The file name is bound as an SQL argument rather than spliced into the text, and
            // every resume row with that file name is removed.
            db.execSQL(rawSql, new Object[]{adapter.items.get(this.position).fileName});
            db.close();
            databaseHelper.close();
        Intent intent = new Intent(adapter.context, Home_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
