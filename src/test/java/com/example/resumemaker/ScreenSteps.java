/*
 * Static helpers shared by the screen tests. Most read Robolectric state for the application: they
 * advance the main looper by fixed spans, drain started intents from the application's shadow
 * queue and search view trees for visible texts. Others seed and read the app's SQLite tables
 * through its SQLiteOpenHelper classes, closing each helper after use. pdfUri and
 * forgetFileProviderRoots keep the expected content URIs in line with each test's own external
 * files directory.
 */
package com.example.resumemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.database.ResumeDbHelper;

import com.atif.resumemaker.R;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Small steps the screen tests share: the looper, started intents, texts on screen, the resume table. */
public final class ScreenSteps {
    /**
     * Action of the intent that a runtime permission request starts; nextStarted passes over it.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private ScreenSteps() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    public static void idle() {
        // Half a second of main-looper time by default; tests that wait on longer delays pass
        // their own span.
        idle(500);
    }

    public static void idle(long millis) {
        // idleFor advances the looper clock and runs every task due within that span, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity intent started anywhere in the app, passing over permission requests. */
    public static Intent nextStarted() {
        Intent intent;
        do {
            // Reads the application's queue, so starts from any activity are seen in order. Each
            // read removes the intent, and null means the queue is empty.
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && PERMISSION_REQUEST.equals(intent.getAction()));
        return intent;
    }

    public static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull("an activity was started", intent);
        // Compares the explicit component's class name; an implicit intent has no component and
        // throws NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * FileProvider keeps the roots it read in a static cache, which outlives a test, while each
     * Robolectric test has its own external files directory: forget them before a test.
     */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The intent inside the chooser that was started next. */
    public static Intent chosen() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent sits in EXTRA_INTENT. It is null when absent, which fails the
        // caller's next assertion.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The next start is a chooser sending <name>.pdf through the app's FileProvider. */
    public static void assertSharesPdf(String name) {
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(pdfUri(name), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The content URI the app's FileProvider gives for <name>.pdf in getExternalFilesDir(null). */
    public static Uri pdfUri(String name) {
        // The authority and the files segment must match the app's declared provider and its
        // paths. URIs are compared for equality, so any difference fails.
        return Uri.parse("content://com.application.resumemaker.provider/files/" + name + ".pdf");
    }

    /** The visible TextView (or Button) under root whose text is exactly text, else null. */
    public static TextView findText(View root, String text) {
        // Depth-first search with children in index order; the first match wins, and a hidden
        // subtree is never searched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, case and line breaks included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Assumes id exists under root and is a TextView; otherwise the cast or the call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static Home_Activity startHome() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        idle();
        return home;
    }

    /** The row the home list shows at pos. */
    public static View homeRow(Home_Activity home, int pos) {
        // Idling first lets the RecyclerView lay out its rows. findViewHolderForAdapterPosition
        // returns null for a row not laid out, and the assertion reports that.
        idle();
        RecyclerView list = home.findViewById(R.id.my_resume_rv);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " shown", row);
        return row.itemView;
    }

    public static int homeRowCount(Home_Activity home) {
        return ((RecyclerView) home.findViewById(R.id.my_resume_rv)).getAdapter().getItemCount();
    }

    /** Inserts one row of column/value pairs into the helper's table. */
    public static void insert(SQLiteOpenHelper helper, String table, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Reads pairs two at a time: "a", "1", "b", "2" gives a=1 and b=2. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        helper.getWritableDatabase().insert(table, null, values);
        // Closing releases the connection before the app's own code opens the database.
        helper.close();
    }

    public static void addResume(String name, String date) {
        // The path is getExternalFilesDir(null) plus name.pdf, where the templates write their
        // files.
        insert(new ResumeDbHelper(app()), "resume", "filename", name, "date", date,
                "path", app().getExternalFilesDir(null) + "/" + name + ".pdf");
    }

    /** File names in the resume table, in row order. */
    public static List<String> resumeNames() {
        List<String> names = new ArrayList<>();
        ResumeDbHelper helper = new ResumeDbHelper(app());
        // try-with-resources closes the cursor. With no ORDER BY, the order is whatever SQLite
        // returns for a plain scan.
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT filename FROM resume", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        helper.close();
        return names;
    }
}
