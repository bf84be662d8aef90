package app.resume.list;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.database.CertificateDbHelper;
import app.model.Certificate;

public class DeleteCertificateClickListener implements DialogInterface.OnClickListener {
    public final CertificateAdapter adapter;
    public final int position;
    public final int positionCopy;
    public final Certificate certificate;
    public final Certificate certificateCopy;

    public DeleteCertificateClickListener(CertificateAdapter adapter, Certificate certificate, int position) {
        this.adapter = adapter;
        this.certificate = certificate;
        this.position = position;
        this.certificateCopy = certificate;
        this.positionCopy = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CertificateDbHelper dbHelper = new CertificateDbHelper(this.adapter.context);
        long certificateId = this.certificateCopy.id;
        CertificateAdapter certificateAdapter = this.adapter;
        Context context = certificateAdapter.context;
        // The row is matched by the certificate's id, which is read at click time.
        dbHelper.getWritableDatabase().execSQL("DELETE FROM Certificate WHERE _id='" + certificateId + "'");
        dbHelper.close();
        Toast.makeText(context, "Deleted successfully.", 0).show();
        // remove(int) drops by index, not by Certificate, because positionCopy is an int. The list
        // then shrinks by one, and getItemCount reports that.
        this.adapter.items.remove(this.positionCopy);
        this.adapter.recyclerView.removeView(this.adapter.recyclerView.getLayoutManager().findViewByPosition(this.positionCopy));
        this.adapter.notifyItemRemoved(this.positionCopy);
        CertificateAdapter adapterRef = this.adapter;
        adapterRef.notifyItemRangeChanged(this.positionCopy, adapterRef.items.size());
        this.adapter.notifyDataSetChanged();
    }
}
