/*
 * Renders a resume layout into a PDF page and hands the result to the next screen. onCreate sets
 * up a PdfBuilder and then runs a Runnable inline on the calling thread. That Runnable defines a
 * single PdfPage whose populate method fills the layout from database query results and two
 * shared-preference files. It also collapses every list section whose adapter reports zero rows.
 * The Runnable then sets the builder's page size, page list, output directory and callback, and
 * build is called last. On completion the callback opens ResumeReadyActivity with the file name
 * taken from the launching intent and finishes this activity.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resume.list.CertificateAdapter;
import app.resume.list.EducationAdapter;
import app.resume.list.ExperienceAdapter;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;

import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;

import app.util.ResumeUtils;

import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;

import com.atif.resumemaker.R;
import com.example.resumemaker.Utils.TextViewEx;

import java.io.File;

/**
 * Hosts the resume-ten layout on screen and drives its export to PDF. The header views below are
 * activity fields, but they are assigned inside the page's populate method rather than in
 * onCreate.
 */
public class ResumeTenActivity extends AppCompatActivity {

    /**
     * Holds the objective text. After setCustomText it is read back, and the profile block
     * collapses if the view's text is empty.
     */
    public TextViewEx profileView;
    /**
     * These header views are assigned only in populate and stay null before it runs. Each one
     * receives a value read from the MYPREFERENCENAME preference file.
     */
    public TextView mailView;
    public TextView firstNameView;
    public TextView locationView;
    public TextView mobileView;
    public TextView postView;


    /**
     * Order matters: inflate the screen, create the builder, configure it through the inline
     * Runnable, set fileName, then build. Everything build depends on is assigned before that
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout resource is passed to PdfPage below, so the PDF page and the on-screen
        // view are built from one design.
        setContentView(R.layout.activity_resume_ten);
        // Declared final so the anonymous Runnable and callback can capture it.
        final PdfBuilder pdfBuilder = new PdfBuilder(this);

        // The Runnable captures both pdfBuilder and the activity. It creates the page and then
        // fills in the builder's size, orientation, page list, output directory and callback.
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The anonymous subclass keeps every recycler, adapter and helper as its own
                // field, but the header TextViews it assigns in populate(View) belong to the activity.
                PdfPage pdfPage = new PdfPage(ResumeTenActivity.this, R.layout.activity_resume_ten) {
                    // One RecyclerView per list section, each found in the page view passed to
                    // populate.
                    public RecyclerView educationRecycler;
                    public RecyclerView workExperienceRecycler;
                    public RecyclerView projectsRecycler;
                    public RecyclerView certificateRecycler;
                    public RecyclerView skillsRecycler;
                    public RecyclerView programmingRecycler;
                    public RecyclerView toolsRecycler;
                    // Database helpers paired with the adapters. Each helper supplies the list
                    // that its adapter is constructed with.
                    public KeyProjectDbHelper keyProjectDbHelper;
                    public SkillsAdapter skillsAdapter;
                    public ProjectAdapter projectAdapter;
                    public ToolsAdapter toolsAdapter;
                    public SkillsDbHelper skillsDbHelper;
                    public ToolsDbHelper toolsDbHelper;
                    public ProgrammingAdapter programmingAdapter;
                    public ProgrammingDbHelper programmingDbHelper;
                    public EducationAdapter educationAdapter;
                    public EducationDbHelper educationDbHelper;
                    public ExperienceDbHelper experienceDbHelper;
                    public ExperienceAdapter experienceAdapter;
                    public CertificateAdapter certificateAdapter;
                    public CertificateDbHelper certificateDbHelper;
                    // Section containers that are shrunk when their data is empty.
                    // toolProgrammingWeightLayout is the parent whose weightSum changes when
                    // programming or tools is empty.
                    public LinearLayout projectsLayout;
                    public LinearLayout educationLayout;
                    public LinearLayout workExperienceLayout;
                    public LinearLayout certificateLayout;
                    public LinearLayout skillsLayout;
                    public LinearLayout programmingLayout;
                    public LinearLayout profileLayout;
                    public LinearLayout toolProgrammingWeightLayout;
                    public LinearLayout toolsLayout;
                    // Header values read from preferences in populate and kept on the page object.
                    public String fullName;
                    public String firstName;
                    public String lastName;
                    public String middleName;
                    public String address;
                    public String professionalTitle;
                    public String mobileNumber;
                    public String email;
                    public String objective;
                    // Each query string starts empty and is passed unchanged to its query method
                    // in populate. sectionSql is shared by the skills, programming and tools
                    // queries.
                    public String experienceSql="";
                    public String educationSql="";
                    public String certificateSql="";
                    public String projectSql="";
                    public String sectionSql="";

                    // Receives the inflated page view and binds every view by id. It then attaches
                    // adapters, collapses empty sections and fills the header text. The adapters
                    // must be attached before the item-count checks, because those checks read the
                    // adapters.
                    @Override
                    public void populate(View v) {
                        // findViewById returns null for an id that is missing from this view. Any
                        // such field would then fail at its later setText or setLayoutManager
                        // call.
                        firstNameView = v.findViewById(R.id.tv_first_name_resume_ten);
                        locationView = v.findViewById(R.id.tv_location_resume_ten);
                        mobileView = v.findViewById(R.id.tv_mobile_no_resume_ten);
                        mailView = v.findViewById(R.id.tv_mail_resume_ten);
                        profileView = v.findViewById(R.id.tve_profile_ten);
                        postView = v.findViewById(R.id.tv_post_resume_ten);
                        profileLayout = v.findViewById(R.id.ll_profile_ten);

                        // These containers wrap whole sections. Shrinking one of them hides its
                        // section, including its recycler.
                        educationLayout=v.findViewById(R.id.ll_education_detail_ten);
                        workExperienceLayout=v.findViewById(R.id.ll_work_experience_ten);
                        projectsLayout=v.findViewById(R.id.ll_projects_ten);
                       skillsLayout = v.findViewById(R.id.ll_Skills_ten);
                        certificateLayout = v.findViewById(R.id.ll_certificate_ten);
                        // Parent of the programming and tools columns; its weightSum is lowered
                        // when either list is empty.
                        toolProgrammingWeightLayout = v.findViewById(R.id.ll_tool_programming_weight);
                        programmingLayout = v.findViewById(R.id.ll_programming_language_ten);
                        toolsLayout = v.findViewById(R.id.ll_tools_ten);

                        // setHasFixedSize(false) tells the RecyclerView that changes in adapter
                        // content may change its own size, which suits lists of varying length.
                        educationRecycler = v.findViewById(R.id.rv_education_ten);
                        educationRecycler.setHasFixedSize(false);
                        workExperienceRecycler = v.findViewById(R.id.rv_work_experience_ten);
                        workExperienceRecycler.setHasFixedSize(false);
                        projectsRecycler = v.findViewById(R.id.rv_projects_ten);
                        projectsRecycler.setHasFixedSize(false);
                       certificateRecycler = v.findViewById(R.id.rv_certificate_ten);
                        certificateRecycler.setHasFixedSize(false);
                        skillsRecycler=v.findViewById(R.id.rv_skills_ten);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = v.findViewById(R.id.rv_resume_programming_ten);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = v.findViewById(R.id.rv_resume_tools_ten);
                       toolsRecycler.setHasFixedSize(false);


                        // Each RecyclerView gets its own LinearLayoutManager. A layout manager
                        // cannot be attached to two RecyclerViews at once. The context-only
                        // constructor gives a vertical list.
                        LinearLayoutManager educationManager = new LinearLayoutManager(ResumeTenActivity.this);
                        educationRecycler.setLayoutManager(educationManager);
                        LinearLayoutManager experienceManager = new LinearLayoutManager(ResumeTenActivity.this);
                        workExperienceRecycler.setLayoutManager(experienceManager);
                        LinearLayoutManager projectsManager = new LinearLayoutManager(ResumeTenActivity.this);
                        projectsRecycler.setLayoutManager(projectsManager);
                        LinearLayoutManager certificateManager = new LinearLayoutManager(ResumeTenActivity.this);
                       certificateRecycler.setLayoutManager(certificateManager);
                        LinearLayoutManager skillsManager = new LinearLayoutManager(ResumeTenActivity.this);
                       skillsRecycler.setLayoutManager(skillsManager);
                        LinearLayoutManager programmingManager = new LinearLayoutManager(ResumeTenActivity.this);
                        programmingRecycler.setLayoutManager(programmingManager);
                        LinearLayoutManager toolsManager = new LinearLayoutManager(ResumeTenActivity.this);
                        toolsRecycler.setLayoutManager(toolsManager);


                        // Each adapter is built from a query result, the activity context and its
                        // target recycler. The recycler is then given that adapter.
                        educationDbHelper = new EducationDbHelper(ResumeTenActivity.this);
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationSql), ResumeTenActivity.this, educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);
                        experienceDbHelper = new ExperienceDbHelper(ResumeTenActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceSql), ResumeTenActivity.this, workExperienceRecycler);
                        workExperienceRecycler.setAdapter(experienceAdapter);
                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeTenActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(projectSql), ResumeTenActivity.this, projectsRecycler);
                        projectsRecycler.setAdapter(projectAdapter);
                        certificateDbHelper = new CertificateDbHelper(ResumeTenActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateSql), ResumeTenActivity.this, certificateRecycler);
                      certificateRecycler.setAdapter(certificateAdapter);
                        skillsDbHelper = new SkillsDbHelper(ResumeTenActivity.this);
                        // Skills, programming and tools all query with the same sectionSql string.
                        skillsAdapter=new SkillsAdapter(skillsDbHelper.querySkills(sectionSql),ResumeTenActivity.this,skillsRecycler);
                       skillsRecycler.setAdapter(skillsAdapter);
                        programmingDbHelper = new ProgrammingDbHelper(ResumeTenActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(sectionSql), ResumeTenActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);
                        toolsDbHelper = new ToolsDbHelper(ResumeTenActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(sectionSql), ResumeTenActivity.this, toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        //Shrink the layouts of sections that have no data

                        if (projectAdapter.getItemCount() == 0) {
                            // Passing 0 and 0 to setLayoutSize removes the projects block's
                            // footprint while keeping it in the view hierarchy.
                            ResumeUtils.setLayoutSize(0, 0, projectsLayout);
                        }

                       // Each remaining section follows the same rule: an adapter with zero rows
                       // shrinks its own container only.
                       if(educationAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,educationLayout);

                        }
                        if(experienceAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,workExperienceLayout);
                        }
                        if (certificateAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, certificateLayout);
                        }
                        if (programmingAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                            // Setting weightSum to 1 here, and again in the tools branch, means
                            // the surviving column's weight is measured against a sum of 1. If
                            // both lists are empty, both columns are shrunk and the sum is still
                            // 1.
                            toolProgrammingWeightLayout.setWeightSum(1);
                        }
                        if (toolsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);
                            toolProgrammingWeightLayout.setWeightSum(1);
                        }
                        // skillsLayout shrinks only when skills, programming and tools all report
                        // zero rows. Any one non-empty list keeps it.
                        if(skillsAdapter.getItemCount()==0&&programmingAdapter.getItemCount()==0&&toolsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                        }

                        //Personal details from shared preferences

                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        // Contact fields come from MYPREFERENCENAME and the objective from
                        // MYPERSONALDETAIL, both opened in private mode.
                        SharedPreferences sharedPreferences2 = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);


                        // Full Name
                        firstName = sharedPreferences.getString("name", " ");
                        // Missing keys default to a single space. For example, with name "Sam" and
                        // no middle or last name, fullName becomes "Sam" followed by four spaces:
                        // the two joining spaces plus the two defaults.
                        lastName = sharedPreferences.getString("last_name", " ");
                        middleName = sharedPreferences.getString("middle_name", " ");
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null) {
                            firstNameView.setText(fullName);
                        }


                        // Showing Address
                        address = sharedPreferences.getString("address", " ");
                        // An unset address yields a single space. setText then replaces whatever
                        // text the layout declared.
                        if (address != null) {
                            locationView.setText(address);
                        }

                        // Showing Mobile Number
                        mobileNumber = sharedPreferences.getString("mobile_number", " ");
                        if (mobileNumber != null) {
                            mobileView.setText(mobileNumber);
                        }

                        //Showing email

                        email = sharedPreferences.getString("email", " ");
                        if (email != null) {
                            mailView.setText(email);
                        }

                        //Showing ProfessionalTitle


                        professionalTitle = sharedPreferences.getString("professionalTitle", " ");
                        if (professionalTitle != null) {
                            postView.setText(professionalTitle);
                        }

                        //ShowingProfile

                        objective = sharedPreferences2.getString("objective", "");
                        if (objective != null) {
                            profileView.setCustomText(objective, true);
                        }
                        // The test reads the view's text back after setCustomText, so the decision
                        // follows what the view actually holds. An empty result shrinks
                        // profileLayout.
                        if (profileView.getText().toString().equals("")) {
                            ResumeUtils.setLayoutSize(0, 0, profileLayout);
                        }



                    }
                };
                // Page dimensions and orientation
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // Add the page, or keep it in the page list
                if (pdfBuilder.renderImmediately) {
                    pdfBuilder.addPage(pdfPage);
                } else {
                    // Otherwise the page is appended directly to the builder's public pages list.
                    pdfBuilder.pages.add(pdfPage);
                }
                // getExternalFilesDir(null) gives the app's own external files root. It can return
                // null when shared storage is unavailable.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                // This is assigned only after the page has already been placed, so it does not
                // affect the branch above.
                pdfBuilder.renderImmediately = false;
                // The callback is attached before build is called, so both outcomes reach this
                // object.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                            @Override
                            public void onError(Exception e) {
                                // Only a fixed message is logged. The exception's details are not
                                // passed to Log, and the activity stays open.
                                Log.i("PDF_MY_XML", "Error");
                            }
                            @Override
                            public void onComplete(File file) {
                                // This reads the same extra that onCreate passes to the builder.
                                // getStringExtra returns null when the extra is absent, and that
                                // null is forwarded unchanged.
                                String fileName =getIntent().getStringExtra("resumeTenName");
                                Log.i("PDF_MY_XML", "Complete");
                                // ResumeReadyActivity receives the name string under the key
                                // FinalFileName. finish then removes this activity, so pressing
                                // back from the next screen does not return here.
                                Intent i = new Intent(ResumeTenActivity.this, ResumeReadyActivity.class);
                                i.putExtra("FinalFileName",fileName);
                                startActivity(i);
                                finish();
                            }
                        };
            }
        });


        // Set before the Runnable runs and before build. It is null when the launching intent
        // lacks the resumeTenName extra.
        pdfBuilder.fileName = getIntent().getStringExtra("resumeTenName");
        // run() executes the Runnable on the calling thread, so the page, the output directory and
        // the listener are all assigned before build is reached.
        myThread.run();
        // Builds with the activity as context. Success or failure is reported through the callback
        // set inside the Runnable.
        pdfBuilder.build(ResumeTenActivity.this);
    }


}
