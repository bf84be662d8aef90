/*
 * Dismisses the dialog whose button was clicked and does nothing else with the click.
 */
package app.resume.list;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(ProjectAdapter adapter) {


    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
       dialog.dismiss();
    }
}
