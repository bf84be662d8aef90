/*
 * Update handler for a certificate's options dialog. It opens UpdateCertificateActivity through
 * the adapter's context and passes the certificate's id as a long extra.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.resumemaker.ui.UpdateCertificateActivity;

import app.model.Certificate;

public class UpdateCertificateClickListener implements DialogInterface.OnClickListener {
    public final CertificateAdapter adapter;
    public final Certificate certificate;

    public UpdateCertificateClickListener(CertificateAdapter adapter, Certificate certificate) {
        this.adapter = adapter;
        this.certificate = certificate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long certificateId = this.certificate.id;
        Intent intent = new Intent(this.adapter.context, UpdateCertificateActivity.class);
        // The extra is named USER_ID even though it holds a certificate id, the same key
        // UpdateSkillClickListener uses for skill ids.
        intent.putExtra("USER_ID", certificateId);
        this.adapter.context.startActivity(intent);
    }
}
