/*
 * Drives ResumeBuilderActivity under Robolectric the way a user would. An instance owns one
 * builder controller, set up when the instance is built. step selects a tab, edit leaves the
 * builder for an edit screen, and back returns to it, so edit must come before back. Every action
 * that can post work idles the paused main looper before state is read. column reads tables
 * straight through a helper, so tests can check what was stored apart from what the list draws.
 */
package app.resume.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.example.resumemaker.ui.ResumeBuilderActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the resume builder as a user does: tabs, inputs, buttons, list rows, row dialogs, edit screens. */
final class BuilderSteps {

    /**
     * setup() runs create, start, postCreate and resume and makes the activity visible, so the
     * views are laid out before any step.
     */
    final ActivityController<ResumeBuilderActivity> builder =
            Robolectric.buildActivity(ResumeBuilderActivity.class).setup();
    final ResumeBuilderActivity activity = builder.get();

    /** Selects the step's tab and returns the view of the page the pager shows for it. */
    View step(int tab) {
        activity.tabLayout.getTabAt(tab).select();
        idle();
        assertEquals(tab, activity.viewPager.getCurrentItem());
        // Relies on getItem returning the fragment already shown; requireView throws
        // IllegalStateException if that fragment has no view.
        return ((FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(tab).requireView();
    }

    static void idle() {
        // The main looper is paused, so posted and delayed tasks run only when its clock is
        // advanced. This advances it by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static View root(Activity screen) {
        return screen.findViewById(android.R.id.content);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static CharSequence error(View root, int id) {
        return ((TextInputLayout) root.findViewById(id)).getError();
    }

    /** Text of the view id in the list row at pos, as drawn. */
    static String rowText(RecyclerView list, int pos, int id) {
        idle();
        // This returns null until the RecyclerView has laid out that position, hence the idle
        // above and the assertion below.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " shown", row);
        return text(row.itemView, id);
    }

    /** Rows the list shows. */
    static int shownRows(RecyclerView list) {
        idle();
        // Counts child views that have been laid out, not adapter items.
        return list.getChildCount();
    }

    /** Taps the row and presses one button of its "Choose option" dialog. */
    static void rowOption(RecyclerView list, int pos, int button) {
        idle();
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Choose option", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    /** Row dialog → Update: checks the edit screen and USER_ID started, leaves the builder and opens that screen. */
    <A extends Activity> A edit(RecyclerView list, int pos, Class<A> screen, long id) {
        rowOption(list, pos, AlertDialog.BUTTON_POSITIVE);
        // Removes the next recorded start from the queue. The checks below assume no earlier start
        // is left unconsumed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing USER_ID extra fail the comparison.
        assertEquals(id, intent.getLongExtra("USER_ID", -1));
        // Stopping the builder lets back drive restart and resume, the path after which the tests
        // expect updated rows.
        builder.pause().stop();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Back from an edit screen to the builder. */
    void back() {
        builder.restart().resume();
        idle();
    }

    SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** One column of every row of the table, read straight from the database file. */
    static List<String> column(SQLiteOpenHelper db, String table, String column) {
        List<String> values = new ArrayList<>();
        // Table and column names are pasted into the SQL, so they must be real identifiers. Rows
        // come back in _id order, which the tests compare with list positions.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT " + column + " FROM " + table + " ORDER BY _id", null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    static long firstId(SQLiteOpenHelper db, String table) {
        // get(0) throws IndexOutOfBoundsException on an empty table, so call this only after an
        // insert.
        return Long.parseLong(column(db, table, "_id").get(0));
    }
}
