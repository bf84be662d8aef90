/*
 * Stand-in for the outside layout-to-PDF library's page: one layout that PdfBuilder inflates,
 * hands to populate() and draws as one PDF page.
 */
package app.pdf.render;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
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
        // The layouts size the page in dp and sp for a page of fixed pixels: inflate it at mdpi
        // (density 160) on every device, keeping the activity's theme and its view factory.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.densityDpi = DisplayMetrics.DENSITY_DEFAULT;
        ContextThemeWrapper page = new ContextThemeWrapper(context, 0) {
            @Override
            protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
                // the theme stays the activity's, copied from it; no default theme on top
            }
        };
        page.applyOverrideConfiguration(config);
        View view = LayoutInflater.from(page).inflate(layoutId, null);
        populate(view);
        return view;
    }
}
