/*
 * Closes the education options dialog when Cancel is pressed. The adapter passed in is not kept.
 */
package app.resume.list;

import android.content.DialogInterface;

public class EducationCancelClickListener implements DialogInterface.OnClickListener {

    public EducationCancelClickListener(EducationAdapter adapter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
