/*
 * Exercises the launch path and Home_Activity against rows seeded straight into the resume table.
 * The splash must wait more than 1 and at most 1.6 seconds of looper time, then start home and
 * finish. Home must list rows newest first with their initials, leave no resume database open,
 * show the first-start prompt once, and start the right screens from its rows and buttons. Each
 * test clears FileProvider's root cache first so that pdfUri matches the directory of that test.
 */
package com.example.resumemaker;

import static com.example.resumemaker.ScreenSteps.addResume;
import static com.example.resumemaker.ScreenSteps.app;
import static com.example.resumemaker.ScreenSteps.assertSharesPdf;
import static com.example.resumemaker.ScreenSteps.forgetFileProviderRoots;
import static com.example.resumemaker.ScreenSteps.assertStarted;
import static com.example.resumemaker.ScreenSteps.findText;
import static com.example.resumemaker.ScreenSteps.homeRow;
import static com.example.resumemaker.ScreenSteps.homeRowCount;
import static com.example.resumemaker.ScreenSteps.idle;
import static com.example.resumemaker.ScreenSteps.nextStarted;
import static com.example.resumemaker.ScreenSteps.pdfUri;
import static com.example.resumemaker.ScreenSteps.resumeNames;
import static com.example.resumemaker.ScreenSteps.startHome;
import static com.example.resumemaker.ScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.atif.resumemaker.R;
import com.example.resumemaker.ui.ResumeBuilderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

/** Launch, the home list of saved resumes and what its rows and buttons start. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * findText needs an exact match, so the line break is part of the text.
     */
    private static final String PROMPT = "Click the plus button to\nstart making some resumes";

    @Before
    public void freshFileProviderRoots() {
        forgetFileProviderRoots();
    }

    @Test
    public void launcherSplashMovesOnToHomeAfterItsDelay() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The manifest's launcher must be the splash.
        assertStarted(MainActivity.class, launch);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // At 1000 ms nothing has started yet and the splash is still up. By 1600 ms in all, home
        // has started, so the delay falls in between.
        idle(1000);
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        idle(600);
        assertStarted(Home_Activity.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeListsSavedResumesNewestFirst() {
        // beta is inserted second and also carries the later date, so either rule would put it
        // first.
        addResume("alpha", "01-02-2023");
        addResume("beta", "03-04-2024");
        Home_Activity home = startHome();
        // INVISIBLE, not GONE: the empty-list view is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.nores).getVisibility());
        assertEquals(2, homeRowCount(home));
        View first = homeRow(home, 0);
        assertEquals("beta", text(first, R.id.myres_title));
        assertEquals("03-04-2024", text(first, R.id.myres_date));
        // The initial is the first letter of the stored name, kept in lower case.
        assertEquals("b", text(first, R.id.myres_initials_tv));
        View second = homeRow(home, 1);
        assertEquals("alpha", text(second, R.id.myres_title));
        assertEquals("01-02-2023", text(second, R.id.myres_date));
        assertEquals("a", text(second, R.id.myres_initials_tv));
    }

    @Test
    public void homeLeavesNoDatabaseOpen() {
        addResume("alpha", "01-02-2023");
        startHome();
        String path = app().getDatabasePath("resume.db").getPath();
        // getActiveDatabases is a hidden static method reached by reflection. Any connection to
        // resume.db still open after home is built fails the test.
        for (SQLiteDatabase db : ReflectionHelpers.<List<SQLiteDatabase>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases")) {
            assertFalse(path, db.isOpen() && db.getPath().equals(path));
        }
    }

    @Test
    public void emptyListPointsAtThePlusButtonOnTheFirstStartOnly() {
        Home_Activity home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.nores).getVisibility());
        // The prompt shows only after a delay, so the looper runs a second before searching.
        idle(1000);
        View window = home.getWindow().getDecorView();
        assertNotNull(findText(window, PROMPT));
        findText(window, "GOT IT").performClick();
        assertNull(findText(window, PROMPT));

        // Because the first start was dismissed, a new home shows the empty view without the
        // prompt, even after two seconds.
        Home_Activity again = startHome();
        idle(2000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.nores).getVisibility());
        assertNull(findText(again.getWindow().getDecorView(), PROMPT));
    }

    @Test
    public void tappingARowOpensItsPdfInAViewer() {
        addResume("alpha", "01-02-2023");
        Home_Activity home = startHome();
        // The row's inner layout carries the click that opens the PDF.
        homeRow(home, 0).findViewById(R.id.myres_linearlayout).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdfUri("alpha"), view.getData());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // no PDF viewer installed
        shadowOf(app()).checkActivities(true);
        // With checkActivities on, the same tap finds no viewer and must show the toast.
        homeRow(home, 0).findViewById(R.id.myres_linearlayout).performClick();
        assertEquals("Application Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOptionsShareThePdfThroughAChooser() {
        addResume("alpha", "01-02-2023");
        View row = homeRow(startHome(), 0);
        // The options panel starts GONE, and the three-dots button shows it; share, delete and
        // edit sit in it.
        assertEquals(View.GONE, row.findViewById(R.id.dots_option).getVisibility());
        row.findViewById(R.id.three_dots).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.dots_option).getVisibility());
        row.findViewById(R.id.myres_share).performClick();
        assertSharesPdf("alpha");
    }

    @Test
    public void rowOptionsDeleteRemovesTheRowAndRestartsHome() {
        addResume("alpha", "01-02-2023");
        addResume("beta", "03-04-2024");
        // Row 1 is alpha, the older entry, so deleting it leaves only beta.
        View row = homeRow(startHome(), 1);
        assertEquals("alpha", text(row, R.id.myres_title));
        row.findViewById(R.id.three_dots).performClick();
        row.findViewById(R.id.myres_delete).performClick();
        // The row leaves the table at once, before home is started again.
        assertEquals(Collections.singletonList("beta"), resumeNames());
        Intent restart = nextStarted();
        assertStarted(Home_Activity.class, restart);
        // Building the restarted home from its intent reloads the list from the table.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, restart).setup().get();
        assertEquals(1, homeRowCount(home));
        assertEquals("beta", text(homeRow(home, 0), R.id.myres_title));
    }

    @Test
    public void editPlusAndCreateOpenTheBuilder() {
        addResume("alpha", "01-02-2023");
        Home_Activity home = startHome();
        View row = homeRow(home, 0);
        row.findViewById(R.id.three_dots).performClick();
        row.findViewById(R.id.myres_edit).performClick();
        assertStarted(ResumeBuilderActivity.class, nextStarted());

        // The plus button opens the builder and finishes home.
        home.findViewById(R.id.new_res).performClick();
        assertStarted(ResumeBuilderActivity.class, nextStarted());
        assertTrue(home.isFinishing());

        // A fresh home is built because the first one is finishing. career_start opens the builder
        // from the empty-list view.
        Home_Activity again = startHome();
        again.findViewById(R.id.career_start).performClick();
        assertStarted(ResumeBuilderActivity.class, nextStarted());
        assertTrue(again.isFinishing());
    }
}
