package com.example.resumemaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeButtonListener;
import app.database.ResumeDbHelper;
import app.resume.list.ResumeListAdapter;
import app.resume.model.ResumeItem;

import com.atif.resumemaker.R;
import com.example.resumemaker.ui.ResumeBuilderActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import ui.guide.tap.prompt.AlternateAnimationFactory;
import ui.guide.tap.prompt.DefaultAnimationFactory;
import ui.guide.tap.prompt.PrefsManager;
import ui.guide.tap.prompt.TargetPrompt;
import ui.guide.tap.prompt.shape.TargetShape;
import ui.guide.tap.prompt.target.ViewTarget;

/**
 * This is the landing page of the application that shows the My resume List, which is the list of resumes created by user for particular applications.
 * It loads and display the data from database onto list view
 *  */

public class Home_Activity extends AppCompatActivity{


    /**
     * Each onCreate sets it to a new adapter over a fresh list.
     */
    public ResumeListAdapter resumeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity);

        LinearLayout careerStart = findViewById(R.id.career_start);

        // On click listener for the layout, to go to the resume builder
        careerStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Home_Activity.this, ResumeBuilderActivity.class);
                startActivity(i);
                // Home is finished, so Back from the builder does not come back to this list.
                finish();

            }
        });


        // This block will check if external permission is granted
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
            // Asked only while the permission is denied; 100 is the request code a permission
            // result would carry.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},100);
        }


        TextView nores = findViewById(R.id.nores);
        final FloatingActionButton new_res =  findViewById(R.id.new_res);
        ResumeDbHelper openHelper = new ResumeDbHelper(getApplicationContext());
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Cursor resumeExists = db.rawQuery("Select * from resume;",null);
        ArrayList<ResumeItem> resumeList = new ArrayList<>();


        // On an empty table moveToFirst returns false, the loop is skipped and the list stays
        // empty, which shows the prompt below.
        if(resumeExists.moveToFirst())
        {

            do{

                String file_name = resumeExists.getString(resumeExists.getColumnIndex("filename"));
                String file_date = resumeExists.getString(resumeExists.getColumnIndex("date"));
                String file_path = resumeExists.getString(resumeExists.getColumnIndex("path"));

                ResumeItem data = new ResumeItem(file_name,file_date,file_path);
                // Inserting at index 0 reverses the row order, so the last row read from the table
                // is listed first.
                resumeList.add(0,data);

            } while (resumeExists.moveToNext());
        }
        // The rows are copied into resumeList, so the cursor and the helper's database can go now.
        resumeExists.close();
        openHelper.close();


        if(resumeList.isEmpty()){

            nores.setVisibility(View.VISIBLE);

            // Show target prompt
            TargetPrompt prompt = new TargetPrompt(this);

            prompt.setTarget(new ViewTarget(new_res));
            prompt.setPositiveText("GOT IT");
            prompt.setDescription("Click the plus button to\nstart making some resumes");
            prompt.setDelay(1000);
            prompt.singleUse = true;
            prompt.prefsManager = new PrefsManager(prompt.getContext(), "id");
            // Fill in the prompt's defaults before showing it
            if (prompt.shape == null) {
                prompt.setShape(new TargetShape(prompt.target));
            }
            if (prompt.animationFactory == null) {
                // The alternateAnimation flag decides which factory fills the gap when none was
                // set.
                prompt.setAnimationFactory(!prompt.alternateAnimation ? new DefaultAnimationFactory() : new AlternateAnimationFactory());
            }
            // Needs a non-null shape, so it must run after the default shape is set above.
            prompt.shape.setPadding(prompt.shapePadding);
            prompt.show(this);

        }
        else
        {
            nores.setVisibility(View.INVISIBLE);
        }


        RecyclerView myresume = findViewById(R.id.my_resume_rv);
        myresume.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resumeAdapter = new ResumeListAdapter(resumeList, getApplicationContext(), myresume);
        myresume.setAdapter(resumeAdapter);

        resumeAdapter.notifyDataSetChanged();

        new_res.setOnClickListener(new HomeButtonListener(this));
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity below this one in the task, so Back leaves the app
        // instead of returning to an earlier screen.
        finishAffinity();
        finish();
    }


}
