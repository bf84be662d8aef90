/*
 * Opens a row's resume PDF in an external viewer. It builds a content URI through FileProvider for
 * the file named after the item, sends an ACTION_VIEW intent, and shows a toast if no installed
 * app can handle it.
 */
package app.resume.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class PdfOpenListener implements View.OnClickListener {
    public final ResumeListAdapter adapter;
    public final int position;

    public PdfOpenListener(ResumeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String fileName = this.adapter.items.get(this.position).fileName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Context context = this.adapter.context;
        // the resume PDF is stored in the app's external files directory under its file name
        File file = new File(this.adapter.context.getExternalFilesDir(null) + "/" + fileName + ".pdf");
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths or no provider is registered for this authority string.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.application.resumemaker.provider", file), "application/pdf");
        // Read permission on the content URI is granted so the receiving viewer can open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context, "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
