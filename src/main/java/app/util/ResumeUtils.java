/*
 * Stateless static helpers for building strings, reading trimmed EditText text, writing to a
 * Writer, running SQL and setting a layout size.
 */
package app.util;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlPullParser;

public class ResumeUtils {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Linear map: subtract from, multiply by scale, then add to. Example: lerp(5, 2, 3, 10) gives
     * (5 - 2) * 3 + 10 = 19.
     */
    public static float lerp(float input, float from, float scale, float to) {
        return (input - from) * scale + to;
    }

    /**
     * Counts characters after trimming leading and trailing whitespace, so an entry of only spaces
     * gives 0.
     */
    public static int getTrimmedLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    /**
     * Writes in order; an IOException from one write stops the later ones.
     */
    public static void writeStrings(Writer writer, String str1, String str2, String str3) throws IOException {
        writer.write(str1);
        writer.write(str2);
        writer.write(str3);
    }

    /**
     * The builder is changed in place, so calling again with the same builder runs the earlier
     * fragments plus the new one.
     */
    public static void appendAndExecSql(StringBuilder builder, String sqlFragment, SQLiteDatabase db) {
        builder.append(sqlFragment);
        db.execSQL(builder.toString());
    }

    /**
     * Exact, case-sensitive comparison of the view's current text.
     */
    public static boolean textEquals(TextView textView, String text) {
        return textView.getText().toString().equals(text);
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Appends to sb itself and returns the builder's whole content, not just the added part.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concatWithObject(String prefix, androidx.fragment.app.Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    /**
     * Like appendViewInfo, it returns everything in sb, including any text that was already there.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    public static void setLayoutSize(int width, int height, LinearLayout linearLayout) {
        // Replaces the existing layout params, so any margins or weight previously set are
        // dropped.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }
}
