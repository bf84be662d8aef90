/*
 * Cancel handler for the skill options dialog: it dismisses it and keeps nothing from the adapter
 * argument.
 */
package app.resume.list;

import android.content.DialogInterface;

public class CancelSkillOptionsListener implements DialogInterface.OnClickListener {
    public CancelSkillOptionsListener(SkillsAdapter skillsAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
