/*
 * Shows a list of skills in a RecyclerView whose row style depends on which resume screen is its
 * context. getItemViewType maps the context's exact class to a type number 0 to 3.
 * onCreateViewHolder turns that number into one of four holders and layouts, and onBindViewHolder
 * repeats the same class test to cast the holder and set the skill name. Only the plain style gets
 * a click listener, which opens an update/delete/cancel dialog built from this package's
 * listeners. Those listeners remove items from the same skills list.
 */
package app.resume.list;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atif.resumemaker.R;
import com.example.resumemaker.ResumeElevenActivity;
import com.example.resumemaker.ResumeFormatFourActivity;
import com.example.resumemaker.ResumeSevenActivity;
import com.example.resumemaker.ResumeSixActivity;
import com.example.resumemaker.ResumeTwelveActivity;

import app.model.Skill;

import java.util.List;

public class SkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept so the delete handler can find and detach a row's view through its layout manager.
     */
    public RecyclerView recyclerView;
    /**
     * Shared by reference with DeleteSkillClickListener, which removes entries from it;
     * getItemCount and onBindViewHolder always read the current contents.
     */
    public List<Skill> skills;

    /**
     * Style for ResumeFormatFourActivity: text and icon are tinted white.
     */
    public class ColoredSkillHolder extends RecyclerView.ViewHolder {
        public ImageView skillIcon;
        public TextView skillText;

        public ColoredSkillHolder(View view) {
            super(view);
            this.skillText = (TextView) view.findViewById(R.id.skills);
            this.skillIcon = (ImageView) view.findViewById(R.id.img_skills);
            this.skillText.setTextColor(Color.parseColor("#ffffff"));
            this.skillIcon.setColorFilter(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Default style for any other context; the only holder whose rows react to clicks.
     */
    public class PlainSkillHolder extends RecyclerView.ViewHolder {
        public TextView skillText;

        public PlainSkillHolder(View view) {
            super(view);
            this.skillText = (TextView) view.findViewById(R.id.skills);
        }
    }

    /**
     * ResumeTwelveActivity style with its own layout: the diamond icon is shown and both lines are
     * white. The circle icon is INVISIBLE, not GONE, so it still takes up space.
     */
    public class DiamondSkillHolder extends RecyclerView.ViewHolder {
        public ImageView diamondIcon;
        public View lineOne;
        public View lineTwo;
        public ImageView skillIcon;
        public TextView skillText;

        public DiamondSkillHolder(View view) {
            super(view);
            this.skillText = (TextView) view.findViewById(R.id.skills_resume_twelve);
            this.skillIcon = (ImageView) view.findViewById(R.id.img_circle_Skill);
            this.diamondIcon = (ImageView) view.findViewById(R.id.img_diamond_Skill);
            this.lineOne = view.findViewById(R.id.line_project_five_one_Skill);
            this.lineTwo = view.findViewById(R.id.line_project_five_two_Skill);
            this.diamondIcon.setVisibility(View.VISIBLE);
            this.skillIcon.setVisibility(View.INVISIBLE);
            this.lineOne.setBackgroundColor(Color.parseColor("#ffffff"));
            this.lineTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Style for the ResumeSix, Seven and Eleven screens: text aligned to the end in dark grey,
     * icon hidden but still taking space.
     */
    public class RightAlignedSkillHolder extends RecyclerView.ViewHolder {
        public ImageView skillIcon;
        public TextView skillText;

        public RightAlignedSkillHolder(View view) {
            super(view);
            this.skillText = (TextView) view.findViewById(R.id.skills);
            this.skillIcon = (ImageView) view.findViewById(R.id.img_skills);
            this.skillText.setGravity(Gravity.END);
            this.skillText.setTextColor(Color.parseColor("#494949"));
            this.skillIcon.setVisibility(View.INVISIBLE);
        }
    }

    public SkillsAdapter(List<Skill> skills, Context context, RecyclerView recyclerView) {
        this.skills = skills;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return this.skills.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the context's class, so every row in one adapter gets the same
        // type. Using equals on getClass means a subclass of these activities gets 0. Example: a
        // ResumeSevenActivity context yields 2 for every position.
        return this.context.getClass().equals(ResumeFormatFourActivity.class) ? 1 : (this.context.getClass().equals(ResumeSixActivity.class) || this.context.getClass().equals(ResumeSevenActivity.class) || this.context.getClass().equals(ResumeElevenActivity.class)) ? 2 : this.context.getClass().equals(ResumeTwelveActivity.class) ? 3 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new PlainSkillHolder(from.inflate(R.layout.view_internship_skills_and_tools, parent, false));
        }
        if (viewType == 1) {
            return new ColoredSkillHolder(from.inflate(R.layout.view_internship_skills_and_tools, parent, false));
        }
        if (viewType == 2) {
            return new RightAlignedSkillHolder(from.inflate(R.layout.view_internship_skills_and_tools, parent, false));
        }
        if (viewType == 3) {
            return new DiamondSkillHolder(from.inflate(R.layout.view_recycleview_resume_twelve_skills, parent, false));
        }
        // Fallback to the plain style, though getItemViewType only ever returns 0 to 3.
        return new PlainSkillHolder(from.inflate(R.layout.view_internship_skills_and_tools, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Skill skill = this.skills.get(position);
        // Must test the same classes in a matching order as getItemViewType. If the two drift
        // apart, the cast below throws ClassCastException.
        if (this.context.getClass().equals(ResumeFormatFourActivity.class)) {
            ((ColoredSkillHolder) holder).skillText.setText(skill.name);
        } else if (this.context.getClass().equals(ResumeTwelveActivity.class)) {
            ((DiamondSkillHolder) holder).skillText.setText(skill.name);
        } else if (this.context.getClass().equals(ResumeSixActivity.class) || this.context.getClass().equals(ResumeSevenActivity.class) || this.context.getClass().equals(ResumeElevenActivity.class)) {
            ((RightAlignedSkillHolder) holder).skillText.setText(skill.name);
        } else {
            ((PlainSkillHolder) holder).skillText.setText(skill.name);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Copy of the bind-time index; it stays correct only while rows are rebound after
                // items move, which the delete handler triggers.
                public final int boundPosition = position;

                @Override
                public void onClick(View view) {
                    // Reads the skill at click time by the stored index; that same index is what
                    // the delete handler removes.
                    Skill selectedSkill = skills.get(boundPosition);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Choose option");
                    builder.setMessage("Update Or Delete Information?");
                    // Positive, neutral and negative buttons map to update, delete and cancel.
                    builder.setPositiveButton("Update", new UpdateSkillClickListener(SkillsAdapter.this, selectedSkill));
                    builder.setNeutralButton("Delete", new DeleteSkillClickListener(SkillsAdapter.this, selectedSkill, boundPosition));
                    builder.setNegativeButton("Cancel", new CancelSkillOptionsListener(SkillsAdapter.this));
                    builder.create().show();
                }
            });
        }
    }
}
