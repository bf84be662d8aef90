/*
 * Stateless dialog-button handler that just dismisses the dialog, so one shared instance can serve
 * any number of dialogs.
 */
package app.resume.list;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
