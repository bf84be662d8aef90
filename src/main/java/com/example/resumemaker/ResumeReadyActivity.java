/*
 * Shows where a generated resume PDF was saved and lets the user open it, share it or return home.
 * The file name arrives as the FinalFileName extra, and every action rebuilds the same path: the
 * app-specific external files directory, then that name, then ".pdf". On first creation a row with
 * the name, today's date and the path is inserted into the resume table. openPDF and the share
 * button both expose the file through the same FileProvider authority, granting the receiving app
 * read permission.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.database.ResumeDbHelper;

import com.atif.resumemaker.R;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResumeReadyActivity extends AppCompatActivity {
    public TextView tv_location, tv_file_name;
    public Button b_open, mBtn_share_file;
    public MaterialCardView mCardView;
    public RelativeLayout mRl_file;
    public Animation animation_top;
    public ResumeDbHelper resumeDbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_ready);

        tv_location=(TextView)findViewById(R.id.tv_location_file);
        tv_file_name=(TextView)findViewById(R.id.tv_file_name);
        b_open=(Button)findViewById(R.id.btn_file_open);
        mBtn_share_file=(Button)findViewById(R.id.btn_file_share);
        mCardView=findViewById(R.id.cardView);
        mRl_file=findViewById(R.id.rl_file);



        animation_top= AnimationUtils.loadAnimation(ResumeReadyActivity.this,R.anim.top_to_bottom_animation);

        Animation animation_bottom=AnimationUtils.loadAnimation(ResumeReadyActivity.this,R.anim.bottom_to_up_animation);

        // Only the card slides in, using the top-to-bottom animation.
        mCardView.setAnimation(animation_top);



        // If the extra is missing, string concatenation turns the null into the text "null",
        // giving "null.pdf".
        String FinalFileName=getIntent().getStringExtra("FinalFileName");
        String Final=FinalFileName+".pdf";
        tv_file_name.setText(Final);


        // For a name "MyCV" this gives the external files directory followed by "/MyCV.pdf". The
        // same expression is rebuilt in openPDF and the share handler, so all of them must stay in
        // step.
        String Finallocation=getExternalFilesDir(null)+"/"+FinalFileName+".pdf";
        tv_location.setText(""+Finallocation);

        //Database for store PDF File
        resumeDbHelper = new ResumeDbHelper(getApplicationContext());
        String FinallocationDb=getExternalFilesDir(null)+"/"+FinalFileName+".pdf";


        // Only the first onCreate inserts the row; a recreation after a configuration change
        // brings a saved state and adds none. The date is today's, as dd-MM-yyyy.
        if (savedInstanceState == null) {
            SQLiteDatabase db = resumeDbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("filename", FinalFileName);
            values.put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            values.put("path", FinallocationDb);

            db.insert("resume", null, values);
            db.close();
        }



        Button mBtn_home=(Button)findViewById(R.id.btn_file_home);
        mBtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeIntent=new Intent(ResumeReadyActivity.this, Home_Activity.class);
                startActivity(homeIntent);
                // Finishing keeps the ready screen off the back stack once the user goes home.
                ResumeReadyActivity.this.finish();
            }
        });
        b_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPDF(ResumeReadyActivity.this);
            }
        });

        // Tapping the file row does the same as the Open button.
        mRl_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPDF(ResumeReadyActivity.this);
            }
        });

       mBtn_share_file.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The name is read again from the intent at click time rather than captured from
               // onCreate.
               String FinalFileName=getIntent().getStringExtra("FinalFileName");
               String location=getExternalFilesDir(null)+"/"+FinalFileName+".pdf";
               Intent shareIntent=new Intent(Intent.ACTION_SEND);
               shareIntent.setType("application/pdf");
               // Share through the FileProvider so the receiving app can read the file
               shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ResumeReadyActivity.this, "com.application.resumemaker.provider", new File(location)));
               // Without this flag the receiving app could not read the content URI.
               shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject Here");
               shareIntent.putExtra(Intent.EXTRA_TEXT,"Here is the share content body");
               // The chooser lets the user pick any app that accepts application/pdf.
               startActivity(Intent.createChooser(shareIntent,"Share File Using!"));
           }
       });

    }

    /**
     * Static and takes the activity explicitly. It recomputes the path from the intent extra,
     * converts it to a content URI through the FileProvider, and asks the system to view it.
     */
    public static void openPDF(ResumeReadyActivity activity)
    {
        String FinalFileName=activity.getIntent().getStringExtra("FinalFileName");

        Intent intentPdf = new Intent(Intent.ACTION_VIEW);
        File fb = new File(activity.getExternalFilesDir(null)+"/"+FinalFileName+".pdf");
        Uri pdfUri = FileProvider.getUriForFile(activity, "com.application.resumemaker.provider",fb);
        intentPdf.setDataAndType(pdfUri,"application/pdf");
        intentPdf.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            activity.startActivity(intentPdf);
        }catch (ActivityNotFoundException ane){
            Toast.makeText(activity, "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
}
