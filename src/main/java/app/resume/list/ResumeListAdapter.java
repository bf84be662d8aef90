/*
 * Lists saved resumes in a RecyclerView, each row showing file name, date and the name's first
 * letter. Each row is wired to listeners that open the PDF, toggle the options panel, share, edit
 * or delete. Those listeners receive this adapter and read its context and items;
 * ToggleOptionsListener also flips the shared optionsState.
 */
package app.resume.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.atif.resumemaker.R;

import java.util.List;

import app.resume.model.ResumeItem;

public class ResumeListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ResumeItem> items;
    /**
     * A single flag for the whole adapter, not per row: 0 means the next three-dots tap shows that
     * row's options panel, 1 means it hides it, whichever row is tapped.
     */
    public int optionsState = 0;
    /**
     * The recyclerView argument is accepted but not stored.
     */
    public ResumeListAdapter(List<ResumeItem> items, Context context, RecyclerView recyclerView){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so layout params on the root element of my_resumes_listitem
        // are not applied.
        View view = mInflater.inflate(R.layout.my_resumes_listitem,null);
        RecyclerView.ViewHolder resumeViewHolder = new ResumeViewHolder(view);
        return resumeViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ResumeViewHolder rvh = (ResumeViewHolder)holder;
        rvh.titleText.setText(items.get(position).fileName);
        rvh.dateText.setText(items.get(position).date);
        // substring(0,1) takes the first character, e.g. "Resume" gives "R"; an empty file name
        // throws StringIndexOutOfBoundsException.
        rvh.initialsText.setText(new StringBuilder().append("").append(items.get(position).fileName.substring(0,1)).toString());

        // Each listener captures the bind-time position and is replaced whenever the row is
        // rebound.
        rvh.pdfLayout.setOnClickListener(new PdfOpenListener(this,position));
        rvh.threeDotsView.setOnClickListener(new ToggleOptionsListener(this,rvh));

        rvh.shareCard.setOnClickListener(new ShareResumeListener(this,position));
        rvh.editCard.setOnClickListener(new AddResumeListener(this));
        rvh.deleteCard.setOnClickListener(new DeleteResumeListener(this,position));
    }

    public class ResumeViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText, dateText, initialsText,threeDotsView;
        public LinearLayout pdfLayout,dotsLayout;
        public CardView shareCard,editCard,deleteCard;
        public ResumeViewHolder (View itemView){
            super(itemView);
            this.titleText  = (TextView) itemView.findViewById(R.id.myres_title);
            this.dateText  = (TextView) itemView.findViewById(R.id.myres_date);
            this.initialsText = (TextView) itemView.findViewById(R.id.myres_initials_tv);
            this.pdfLayout = (LinearLayout)itemView.findViewById(R.id.myres_linearlayout);
            this.dotsLayout = (LinearLayout)itemView.findViewById(R.id.dots_option);
            this.threeDotsView = (TextView) itemView.findViewById(R.id.three_dots);
            this.shareCard = (CardView)itemView.findViewById(R.id.myres_share);
            this.editCard = (CardView)itemView.findViewById(R.id.myres_edit);
            this.deleteCard = (CardView)itemView.findViewById(R.id.myres_delete);
        }
    }




}
