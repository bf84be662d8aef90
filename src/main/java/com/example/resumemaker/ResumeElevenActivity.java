/*
 * Turns stored resume data into a PDF of the eleventh template, then moves on to the ready screen.
 * onCreate creates a PdfBuilder and a Runnable that defines a page whose populate method does
 * three things: it binds seven database sections to RecyclerViews, fills the header text from
 * three preference files, and collapses any section that ends up empty. The same Runnable sets the
 * builder's page size, orientation, output directory and callback before onCreate calls build.
 * When the builder reports completion, the callback opens ResumeReadyActivity with the resume name
 * from the launching intent and finishes this activity.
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

import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.resume.list.EducationAdapter;
import app.resume.list.ExperienceAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.CertificateAdapter;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;
import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.util.ResumeUtils;

import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;

import com.atif.resumemaker.R;

import java.io.File;

/**
 * Fills resume template eleven from the database helpers and shared preferences inside an
 * anonymous page object, then passes that page to a PdfBuilder together with the output
 * directory, a callback and the resume name.
 */
public class ResumeElevenActivity extends AppCompatActivity {
    /**
     * These are assigned inside the page's populate(View) from the view it receives, not from the
     * activity's own content view, so they are null until that method has run.
     */
    public TextView firstNameText, locationText, mobileText, mailText, objectiveText, postText, customHeadingText, customText;

    /**
     * Steps run in a fixed order: create the builder, let the Runnable fill in the page and the
     * builder's settings, set the file name, and only then call build. Calling build before the
     * Runnable would run it before the page, output directory and callback were assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity shows the same layout the page is built from, but none of its views are
        // looked up; the text fields are bound to the page's view instead.
        setContentView(R.layout.activity_resume_eleven);

        //Pdf Building
        final PdfBuilder builder = new PdfBuilder(ResumeElevenActivity.this);
        //Run
        Thread thread = new Thread(new Runnable() {
            // Creates the page object and configures the shared builder, which is captured from
            // onCreate as a final local so this anonymous class can use it.
            @Override
            public void run() {
                //Page Params
                PdfPage myPage = new PdfPage(ResumeElevenActivity.this, R.layout.activity_resume_eleven) {
                    // String fields of the page hold the preference values read in populate(View); each
                    // section query field stays at the "" it is declared with, as nothing in this
                    // class assigns them.
                    public String firstName, middleName, lastName, fullName, mobileNumber, mailValue, address, objective, professionalTitle, customHeadingValue, customContent;
                    public String educationQuery = "", experienceQuery = "", keyProjectQuery = "", certificateQuery = "", skillsQuery = "";
                    // Helpers, adapters, recyclers and layouts are fields of the page object so
                    // that populate can assign them; nothing outside populate reads them.
                    public KeyProjectDbHelper keyProjectDbHelper;
                    public RecyclerView keyProjectRecycler;
                    public LinearLayout keyProjectsLayout;
                    public ProjectAdapter projectAdapter;
                    public EducationDbHelper educationDbHelper;
                    public EducationAdapter educationAdapter;
                    public ExperienceDbHelper experienceDbHelper;
                    public ExperienceAdapter experienceAdapter;
                    public CertificateDbHelper certificateDbHelper;
                    public CertificateAdapter certificateAdapter;
                    public SkillsDbHelper skillsDbHelper;
                    public SkillsAdapter skillsAdapter;
                    public ProgrammingDbHelper programmingDbHelper;
                    public ProgrammingAdapter programmingAdapter;
                    public ToolsDbHelper toolsDbHelper;
                    public ToolsAdapter toolsAdapter;
                    public RecyclerView educationRecycler;
                    public RecyclerView experienceRecycler;
                    public RecyclerView certificatesRecycler;
                    public RecyclerView skillsRecycler;
                    public RecyclerView programmingRecycler;
                    public RecyclerView toolsRecycler;

                    // Outer section layouts; each one is passed to ResumeUtils.setLayoutSize with
                    // 0 and 0 when its section turns out empty.
                    public LinearLayout objectiveLayout;
                    public LinearLayout educationLayout;
                    public LinearLayout experienceLayout;
                    public LinearLayout certificatesLayout;
                    public LinearLayout skillsLayout;
                    public LinearLayout programmingLayout;
                    public LinearLayout toolsLayout;
                    public LinearLayout customLayout;


                    // Binds all views from the given view, loads the seven list sections, then
                    // reads the preference values. The list checks run after every adapter exists.
                    // The objective and custom checks run after their text is set, because they
                    // inspect the view's text rather than the string.
                    @Override
                    public void populate(View view) {
                        // These assignments go to the activity's fields, since the page object
                        // declares no fields with these names.
                        firstNameText = view.findViewById(R.id.tv_first_name_resume_eleven);
                        locationText = view.findViewById(R.id.tv_location_resume_eleven);
                        mobileText = view.findViewById(R.id.tv_mobile_no_resume_eleven);
                        mailText = view.findViewById(R.id.tv_mail_resume_eleven);
                        objectiveText = view.findViewById(R.id.tvEX_objective_resume_eleven);
                        postText = view.findViewById(R.id.tv_post_resume_eleven);
                        customHeadingText = view.findViewById(R.id.tv_customHeading_resume_eleven);
                        customText = view.findViewById(R.id.tv_custom_resume_eleven);
                        // Aligns the objective text to the end edge of its view, which is the
                        // right side in a left-to-right locale.
                        objectiveText.setGravity(Gravity.END);

                        objectiveLayout = view.findViewById(R.id.ll_objective_resume_eleven);
                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_eleven);
                        experienceLayout = view.findViewById(R.id.ll_work_experience_resume_eleven);
                        keyProjectsLayout = view.findViewById(R.id.ll_key_projects_resume_eleven);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_eleven);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_eleven);
                        programmingLayout = view.findViewById(R.id.ll_Programming_resume_eleven);
                        toolsLayout = view.findViewById(R.id.ll_Tools_resume_eleven);
                        customLayout = view.findViewById(R.id.ll_Custom_resume_eleven);


                        // setHasFixedSize(false) tells each RecyclerView that its own size can
                        // change with its adapter's contents, so it remeasures as rows are added.
                        educationRecycler = view.findViewById(R.id.rv_education_resume_eleven);
                        educationRecycler.setHasFixedSize(false);
                        experienceRecycler = view.findViewById(R.id.rv_work_resume_eleven);
                        experienceRecycler.setHasFixedSize(false);
                        keyProjectRecycler = view.findViewById(R.id.rv_key_project_resume_eleven);
                        keyProjectRecycler.setHasFixedSize(false);
                        certificatesRecycler = view.findViewById(R.id.rv_certificates_resume_eleven);
                        certificatesRecycler.setHasFixedSize(false);
                        skillsRecycler = view.findViewById(R.id.rv_skills_resume_eleven);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = view.findViewById(R.id.rv_programming_resume_eleven);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = view.findViewById(R.id.rv_tools_resume_eleven);
                        toolsRecycler.setHasFixedSize(false);

                        // Each RecyclerView gets a fresh LinearLayoutManager because a
                        // RecyclerView refuses a layout manager already attached to another one;
                        // the default vertical orientation stacks rows top to bottom.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ResumeElevenActivity.this);
                        educationRecycler.setLayoutManager(layoutManager);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ResumeElevenActivity.this);
                        experienceRecycler.setLayoutManager(layoutManager1);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(ResumeElevenActivity.this);
                        keyProjectRecycler.setLayoutManager(layoutManager2);
                        LinearLayoutManager layoutManager3 = new LinearLayoutManager(ResumeElevenActivity.this);
                        certificatesRecycler.setLayoutManager(layoutManager3);
                        LinearLayoutManager layoutManager4 = new LinearLayoutManager(ResumeElevenActivity.this);
                        skillsRecycler.setLayoutManager(layoutManager4);
                        LinearLayoutManager layoutManager5 = new LinearLayoutManager(ResumeElevenActivity.this);
                        programmingRecycler.setLayoutManager(layoutManager5);
                        LinearLayoutManager layoutManager6 = new LinearLayoutManager(ResumeElevenActivity.this);
                        toolsRecycler.setLayoutManager(layoutManager6);

                        //For Education
                        // Each section opens its own helper, queries its rows with that section's
                        // query field, and the adapter also receives its RecyclerView.
                        educationDbHelper = new EducationDbHelper(ResumeElevenActivity.this);
                        // Worked case: if the adapter built from queryEducationDetails reports 0
                        // items, the check further down collapses educationLayout, so no empty
                        // education heading appears on the page.
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationQuery), ResumeElevenActivity.this, educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        //For Experience
                        experienceDbHelper = new ExperienceDbHelper(ResumeElevenActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceQuery), ResumeElevenActivity.this, experienceRecycler);
                        experienceRecycler.setAdapter(experienceAdapter);

                        //For keyProject
                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeElevenActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(keyProjectQuery), ResumeElevenActivity.this, keyProjectRecycler);
                        keyProjectRecycler.setAdapter(projectAdapter);

                        //For Certificates
                        certificateDbHelper = new CertificateDbHelper(ResumeElevenActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateQuery), ResumeElevenActivity.this, certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        //For Skills
                        // Skills, programming and tools all query with the single skillsQuery
                        // field, while the other four sections each use their own query field.
                        skillsDbHelper = new SkillsDbHelper(ResumeElevenActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(skillsQuery), ResumeElevenActivity.this, skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        //For Programming
                        programmingDbHelper = new ProgrammingDbHelper(ResumeElevenActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(skillsQuery), ResumeElevenActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        //For Tools
                        toolsDbHelper = new ToolsDbHelper(ResumeElevenActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(skillsQuery), ResumeElevenActivity.this, toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);



                        // Runs once all seven adapters are built. A section whose adapter reports
                        // zero items has its outer layout passed to ResumeUtils.setLayoutSize with
                        // 0 and 0, while sections with one or more items keep the size the layout
                        // declares.
                        if (projectAdapter.getItemCount() == 0) {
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


                        //Layout
                        SharedPreferences preferences = getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        // Three separate files are read: personal fields, the objective, and the
                        // custom section.
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        // Personal fields below default to a single space when their key is
                        // missing, while objective and custom values default to an empty string.
                        // Only the latter group is checked with textEquals, so a missing personal
                        // value never collapses anything.
                        SharedPreferences customPreferences = getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);
                        firstName = preferences.getString("name", " ");
                        middleName = preferences.getString("middle_name", " ");
                        lastName = preferences.getString("last_name", " ");
                        // Worked case: with none of the three name keys stored, each part is a
                        // single space, so fullName becomes five spaces: three from the parts and
                        // two from the joining spaces.
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null)
                            firstNameText.setText(fullName);
                        mobileNumber = preferences.getString("mobile_number", " ");
                        if (mobileNumber != null)
                            mobileText.setText(mobileNumber);
                        mailValue = preferences.getString("email", " ");
                        if (mailValue != null)
                            mailText.setText(mailValue);
                        address = preferences.getString("address", " ");
                        if (address != null)
                            locationText.setText(address);
                        professionalTitle = preferences.getString("professionalTitle", " ");
                        if (professionalTitle != null)
                            postText.setText(professionalTitle);
                        // The textEquals check below is handed objectiveText rather than the
                        // objective string, so it judges what the view shows after setText has
                        // applied it.
                        objective = sharedPreferences.getString("objective", "");
                        if (objective != null)
                            objectiveText.setText(objective);
                        if (ResumeUtils.textEquals(objectiveText, ""))
                            ResumeUtils.setLayoutSize(0, 0, objectiveLayout);

                        // The custom section has two checks against the same customLayout. It is
                        // collapsed when either the heading or the content shows as empty, so a
                        // heading with no body is hidden too.
                        customHeadingValue = customPreferences.getString("customHeading", "");
                        if (customHeadingValue != null)
                            customHeadingText.setText(customHeadingValue);
                        if (ResumeUtils.textEquals(customHeadingText, ""))
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                        customContent = customPreferences.getString("custom", "");
                        if (customContent != null)
                            customText.setText(customContent);
                        if (ResumeUtils.textEquals(customText, ""))
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                    }
                };

                //configuring the builder
                builder.pageWidth = 2480;
                // Page size and portrait orientation are stored in builder fields before the page
                // is handed over and before build is called.
                builder.pageHeight = 3400;
                builder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // builder.renderImmediately is read here before it is set to false further down, so
                // which branch runs depends on its value before this Runnable runs.
                if (builder.renderImmediately) {
                    builder.addPage(myPage);
                } else {
                    // In the non-immediate case the page goes straight into the builder's public
                    // pages list rather than through addPage.
                    builder.pages.add(myPage);
                }

                //build output dir
                File outputDir = getExternalFilesDir(null);
                // getExternalFilesDir(null) gives the root of this app's own directory on external
                // storage, which becomes the builder's outputDirectory.
                builder.outputDirectory = outputDir;
                builder.renderImmediately = false;
                // The callback is the only link from the builder back to this activity: onError
                // only logs, and onComplete moves on to the next screen.
                builder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Only a fixed message is logged and the exception is not used; no screen
                        // change or finish happens here, so the activity stays open after an
                        // error.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File f) {
                        // The File argument is not passed on; ResumeReadyActivity receives only
                        // the "resumeElevenName" extra from the launching intent, the same string
                        // assigned to builder.fileName in onCreate.
                        String fileName = getIntent().getStringExtra("resumeElevenName");
                        Log.i("PDF_MY_XML", "Complete");
                        // Starts ResumeReadyActivity with the name under the key FinalFileName,
                        // then finish removes this activity so pressing back does not return to
                        // the template screen.
                        Intent intent = new Intent(ResumeElevenActivity.this, ResumeReadyActivity.class);
                        intent.putExtra("FinalFileName", fileName);
                        startActivity(intent);
                        finish();

                    }
                };
            }
        });
        // getStringExtra returns null when the launching intent has no resumeElevenName extra; the
        // same extra is read again in onComplete.
        String fileName = getIntent().getStringExtra("resumeElevenName");
        // builder.fileName must be set before builder.build is called below.
        builder.fileName = fileName;
        // run() executes the Runnable on the calling thread, not on a new one, so the page, outputDirectory,
        // renderImmediately and callback are all set before the next line calls builder.build.
        thread.run();
        // The activity itself is passed to build; completion or failure comes back through the
        // callback assigned in the Runnable.
        builder.build(ResumeElevenActivity.this);
    }
}
