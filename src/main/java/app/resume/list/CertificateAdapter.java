/*
 * Shows a list of Certificate entries in a RecyclerView and picks each row's layout from the exact
 * class of the Context the adapter was built with. getItemViewType and onBindViewHolder run the
 * same Context test, so the holder that onBindViewHolder casts to is the one onCreateViewHolder
 * built for that type. In any Context other than ResumeEightActivity, tapping a row opens a dialog
 * whose Update, Delete and Cancel buttons get this adapter and the tapped item. items, context and
 * recyclerView are public, so code that holds the adapter can read and change them.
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

import app.model.Certificate;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as a plain RecyclerView.ViewHolder
 * and must be cast to the type that onCreateViewHolder built.
 */
public class CertificateAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount and binding read this list live, so whoever removes an entry has to notify the
     * adapter afterwards.
     */
    public List<Certificate> items;
    public Context context;
    /**
     * Kept so code that holds the adapter can reach the list's layout manager and child views.
     */
    public RecyclerView recyclerView;

    public CertificateAdapter(List<Certificate> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * The type depends only on the Context, never on position, so every row in one list gets the
     * same layout. Class.equals is exact, so a subclass of ResumeEightActivity does not match. The
     * first test settles the result: 1 for ResumeEightActivity and 0 for any other Context.
     */
    @Override
    public int getItemViewType(int position) {

        if (context.getClass().equals(ResumeEightActivity.class)) {
            return 1;

        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            return 2;
        } else if (context.getClass().equals(ResumeEightActivity.class) ||
                context.getClass().equals(ResumeEightActivity.class) || context.getClass().equals(ResumeEightActivity.class)) {
            return 3;

        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            return 4;
        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            return 5;
        } else {
            return 0;

        }
    }


    /**
     * Both types that getItemViewType returns inflate view_recyclarview_certificate. Type 0 builds
     * a CertificateTextHolder, and type 1 falls through to the last branch and builds a
     * SingleTextHolder. Inflating with attachToRoot false leaves it to RecyclerView to attach the
     * row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            return new CertificateTextHolder(inflater.inflate(R.layout.view_recyclarview_certificate, parent, false));
        } else if (viewType == 2) {
            return new FiveCertificateTextHolder(inflater.inflate(R.layout.view_recyclarview_resume_five_certificates, parent, false));
        } else if (viewType == 3) {
            return new DotCertificateHolder(
                    inflater.inflate(R.layout.view_recyclarview_certificate, parent, false));
        } else if (viewType == 4) {
            return new DarkDotCertificateHolder(
                    inflater.inflate(R.layout.view_recyclarview_certificate, parent, false));
        } else if (viewType == 5) {
            return new FiveCertificateImageHolder(inflater.inflate(R.layout.view_recyclarview_resume_five_certificates, parent, false));
        } else {
            return new SingleTextHolder(
                    inflater.inflate(R.layout.view_recyclarview_certificate, parent, false));
        }
    }

    /**
     * Repeats the Context test from getItemViewType so that each cast meets the holder built for
     * that type. For ResumeEightActivity the row only shows the text and has no tap handling.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        final Certificate info = items.get(position);

        if (context.getClass().equals(ResumeEightActivity.class)) {
            SingleTextHolder base = (SingleTextHolder) holder;
            base.text.setText(info.text);
        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            FiveCertificateTextHolder base = (FiveCertificateTextHolder) holder;
            base.text.setText(info.text);
        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            FiveCertificateImageHolder base = (FiveCertificateImageHolder) holder;
            base.title.setText(info.text);
        } else if (context.getClass().equals(ResumeEightActivity.class) || context.getClass().equals(ResumeEightActivity.class)
                || context.getClass().equals(ResumeEightActivity.class)) {
            DotCertificateHolder certificate = (DotCertificateHolder) holder;
            certificate.text.setText(info.text);
        } else if (context.getClass().equals(ResumeEightActivity.class)) {
            DarkDotCertificateHolder darkdot = (DarkDotCertificateHolder) holder;
            darkdot.text.setText(info.text);
        } else {
            // Any other Context reaches this branch, and its holder came from view type 0.
            CertificateTextHolder particularsHolder = (CertificateTextHolder) holder;
            particularsHolder.text.setText(info.text);

            // A new listener is set on every bind and replaces the one from the row's earlier use,
            // so a recycled view never keeps an old position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Holds the adapter position at bind time. The item is fetched again by this index
                // when the row is tapped, so if the list changes without a rebind, the tap reads
                // whatever item now sits at this index.
                final int itemPosition = position;
                @Override
                public void onClick(View view) {
                final Certificate savedItem = items.get(itemPosition);
                final int savedPosition = itemPosition;

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Choose option");
                    builder.setMessage("Update Or Delete Information?");

                    // Update gets the tapped item, Delete also gets the position captured at bind,
                    // and Cancel gets only the adapter.
                    builder.setPositiveButton("Update", new UpdateCertificateClickListener(CertificateAdapter.this, savedItem));
                    builder.setNeutralButton("Delete", new DeleteCertificateClickListener(CertificateAdapter.this, savedItem, savedPosition));
                    builder.setNegativeButton("Cancel", new CancelCertificateOptionsListener(CertificateAdapter.this));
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

    /**
     * Holder for view type 0. It finds the certificateOne TextView once, so binding only has to
     * set its text.
     */
    public class CertificateTextHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public CertificateTextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.certificateOne);
        }
    }

    /**
     * Holder over the five-certificates layout that reads its certificate_five TextView.
     */
    public class FiveCertificateTextHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public FiveCertificateTextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.certificate_five);
        }
    }

    /**
     * Styles the five-certificates layout once, when the holder is created. The diamond image is
     * shown, the circle is made INVISIBLE so it is hidden but keeps its space, and both divider
     * lines are painted white. Binding then only sets title.
     */
    public class FiveCertificateImageHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imgDiamond, imgCircle;
        public View lineOne,lineTwo;

        public FiveCertificateImageHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.certificate_five);
            imgCircle = (ImageView) itemView.findViewById(R.id.img_circle_certificate);
            imgDiamond = (ImageView) itemView.findViewById(R.id.img_diamond_certificate);
            lineOne = itemView.findViewById(R.id.line_project_five_one_certificate);
            lineTwo = itemView.findViewById(R.id.line_project_five_two_certificate);
            imgDiamond.setVisibility(View.VISIBLE);
            imgCircle.setVisibility(View.INVISIBLE);

            lineOne.setBackgroundColor(Color.parseColor("#ffffff"));
            lineTwo.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Giving the dot a 0 by 0 LinearLayout.LayoutParams collapses it so it takes no room, and the
     * text is set to the dark grey #494949. This styling is done once per view, not on each bind.
     */
    public class DotCertificateHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView dotImage;


        public DotCertificateHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.certificateOne);
            dotImage = (ImageView) itemView.findViewById(R.id.img_certificate_dot);
            LinearLayout layout=(LinearLayout)itemView.findViewById(R.id.ll_certificate_img_dot);

            dotImage.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            text.setTextColor(Color.parseColor("#494949"));
        }
    }

    /**
     * Styled the same way as DotCertificateHolder, except that the text is black.
     */
    public class DarkDotCertificateHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView dotImage;


        public DarkDotCertificateHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.certificateOne);
            dotImage = (ImageView) itemView.findViewById(R.id.img_certificate_dot);
            LinearLayout layout=(LinearLayout)itemView.findViewById(R.id.ll_certificate_img_dot);

            dotImage.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            text.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Holder for view type 1, the ResumeEightActivity case. It reads the same certificateOne
     * TextView as CertificateTextHolder, but its row gets no click listener when bound.
     */
    public class SingleTextHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public SingleTextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.certificateOne);
        }
    }
}
