/*
 * Shows a list of EducationDetail entries in a RecyclerView, choosing one of five row layouts and
 * holder classes from the concrete class of the Context passed in. getItemViewType maps that class
 * to a number. onCreateViewHolder turns the number into an inflated layout and a holder.
 * onBindViewHolder repeats the class test to cast the holder and copy the course, institution,
 * year and CGPA text into it. The two class tests must stay in step, because a holder of the wrong
 * type fails the cast. Only the fallback case attaches a click handler, which opens an
 * Update/Delete/Cancel dialog whose listeners receive this adapter.
 */
package app.resume.list;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import app.model.EducationDetail;

import java.util.List;

/**
 * Every row in one adapter instance gets the same view type, because the type depends only on
 * context and never on the position or the item's content.
 */
public class EducationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by getItemCount and by binding; a change to it needs a matching notify
     * call before the RecyclerView shows the new contents.
     */
    public List<EducationDetail> items;
    /**
     * Serves both as the class selector for layouts and as the Context for the row dialog. It
     * should be the hosting Activity: any other class falls to the fallback type, and a dialog
     * needs an Activity window.
     */
    public Context context;
    public RecyclerView recyclerView;


    /**
     * Keeps the caller's references as given without copying, so the caller and this adapter share
     * the same list object.
     */
    public EducationAdapter(List<EducationDetail> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so the class test in getItemViewType never runs.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run top to bottom and the first match wins: ResumeFiveActivity yields 2,
        // ResumeTwelveActivity yields 5, and ResumeFormatOneActivity, which is in the third group,
        // yields 3.
        if(context.getClass().equals(ResumeFiveActivity.class)){
            return 2;
        }else if(context.getClass().equals(ResumeTwelveActivity.class)){
            return 5;
        }
        else if(context.getClass().equals(ResumeSixActivity.class) ||
                context.getClass().equals(ResumeSevenActivity.class) ||
                context.getClass().equals(ResumeTwoActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class) ||
                context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeElevenActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class)){
            // Types 3 and 0 inflate the same layout file but use different holders, and the type 3
            // holder restyles the shared layout in its constructor.
            return 3;
        } else if(context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class)) {
            return 0;
        }else {
            // Any context class not listed above takes type 4 and with it the fallback row, the
            // only kind that reacts to clicks.
            return 4;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView adds the view itself later.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // getItemViewType yields 0, 2, 3, 4 or 5; 4, and any value not tested here, reaches
            // the final branch.
            if (viewType == 0){

                View view = inflater.inflate(R.layout.layout_education_view_two, parent ,false);
                return new EducationTwoHolder(view);

            }   else if (viewType == 2){

                // Types 2 and 5 inflate the same layout; the type 5 holder then shows the diamond
                // marker instead of the circle.
                View view = inflater.inflate(R.layout.view_recyclarview_resume_five_education, parent ,false);
                return new EducationFiveHolder(view);

            }   else if (viewType == 3){

                View view = inflater.inflate(R.layout.layout_education_view_two, parent ,false);
                return new EducationTwoDetailHolder(view);

            }  else if (viewType == 5){

                View view = inflater.inflate(R.layout.view_recyclarview_resume_five_education, parent ,false);
                  return new EducationFiveDiamondHolder(view);

            } else {
                View view = inflater.inflate(R.layout.recyclar_fragment_view_education, parent ,false);
                return new EducationElseHolder(view);
            }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched before the class test so every branch binds the same item; position
        // must lie inside items.
        EducationDetail variable = items.get(position);

        // This test mirrors getItemViewType and decides the cast below. A resume class added to
        // one method but not the other sends the holder to the wrong branch, and the cast throws
        // ClassCastException.
        if (context.getClass().equals(ResumeFiveActivity.class)){
            EducationFiveHolder viewHolder = (EducationFiveHolder) holder;
            viewHolder.courseName.setText(variable.courseName);
            viewHolder.institutionName.setText(variable.institutionName);
            viewHolder.dateText.setText(variable.yearOfPassing);
            viewHolder.cgpaText.setText(variable.cgpa);
        } else if (context.getClass().equals(ResumeTwelveActivity.class)){
            EducationFiveDiamondHolder viewHolder = (EducationFiveDiamondHolder) holder;
            viewHolder.courseName.setText(variable.courseName);
            viewHolder.institutionName.setText(variable.institutionName);
            viewHolder.dateText.setText(variable.yearOfPassing);
            viewHolder.cgpaText.setText(variable.cgpa);
        } else if(context.getClass().equals(ResumeSevenActivity.class) ||
                context.getClass().equals(ResumeTwoActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class) ||
                context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeElevenActivity.class) ||
                context.getClass().equals(ResumeSixActivity.class)){
            // ResumeFormatOneActivity lands here, as it does in getItemViewType's type 3 group, so
            // the cast to the detail holder matches.
            EducationTwoDetailHolder viewHolder = (EducationTwoDetailHolder) holder;
            viewHolder.courseName.setText(variable.courseName);
            viewHolder.institutionName.setText(variable.institutionName);
            viewHolder.yearOfPassing.setText(variable.yearOfPassing);
            viewHolder.cgpaText.setText(variable.cgpa);
        } else if (context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class)){
            EducationTwoHolder viewHolder = (EducationTwoHolder) holder;
            viewHolder.courseName.setText(variable.courseName);
            viewHolder.institutionName.setText(variable.institutionName);
            viewHolder.yearOfPassing.setText(variable.yearOfPassing);
            viewHolder.cgpaText.setText(variable.cgpa);
        } else {
            // Fallback binding, and the only branch that wires a click, so rows in the listed
            // resume screens have no click handler.
            EducationElseHolder viewHolder = (EducationElseHolder) holder;
            viewHolder.courseName.setText(variable.courseName);
            viewHolder.institutionName.setText(variable.institutionName);
            viewHolder.yearOfPassing.setText(variable.yearOfPassing);
            viewHolder.cgpaText.setText(variable.cgpa);
            // A new listener is set on every bind and replaces the one left from the holder's
            // earlier use, since RecyclerView recycles holders between positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry at the position captured when this row was bound, so it
                    // relies on the list not having shifted since that bind.
                    final EducationDetail itemData = items.get(position);

                    // The dialog is built with the adapter's context, which needs to be an
                    // Activity for the dialog window to show.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Choose option");
                    builder.setMessage("Update Or Delete Information?");
                    // The positive button's listener receives the adapter and the entry itself.
                    builder.setPositiveButton("Update", new ResumeUpdateClickListener(EducationAdapter.this, itemData));

                    // The neutral button's listener also receives the bound position, the index of
                    // itemData in items at bind time.
                    builder.setNeutralButton("Delete", new DeleteEducationClickListener(EducationAdapter.this, itemData, position));

                    builder.setNegativeButton("Cancel", new EducationCancelClickListener(EducationAdapter.this));

                    // A fresh dialog is created and shown on every click, so no dialog state
                    // carries over between taps.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Holder for type 0. It looks up the shared layout's four text fields and leaves the layout's
     * own styling unchanged.
     */
    public class EducationTwoHolder extends RecyclerView.ViewHolder {
        public TextView courseName;
        public TextView institutionName;
        public TextView yearOfPassing;
        public TextView cgpaText;

        public EducationTwoHolder(@NonNull View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.tv_courseNameTwo);
            institutionName = (TextView) itemView.findViewById(R.id.tv_institutionNameTwo);
            yearOfPassing = (TextView) itemView.findViewById(R.id.tv_yearOfPassingTwo);
            cgpaText = (TextView) itemView.findViewById(R.id.tv_cgpaTwo);

        }
    }

    /**
     * Holder for the fallback layout, whose view ids all carry an Else suffix; its rows are the
     * only ones that get the click dialog.
     */
    public class EducationElseHolder extends RecyclerView.ViewHolder {
        public TextView courseName;
        public TextView institutionName;
        public TextView yearOfPassing;
        public TextView cgpaText;

        public EducationElseHolder(@NonNull View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.tv_courseNameElse);
            institutionName = (TextView) itemView.findViewById(R.id.tv_institutionNameElse);
            yearOfPassing = (TextView) itemView.findViewById(R.id.tv_yearOfPassingElse);
            cgpaText = (TextView) itemView.findViewById(R.id.tv_cgpaTwoElse);

        }
    }

    /**
     * Holder for type 3. It binds the same ids as EducationTwoHolder in the shared layout, then
     * restyles that layout in the constructor. The constructor runs once per created holder, not
     * once per bind, so the styling holds for every row the holder later shows.
     */
    public class EducationTwoDetailHolder extends RecyclerView.ViewHolder {
        public TextView courseName;
        public TextView institutionName;
        public TextView yearOfPassing;
        public TextView cgpaText;
        public TextView percentageText;
        public ImageView educationImage;
        public TextView slashOne;
        public TextView slashTwo;
        public TextView slashThree;
        public TextView slashFour;
        public TextView slashFive;
        public TextView slashSix;

        public EducationTwoDetailHolder(@NonNull View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.tv_courseNameTwo);
            institutionName = (TextView) itemView.findViewById(R.id.tv_institutionNameTwo);
            yearOfPassing = (TextView) itemView.findViewById(R.id.tv_yearOfPassingTwo);
            cgpaText = (TextView) itemView.findViewById(R.id.tv_cgpaTwo);
            percentageText = (TextView)itemView.findViewById(R.id.tv_percentage_text);
            educationImage = (ImageView)itemView.findViewById(R.id.img_education);
            LinearLayout ll_img_education = (LinearLayout)itemView.findViewById(R.id.ll_img_education);
            // A 0 by 0 LinearLayout.LayoutParams shrinks the education image to no size instead of
            // changing its visibility.
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(0,0);
            educationImage.setLayoutParams(params);

            slashOne = (TextView)itemView.findViewById(R.id.tv_slash_one);
            slashTwo = (TextView)itemView.findViewById(R.id.tv_slash_Two);
            slashThree = (TextView)itemView.findViewById(R.id.tv_slash_three);
            slashFour = (TextView)itemView.findViewById(R.id.tv_slash_Four);
            slashFive = (TextView)itemView.findViewById(R.id.tv_slash_five);
            slashSix = (TextView)itemView.findViewById(R.id.tv_slash_six);

            // The same fixed color is applied to four fields; institutionName keeps the color
            // defined in the layout.
            courseName.setTextColor(Color.parseColor("#494949"));
            yearOfPassing.setTextColor(Color.parseColor("#494949"));
            cgpaText.setTextColor(Color.parseColor("#494949"));
            percentageText.setTextColor(Color.parseColor("#494949"));

            // Even-numbered slashes are shown and odd-numbered ones hidden.
            slashTwo.setVisibility(View.VISIBLE);
            slashFour.setVisibility(View.VISIBLE);
            slashSix.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the space these slashes take up, so the visible
            // text does not move.
            slashOne.setVisibility(View.INVISIBLE);
            slashThree.setVisibility(View.INVISIBLE);
            slashFive.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holder for type 2; onBindViewHolder puts yearOfPassing into dateText.
     */
    public class EducationFiveHolder extends RecyclerView.ViewHolder {
        public TextView courseName;
        public TextView institutionName;
        public TextView dateText;
        public TextView cgpaText;


        public EducationFiveHolder(@NonNull View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.tv_courseName_five);
            institutionName = (TextView) itemView.findViewById(R.id.tv_institutionName_five);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_five);
            cgpaText = (TextView) itemView.findViewById(R.id.tv_cgpa_five);

        }
    }

    /**
     * Holder for type 5. It uses the type 2 layout and the same four text ids, and its constructor
     * also adjusts the marker and line views.
     */
    public class EducationFiveDiamondHolder extends RecyclerView.ViewHolder {
        public TextView courseName;
        public TextView institutionName;
        public TextView dateText;
        public TextView cgpaText;
        public ImageView circleImage;
        public ImageView diamondImage;

        public View lineOne;
        public View lineTwo;


        public EducationFiveDiamondHolder(@NonNull View itemView) {
            super(itemView);
            courseName = (TextView) itemView.findViewById(R.id.tv_courseName_five);
            institutionName = (TextView) itemView.findViewById(R.id.tv_institutionName_five);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_five);
            cgpaText = (TextView) itemView.findViewById(R.id.tv_cgpa_five);

            circleImage = (ImageView) itemView.findViewById(R.id.img_circle_education);
            diamondImage = (ImageView) itemView.findViewById(R.id.img_diamond_education);

            lineOne = itemView.findViewById(R.id.view_line_one_five_education);
            lineTwo = itemView.findViewById(R.id.view_line_two_five_education);

            // The diamond marker is shown and the circle hidden with INVISIBLE, so the circle's
            // slot still takes space.
            diamondImage.setVisibility(View.VISIBLE);
            circleImage.setVisibility(View.INVISIBLE);

            // Both connector lines get one fixed color, set once when the holder is created.
            lineOne.setBackgroundColor(Color.parseColor("#ffffff"));
            lineTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


}
