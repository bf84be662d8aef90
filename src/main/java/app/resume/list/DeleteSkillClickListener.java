package app.resume.list;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.database.SkillsDbHelper;
import app.model.Skill;

public class DeleteSkillClickListener implements DialogInterface.OnClickListener {
    public final SkillsAdapter adapter;
    public final int position;
    public final int positionCopy;
    public final Skill skill;
    public final Skill skillCopy;

    public DeleteSkillClickListener(SkillsAdapter adapter, Skill skill, int position) {
        this.adapter = adapter;
        this.skill = skill;
        this.position = position;
        this.skillCopy = skill;
        this.positionCopy = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SkillsDbHelper dbHelper = new SkillsDbHelper(this.adapter.context);
        long skillId = this.skillCopy.id;
        SkillsAdapter skillsAdapter = this.adapter;
        Context context = skillsAdapter.context;
        // The row is matched by the skill's id, which is read at click time.
        dbHelper.getWritableDatabase().execSQL("DELETE FROM Skills WHERE _id='" + skillId + "'");
        dbHelper.close();
        Toast.makeText(context, "Deleted successfully.", 0).show();
        // remove(int) drops by index, not by Skill, because positionCopy is an int. The list then
        // shrinks by one, and getItemCount reports that.
        this.adapter.skills.remove(this.positionCopy);
        this.adapter.recyclerView.removeView(this.adapter.recyclerView.getLayoutManager().findViewByPosition(this.positionCopy));
        this.adapter.notifyItemRemoved(this.positionCopy);
        SkillsAdapter adapterRef = this.adapter;
        adapterRef.notifyItemRangeChanged(this.positionCopy, adapterRef.skills.size());
        this.adapter.notifyDataSetChanged();
    }
}
