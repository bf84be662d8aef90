/*
 * A click handler bound to one row of a ResumeListAdapter. On click it reads that row's file name
 * from the adapter's items and takes the adapter's context. It builds the PDF's File, wraps it in
 * a FileProvider content URI and starts a share chooser.
 */
package app.resume.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the resume PDF for the bound position through a chooser.
 */
public class ShareResumeListener implements View.OnClickListener {
    public final ResumeListAdapter adapter;
    public final int position;

    public ShareResumeListener(ResumeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it must still index the same item
        // in adapter.items when the click arrives.
        String fileName = this.adapter.items.get(this.position).fileName;
        Context context = this.adapter.context;
        // the resume PDF is stored in the app's external files directory under its file name
        File file = new File(context.getExternalFilesDir(null) + "/" + fileName + ".pdf");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        // getUriForFile needs the authority of a FileProvider that the app declares, and a file
        // under one of that provider's configured paths. Otherwise it throws
        // IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.application.resumemaker.provider", file));
        // Lets the receiving app read the URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, "Share File Using!");
        // Required when starting an activity from a context that may not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
