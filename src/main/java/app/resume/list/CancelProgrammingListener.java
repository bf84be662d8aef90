/*
 * Dismisses the programming item dialog when its Cancel button is pressed; the adapter argument is
 * accepted but not kept.
 */
package app.resume.list;

import android.content.DialogInterface;

public class CancelProgrammingListener implements DialogInterface.OnClickListener {
    public CancelProgrammingListener(ProgrammingAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
