package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateSkillActivity;

import app.model.Skill;

import java.util.Objects;

/**
 * Update button of the skill options dialog: opens UpdateSkillActivity for one skill.
 */
public class UpdateSkillClickListener implements DialogInterface.OnClickListener {
    public final SkillsAdapter adapter;
    public final Skill selectedSkill;
    public final Skill skill;

    public UpdateSkillClickListener(SkillsAdapter adapter, Skill skill) {
        this.adapter = adapter;
        this.selectedSkill = skill;
        this.skill = skill;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SkillsAdapter skillsAdapter = this.adapter;
        long skillId = this.skill.id;
        Objects.requireNonNull(skillsAdapter);
        Intent intent = new Intent(skillsAdapter.context, UpdateSkillActivity.class);
        // The skill id goes under the "USER_ID" key as a long, so the receiver must read a long
        // extra.
        intent.putExtra("USER_ID", skillId);
        skillsAdapter.context.startActivity(intent);
    }
}
