/*
 * Lists ToolItem names in a RecyclerView whose row style depends on which resume Activity built
 * it: white text and dot, a hidden dot with end-aligned text, or plain rows that can be edited.
 * getItemViewType picks a type from the Context's exact class, onCreateViewHolder maps that type
 * to a holder, and onBindViewHolder repeats the same Context test so that its cast fits. Only
 * plain rows react to taps; a tap opens an Update/Delete/Cancel dialog whose listeners use this
 * adapter's public fields.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.atif.resumemaker.R;
import com.example.resumemaker.ResumeElevenActivity;
import com.example.resumemaker.ResumeFormatFourActivity;
import com.example.resumemaker.ResumeSevenActivity;
import com.example.resumemaker.ResumeSixActivity;

import app.model.ToolItem;

import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter {

    public List<ToolItem> items;
    public Context context;
    public RecyclerView recyclerView;

    public ToolsAdapter(List<ToolItem> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Every row gets the same type because only the Context is checked. ResumeFormatFourActivity
     * gives 1; ResumeSixActivity, ResumeSevenActivity or ResumeElevenActivity give 2; anything
     * else gives 0. Class.equals is exact, so subclasses fall to 0.
     */
    @Override
    public int getItemViewType(int position) {

        if (context.getClass().equals(ResumeFormatFourActivity.class)) {
            return 1;

        } else if (context.getClass().equals(ResumeSixActivity.class) || context.getClass().equals(ResumeSevenActivity.class) ||
                context.getClass().equals(ResumeElevenActivity.class)) {
            return 2;

        } else {
            return 0;
        }
    }


    /**
     * Type 0 gets a PlainToolHolder, type 2 a HiddenDotToolHolder, and type 1 or any other value a
     * DotToolHolder. All three use view_tools_resume and differ only in how the holder styles it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            return new PlainToolHolder(inflater.inflate(R.layout.view_tools_resume, parent, false));
        } else if (viewType == 2) {
            return new HiddenDotToolHolder(inflater.inflate(R.layout.view_tools_resume, parent, false));
        } else if (viewType == 1) {

            return new DotToolHolder(
                    inflater.inflate(R.layout.view_tools_resume, parent, false));
        } else {
            return new DotToolHolder(
                    inflater.inflate(R.layout.view_tools_resume, parent, false));
        }
    }

    /**
     * The branches test the Context in the same order as getItemViewType, so each cast meets the
     * holder that type produced.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ToolItem item = items.get(position);

        if (context.getClass().equals(ResumeFormatFourActivity.class)) {
            DotToolHolder certificate = (DotToolHolder) holder;
            certificate.toolText.setText(item.name);
        } else if (context.getClass().equals(ResumeSixActivity.class) || context.getClass().equals(ResumeSevenActivity.class)
                || context.getClass().equals(ResumeElevenActivity.class)) {
            HiddenDotToolHolder hiddenDotToolHolder = (HiddenDotToolHolder) holder;
            hiddenDotToolHolder.toolText.setText(item.name);
        } else {
            PlainToolHolder toolsHolder = (PlainToolHolder) holder;
            toolsHolder.toolText.setText(item.name);

            // Set again on every bind, so a recycled row's listener always holds the position from
            // its latest bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                final int itemPosition = position;

                @Override
                public void onClick(View view) {
                    // Looked up at tap time by the bound index. DeleteToolClickListener calls
                    // notifyDataSetChanged, which rebinds the rows so this index follows the
                    // shortened list.
                    final ToolItem savedItem = items.get(itemPosition);
                    final int savedPosition = itemPosition;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Choose option");
                    builder.setMessage("Update Or Delete Information?");

                    builder.setPositiveButton("Update", new UpdateToolsClickListener(ToolsAdapter.this,savedItem));
                    builder.setNeutralButton("Delete", new DeleteToolClickListener(ToolsAdapter.this, savedItem, savedPosition));
                    builder.setNegativeButton("Cancel", new ToolsCancelClickListener(ToolsAdapter.this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlainToolHolder extends RecyclerView.ViewHolder {
        public TextView toolText;

        public PlainToolHolder(View itemView) {
            super(itemView);
            toolText = (TextView) itemView.findViewById(R.id.tools);
        }
    }

    /**
     * Tints the dot and the text white once, when the holder is made, for the
     * ResumeFormatFourActivity layout.
     */
    public class DotToolHolder extends RecyclerView.ViewHolder {
        public TextView toolText;


        public DotToolHolder(View itemView) {
            super(itemView);
            toolText = (TextView) itemView.findViewById(R.id.tools);
            ImageView dotImage = (ImageView) itemView.findViewById(R.id.img_dot_tool);

            dotImage.setColorFilter(Color.WHITE);
            toolText.setTextColor(Color.WHITE);
        }
    }


    /**
     * INVISIBLE hides the dot but keeps its space, and the text is moved to the end side, which is
     * the right in left-to-right locales.
     */
    public class HiddenDotToolHolder extends RecyclerView.ViewHolder {
        public TextView toolText;


        public HiddenDotToolHolder(View itemView) {
            super(itemView);
            toolText = (TextView) itemView.findViewById(R.id.tools);
            ImageView dotImage = (ImageView) itemView.findViewById(R.id.img_dot_tool);

            dotImage.setVisibility(View.INVISIBLE);
            toolText.setGravity(Gravity.END);
        }
    }
}
