/*
 * Builds ResumeReadyActivity with FinalFileName "cv" and checks what it shows and starts. It must
 * show the file name and its full path under external files, and start a view intent from both the
 * open button and the file row. It must show a toast when no viewer resolves and record one resume
 * row with today's date even across recreation. It must also start a share chooser and return
 * home. The FileProvider root cache is cleared before each test, so content URIs resolve against
 * this test's directory.
 */
package com.example.resumemaker;

import static com.example.resumemaker.ScreenSteps.app;
import static com.example.resumemaker.ScreenSteps.assertSharesPdf;
import static com.example.resumemaker.ScreenSteps.forgetFileProviderRoots;
import static com.example.resumemaker.ScreenSteps.homeRow;
import static com.example.resumemaker.ScreenSteps.assertStarted;
import static com.example.resumemaker.ScreenSteps.nextStarted;
import static com.example.resumemaker.ScreenSteps.pdfUri;
import static com.example.resumemaker.ScreenSteps.resumeNames;
import static com.example.resumemaker.ScreenSteps.startHome;
import static com.example.resumemaker.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.atif.resumemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** The ready screen a template opens with FinalFileName: the file shown, open, share and home. */
@RunWith(RobolectricTestRunner.class)
public class ResumeReadyActivityTest {

    @Before
    public void freshFileProviderRoots() {
        forgetFileProviderRoots();
    }

    private static ResumeReadyActivity ready() {
        // The ready screen appends ".pdf" to the extra itself, so the name passed is "cv" alone.
        Intent intent = new Intent(app(), ResumeReadyActivity.class).putExtra("FinalFileName", "cv");
        return Robolectric.buildActivity(ResumeReadyActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFileAndOpensItFromButtonAndRow() {
        ResumeReadyActivity ready = ready();
        assertEquals("cv.pdf", text(ready.getWindow().getDecorView(), R.id.tv_file_name));
        // The location shown is the full path of cv.pdf under getExternalFilesDir(null).
        assertEquals(new File(app().getExternalFilesDir(null), "cv.pdf").getPath(),
                text(ready.getWindow().getDecorView(), R.id.tv_location_file));
        // The open button and the file row must both start the same view intent.
        for (int id : new int[]{R.id.btn_file_open, R.id.rl_file}) {
            ready.findViewById(id).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pdfUri("cv"), view.getData());
            assertEquals("application/pdf", view.getType());
            // The read grant is what lets an outside viewer open the content URI.
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        // no PDF viewer installed
        shadowOf(app()).checkActivities(true);
        ready.findViewById(R.id.btn_file_open).performClick();
        assertEquals("Application Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsTheFileOnceWithTodaysDateAcrossARotation() {
        Intent intent = new Intent(app(), ResumeReadyActivity.class).putExtra("FinalFileName", "cv");
        // recreate destroys the activity and creates it again, as a rotation does. The table must
        // still hold cv only once, so the second create must not insert again.
        Robolectric.buildActivity(ResumeReadyActivity.class, intent).setup().recreate();
        assertEquals(Collections.singletonList("cv"), resumeNames());
        // The home row's date must be today's, formatted dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()),
                text(homeRow(startHome(), 0), R.id.myres_date));
    }

    @Test
    public void shareSendsThePdfThroughAChooser() {
        ready().findViewById(R.id.btn_file_share).performClick();
        assertSharesPdf("cv");
    }

    @Test
    public void homeReturnsToTheList() {
        ResumeReadyActivity ready = ready();
        ready.findViewById(R.id.btn_file_home).performClick();
        assertStarted(Home_Activity.class, nextStarted());
        // After starting home, the ready screen must be finishing.
        assertTrue(ready.isFinishing());
    }
}
