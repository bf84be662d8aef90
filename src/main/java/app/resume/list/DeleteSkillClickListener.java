/*
 * Delete handler for a skill's options dialog. It removes the skill's row from the Skills table by
 * id and shows a toast. It then drops the item at the stored position from the adapter's shared
 * list and refreshes the RecyclerView.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.widget.Toast;

import app.database.SkillsDbHelper;
import app.model.Skill;

public class DeleteSkillClickListener implements DialogInterface.OnClickListener {
    public final SkillsAdapter adapter;
    public final int position;
    public final Skill skill;

    public DeleteSkillClickListener(SkillsAdapter adapter, Skill skill, int position) {
        this.adapter = adapter;
        this.skill = skill;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SkillsDbHelper dbHelper = new SkillsDbHelper(this.adapter.context);
        long skillId = this.skill.id;
        dbHelper.getWritableDatabase().execSQL("DELETE FROM Skills WHERE _id='" + skillId + "'");
        // Each click opens a fresh helper and closes it after the one delete.
        dbHelper.close();
        Toast.makeText(this.adapter.context, "Deleted successfully.", Toast.LENGTH_SHORT).show();
        // remove(int) drops by index, not by Skill, because position is an int. The list then
        // shrinks by one, and getItemCount reports that.
        this.adapter.skills.remove(this.position);
        this.adapter.recyclerView.removeView(this.adapter.recyclerView.getLayoutManager().findViewByPosition(this.position));
        this.adapter.notifyItemRemoved(this.position);
        // Needed because SkillsAdapter captures the position in each row's click listener at bind
        // time. Rows below would otherwise keep their old indexes and open the wrong skill.
        this.adapter.notifyItemRangeChanged(this.position, this.adapter.skills.size());
        this.adapter.notifyDataSetChanged();
    }
}
