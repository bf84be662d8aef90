/*
 * Lists Experience entries in a RecyclerView, picking the row layout and holder from the Context's
 * concrete class rather than from the item. getItemViewType turns the class into a value from 0 to
 * 4. onCreateViewHolder inflates one of four layouts and wraps it in one of five holders.
 * onBindViewHolder repeats the same class test to cast the holder and fill in the company, period,
 * post, city and detail text. Both class tests must keep the same groups, or binding fails on the
 * cast. Only fallback rows open an Update/Delete/Cancel dialog, and the delete listener changes
 * this adapter's public list and RecyclerView directly.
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

import app.model.Experience;

import java.util.List;

/**
 * The view type is the same for every position, so one adapter instance never mixes row layouts.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. ExperienceDeleteListener removes entries from it by index, so it must be a
     * mutable List and stay index-aligned with the rows on screen.
     */
    public List<Experience> items;
    /**
     * Serves as the layout selector and as the Context for the dialog, the toast, the database
     * helper and the launch of the update screen in the listeners.
     */
    public Context context;
    /**
     * ExperienceDeleteListener uses this to find and remove a row's view through the layout
     * manager.
     */
    public RecyclerView recyclerView;


    /**
     * Stores the given references without copying, so the caller's list and this adapter share the
     * same entries.
     */
    public ExperienceAdapter(List<Experience> items, Context context, RecyclerView recyclerView) {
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
        // Order matters, since the first matching group wins. ResumeFormatOneActivity returns 1
        // here but 3 in EducationAdapter, so on that screen the two sections use different row
        // holders.
        if (context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class)) {
            return 1;
        } else if (context.getClass().equals(ResumeFiveActivity.class)){
            return 2;
        }else if (context.getClass().equals(ResumeTwelveActivity.class)){
            return 4;
        } else if(context.getClass().equals(ResumeSixActivity.class) ||
                context.getClass().equals(ResumeSevenActivity.class) ||
                context.getClass().equals(ResumeTwoActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class) ||
                context.getClass().equals(ResumeElevenActivity.class)) {
            return 3;
        }else {
            // Any context class not listed maps to 0, the fallback type whose rows take clicks.
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType yields 0 to 4. Type 1 and the final else both build
        // ExperienceDefaultHolder, so any other value still gets a usable holder.
        if (viewType == 0){

            View view = inflater.inflate(R.layout.recyclar_fragment_view_experience, parent ,false);
            return new ExperienceElseHolder(view);

        }else if (viewType == 1){

            // Types 1 and 3 inflate the same internship layout; the type 3 holder recolors four of
            // its fields.
            View view = inflater.inflate(R.layout.view_recyclerview_internship, parent ,false);
            return new ExperienceDefaultHolder(view);

        } else if (viewType == 2){

            // Types 2 and 4 share this layout; the type 4 holder shows the diamond marker instead
            // of the circle.
            View view = inflater.inflate(R.layout.view_recyclarview_resume_five_work, parent ,false);
            return new ExperienceFiveHolder(view);

        }else if (viewType == 3){

            View view = inflater.inflate(R.layout.view_recyclerview_internship, parent ,false);
            return new ExperienceInternshipHolder(view);

        }  else if (viewType == 4){
            View view = inflater.inflate(R.layout.view_recyclarview_resume_five_work, parent ,false);
            return new ExperienceFiveDiamondHolder(view);

        }else {
            View view = inflater.inflate(R.layout.view_recyclerview_internship, parent ,false);
            return new ExperienceDefaultHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is looked up once and reused by whichever branch matches.
        Experience variable = items.get(position);

        // This must match getItemViewType's grouping exactly. For example, ResumeTenActivity got
        // type 1, so its holder here is an ExperienceDefaultHolder and the cast succeeds.
        if (context.getClass().equals(ResumeFormatOneActivity.class) ||
                context.getClass().equals(ResumeThreeActivity.class) ||
                context.getClass().equals(ResumeNineActivity.class) ||
                context.getClass().equals(ResumeTenActivity.class) ||
                context.getClass().equals(ResumeFormatFourActivity.class)){

            ExperienceDefaultHolder viewHolder = (ExperienceDefaultHolder) holder;
            viewHolder.companyName.setText(variable.companyName);
            viewHolder.internshipPeriod.setText(variable.internshipPeriod);
            viewHolder.internshipPost.setText(variable.internshipPost);
            viewHolder.internshipCity.setText(variable.internshipCity);
            viewHolder.internshipDetail.setText(variable.internshipDetail);

        }  else if (context.getClass().equals(ResumeFiveActivity.class)){
            ExperienceFiveHolder viewHolder = (ExperienceFiveHolder) holder;
            viewHolder.companyName.setText(variable.companyName);
            viewHolder.internshipPeriod.setText(variable.internshipPeriod);
            viewHolder.internshipPost.setText(variable.internshipPost);
            viewHolder.internshipCity.setText(variable.internshipCity);
            viewHolder.internshipDetail.setText(variable.internshipDetail);

        } else if (context.getClass().equals(ResumeTwelveActivity.class)){
            ExperienceFiveDiamondHolder viewHolder = (ExperienceFiveDiamondHolder) holder;
            viewHolder.companyName.setText(variable.companyName);
            viewHolder.internshipPeriod.setText(variable.internshipPeriod);
            viewHolder.internshipPost.setText(variable.internshipPost);
            viewHolder.internshipCity.setText(variable.internshipCity);
            viewHolder.internshipDetail.setText(variable.internshipDetail);

        } else if(context.getClass().equals(ResumeSixActivity.class) ||
                context.getClass().equals(ResumeSevenActivity.class) ||
                context.getClass().equals(ResumeTwoActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class) ||
                context.getClass().equals(ResumeElevenActivity.class)){

            ExperienceInternshipHolder viewHolder = (ExperienceInternshipHolder) holder;
            viewHolder.companyName.setText(variable.companyName);
            viewHolder.internshipPeriod.setText(variable.internshipPeriod);
            viewHolder.internshipPost.setText(variable.internshipPost);
            viewHolder.internshipCity.setText(variable.internshipCity);
            viewHolder.internshipDetail.setText(variable.internshipDetail);

        } else {
            // Fallback branch and the only one that adds a click handler; rows on the listed
            // resume screens have none.
            ExperienceElseHolder viewHolder = (ExperienceElseHolder) holder;
            viewHolder.companyName.setText(variable.companyName);
            viewHolder.internshipPeriod.setText(variable.internshipPeriod);
            viewHolder.internshipPost.setText(variable.internshipPost);
            viewHolder.internshipCity.setText(variable.internshipCity);
            viewHolder.internshipDetail.setText(variable.internshipDetail);
            // Set again on every bind, which replaces the earlier listener of this recycled
            // holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; the entry there must still be the
                    // one shown, since the delete listener removes that same index.
                    final Experience itemData = items.get(position);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Choose option");
                    builder.setMessage("Update Or Delete Information?");
                    // The update listener receives the adapter and the entry and reads the id from
                    // the entry when clicked.
                    builder.setPositiveButton("Update", new ExperienceUpdateListener(ExperienceAdapter.this, itemData));

                    // The delete listener also receives the position, which it uses to remove
                    // items at that index and notify the adapter once the database row is gone.
                    builder.setNeutralButton("Delete", new ExperienceDeleteListener(ExperienceAdapter.this, itemData, position));

                    // Cancel only dismisses the dialog and leaves the adapter and the data
                    // unchanged.
                    builder.setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());

                    // A fresh dialog is built for each click.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Holder for type 1 and for onCreateViewHolder's final branch; it binds the internship
     * layout's fields without restyling them.
     */
    public class ExperienceDefaultHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView internshipPeriod;
        public TextView internshipPost;
        public TextView internshipCity;
        public TextView internshipDetail;

        public ExperienceDefaultHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyNameOne);
            internshipPeriod = (TextView) itemView.findViewById(R.id.tv_internshipPeroidOne);
            internshipPost = (TextView) itemView.findViewById(R.id.tv_internshipPostOne);
            internshipCity = (TextView) itemView.findViewById(R.id.tv_internshipCityOne);
            internshipDetail = (TextView) itemView.findViewById(R.id.internship_detailOne);
        }
    }

    /**
     * Holder for type 3. It uses the same ids as ExperienceDefaultHolder, then recolors period,
     * post, city and detail once at creation; companyName keeps the layout's color.
     */
    public class ExperienceInternshipHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView internshipPeriod;
        public TextView internshipPost;
        public TextView internshipCity;
        public TextView internshipDetail;

        public ExperienceInternshipHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyNameOne);
            internshipPeriod = (TextView) itemView.findViewById(R.id.tv_internshipPeroidOne);
            internshipPost = (TextView) itemView.findViewById(R.id.tv_internshipPostOne);
            internshipCity = (TextView) itemView.findViewById(R.id.tv_internshipCityOne);
            internshipDetail = (TextView) itemView.findViewById(R.id.internship_detailOne);


            internshipPeriod.setTextColor(Color.parseColor("#494949"));
            internshipPost.setTextColor(Color.parseColor("#494949"));
            internshipCity.setTextColor(Color.parseColor("#494949"));
            internshipDetail.setTextColor(Color.parseColor("#494949"));
        }
    }

    /**
     * Holder for the fallback layout, whose ids carry an Else suffix.
     */
    public class ExperienceElseHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView internshipPeriod;
        public TextView internshipPost;
        public TextView internshipCity;
        public TextView internshipDetail;

        public ExperienceElseHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyNameOneElse);
            internshipPeriod = (TextView) itemView.findViewById(R.id.tv_internshipPeroidOneElse);
            internshipPost = (TextView) itemView.findViewById(R.id.tv_internshipPostOneElse);
            internshipCity = (TextView) itemView.findViewById(R.id.tv_internshipCityOneElse);
            internshipDetail = (TextView) itemView.findViewById(R.id.internship_detailOneElse);

        }
    }

    /**
     * Holder for type 2; it reads the five text fields from the shared work layout.
     */
    public class ExperienceFiveHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView internshipPeriod;
        public TextView internshipPost;
        public TextView internshipCity;
        public TextView internshipDetail;

        public ExperienceFiveHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyName_five);
            internshipPeriod = (TextView) itemView.findViewById(R.id.tv_internshipPeroid_five);
            internshipPost = (TextView) itemView.findViewById(R.id.tv_internshipPost_five);
            internshipCity = (TextView) itemView.findViewById(R.id.tv_internshipCity_five);
            internshipDetail = (TextView) itemView.findViewById(R.id.internship_detail_five);

        }
    }

    /**
     * Holder for type 4. It uses type 2's layout and ids, plus marker and line views that the
     * constructor changes.
     */
    public class ExperienceFiveDiamondHolder extends RecyclerView.ViewHolder {
        public TextView companyName;
        public TextView internshipPeriod;
        public TextView internshipPost;
        public TextView internshipCity;
        public TextView internshipDetail;
        public ImageView circleImage;
        public ImageView diamondImage;

        public View lineOne;
        public View lineTwo;

        public ExperienceFiveDiamondHolder(@NonNull View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_companyName_five);
            internshipPeriod = (TextView) itemView.findViewById(R.id.tv_internshipPeroid_five);
            internshipPost = (TextView) itemView.findViewById(R.id.tv_internshipPost_five);
            internshipCity = (TextView) itemView.findViewById(R.id.tv_internshipCity_five);
            internshipDetail = (TextView) itemView.findViewById(R.id.internship_detail_five);

            circleImage = (ImageView) itemView.findViewById(R.id.img_circle_work);
            diamondImage = (ImageView) itemView.findViewById(R.id.img_diamond_work);

            lineOne = itemView.findViewById(R.id.view_line_one_five_work);
            lineTwo = itemView.findViewById(R.id.view_line_two_five_work);

            // INVISIBLE hides the circle but keeps its space in the layout.
            diamondImage.setVisibility(View.VISIBLE);
            circleImage.setVisibility(View.INVISIBLE);

            // Both lines get one fixed color, applied once when the holder is created.
            lineOne.setBackgroundColor(Color.parseColor("#ffffff"));
            lineTwo.setBackgroundColor(Color.parseColor("#ffffff"));

        }
    }
}
