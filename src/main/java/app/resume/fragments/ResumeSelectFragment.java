/*
 * Builds a vertical list of twelve template rows when the view is created. Each row is tinted with
 * its colour and labelled with its 1-based number. Tapping a row opens a dialog with one
 * single-line input. OK with a non-blank trimmed name starts the activity at that row's index in
 * TEMPLATES and puts the name under the key at the same index in NAME_KEYS. The three static
 * arrays are read together by index, so their order and lengths must match.
 */
package app.resume.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.atif.resumemaker.R;
import com.example.resumemaker.ResumeEightActivity;
import com.example.resumemaker.ResumeElevenActivity;
import com.example.resumemaker.ResumeFiveActivity;
import com.example.resumemaker.ResumeFormatFourActivity;
import com.example.resumemaker.ResumeFormatOneActivity;
import com.example.resumemaker.ResumeNineActivity;
import com.example.resumemaker.ResumeSevenActivity;
import com.example.resumemaker.ResumeSixActivity;
import com.example.resumemaker.ResumeTenActivity;
import com.example.resumemaker.ResumeThreeActivity;
import com.example.resumemaker.ResumeTwelveActivity;
import com.example.resumemaker.ResumeTwoActivity;

/**
 * Last builder step: lists the twelve templates. A tap asks for the file name and starts that
 * template with the name under the extra key the template reads.
 */
public class ResumeSelectFragment extends Fragment {
    /**
     * Order matters: the row shown as Template n starts TEMPLATES[n-1], and the same index picks
     * its entry in NAME_KEYS and PREVIEW_COLORS.
     */
    private static final Class<?>[] TEMPLATES = {
            ResumeFormatOneActivity.class, ResumeTwoActivity.class, ResumeThreeActivity.class,
            ResumeFormatFourActivity.class, ResumeFiveActivity.class, ResumeSixActivity.class,
            ResumeSevenActivity.class, ResumeEightActivity.class, ResumeNineActivity.class,
            ResumeTenActivity.class, ResumeElevenActivity.class, ResumeTwelveActivity.class};
    /**
     * Entry i must be the extra key that TEMPLATES[i] reads. The first entry does not follow the
     * pattern of the others, so keep it paired with the first template when reordering.
     */
    private static final String[] NAME_KEYS = {
            "fileName", "resumeTwoName", "resumeThreeName", "resumeFourName", "resumeFiveName",
            "resumeSixName", "resumeSevenName", "resumeEightName", "resumeNineName", "resumeTenName",
            "resumeElevenName", "resumeTwelveName"};
    /**
     * Placeholder preview colour per template.
     */
    private static final int[] PREVIEW_COLORS = {
            0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF039BE5, 0xFF00897B, 0xFF7CB342,
            0xFFFDD835, 0xFFFB8C00, 0xFF6D4C41, 0xFF546E7A, 0xFFD81B60, 0xFF212121};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resume_select, container, false);
        LinearLayout list = view.findViewById(R.id.resume_select_list);
        // The loop is bounded by TEMPLATES.length, so NAME_KEYS or PREVIEW_COLORS shorter than it
        // would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TEMPLATES.length; i++) {
            // Inflating with the list as parent but attachToRoot false gives the row the list's
            // layout params; the row is attached by addView below.
            View item = inflater.inflate(R.layout.item_resume_template, list, false);
            ((TextView) item.findViewById(R.id.template_name)).setText("Template " + (i + 1));
            item.findViewById(R.id.template_preview).setBackgroundColor(PREVIEW_COLORS[i]);
            // Java lets an anonymous listener capture only an effectively final variable, and the
            // loop variable i changes, so a final copy is taken.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askFileName(index);
                }
            });
            list.addView(item);
        }
        return view;
    }

    private void askFileName(final int index) {
        // The input is built in code and handed to the dialog; its text is read only when OK is
        // pressed.
        final EditText nameEdit = new EditText(getContext());
        nameEdit.setSingleLine(true);
        nameEdit.setHint("File name");
        new AlertDialog.Builder(getContext())
                .setTitle("Template " + (index + 1))
                .setMessage("Enter a name for the resume file")
                .setView(nameEdit)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming makes a name of only spaces count as empty, so "  " becomes ""
                        // and is refused below.
                        String name = nameEdit.getText().toString().trim();
                        // The home list shows the name's first letter, so an empty name is refused.
                        if (name.isEmpty()) {
                            Toast.makeText(getContext(), "Enter a file name first", Toast.LENGTH_SHORT).show();
                            // Only the toast is shown; AlertDialog buttons still dismiss the
                            // dialog after their listener runs, so the user must tap the row
                            // again.
                            return;
                        }
                        // For index 3, for example, this starts ResumeFormatFourActivity with the
                        // name under "resumeFourName".
                        Intent intent = new Intent(getContext(), TEMPLATES[index]);
                        intent.putExtra(NAME_KEYS[index], name);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
