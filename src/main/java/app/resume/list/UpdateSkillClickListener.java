/*
 * Update handler for a skill's options dialog. It starts UpdateSkillActivity from the adapter's
 * context with the skill's id attached.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateSkillActivity;

import app.model.Skill;

public class UpdateSkillClickListener implements DialogInterface.OnClickListener {
    public final SkillsAdapter adapter;
    public final Skill skill;

    public UpdateSkillClickListener(SkillsAdapter adapter, Skill skill) {
        this.adapter = adapter;
        this.skill = skill;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long skillId = this.skill.id;
        Intent intent = new Intent(this.adapter.context, UpdateSkillActivity.class);
        // Sent as a long under USER_ID, the same key the certificate update handler uses.
        intent.putExtra("USER_ID", skillId);
        this.adapter.context.startActivity(intent);
    }
}
