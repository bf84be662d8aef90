/*
 * Test-only stand-in for the native half of android.graphics.pdf.PdfDocument, which Robolectric
 * 4.18.1 lacks (startPage throws "document is closed!"): each page draws into a Bitmap and
 * writeTo emits a PDF with one image per page. PdfDocument's own Java code still runs.
 * Real pixels need @GraphicsMode(NATIVE); the default LEGACY mode gives blank pages.
 */
package app.pdf.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocumentNatives {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Doc> DOCS = new HashMap<>();

    private static final class Doc {
        final List<Bitmap> pages = new ArrayList<>();
        Bitmap current;
    }

    @Implementation
    protected long nativeCreateDocument() {
        long id = NEXT.getAndIncrement();
        synchronized (DOCS) {
            DOCS.put(id, new Doc());
        }
        return id;
    }

    /**
     * The four content-rect arguments are ignored and the bitmap covers the whole page, whereas
     * Android's native code clips drawing to that rect and moves the origin to its top-left
     * corner.
     */
    @Implementation
    protected static long nativeStartPage(long doc, int width, int height,
            int left, int top, int right, int bottom) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        doc(doc).current = bitmap;
        // a fresh native SkCanvas on the bitmap; the PdfCanvas that wraps it owns and frees it
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ClassParameter.from(long.class, bitmap.getNativeInstance()));
    }

    @Implementation
    protected void nativeFinishPage(long doc) {
        Doc d = doc(doc);
        d.pages.add(d.current);
        d.current = null;
    }

    /**
     * chunk is never used: the whole file is built from the kept bitmaps and written at once,
     * while Android's native code streams the document out through that buffer.
     */
    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        writePdf(doc(doc).pages, out);
    }

    @Implementation
    protected void nativeClose(long doc) {
        synchronized (DOCS) {
            DOCS.remove(doc);
        }
    }

    private static Doc doc(long id) {
        synchronized (DOCS) {
            return DOCS.get(id);
        }
    }

    static void writePdf(List<Bitmap> pages, OutputStream os) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        // objects: 1 catalog, 2 pages, then per page i: page 3+3i, content 4+3i, image 5+3i
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        offsets.add(out.size());
        write(out, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(out.size());
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        write(out, "2 0 obj\n<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>\nendobj\n");
        for (int i = 0; i < n; i++) {
            Bitmap b = pages.get(i);
            int w = b.getWidth();
            int h = b.getHeight();
            offsets.add(out.size());
            write(out, (3 + 3 * i) + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h
                    + "] /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> /Contents "
                    + (4 + 3 * i) + " 0 R >>\nendobj\n");
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q\n";
            offsets.add(out.size());
            write(out, (4 + 3 * i) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n" + content
                    + "endstream\nendobj\n");
            byte[] rgb = deflatedRgb(b);
            offsets.add(out.size());
            write(out, (5 + 3 * i) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
                    + rgb.length + " >>\nstream\n");
            out.write(rgb);
            write(out, "\nendstream\nendobj\n");
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, sb.toString());
        out.writeTo(os);
    }

    private static byte[] deflatedRgb(Bitmap b) throws IOException {
        int w = b.getWidth();
        int h = b.getHeight();
        int[] row = new int[w];
        byte[] line = new byte[w * 3];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(bytes)) {
            for (int y = 0; y < h; y++) {
                b.getPixels(row, 0, w, 0, y, w, 1);
                for (int x = 0; x < w; x++) {
                    int c = row[x];
                    line[3 * x] = (byte) (c >> 16);
                    line[3 * x + 1] = (byte) (c >> 8);
                    line[3 * x + 2] = (byte) c;
                }
                z.write(line);
            }
        }
        return bytes.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
