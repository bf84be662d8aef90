/*
 * Shows a list of KeyProject entries in a RecyclerView, choosing one of five holder styles from
 * the exact runtime class of the context. getItemViewType maps the context class to a type code,
 * onCreateViewHolder maps that code to a holder and layout, and onBindViewHolder repeats the class
 * tests to cast the holder and copy name, period, role, detail and description into it. Only the
 * fallback style, used for any unlisted context class, makes rows clickable; a click opens a
 * dialog whose Update, Delete and Cancel buttons go to ProjectUpdateListener,
 * ProjectDeleteListener and DismissListener.
 */
package app.resume.list;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atif.resumemaker.R;
import com.example.resumemaker.ResumeEightActivity;
import com.example.resumemaker.ResumeElevenActivity;
import com.example.resumemaker.ResumeFiveActivity;
import com.example.resumemaker.ResumeFormatFourActivity;
import com.example.resumemaker.ResumeFormatOneActivity;
import com.example.resumemaker.ResumeNineActivity;
import com.example.resumemaker.ResumeSevenActivity;
import com.example.resumemaker.ResumeSixActivity;
import com.example.resumemaker.ResumeTenActivity;
import com.example.resumemaker.ResumeThreeActivity;
import com.example.resumemaker.ResumeTwelveActivity;
import com.example.resumemaker.ResumeTwoActivity;

import app.model.KeyProject;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter {

    /**
     * The runtime class of this context, compared with equals, selects the style; a subclass of a
     * listed activity gets the fallback style.
     */
    public Context context;
    public List<KeyProject> items;
    public RecyclerView recyclerView;
    public ProjectAdapter(List<KeyProject> items, Context context, RecyclerView recyclerView){
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Type codes: 1 key projects layout in default colours, 2 resume-five layout, 4
        // resume-five layout with diamond marker, 3 key projects layout with #494949 text, 0
        // fallback layout. Position is ignored, so every row in one adapter gets the same code,
        // and since each activity class appears in only one group, the order of the tests does not
        // change the result.
        if(context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class))
        {

            return 1;
        }
        else if(context.getClass().equals(ResumeFiveActivity.class))
        {
            return 2;
        }

        else if(context.getClass().equals(ResumeTwelveActivity.class))
        {
            return 4;
        }
        else if(context.getClass().equals(ResumeSixActivity.class)
        || context.getClass().equals(ResumeSevenActivity.class)
        || context.getClass().equals(ResumeTwoActivity.class)
        || context.getClass().equals(ResumeEightActivity.class)
        || context.getClass().equals(ResumeElevenActivity.class))
        {
            return 3;
        }


        // Any other context falls through to 0, the only style whose rows open the update/delete
        // dialog.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type decides which view IDs are looked up, so each code must pair with a
        // layout that contains them: ElseProjectHolder uses the Else IDs, FiveProjectHolder and
        // FiveProjectImageHolder the _five IDs, and the other two the plain project IDs.
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if(viewType==0)
        {
            // Code 0 is the only one that uses recyclar_fragment_view_projects.
            return new ElseProjectHolder(mInflater.inflate(R.layout.recyclar_fragment_view_projects, parent,false));
        }
        else if(viewType==3)
        {
            return new KeyProjectHolder(mInflater.inflate(R.layout.view_recyclarview_key_projects, parent,false));
        }
        else if(viewType==2) {
            return new FiveProjectHolder(mInflater.inflate(R.layout.view_recyclarview_resume_five_projects, parent,false));
        }
        else if(viewType==4) {
            // Code 4 reuses the resume-five layout; FiveProjectImageHolder then shows the diamond
            // instead of the circle and recolours the two line views.
            return new FiveProjectImageHolder(mInflater.inflate(R.layout.view_recyclarview_resume_five_projects, parent,false));
        }
        else
        {
            // Reached for code 1 and any code not matched above; it uses the same layout as code 3
            // but keeps the layout's own text colours.
            return new DefaultProjectHolder(mInflater.inflate(R.layout.view_recyclarview_key_projects, parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       // The item is read once before branching; every style copies the same five fields.
       final KeyProject item = items.get(position);

        // These class groups match getItemViewType exactly, so each cast here gets the holder
        // built for this context; changing the groups in one method but not the other leads to a
        // ClassCastException.
        if(context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class))
        {

            DefaultProjectHolder defaultProjectHolder = (DefaultProjectHolder) holder;
            // TextView shows an empty string when given null, so a missing field leaves its view
            // blank.
            defaultProjectHolder.nameText.setText(item.name);
            defaultProjectHolder.periodText.setText(item.period);
            defaultProjectHolder.roleText.setText(item.role);
            defaultProjectHolder.detailText.setText(item.detail);
            defaultProjectHolder.descriptionText.setText(item.description);
        }
        else if(context.getClass().equals(ResumeFiveActivity.class))
        {

            FiveProjectHolder fiveProjectHolder = (FiveProjectHolder) holder;
            fiveProjectHolder.nameText.setText(item.name);
            fiveProjectHolder.periodText.setText(item.period);
            fiveProjectHolder.roleText.setText(item.role);
            fiveProjectHolder.detailText.setText(item.detail);
            fiveProjectHolder.descriptionText.setText(item.description);
        }
        else if(context.getClass().equals(ResumeTwelveActivity.class))
        {

            FiveProjectImageHolder fiveProjectHolder = (FiveProjectImageHolder) holder;
            fiveProjectHolder.nameText.setText(item.name);
            fiveProjectHolder.periodText.setText(item.period);
            fiveProjectHolder.roleText.setText(item.role);
            fiveProjectHolder.detailText.setText(item.detail);
            fiveProjectHolder.descriptionText.setText(item.description);
        }
        else if(context.getClass().equals(ResumeSixActivity.class)
                || context.getClass().equals(ResumeSevenActivity.class)
                || context.getClass().equals(ResumeTwoActivity.class)
                || context.getClass().equals(ResumeEightActivity.class)
                || context.getClass().equals(ResumeElevenActivity.class))
        {
            KeyProjectHolder keyProjectHolder = (KeyProjectHolder) holder;
            keyProjectHolder.nameText.setText(item.name);
            keyProjectHolder.periodText.setText(item.period);
            keyProjectHolder.roleText.setText(item.role);
            keyProjectHolder.detailText.setText(item.detail);
            keyProjectHolder.descriptionText.setText(item.description);
        }
        else {
            ElseProjectHolder elseProjectHolder = (ElseProjectHolder) holder;
            elseProjectHolder.nameText.setText(item.name);
            elseProjectHolder.periodText.setText(item.period);
            elseProjectHolder.roleText.setText(item.role);
            elseProjectHolder.detailText.setText(item.detail);
            elseProjectHolder.descriptionText.setText(item.description);

            // Only fallback rows get a click handler; the other four styles are display-only.
            elseProjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public final int clickedPosition;

                {
                    // The instance initializer copies position when the anonymous listener is
                    // created, fixing it to this bind; the capture needs position to be
                    // effectively final.
                    this.clickedPosition = position;
                }

                public void onClick(View view) {
                    // The item is re-read from items at click time by the copied index, so it
                    // reflects the list contents at that moment.
                    KeyProject item = ProjectAdapter.this.items.get(clickedPosition);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProjectAdapter.this.context);
                    alertDialogBuilder.setTitle("Choose option");

                    // set dialog message
                    alertDialogBuilder.setMessage("Update Or Delete Information?");
                    // Button roles: positive is Update, neutral is Delete, negative is Cancel;
                    // each listener is handed this adapter.
                    alertDialogBuilder.setPositiveButton("Update",new ProjectUpdateListener(ProjectAdapter.this,item));
                    alertDialogBuilder.setNeutralButton("Delete",new ProjectDeleteListener(ProjectAdapter.this,item,clickedPosition));

                    alertDialogBuilder.setNegativeButton("Cancel", new DismissListener(ProjectAdapter.this));
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();


                }

            });
        }
    }


    /**
     * Default style for code 1: plain project IDs in the key projects layout, colours left as the
     * layout sets them.
     */
    public class DefaultProjectHolder extends RecyclerView.ViewHolder{

        public TextView nameText, periodText, roleText, detailText, descriptionText;
        public DefaultProjectHolder (View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_projectName);
            periodText = (TextView) itemView.findViewById(R.id.tv_projectPeroid);
            roleText = (TextView) itemView.findViewById(R.id.tv_projectRole);
            detailText = (TextView) itemView.findViewById(R.id.tv_projectDetail);
            descriptionText = (TextView) itemView.findViewById(R.id.project_description);
        }
    }

    /**
     * Same views as DefaultProjectHolder, but every text is recoloured to #494949; used for code
     * 3.
     */
    public class KeyProjectHolder extends RecyclerView.ViewHolder{

        public TextView nameText, periodText, roleText, detailText, descriptionText;
        public KeyProjectHolder(View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_projectName);
            periodText = (TextView) itemView.findViewById(R.id.tv_projectPeroid);
            roleText = (TextView) itemView.findViewById(R.id.tv_projectRole);
            detailText = (TextView) itemView.findViewById(R.id.tv_projectDetail);
            descriptionText = (TextView) itemView.findViewById(R.id.project_description);
            nameText.setTextColor(Color.parseColor("#494949"));
            periodText.setTextColor(Color.parseColor("#494949"));
            roleText.setTextColor(Color.parseColor("#494949"));
            detailText.setTextColor(Color.parseColor("#494949"));
            descriptionText.setTextColor(Color.parseColor("#494949"));
        }
    }

    /**
     * Fallback style for code 0, bound to the Else view IDs of the fragment projects layout; it is
     * the only clickable style.
     */
    public class ElseProjectHolder extends RecyclerView.ViewHolder{

        public TextView nameText, periodText, roleText, detailText, descriptionText;
        public ElseProjectHolder(View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_projectNameElse);
            periodText = (TextView) itemView.findViewById(R.id.tv_projectPeroidElse);
            roleText = (TextView) itemView.findViewById(R.id.tv_projectRoleElse);
            detailText = (TextView) itemView.findViewById(R.id.tv_projectDetailElse);
            descriptionText = (TextView) itemView.findViewById(R.id.project_descriptionElse);
        }
    }

    /**
     * Resume-five layout with its markers left as the layout sets them; used for code 2.
     */
    public class FiveProjectHolder extends RecyclerView.ViewHolder{

        public TextView nameText, periodText, roleText, detailText, descriptionText;
        public FiveProjectHolder(View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_projectName_five);
            periodText = (TextView) itemView.findViewById(R.id.tv_projectPeroid_five);
            roleText = (TextView) itemView.findViewById(R.id.tv_projectRole_five);
            detailText = (TextView) itemView.findViewById(R.id.tv_projectDetail_five);
            descriptionText = (TextView) itemView.findViewById(R.id.project_description_five);
        }
    }

    /**
     * Resume-five variant for code 4: diamond shown, circle hidden with INVISIBLE so its space is
     * kept, and both line views filled with #ffffff.
     */
    public class FiveProjectImageHolder extends RecyclerView.ViewHolder{

        public TextView nameText, periodText, roleText, detailText, descriptionText;
        public View viewOne, viewTwo;
        public ImageView circleImg, diamondImg;
        public FiveProjectImageHolder(View itemView){
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_projectName_five);
            periodText = (TextView) itemView.findViewById(R.id.tv_projectPeroid_five);
            roleText = (TextView) itemView.findViewById(R.id.tv_projectRole_five);
            detailText = (TextView) itemView.findViewById(R.id.tv_projectDetail_five);
            descriptionText = (TextView) itemView.findViewById(R.id.project_description_five);
            circleImg = (ImageView) itemView.findViewById(R.id.img_circle_project);
            diamondImg = (ImageView) itemView.findViewById(R.id.img_diamond_project);
            viewOne = (View) itemView.findViewById(R.id.view_line_five_one_project);
            viewTwo = (View) itemView.findViewById(R.id.view_line_five_two_project);
            diamondImg.setVisibility(View.VISIBLE);
            circleImg.setVisibility(View.INVISIBLE);
            viewOne.setBackgroundColor(Color.parseColor("#ffffff"));
            viewTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


}
