/*
 * Drives the builder's FINISH tab for each of the twelve templates. It first seeds shared
 * preferences and the section tables, then taps a template, types a file name and builds the
 * template activity from the intent that was started. Each template must write name.pdf to
 * external files, start the ready screen and finish. The PDF must start with the PDF header, be
 * more than twice the size of a blank page and come out byte for byte the same when rebuilt at
 * xhdpi. The other tests cover a blank name and how TextViewEx draws words, using a Canvas that
 * records them.
 */
package com.example.resumemaker;

import static com.example.resumemaker.ScreenSteps.app;
import static com.example.resumemaker.ScreenSteps.assertStarted;
import static com.example.resumemaker.ScreenSteps.findText;
import static com.example.resumemaker.ScreenSteps.homeRow;
import static com.example.resumemaker.ScreenSteps.idle;
import static com.example.resumemaker.ScreenSteps.insert;
import static com.example.resumemaker.ScreenSteps.nextStarted;
import static com.example.resumemaker.ScreenSteps.startHome;
import static com.example.resumemaker.ScreenSteps.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;

import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;

import com.atif.resumemaker.R;
import com.example.resumemaker.Utils.TextViewEx;
import com.example.resumemaker.ui.ResumeBuilderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * FINISH tab: pick a template, name the file, the template writes its PDF (the same at mdpi and
 * xhdpi) and opens the ready screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishTemplatesTest {
    /**
     * Order follows the tiles "Template 1" to "Template 12": index i taps tile i + 1 and expects
     * TEMPLATES[i] to start.
     */
    private static final Class<?>[] TEMPLATES = {
            ResumeFormatOneActivity.class, ResumeTwoActivity.class, ResumeThreeActivity.class,
            ResumeFormatFourActivity.class, ResumeFiveActivity.class, ResumeSixActivity.class,
            ResumeSevenActivity.class, ResumeEightActivity.class, ResumeNineActivity.class,
            ResumeTenActivity.class, ResumeElevenActivity.class, ResumeTwelveActivity.class};

    @Test
    public void eachTemplateWritesItsPdfAndTheReadyScreenRecordsIt() throws Exception {
        // The data is stored before any template is built, so each template reads the same
        // filled-in resume.
        enterResumeData(app());
        View finish = finishTab();
        // Baseline for the size check: a template's PDF must be more than twice this size to show
        // that the page carries content.
        long blankPage = blankPageSize();
        Intent ready = null;
        for (int i = 0; i < TEMPLATES.length; i++) {
            // Names run cv1 to cv12, so the last ready intent carries cv12.
            String name = "cv" + (i + 1);
            pickTemplate(finish, i, name);
            Intent intent = nextStarted();
            assertStarted(TEMPLATES[i], intent);
            Activity template = Robolectric.buildActivity(TEMPLATES[i].asSubclass(Activity.class), intent).setup().get();
            // Lets the work the template posts on the main looper run, so the PDF is written and
            // the ready screen is started before the queue is read.
            idle();
            ready = nextStarted();
            assertStarted(ResumeReadyActivity.class, ready);
            assertEquals(name, ready.getStringExtra("FinalFileName"));
            assertTrue(name, template.isFinishing());
            File pdf = new File(app().getExternalFilesDir(null), name + ".pdf");
            assertTrue(name, pdf.isFile());
            // head returns the first four bytes as text, and every PDF begins with the %PDF
            // marker.
            assertEquals(name, "%PDF", head(pdf));
            // the drawn page carries content, not just white
            assertTrue(name + " " + pdf.length() + " vs blank " + blankPage, pdf.length() > 2 * blankPage);
            // a phone of ordinary density draws the same page
            byte[] mdpi = Files.readAllBytes(pdf.toPath());
            // Rebuilding the same intent at xhdpi makes the template overwrite the same file at
            // twice the density. Those bytes must equal the mdpi copy, so the page cannot depend
            // on screen density.
            RuntimeEnvironment.setQualifiers("xhdpi");
            Robolectric.buildActivity(TEMPLATES[i].asSubclass(Activity.class), intent).setup();
            idle();
            // Drains the second ready intent, so the next pass of the loop reads only the next
            // template's start.
            assertStarted(ResumeReadyActivity.class, nextStarted());
            assertArrayEquals(name + " at xhdpi", mdpi, Files.readAllBytes(pdf.toPath()));
            // Goes back to mdpi so that the next template's first build runs at the base density
            // again.
            RuntimeEnvironment.setQualifiers("mdpi");
        }

        // Only this ready screen is ever built; the earlier ready intents were only read. So the
        // resume table holds just cv12, and the first home row shows it.
        Robolectric.buildActivity(ResumeReadyActivity.class, ready).setup();
        assertEquals("cv12", text(homeRow(startHome(), 0), R.id.myres_title));
    }

    @Test
    public void anEmptyNameStartsNoTemplate() {
        // Two spaces: a name made only of whitespace counts as empty, so no template starts and a
        // toast asks for a name.
        pickTemplate(finishTab(), 0, "  ");
        assertNull(nextStarted());
        assertEquals("Enter a file name first", ShadowToast.getTextOfLatestToast());
    }

    /** The justified profile text of templates 1, 6 and 10, as its words are drawn. */
    @Test
    public void theProfileTextDrawsEachWordOnceAndAnEllipsisOnlyForCutText() throws Exception {
        // a word wider than the view, drawn on a thread of its own so that a hang fails the test
        FutureTask<List<String>> wide = new FutureTask<>(() -> drawnWords("Supercalifragilistic", 40, Integer.MAX_VALUE));
        // As a daemon, the thread does not keep the JVM alive if drawing never returns. The
        // 20-second get then fails with TimeoutException instead of hanging the run.
        Thread drawing = new Thread(wide);
        drawing.setDaemon(true);
        drawing.start();
        // A single word wider than the 40-pixel view is still drawn once, whole.
        assertEquals(List.of("Supercalifragilistic"), wide.get(20, TimeUnit.SECONDS));
        // A newline followed by leading spaces separates the two words without producing empty
        // ones.
        assertEquals(List.of("one", "two"), drawnWords("one\n  two", 400, Integer.MAX_VALUE));
        // Both words fit on one 400-pixel line, so maxLines 1 cuts nothing and no ellipsis is
        // drawn.
        assertEquals(List.of("one", "two"), drawnWords("one two", 400, 1));
        // The newline pushes three onto a second line beyond maxLines 1. The drawn strings are
        // then one and "...", so two is not drawn.
        assertEquals(List.of("one", "..."), drawnWords("one two\nthree", 400, 1));
    }

    /**
     * Lays the view out at width by 200 and passes onDraw a Canvas whose drawText(String, float,
     * float, Paint) records the string instead of painting. The result is the sequence of those
     * calls; text drawn through other overloads is not recorded.
     */
    private static List<String> drawnWords(String text, int width, int maxLines) {
        TextViewEx view = new TextViewEx(app(), null);
        view.setMaxLines(maxLines);
        view.setCustomText(text, true);
        view.layout(0, 0, width, 200);
        List<String> words = new ArrayList<>();
        view.onDraw(new Canvas(Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String word, float x, float y, Paint paint) {
                words.add(word);
            }
        });
        return words;
    }

    /** Opens the builder and its FINISH tab; returns the tab's page. */
    private static View finishTab() {
        ResumeBuilderActivity builder = Robolectric.buildActivity(ResumeBuilderActivity.class).setup().get();
        // Tab 6 is the seventh tab. Selecting it and idling lets the pager attach that page;
        // requireView throws IllegalStateException if the fragment returned has no view.
        builder.tabLayout.getTabAt(6).select();
        idle();
        return ((FragmentPagerAdapter) builder.viewPager.getAdapter()).getItem(6).requireView();
    }

    /** Taps template index, types the name in the dialog and presses OK. */
    private static void pickTemplate(View finish, int index, String name) {
        ((View) findText(finish, "Template " + (index + 1)).getParent()).performClick();
        // The latest dialog is the name prompt the tap opened, and its custom view is the name
        // field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The personal details, objective, custom section and one row per list, as the steps store them. */
    private static void enterResumeData(Context c) {
        // The preference file names and keys must match what the builder's steps store; a mismatch
        // leaves that field empty in every template.
        c.getSharedPreferences("MYPREFERENCENAME", Context.MODE_PRIVATE).edit()
                .putString("name", "Ada").putString("middle_name", "King").putString("last_name", "Lovelace")
                .putString("address", "12 St James's Square, London").putString("email", "ada@example.com")
                .putString("mobile_number", "0123456789").putString("professionalTitle", "Analyst")
                .putString("github", "github.com/ada").putString("linkdin", "linkedin.com/in/ada").commit();
        c.getSharedPreferences("MYPERSONALDETAIL", Context.MODE_PRIVATE).edit()
                .putString("objective", "To write programs for the analytical engine and beyond.").commit();
        c.getSharedPreferences("CUSTOMFIELD", Context.MODE_PRIVATE).edit()
                .putString("customHeading", "Languages").putString("custom", "English, French, Italian").commit();
        // Each insert opens and closes its helper. SQLiteDatabase.insert returns -1 instead of
        // throwing when a table or column name does not fit the schema.
        insert(new EducationDbHelper(c), "EducationDetail", "course", "Mathematics",
                "institution", "University of London", "yearOfPassing", "1835", "cgpa", "9.5");
        insert(new ExperienceDbHelper(c), "Experience", "companyName", "Analytical Engine Ltd",
                "duration", "1842-1843", "post", "Translator", "city", "London",
                "description", "Translated and annotated the memoir on the engine.");
        insert(new KeyProjectDbHelper(c), "KeyProject", "projectName", "Note G", "projectDuration", "1 year",
                "projectRole", "Author", "fromWhere", "Engine notes",
                "projectDescription", "An algorithm computing Bernoulli numbers.");
        insert(new CertificateDbHelper(c), "Certificate", "certificate", "Royal Society reader's ticket, 1843");
        insert(new SkillsDbHelper(c), "Skills", "skillslist", "Mathematics");
        insert(new ProgrammingDbHelper(c), "Programming", "programming", "Engine cards");
        insert(new ToolsDbHelper(c), "Tools", "toolList", "Difference engine");
    }

    /** Size of a PDF with one white page of the templates' size, written the same way. */
    private static long blankPageSize() throws Exception {
        PdfDocument document = new PdfDocument();
        document.finishPage(document.startPage(new PdfDocument.PageInfo.Builder(2480, 3400, 1).create()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The page is written to memory the same way the templates write theirs, so the sizes
        // compare like for like.
        document.writeTo(out);
        document.close();
        return out.size();
    }

    private static String head(File file) throws Exception {
        byte[] bytes = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            // ISO-8859-1 maps each byte to one char. For an empty file, read returns -1 and the
            // String constructor throws.
            return new String(bytes, 0, in.read(bytes), StandardCharsets.ISO_8859_1);
        }
    }
}
