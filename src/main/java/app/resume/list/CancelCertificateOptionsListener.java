/*
 * Cancel handler for the certificate options dialog: it only dismisses the dialog and keeps
 * nothing from the adapter it is given.
 */
package app.resume.list;

import android.content.DialogInterface;

public class CancelCertificateOptionsListener implements DialogInterface.OnClickListener {
    public CancelCertificateOptionsListener(CertificateAdapter certificateAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
