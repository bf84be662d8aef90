/*
 * Delete handler for a certificate's options dialog. On click it deletes the certificate's row
 * from the Certificate table by id and shows a toast. It then drops the item at the stored
 * position from the adapter's list and notifies the RecyclerView.
 */
package app.resume.list;

import android.content.DialogInterface;
import android.widget.Toast;

import app.database.CertificateDbHelper;
import app.model.Certificate;

public class DeleteCertificateClickListener implements DialogInterface.OnClickListener {
    public final CertificateAdapter adapter;
    public final int position;
    public final Certificate certificate;

    public DeleteCertificateClickListener(CertificateAdapter adapter, Certificate certificate, int position) {
        this.adapter = adapter;
        this.certificate = certificate;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CertificateDbHelper dbHelper = new CertificateDbHelper(this.adapter.context);
        long certificateId = this.certificate.id;
        dbHelper.getWritableDatabase().execSQL("DELETE FROM Certificate WHERE _id='" + certificateId + "'");
        // Each click opens its own helper and closes it right after the single delete.
        dbHelper.close();
        Toast.makeText(this.adapter.context, "Deleted successfully.", Toast.LENGTH_SHORT).show();
        // remove(int) drops by index, not by Certificate, because position is an int. The list
        // then shrinks by one, and getItemCount reports that.
        this.adapter.items.remove(this.position);
        // The row's view is found through the layout manager by the same stored position and
        // detached before the adapter is notified.
        this.adapter.recyclerView.removeView(this.adapter.recyclerView.getLayoutManager().findViewByPosition(this.position));
        this.adapter.notifyItemRemoved(this.position);
        // Rebinds every row from the removed position onward, because the indexes of those rows
        // all shift down by one.
        this.adapter.notifyItemRangeChanged(this.position, this.adapter.items.size());
        this.adapter.notifyDataSetChanged();
    }
}
