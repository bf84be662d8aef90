/*
 * Shows a list of Programming entries in a RecyclerView, styled by the exact activity class of the
 * context. getItemViewType and onBindViewHolder test the same context classes in the same order,
 * so the holder created for a view type is always the one the bind step casts to. Only the plain
 * style, used for any other context, attaches a click handler that opens an Update/Delete/Cancel
 * dialog wired to UpdateProgrammingListener, DeleteProgrammingListener and
 * CancelProgrammingListener. The delete listener reads this adapter's context, items and
 * recyclerView fields.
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

import java.util.List;

import app.model.Programming;

public class ProgrammingAdapter extends RecyclerView.Adapter {

    /**
     * The context's runtime class, compared with equals, picks the style; a subclass of a listed
     * activity falls into the plain style.
     */
    public Context context;
    public List<Programming> items;
    /**
     * Kept so DeleteProgrammingListener can locate and remove the row's view.
     */
    public RecyclerView recyclerView;
    public ProgrammingAdapter(List<Programming> items, Context context, RecyclerView recyclerView){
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
       // Returns 1 for the highlighted style, 2 for end-aligned and 0 otherwise; position is
       // ignored, so every row in one adapter shares a type.
       if(context.getClass().equals(ResumeFormatFourActivity.class))
        {
            return 1;
        }
       else if(context.getClass().equals(ResumeSixActivity.class) || context.getClass().equals(ResumeSevenActivity.class) || context.getClass().equals(ResumeElevenActivity.class))
        {
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three holders inflate the same view_programming_resume layout and differ only in how
        // their constructors restyle it.
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if(viewType==0)
        {
            return new PlainProgrammingHolder(mInflater.inflate(R.layout.view_programming_resume, parent,false));
        }
        else if(viewType==2)
        {
            return new EndAlignedProgrammingHolder(mInflater.inflate(R.layout.view_programming_resume, parent,false));
        }
        else if(viewType==1)
        {
            return new HighlightedProgrammingHolder(mInflater.inflate(R.layout.view_programming_resume, parent,false));
        }
        else
        {
            // Reached only for a view type other than 0, 1 or 2, which getItemViewType never
            // returns.
            return new PlainProgrammingHolder(mInflater.inflate(R.layout.view_programming_resume, parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Programming item = items.get(position);

        // Branch order mirrors getItemViewType, so each cast below receives the holder
        // onCreateViewHolder built for this context.
        if(context.getClass().equals(ResumeFormatFourActivity.class))
        {

            HighlightedProgrammingHolder highlightedProgrammingHolder = (HighlightedProgrammingHolder) holder;
            highlightedProgrammingHolder.textView.setText(item.name);

        }
        else if(context.getClass().equals(ResumeSixActivity.class) || context.getClass().equals(ResumeSevenActivity.class) || context.getClass().equals(ResumeElevenActivity.class))
        {

            EndAlignedProgrammingHolder endAlignedProgrammingHolder = (EndAlignedProgrammingHolder) holder;
            endAlignedProgrammingHolder.textView.setText(item.name);

        }
        else {
            PlainProgrammingHolder plainProgrammingHolder = (PlainProgrammingHolder) holder;
            plainProgrammingHolder.textView.setText(item.name);

            // Only the plain style gets a click handler; highlighted and end-aligned rows are
            // display-only.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // The bind-time position is copied into a field so onClick looks up the item and
                // the deletion index for this row.
                public final int clickedPosition = position;

                public void onClick(View view) {
                    // The item is read again from items at click time, using the copied position.
                    Programming item = ProgrammingAdapter.this.items.get(clickedPosition);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProgrammingAdapter.this.context);
                    alertDialogBuilder.setTitle("Choose option");

                    // set dialog message
                    alertDialogBuilder.setMessage("Update Or Delete Information?");
                    alertDialogBuilder.setPositiveButton("Update",new UpdateProgrammingListener(ProgrammingAdapter.this,item));
                    // Delete sits on the neutral button and is handed clickedPosition so it can
                    // remove the matching entry from items.
                    alertDialogBuilder.setNeutralButton("Delete",new DeleteProgrammingListener(ProgrammingAdapter.this,item,clickedPosition));

                    alertDialogBuilder.setNegativeButton("Cancel", new CancelProgrammingListener(ProgrammingAdapter.this));
                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }

            });
        }
    }

    /**
     * Plain style: shows the name with the layout's own look.
     */
    public class PlainProgrammingHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public PlainProgrammingHolder (View itemView){
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.programming);
        }
    }

    /**
     * End-aligned style: text gravity END, image hidden with INVISIBLE so it still takes its
     * space.
     */
    public class EndAlignedProgrammingHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public ImageView imageView;
        public EndAlignedProgrammingHolder(View itemView){
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.programming);
            imageView = (ImageView) itemView.findViewById(R.id.img_programming);
            textView.setGravity(Gravity.END);
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Highlighted style: text colour and image tint both set to #ffffff.
     */
    public class HighlightedProgrammingHolder extends RecyclerView.ViewHolder{

        public TextView textView;
        public ImageView imageView;
        public HighlightedProgrammingHolder(View itemView){
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.programming);
            imageView = (ImageView) itemView.findViewById(R.id.img_programming);
            textView.setTextColor(Color.parseColor("#ffffff"));
            imageView.setColorFilter(Color.parseColor("#ffffff"));
        }
    }


}
