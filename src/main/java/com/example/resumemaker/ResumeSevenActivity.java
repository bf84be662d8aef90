/*
 * Builds a PDF resume from the user's saved data with a PdfBuilder. onCreate shows the layout,
 * then runs a Runnable that defines a PdfPage. The page's populate method fills name, contact,
 * objective and custom text from three SharedPreferences files, and fills seven RecyclerViews from
 * database helper queries, sizing each section with no content to zero. The same Runnable sets
 * page size, orientation, output directory and a completion callback on the builder. build is then
 * called, and on completion the activity opens ResumeReadyActivity with the file name taken from
 * the launching Intent.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;
import app.resume.list.CertificateAdapter;
import app.resume.list.EducationAdapter;
import app.resume.list.ExperienceAdapter;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.util.ResumeUtils;

import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;

import com.atif.resumemaker.R;

import java.io.File;

/**
 * Activity for one resume template; the public TextView fields below are assigned by the page's
 * populate method, not in onCreate, so they stay null until populate has run.
 */
public class ResumeSevenActivity extends AppCompatActivity {

    //result box
    public TextView firstNameView,mobileView,emailView,locationView,titleView,objectiveView,customHeadingView,customTextView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The activity shows the same layout resource that is handed to the PdfPage below, but
        // populate works on the view it receives, which is not necessarily this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_seven);

        // One builder instance is shared by the Runnable, which configures it, and by the later
        // calls that set its file name and build it.
        PdfBuilder pdfBuilder = new PdfBuilder(this);

        // The Runnable is never passed to start; it is invoked through run() below, so its body
        // executes on the calling thread before build is reached.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Anonymous PdfPage tied to the template layout; its fields are public but only
                // reachable inside this subclass, and they are filled each time populate runs.
                PdfPage resumeSeven = new PdfPage(ResumeSevenActivity.this, R.layout.activity_resume_seven) {

                    //Database reference objects
                    public SkillsDbHelper skillsDbHelper;
                    public ProgrammingDbHelper programmingDbHelper;
                    public ToolsDbHelper toolsDbHelper;
                    public EducationDbHelper educationDbHelper;
                    public CertificateDbHelper certificateDbHelper;
                    public ExperienceDbHelper experienceDbHelper;
                    public KeyProjectDbHelper keyProjectDbHelper;

                    //recycler views
                    public RecyclerView educationRecycler,experienceRecycler,skillsRecycler,certificatesRecycler,keyProjectsRecycler,programmingRecycler,toolsRecycler;

                    //adapters instances
                    public SkillsAdapter skillsAdapter;
                    public ProgrammingAdapter programmingAdapter;
                    public ToolsAdapter toolsAdapter;
                    public EducationAdapter educationAdapter;
                    public ExperienceAdapter experienceAdapter;
                    public CertificateAdapter certificateAdapter;
                    public ProjectAdapter projectAdapter;

                    //query filter
                    public String educationFilter = "";
                    // skillFilter is passed to three queries: skills, programming and tools.
                    public String skillFilter = "";
                    public String experienceFilter = "";
                    public String certificateFilter = "";
                    public String keyProjectFilter = "";

                    //layouts
                    public LinearLayout objectiveLayout,educationLayout,experienceLayout,keyProjectsLayout,skillsLayout,programmingLayout,toolsLayout,certificatesLayout,customLayout;

                    //saved personal and custom details
                    public String firstName,middleName,lastName,fullName,mobileNumber,email,address,title,objective,customHeading,custom;

                    // Looks up every widget in the given view, binds database results to the seven
                    // lists, then fills the header and free-text sections from preferences,
                    // zero-sizing sections that end up empty.
                    @Override
                    public void populate(View view) {

                        //get widget reference xml file
                        firstNameView = view.findViewById(R.id.tv_first_name_resume_seven);
                        mobileView = view.findViewById(R.id.tv_mobile_no_seven);
                        emailView = view.findViewById(R.id.tv_email_id_seven);
                        locationView = view.findViewById(R.id.tv_location_seven);
                        objectiveView = view.findViewById(R.id.tvEX_objective_resume_seven);
                        titleView = view.findViewById(R.id.tv_post_resume_seven);
                        customHeadingView = view.findViewById(R.id.tv_customHeading_resume_seven);
                        customTextView = view.findViewById(R.id.tv_custom_resume_seven);

                        //align objective text to the end
                        objectiveView.setGravity(Gravity.END);

                        //section layouts
                        objectiveLayout = view.findViewById(R.id.ll_objective_resume_seven);
                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_seven);
                        experienceLayout = view.findViewById(R.id.ll_work_experience_resume_seven);
                        keyProjectsLayout = view.findViewById(R.id.ll_key_projects_resume_seven);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_seven);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_seven);
                        programmingLayout = view.findViewById(R.id.ll_Programming_resume_seven);
                        toolsLayout = view.findViewById(R.id.ll_Tools_resume_seven);
                        customLayout = view.findViewById(R.id.ll_Custom_resume_seven);

                        //recycler instances that show all saved details on the form
                        educationRecycler = view.findViewById(R.id.rv_education_resume_seven);
                        // setHasFixedSize(false) tells each RecyclerView that its own size may
                        // change with its adapter's contents.
                        educationRecycler.setHasFixedSize(false);

                        experienceRecycler = view.findViewById(R.id.rv_work_resume_seven);
                        experienceRecycler.setHasFixedSize(false);

                        keyProjectsRecycler = view.findViewById(R.id.rv_key_project_resume_seven);
                        keyProjectsRecycler.setHasFixedSize(false);

                        certificatesRecycler = view.findViewById(R.id.rv_certificates_resume_seven);
                        certificatesRecycler.setHasFixedSize(false);

                        skillsRecycler = view.findViewById(R.id.rv_skills_resume_seven);
                        skillsRecycler.setHasFixedSize(false);

                        programmingRecycler = view.findViewById(R.id.rv_programming_resume_seven);
                        programmingRecycler.setHasFixedSize(false);

                        toolsRecycler = view.findViewById(R.id.rv_tools_resume_seven);
                        toolsRecycler.setHasFixedSize(false);

                        //set layout manager for adapter (recycler)
                        LinearLayoutManager educationLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        // Each RecyclerView gets its own LinearLayoutManager because a layout
                        // manager can be attached to only one RecyclerView at a time; sharing one
                        // would throw.
                        educationRecycler.setLayoutManager(educationLayoutManager);

                        LinearLayoutManager experienceLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        experienceRecycler.setLayoutManager(experienceLayoutManager);

                        LinearLayoutManager keyProjectLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        keyProjectsRecycler.setLayoutManager(keyProjectLayoutManager);

                        LinearLayoutManager certificateLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        certificatesRecycler.setLayoutManager(certificateLayoutManager);

                        LinearLayoutManager skillsLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        skillsRecycler.setLayoutManager(skillsLayoutManager);

                        LinearLayoutManager programmingLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        programmingRecycler.setLayoutManager(programmingLayoutManager);

                        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(ResumeSevenActivity.this);
                        toolsRecycler.setLayoutManager(toolsLayoutManager);

                        //new instance of database helper class
                        educationDbHelper = new EducationDbHelper(ResumeSevenActivity.this);
                        //query method calls in education dbhelper class by filter and save result in educationAdapter
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationFilter),ResumeSevenActivity.this,educationRecycler);
                        //set adapter object in recycler
                        educationRecycler.setAdapter(educationAdapter);

                        // Each adapter takes the query result, the activity as context and the
                        // RecyclerView it belongs to; setAdapter then makes the list show that
                        // data.
                        experienceDbHelper = new ExperienceDbHelper(ResumeSevenActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceFilter),ResumeSevenActivity.this,experienceRecycler);
                        experienceRecycler.setAdapter(experienceAdapter);

                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeSevenActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(keyProjectFilter),ResumeSevenActivity.this,keyProjectsRecycler);
                        keyProjectsRecycler.setAdapter(projectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeSevenActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateFilter),ResumeSevenActivity.this,certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeSevenActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(skillFilter),ResumeSevenActivity.this,skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeSevenActivity.this);
                        // Programming and tools reuse skillFilter rather than a filter of their
                        // own, so changing skillFilter changes all three lists.
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(skillFilter),ResumeSevenActivity.this,programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeSevenActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(skillFilter),ResumeSevenActivity.this,toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        //hide layout if no item added
                        if (projectAdapter.getItemCount() == 0) {
                            // These checks must come after the adapters are built, since
                            // getItemCount reports the rows loaded by the queries above; the same
                            // zero-width, zero-height call is made for each empty section.
                            ResumeUtils.setLayoutSize(0, 0, keyProjectsLayout);
                        }
                        if (educationAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, educationLayout);
                        }
                        if (experienceAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, experienceLayout);
                        }
                        if (certificateAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, certificatesLayout);
                        }
                        if (skillsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                        }
                        if (programmingAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                        }
                        if (toolsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);
                        }

                        // Three separate preference files are read: personal and contact fields,
                        // the objective, and the custom section.
                        final SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        final SharedPreferences sPrefs = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        final SharedPreferences cPrefs = getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        firstName = mPrefs.getString("name", " ");
                        middleName = mPrefs.getString("middle_name", " ");
                        lastName = mPrefs.getString("last_name", " ");
                        // Missing keys fall back to a single space, so with no middle name stored,
                        // "Ann", " " and "Lee" join to "Ann   Lee", with three spaces between the
                        // names.
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null) {
                            firstNameView.setText(fullName);
                        }
                        // Mobile, email, address and title also default to a single space when
                        // their key is absent, unlike the objective and custom values below.
                        mobileNumber = mPrefs.getString("mobile_number", " ");
                        if (mobileNumber != null) {
                            mobileView.setText(mobileNumber);
                        }
                        email = mPrefs.getString("email", " ");
                        if (email != null) {
                            emailView.setText(email);
                        }
                        address = mPrefs.getString("address", " ");
                        if (address != null) {
                            locationView.setText(address);
                        }
                        title = mPrefs.getString("professionalTitle", " ");
                        if (title != null) {
                            titleView.setText(title);
                        }
                        // The objective defaults to an empty string instead of a space, and that
                        // default is the value the check below compares the view's text against.
                        objective = sPrefs.getString("objective", "");
                        if (objective != null) {
                            objectiveView.setText(objective);
                        }
                        //hide layout if no text available
                        if (ResumeUtils.textEquals(objectiveView,"")){
                            ResumeUtils.setLayoutSize(0,0,objectiveLayout);
                        }
                        customHeading = cPrefs.getString("customHeading", "");
                        if (customHeading != null) {
                            customHeadingView.setText(customHeading);
                        }
                        //hide layout if no text available
                        if (ResumeUtils.textEquals(customHeadingView,"")){
                            ResumeUtils.setLayoutSize(0,0,customLayout);
                        }
                        custom = cPrefs.getString("custom", "");
                        if (custom != null) {
                            customTextView.setText(custom);
                        }
                        //hide layout if no text available
                        if (ResumeUtils.textEquals(customTextView,"")){
                            ResumeUtils.setLayoutSize(0,0,customLayout);
                        }

                    }
                };

                // Page dimensions and portrait orientation are set on the builder after the page
                // object exists but before the page is handed to it.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;

                // renderImmediately still holds whatever PdfBuilder was constructed with, since
                // nothing in this file sets it before this point. When true, the page goes through
                // addPage; otherwise it is appended to the builder's pages list directly.
                if (pdfBuilder.renderImmediately) {
                    pdfBuilder.addPage(resumeSeven);
                } else {
                    pdfBuilder.pages.add(resumeSeven);
                }

                // getExternalFilesDir(null) returns the app-specific root of external storage,
                // used here as the folder for the generated file.
                pdfBuilder.outputDirectory=getExternalFilesDir(null);
                // The branch above reads renderImmediately before it is reset here; moving this
                // assignment ahead of that branch would always send resumeSeven to pages.add.
                pdfBuilder.renderImmediately=false;
                // The callback is assigned inside the Runnable, which runs before build, so it is
                // in place when the builder reports a result.
                pdfBuilder.callback=new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception exception) {
                        // Only a fixed message is logged; the exception's details are not written
                        // anywhere.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // The file name is read again from the same "resumeSevenName" extra used
                        // to set pdfBuilder.fileName, so both hold the value the launching Intent
                        // carried.
                        Intent intent = getIntent();
                        String fileName = intent.getStringExtra("resumeSevenName");
                        Log.i("PDF_MY_XML", "Complete");
                        // The next screen receives the name under the key "FinalFileName", not the
                        // path of the File passed to this method.
                        Intent mIntent = new Intent(ResumeSevenActivity.this,
                                ResumeReadyActivity.class);
                        mIntent.putExtra("FinalFileName", fileName);
                        startActivity(mIntent);
                        // finish() closes this activity after starting the next one, so pressing
                        // back from ResumeReadyActivity does not return to this screen.
                        finish();
                    }
                };
            }
        });

        // The file name comes from the launching Intent; if the extra is absent, getStringExtra
        // returns null and that null is what gets assigned.
        pdfBuilder.fileName = this.getIntent().getStringExtra("resumeSevenName");
        // run() executes the page setup, builder settings and callback assignment synchronously,
        // so every builder field set in the Runnable is in place before the next line.
        thread.run();
        // build is called last, after the page, output directory, callback and file name have all
        // been assigned above.
        pdfBuilder.build(this);
    }
}
