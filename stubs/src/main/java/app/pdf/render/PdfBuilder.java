/*
 * Stand-in for the outside layout-to-PDF library's builder (no reachable registry serves it):
 * renders each queued PdfPage's layout onto one page of android.graphics.pdf.PdfDocument.
 */
package app.pdf.render;

import android.app.Activity;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfBuilder {

    public enum PageOrientation { PORTRAIT }

    public interface PdfCallback {
        void onComplete(File file);

        void onError(Exception e);
    }

    public int pageWidth;
    public int pageHeight;
    /** Only PORTRAIT exists: each page is pageWidth x pageHeight as given. */
    public PageOrientation orientation;
    /** Read by the templates to pick addPage(page) over pages.add(page); both queue the page. */
    public boolean renderImmediately;
    public final List<PdfPage> pages = new ArrayList<>();
    public File outputDirectory;
    /** The file written is outputDirectory/fileName.pdf. */
    public String fileName;
    public PdfCallback callback;

    public PdfBuilder(Activity activity) {
    }

    public void addPage(PdfPage page) {
        pages.add(page);
    }

    /**
     * Inflates and fills every page, draws it at pageWidth x pageHeight and writes the PDF, then
     * posts onComplete(file), or onError(e) if anything threw, to the main thread.
     */
    public void build(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(outputDirectory, fileName + ".pdf");
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < pages.size(); i++) {
                View view = pages.get(i).createView();
                view.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, pageWidth, pageHeight);
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i + 1).create());
                view.draw(page.getCanvas());
                document.finishPage(page);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (final Exception e) {
            handler.post(() -> callback.onError(e));
            return;
        } finally {
            document.close();
        }
        handler.post(() -> callback.onComplete(file));
    }
}
