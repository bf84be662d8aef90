/*
 * Renders the fifth resume layout into a PDF and then opens ResumeReadyActivity with the chosen
 * file name. onCreate builds a PdfPage whose populate method fills the layout from seven database
 * helpers and three SharedPreferences files, and hides any section that ends up empty. Page size,
 * orientation, output directory and file name are all set on a single PdfBuilder, a callback is
 * attached, and build is called last. The page-setup Runnable is invoked with run on the calling
 * thread, so the page is registered with the builder before build starts.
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

import java.io.File;

/**
 * The view fields below refer to views found inside the View handed to populate, not to the
 * activity's content view, because populate is where they are assigned.
 */
public class ResumeFiveActivity extends AppCompatActivity {


    /**
     * Each RecyclerView is assigned in populate, gets its own LinearLayoutManager and shows an
     * adapter built from one database query.
     */
    private RecyclerView  educationRecycler ;
    private RecyclerView  experienceRecycler ;
    private RecyclerView  projectRecycler ;
    private RecyclerView  certificatesRecycler ;
    private RecyclerView  skillsRecycler ;
    private RecyclerView  toolsRecycler ;
    private RecyclerView  programmingRecycler ;

    /**
     * The item count of each adapter decides whether its matching section layout is shrunk to zero
     * size.
     */
    private EducationAdapter educationAdapter;
    private ExperienceAdapter experienceAdapter;
    private ProjectAdapter projectAdapter;
    private CertificateAdapter certificateAdapter;
    private SkillsAdapter skillsAdapter;
    private ToolsAdapter toolsAdapter;
    private ProgrammingAdapter programmingAdapter;


    /**
     * Each helper is created inside populate with this activity as its context and supplies the
     * list that one adapter shows.
     */
    private EducationDbHelper educationDbHelper;
    private ExperienceDbHelper experienceDbHelper;
    private KeyProjectDbHelper projectDbHelper;
    private CertificateDbHelper certificateDbHelper;
    private SkillsDbHelper skillsDbHelper;
    private ToolsDbHelper toolsDbHelper;
    private ProgrammingDbHelper programmingDbHelper;

    /**
     * These are the query keys passed to the database helpers. Nothing in this class reassigns
     * them, so they stay empty strings. categoryKey is shared by the skills, programming and tools
     * queries.
     */
    private String educationKey = "";
    private String categoryKey = "";
    private String experienceKey = "";
    private String certificateKey = "";
    private String projectKey = "";

    /**
     * These views are filled from SharedPreferences in populate. githubView, linkedinView,
     * objectiveView, customHeadingView and customView are read back with ResumeUtils.textEquals to
     * decide whether their section is hidden.
     */
    public TextView firstNameView, mobileView, emailView, addressView, postView, objectiveView,
            customHeadingView, customView, linkedinView, githubView;

    /**
     * These hold the raw preference values. Most default to a single space when the key is
     * missing, while github, linkedin, objective, customHeading and custom default to an empty
     * string so that a missing value can collapse its section.
     */
    private String name, middleName, lastName, mobileText, email, address, professionalTitle, objective,
            customHeading, custom, linkedin, github;


    /**
     * Each section container is shrunk to 0 by 0 through ResumeUtils.setLayoutSize when its list
     * or text is empty. customLayout is shrunk when either the custom heading or the custom text
     * is empty.
     */
    private LinearLayout objectiveLayout, linkedinLayout, githubLayout, educationLayout, experienceLayout, projectLayout, skillsLayout,
            certificatesLayout, customLayout, programmingLayout, toolsLayout;





    /**
     * Shows the layout on screen, then prepares and starts PDF generation. The order matters: the
     * page is registered first, then the callback and file name are set, and only then is build
     * called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout id that the PDF page is created from below.
        setContentView(R.layout.activity_resume_five);

        // One builder is shared by the Runnable and the setup that follows it, so settings made
        // inside run are already in place when build is called.
        final PdfBuilder pdfBuilder = new PdfBuilder(this);
        // The Runnable only configures the builder and adds the page; it does not draw anything
        // itself.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The page is created with the resume layout id, and populate fills whatever View
                // it is handed with data for that layout.
                PdfPage one = new PdfPage(ResumeFiveActivity.this, R.layout.activity_resume_five) {
                    @Override
                    public void populate(View view) {
                        // Every id with the resume_five suffix has to exist in the view passed in;
                        // otherwise findViewById returns null and the setText and setAdapter calls
                        // below are made on null.
                        firstNameView = view.findViewById(R.id.tv_first_name_resume_five);
                        mobileView = view.findViewById(R.id.tv_mobile_no_resume_five);
                        emailView = view.findViewById(R.id.tv_email_id_resume_five);
                        githubView = view.findViewById(R.id.tv_github_resume_five);
                        linkedinView = view.findViewById(R.id.tv_linkdin_resume_five);
                        objectiveView = view.findViewById(R.id.tv_objective_resume_five);
                        addressView = view.findViewById(R.id.tv_address_resume_five);
                        postView = view.findViewById(R.id.tv_post_resume_five);
                        customHeadingView = view.findViewById(R.id.tv_customHeading_resume_five);
                        customView = view.findViewById(R.id.tv_custom_resume_five);

                        // These layouts wrap whole sections and are the targets of the collapse
                        // checks further down.
                        objectiveLayout = view.findViewById(R.id.ll_objective_resume_five);
                        githubLayout = view.findViewById(R.id.ll_github_resume_five);
                        linkedinLayout = view.findViewById(R.id.ll_linkdin_resume_five);
                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_five);
                        experienceLayout = view.findViewById(R.id.ll_work_experience_resume_five);
                        projectLayout = view.findViewById(R.id.ll_key_projects_resume_five);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_five);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_five);
                        customLayout = view.findViewById(R.id.ll_Custom_resume_five);
                        programmingLayout = view.findViewById(R.id.ll_Programming_resume_five);
                        toolsLayout = view.findViewById(R.id.ll_Tools_resume_five);

                        // Recycler View ID
                        educationRecycler = view.findViewById(R.id.rv_education_resume_five);
                        experienceRecycler = view.findViewById(R.id.rv_work_resume_five);
                        projectRecycler = view.findViewById(R.id.rv_key_project_resume_five);
                        certificatesRecycler = view.findViewById(R.id.rv_certificates_resume_five);
                        skillsRecycler = view.findViewById(R.id.rv_skills_resume_five);
                        programmingRecycler = view.findViewById(R.id.rv_programming_resume_five);
                        toolsRecycler = view.findViewById(R.id.rv_tools_resume_five);

                        // Has Fixed Recycler View
                        educationRecycler.setHasFixedSize(false);
                        // Set to false because the item count, and so the height of each list,
                        // depends on what each query returns.
                        experienceRecycler.setHasFixedSize(false);
                        projectRecycler.setHasFixedSize(false);
                        certificatesRecycler.setHasFixedSize(false);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler.setHasFixedSize(false);

                        // Linear Layout for education recycler View
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ResumeFiveActivity.this);
                        // Each RecyclerView gets its own manager because a LinearLayoutManager can
                        // be attached to only one RecyclerView at a time.
                        educationRecycler.setLayoutManager(linearLayoutManager);

                        // Linear Layout for experience recycler View
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ResumeFiveActivity.this);
                        experienceRecycler.setLayoutManager(linearLayoutManager1);

                        // Linear Layout for project recycler View
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ResumeFiveActivity.this);
                        projectRecycler.setLayoutManager(linearLayoutManager2);

                        // Linear Layout for certificates recycler View
                        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(ResumeFiveActivity.this);
                        certificatesRecycler.setLayoutManager(linearLayoutManager3);

                        // Linear Layout for skills recycler View
                        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(ResumeFiveActivity.this);
                        skillsRecycler.setLayoutManager(linearLayoutManager4);

                        // Linear Layout Manager for Programming Recycler view
                        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(ResumeFiveActivity.this);
                        programmingRecycler.setLayoutManager(linearLayoutManager5);

                        // Linear Layout Manager for Tools Recycler view
                        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(ResumeFiveActivity.this);
                        toolsRecycler.setLayoutManager(linearLayoutManager6);


                        // Education Recycler View Adapter
                        educationDbHelper = new EducationDbHelper(ResumeFiveActivity.this);
                        // The helper is created and queried on the same thread that calls
                        // populate, and its result goes straight into the adapter together with
                        // the RecyclerView it serves.
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationKey), ResumeFiveActivity.this, educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        // Work Experience Recycler View Adapter
                        experienceDbHelper = new ExperienceDbHelper(ResumeFiveActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceKey), ResumeFiveActivity.this, experienceRecycler);
                        experienceRecycler.setAdapter(experienceAdapter);

                        // Project Recycler View Adapter
                        projectDbHelper = new KeyProjectDbHelper(ResumeFiveActivity.this);
                        projectAdapter = new ProjectAdapter(projectDbHelper.queryKeyProjects(projectKey), ResumeFiveActivity.this, projectRecycler);
                        projectRecycler.setAdapter(projectAdapter);

                        // Adapter for Certificates Recycler View
                        certificateDbHelper = new CertificateDbHelper(ResumeFiveActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateKey), ResumeFiveActivity.this, certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        // Skill Recycler View Adapter
                        skillsDbHelper = new SkillsDbHelper(ResumeFiveActivity.this);
                        // Skills, programming and tools all query with the same categoryKey.
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(categoryKey), ResumeFiveActivity.this, skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        // Programming Recycler View Adapter
                        programmingDbHelper = new ProgrammingDbHelper(ResumeFiveActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(categoryKey), ResumeFiveActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        // Tools Recycler View Adapter
                        toolsDbHelper = new ToolsDbHelper(ResumeFiveActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(categoryKey), ResumeFiveActivity.this, toolsRecycler);
                        // All seven adapters exist from this point, so the checks that follow can
                        // read getItemCount. A section with zero rows has its outer layout set to
                        // 0 by 0 so that it takes no space on the page.
                        toolsRecycler.setAdapter(toolsAdapter);

                        //Collapse Key Projects Layout when empty -----

                        if (projectAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, projectLayout);

                        //Collapse Education Details Layout when empty -----

                        if (educationAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, educationLayout);

                        //Collapse Work Experience Layout when empty -----

                        if (experienceAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, experienceLayout);

                        //Collapse Certificates Layout when empty -----

                        if (certificateAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, certificatesLayout);

                        //Collapse Skills Layout when empty -----

                        if (skillsAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);

                        //Collapse Programming Layout when empty -----

                        if (programmingAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);

                        //Collapse Tools Layout when empty -----

                        if (toolsAdapter.getItemCount() == 0)
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);


                        // Main Personal Details of User-----

                        SharedPreferences sp = getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        // The data comes from three separate preference files: sp holds the
                        // contact details, sp2 the objective and sp3 the custom section.
                        SharedPreferences sp2 = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences sp3 = getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        name = sp.getString("name", " ");
                        middleName = sp.getString("middle_name", " ");
                        lastName = sp.getString("last_name", " ");
                        // When every name key is missing, the result is five spaces: one default
                        // space for each of the three parts plus the two separators.
                        String userName = name + " " + middleName + " " + lastName;
                        if (userName != null)
                            firstNameView.setText(userName);

                        mobileText = sp.getString("mobile_number", " ");
                        if (mobileText != null)
                            mobileView.setText(mobileText);

                        email = sp.getString("email", " ");
                        if (email != null)
                            emailView.setText(email);

                        // github defaults to an empty string, so when the key is absent the text
                        // view is empty and the check below hides githubLayout.
                        github = sp.getString("github", "");
                        if (github != null)
                            githubView.setText(github);

                        if (ResumeUtils.textEquals(githubView, ""))
                            ResumeUtils.setLayoutSize(0, 0, githubLayout);

                        // The key is spelled linkdin. The same empty-string default lets
                        // linkedinLayout collapse when the key is missing.
                        linkedin = sp.getString("linkdin", "");
                        if (linkedin != null)
                            linkedinView.setText(linkedin);

                        if (ResumeUtils.textEquals(linkedinView, ""))
                            ResumeUtils.setLayoutSize(0, 0, linkedinLayout);

                        // address and professionalTitle default to a space and have no collapse
                        // check, so their rows stay visible even when unset.
                        address = sp.getString("address", " ");
                        if (address != null)
                            addressView.setText(address);

                        professionalTitle = sp.getString("professionalTitle", " ");
                        if (professionalTitle != null)
                            postView.setText(professionalTitle);

                        // objective is read from sp2, not from sp.
                        objective = sp2.getString("objective", "");
                        if (objective != null)
                            objectiveView.setText(objective);

                        if (ResumeUtils.textEquals(objectiveView, ""))
                            ResumeUtils.setLayoutSize(0, 0, objectiveLayout);

                        customHeading = sp3.getString("customHeading", "");
                        if (customHeading != null)
                            customHeadingView.setText(customHeading);

                        // customLayout is collapsed here when the heading is empty and again below
                        // when the body is empty, so either one alone hides the whole custom
                        // section.
                        if (ResumeUtils.textEquals(customHeadingView, ""))
                            ResumeUtils.setLayoutSize(0, 0, customLayout);

                        custom = sp3.getString("custom", "");
                        if (custom != null)
                            customView.setText(custom);

                        if (ResumeUtils.textEquals(customView, ""))
                            ResumeUtils.setLayoutSize(0, 0, customLayout);

                    }

                };
                // The page is set to 2480 wide by 3400 tall in portrait. These values are written
                // after the page object is built and before it is added, so the builder holds them
                // when build runs.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // While renderImmediately is true the page goes through addPage; otherwise it is appended
                // to the pages list directly. In both cases renderImmediately is then reset to false.
                if (pdfBuilder.renderImmediately)
                    pdfBuilder.addPage(one);
                else {
                    pdfBuilder.pages.add(one);
                }
                // The PDF output goes to the app-specific external files directory returned by
                // getExternalFilesDir(null).
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                pdfBuilder.renderImmediately = false;

            }
        });


        // The callback is set before build is called, so the builder already has it when it
        // reports an error or completion.
        pdfBuilder.callback = new PdfBuilder.PdfCallback() {
            @Override
            public void onError(Exception e) {
                // Only the word Error is logged: the exception is not passed to Log.i and the
                // screen does not change.
                Log.i("PDF_MY_XML", "Error");
            }

            @Override
            public void onComplete(File file) {


                // The name comes from the same intent extra that was used for pdfBuilder.fileName;
                // the File argument is not used.
                String fileName = getIntent().getStringExtra("resumeFiveName");

                Log.i("PDF_MY_XML", "Complete");
                Intent i = new Intent(ResumeFiveActivity.this, ResumeReadyActivity.class);
                i.putExtra("FinalFileName", fileName);
                // Calling finish after startActivity removes this rendering screen from the back
                // stack, so pressing back from ResumeReadyActivity does not return here.
                startActivity(i);
                finish();

            }
        };
        // getStringExtra returns null when the launching intent has no resumeFiveName extra, and
        // the builder receives that value as it is.
        pdfBuilder.fileName = getIntent().getStringExtra("resumeFiveName");
        // Page setup runs on the current thread
        t.run();
        // This runs only after the page is registered, the output directory and file name are set
        // and the callback is attached, with this activity as its argument.
        pdfBuilder.build(this);
    }

}
