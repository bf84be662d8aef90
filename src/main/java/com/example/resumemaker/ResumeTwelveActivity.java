/*
 * Builds a PDF résumé from locally stored data. onCreate makes a PdfBuilder, and a runnable
 * defines a PdfPage whose populate method does the work: it finds the layout's views, fills seven
 * lists from database helpers, collapses empty sections and writes the name, contact details and
 * objective from shared preferences. The same runnable sets the builder's page size, orientation,
 * output directory and result callback. onCreate calls that runnable's run method directly and
 * only then calls build, so all of this setup is in place before build starts. When the PDF is
 * complete, the callback opens ResumeReadyActivity with the file name from the launching intent
 * and closes this activity.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;
import app.resume.list.CertificateAdapter;
import app.resume.list.EducationAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.resume.list.ExperienceAdapter;
import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;

import java.io.File;

/**
 * Screen whose only job is to prepare and start the PDF build for this résumé layout, then hand
 * off to ResumeReadyActivity.
 */
public class ResumeTwelveActivity extends AppCompatActivity {

    /**
     * These header text views are public fields of the activity, not of the page. They are
     * assigned inside the page's populate method from the view it is given, and stay null until
     * populate runs.
     */
    public TextView firstNameView;
    public TextView mobileView;
    public TextView emailView;
    public TextView postView;
    public TextView addressView;
    public TextView objectiveView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout id is passed to the PdfPage below, so the page content and the on-screen
        // content come from one layout resource.
        setContentView(R.layout.activity_resume_twelve);

        // Declared final so the anonymous runnable and the callback it creates can capture and
        // configure this one builder instance.
        final PdfBuilder pdfBuilder = new PdfBuilder(this);
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Anonymous PdfPage bound to the résumé layout. Its fields live on this page
                // object, and populate fills them; nothing outside populate reads them here.
                PdfPage page = new PdfPage(ResumeTwelveActivity.this, R.layout.activity_resume_twelve) {

                    // Each list section follows the same pattern: a database helper, an adapter, a
                    // containing layout to collapse when empty, a RecyclerView, and, for most
                    // sections, a query string. Each query string starts as the empty string.
                    public EducationDbHelper dbHelper;
                    public EducationAdapter educationAdapter;
                    public LinearLayout educationLayout;
                    public RecyclerView educationRecycler;
                    public String educationQuery = "";

                    public ExperienceDbHelper dbHelperWork;
                    public LinearLayout workLayout;
                    public ExperienceAdapter workExperienceAdapter;
                    public RecyclerView workRecycler;
                    public String workQuery = "";

                    public KeyProjectDbHelper dbHelperProject;
                    public ProjectAdapter keyProjectAdapter;
                    public LinearLayout keyProjectsLayout;
                    public RecyclerView projectRecycler;
                    public String projectQuery = "";

                    public CertificateDbHelper dbHelperCertificate;
                    public CertificateAdapter certificateAdapter;
                    public LinearLayout certificatesLayout;
                    public RecyclerView certificateRecycler;
                    public String certficateQuery = "";

                    public SkillsDbHelper skillsDbHelper;
                    public SkillsAdapter skillsAdapter;
                    public RecyclerView skillsRecycler;
                    public LinearLayout skillsLayout;
                    public String skillQuery = "";
                    public LinearLayout objectiveLayout;

                    public ProgrammingDbHelper programmingDbHelper;
                    public ProgrammingAdapter programmingAdapter;
                    public RecyclerView programmingRecycler;
                    public LinearLayout programmingLayout;

                    public ToolsDbHelper toolsDbHelper;
                    public ToolsAdapter toolsAdapter;
                    public RecyclerView toolsRecycler;
                    public LinearLayout toolsLayout;

                    public String firstName;
                    public String middleName;
                    public String lastName;
                    public String fullName;
                    public String mobileNumber;
                    public String email;
                    public String address;
                    public String professionalTitle;
                    public String objective;

                    @Override
                    public void populate(View view) {

                        // Assigns the activity-level header fields. objectiveLayout, found just
                        // after, belongs to the page instead.
                        firstNameView = view.findViewById(R.id.tv_first_name_resume_twelve);
                        mobileView = view.findViewById(R.id.tv_mobile_no_resume_twelve);
                        emailView = view.findViewById(R.id.tv_email_id_resume_twelve);
                        postView = view.findViewById(R.id.tv_post_resume_twelve);
                        addressView = view.findViewById(R.id.tv_address_resume_twelve);
                        objectiveView = view.findViewById(R.id.tv_objective_resume_twelve);
                        objectiveLayout = view.findViewById(R.id.ll_objective_resume_twelve);

                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_twelve);
                        workLayout = view.findViewById(R.id.ll_work_experience_resume_twelve);
                        keyProjectsLayout = view.findViewById(R.id.ll_key_projects_resume_twelve);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_twelve);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_twelve);
                        programmingLayout = view.findViewById(R.id.ll_programming_language_twelve);
                        toolsLayout = view.findViewById(R.id.ll_tools_twelve);

                        educationRecycler = view.findViewById(R.id.rv_education_resume_twelve);
                        workRecycler = view.findViewById(R.id.rv_work_resume_twelve);
                        projectRecycler = view.findViewById(R.id.rv_project_resume_twelve);
                        certificateRecycler = view.findViewById(R.id.rv_certificate_resume_twelve);
                        skillsRecycler = view.findViewById(R.id.rv_skill_resume_twelve);
                        programmingRecycler = view.findViewById(R.id.rv_resume_programming_twelve);
                        toolsRecycler = view.findViewById(R.id.rv_resume_tools_twelve);

                        // With false, a RecyclerView may change its own size when its adapter
                        // contents change, so each list can grow to fit however many rows it
                        // holds.
                        educationRecycler.setHasFixedSize(false);
                        workRecycler.setHasFixedSize(false);
                        projectRecycler.setHasFixedSize(false);
                        certificateRecycler.setHasFixedSize(false);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler.setHasFixedSize(false);

                        // Each RecyclerView gets its own LinearLayoutManager, since one layout
                        // manager cannot be attached to two RecyclerViews.
                        LinearLayoutManager educationLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        educationRecycler.setLayoutManager(educationLayoutManager);

                        LinearLayoutManager workLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        workRecycler.setLayoutManager(workLayoutManager);

                        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        projectRecycler.setLayoutManager(projectLayoutManager);

                        LinearLayoutManager certificateLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        certificateRecycler.setLayoutManager(certificateLayoutManager);

                        LinearLayoutManager skillsLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        skillsRecycler.setLayoutManager(skillsLayoutManager);

                        LinearLayoutManager programmingLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        programmingRecycler.setLayoutManager(programmingLayoutManager);

                        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(ResumeTwelveActivity.this);
                        toolsRecycler.setLayoutManager(toolsLayoutManager);

                        // Each adapter is built from the rows its helper returns for the given
                        // query string, plus this activity and its target RecyclerView. The item
                        // counts checked below come from these results.
                        dbHelper = new EducationDbHelper(ResumeTwelveActivity.this);
                        educationAdapter = new EducationAdapter(dbHelper.queryEducationDetails(educationQuery), ResumeTwelveActivity.this, educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        dbHelperWork = new ExperienceDbHelper(ResumeTwelveActivity.this);
                        workExperienceAdapter = new ExperienceAdapter(dbHelperWork.queryExperiences(workQuery), ResumeTwelveActivity.this, workRecycler);
                        workRecycler.setAdapter(workExperienceAdapter);

                        dbHelperProject = new KeyProjectDbHelper(ResumeTwelveActivity.this);
                        keyProjectAdapter = new ProjectAdapter(dbHelperProject.queryKeyProjects(projectQuery), ResumeTwelveActivity.this, projectRecycler);
                        projectRecycler.setAdapter(keyProjectAdapter);

                        dbHelperCertificate = new CertificateDbHelper(ResumeTwelveActivity.this);
                        certificateAdapter = new CertificateAdapter(dbHelperCertificate.queryCertificates(certficateQuery), ResumeTwelveActivity.this, certificateRecycler);
                        certificateRecycler.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeTwelveActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(skillQuery), ResumeTwelveActivity.this, skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeTwelveActivity.this);
                        // The programming and tools lists are queried with skillQuery, the same
                        // empty string the skills list uses.
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(skillQuery), ResumeTwelveActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeTwelveActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(skillQuery), ResumeTwelveActivity.this, toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);


                        // Header fields come from MYPREFERENCENAME and the objective from
                        // MYPERSONALDETAIL. All three files are opened through the application
                        // context in private mode.
                        SharedPreferences sharedPreferences = ResumeTwelveActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", Context.MODE_PRIVATE);
                        SharedPreferences personalDetailSharedPreference = ResumeTwelveActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", Context.MODE_PRIVATE);
                        SharedPreferences customFieldSharedPreference = ResumeTwelveActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", Context.MODE_PRIVATE);

                        // Collapse sections that have nothing to show
                        if (keyProjectAdapter.getItemCount() == 0){
                            // Shrinking a section's container to 0 by 0 removes it from the page
                            // layout, so it leaves no blank gap.
                            ResumeUtils.setLayoutSize(0, 0, keyProjectsLayout);
                        }

                        if (educationAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, educationLayout);
                        }

                        if (workExperienceAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, workLayout);
                        }

                        if (certificateAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, certificatesLayout);
                        }

                        // The skills section is collapsed only when all three of skills,
                        // programming and tools are empty. Programming and tools are also
                        // collapsed on their own below. For example, with counts of 0, 2 and 0,
                        // skillsLayout is kept, programmingLayout is kept, and toolsLayout is
                        // collapsed.
                        if (skillsAdapter.getItemCount() == 0 && programmingAdapter.getItemCount() == 0 && toolsAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                        }

                        if (programmingAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                        }

                        if (toolsAdapter.getItemCount() == 0){
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);
                        }

                        /*NAME*/
                        firstName = sharedPreferences.getString("name", " ");
                        middleName = sharedPreferences.getString("middle_name", " ");
                        lastName = sharedPreferences.getString("last_name", " ");
                        // Missing keys fall back to a single space, so with nothing stored the
                        // result is five spaces. With "Ana", no middle name and "Lee", it becomes
                        // "Ana" + " " + " " + " " + "Lee", which gives "Ana   Lee" with three
                        // spaces between the names.
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null) {
                            firstNameView.setText(fullName);
                        }

                        /*MOBILE NUMBER*/
                        mobileNumber = sharedPreferences.getString("mobile_number", " ");
                        // A missing mobile number shows as a single space, the same default used
                        // by the email, address and title below.
                        if (mobileNumber != null) {
                            mobileView.setText(mobileNumber);
                        }

                        /*EMAIL*/
                        email = sharedPreferences.getString("email", " ");
                        if (email != null) {
                            emailView.setText(email);
                        }

                        /*ADDRESS*/
                        address = sharedPreferences.getString("address", " ");
                        if (address != null) {
                            addressView.setText(address);
                        }

                        /*PROFESSIONAL TITLE*/
                        professionalTitle = sharedPreferences.getString("professionalTitle", " ");
                        if (professionalTitle != null) {
                            postView.setText(professionalTitle);
                        }

                        // Unlike the header fields, the objective defaults to the empty string.
                        // This lets the check below recognise a missing objective and collapse its
                        // section.
                        objective = personalDetailSharedPreference.getString("objective", "");
                        if (objective != null) {
                            objectiveView.setText(objective);
                        }

                        // Runs after the text is set, so the decision depends on what the view
                        // actually holds. An objective saved as blank text collapses the section
                        // just like a missing one.
                        if (ResumeUtils.textEquals(objectiveView, "")){
                            ResumeUtils.setLayoutSize(0, 0, objectiveLayout);
                        }

                    }


                };
                // The page dimensions and orientation are set before the page is handed to the
                // builder, so an immediately rendered page uses these values.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // Depending on renderImmediately at this moment, the page is either rendered at once, using
                // the width, height and orientation set just above, or queued in pages for the
                // builder to handle later.
                if (pdfBuilder.renderImmediately)
                    pdfBuilder.addPage(page);
                else
                    pdfBuilder.pages.add(page);

                // getExternalFilesDir(null) returns this app's own directory on external storage,
                // or null when that storage is unavailable.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                // This is set after the branch above, so the branch still saw the builder's
                // earlier renderImmediately value.
                pdfBuilder.renderImmediately = false;
                // The callback is assigned inside the runnable. Because run finishes before build
                // is called, the callback is in place before the build starts.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Logs a fixed message at info level without the exception. The activity
                        // stays open and no further screen is started.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {

                        // The name comes from the launching intent's resumeTwelveName extra, the
                        // same value given to pdfBuilder.fileName, not from the File argument. It
                        // is passed on as FinalFileName.
                        String fileName = getIntent().getStringExtra("resumeTwelveName");
                        Log.i("PDF_MY_XML", "Complete");
                        Intent intent = new Intent(ResumeTwelveActivity.this, ResumeReadyActivity.class);
                        intent.putExtra("FinalFileName", fileName);
                        startActivity(intent);
                        // Closes this screen after ResumeReadyActivity starts, so going back does
                        // not return to the PDF-building screen.
                        finish();
                    }
                };
            }
        });

        // The output file name is read from the launching intent and set before run and build, so
        // it is already on the builder when the page is added and built.
        pdfBuilder.fileName = getIntent().getStringExtra("resumeTwelveName");
        // Runs the page setup synchronously on the calling thread
        myThread.run();
        // Called only after run returns, once the page, output directory, renderImmediately flag
        // and callback have all been set on the builder.
        pdfBuilder.build(this);
    }
}
