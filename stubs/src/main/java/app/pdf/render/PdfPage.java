/*
 * Stand-in for the outside layout-to-PDF library's page: one layout that PdfBuilder inflates,
 * hands to populate() and draws as one PDF page.
 */
package app.pdf.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class PdfPage {

    private final Context context;
    private final int layoutId;

    public PdfPage(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /** Fills the freshly inflated page view before it is drawn. */
    public abstract void populate(View view);

    View createView() {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        populate(view);
        return view;
    }
}
