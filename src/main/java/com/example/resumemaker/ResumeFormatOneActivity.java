/*
 * Builds a one-page PDF resume from saved user data and then hands off to ResumeReadyActivity. On
 * creation, the activity configures a PdfBuilder and defines an anonymous PdfPage whose populate
 * method fills the container's views. Name, contact, objective and custom-section text come from
 * three SharedPreferences files. Education, experience, projects, certificates, skills,
 * programming and tools rows come from database helpers wrapped in RecyclerView adapters, and any
 * section left empty is shrunk to zero size. Page size, output directory and a completion callback
 * are set before build is called. On success the callback starts ResumeReadyActivity with the file
 * name taken from the launching intent.
 */
package com.example.resumemaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resume.list.ProgrammingAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.resume.list.EducationAdapter;
import app.resume.list.ExperienceAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.CertificateAdapter;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;
import app.database.CertificateDbHelper;
import app.util.ResumeUtils;
import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;

import com.atif.resumemaker.R;
import com.example.resumemaker.Utils.TextViewEx;

import java.io.File;

/**
 * Renders the resume layout into a PDF as soon as it is created; it shows no interactive behaviour
 * of its own beyond launching the next screen when the builder reports completion.
 */
public class ResumeFormatOneActivity extends Activity {
    /**
     * These activity fields stay null until populate assigns them from the container view, so any
     * code reading them must run after the page has been populated.
     */
    public TextView firstName;
    public TextView location;
    public TextView email;
    public TextViewEx profile;
    public TextView postTitle;
    public TextView customTitle;
    public TextView customText;
    public TextView mobileNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_format_one);

        // Declared final so the anonymous Runnable and the PdfPage subclass inside it can reach
        // the same builder instance that build is later called on.
        final PdfBuilder pdfBuilder = new PdfBuilder(this);
        // The Runnable defines the page, sets the builder's size, orientation, output directory
        // and callback, and registers the page; all of that must be in place before build at the
        // end of onCreate.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                // The anonymous page keeps every view, adapter and helper it creates as a field,
                // so they remain reachable after populate returns.
                PdfPage pdfPage = new PdfPage(ResumeFormatOneActivity.this, R.layout.activity_resume_format_one) {
                    public String objective, address, fullName, firstNameValue, middleName, lastName;
                    public String customHeading;
                    public String custom;
                    public RecyclerView educationList;
                    public LinearLayout educationLayout;
                    public RecyclerView experienceList;
                    public RecyclerView certificatesList;
                    public RecyclerView skillsList;
                    public LinearLayout certificatesLayout;
                    public LinearLayout programmingLayout, toolsLayout;
                    public RecyclerView toolsList;
                    public RecyclerView programmingList;
                    public RecyclerView projectList;
                    public String professionalTitle, emailValue, mobileNoValue;
                    public LinearLayout experienceLayout;
                    public LinearLayout customLayout;
                    public LinearLayout projectsLayout;
                    public LinearLayout skillsLayout;
                    public LinearLayout profileLayout;

                    public EducationAdapter educationAdapter;
                    public ExperienceAdapter experienceAdapter;
                    public CertificateAdapter certificateAdapter;
                    public ProjectAdapter projectAdapter;
                    public SkillsAdapter skillsAdapter;
                    public ToolsAdapter toolsAdapter;
                    public ProgrammingAdapter programmingAdapter;

                    public EducationDbHelper educationDbHelper;
                    public ExperienceDbHelper experienceDbHelper;
                    public CertificateDbHelper certificateDbHelper;
                    public KeyProjectDbHelper projectDbHelper;
                    public SkillsDbHelper skillsDbHelper;
                    public ToolsDbHelper toolsDbHelper;
                    public ProgrammingDbHelper programmingDbHelper;

                    // All query strings start empty and are never reassigned here, so each helper
                    // receives an empty query string; what an empty query selects is decided
                    // inside the helpers.
                    public String educationQuery = "";
                    public String generalQuery = "";
                    public String experienceQuery = "";
                    public String certificateQuery = "";
                    public String projectQuery = "";

                    // Looks up every view within the supplied container rather than through the
                    // activity, so the ids must exist in the layout the container was built from.
                    // It then loads list data, collapses empty sections and writes preference text
                    // into the labels.
                    @Override
                    public void populate(final View container) {
                        // Three separate preference files are read in private mode. The name
                        // and contact keys come from the first, the objective from the second, and
                        // the custom section from the third.
                        SharedPreferences sharedpreferences = ResumeFormatOneActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences sharedPreferences1 = ResumeFormatOneActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences sharedPreferences2 = ResumeFormatOneActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        firstName = (TextView) container.findViewById(R.id.tv_first_name_resume_one);
                        location = (TextView) container.findViewById(R.id.tv_location_resume_one);
                        postTitle = (TextView) container.findViewById(R.id.tv_post_resume_one);
                        customTitle = (TextView) container.findViewById(R.id.tv_title_custome_one);
                        customText = (TextView) container.findViewById(R.id.tv_resume_custom_one);
                        mobileNo = (TextView) container.findViewById(R.id.tv_mobile_no_resume_one);
                        email = (TextView) container.findViewById(R.id.tv_email_id_resume_one);
                        profile = (TextViewEx) container.findViewById(R.id.tve_profile_one);

                        //  layouts resume format one
                        profileLayout= (LinearLayout) container.findViewById(R.id.ll_profile_one);
                        educationLayout = (LinearLayout) container.findViewById(R.id.ll_education_one);
                        experienceLayout = (LinearLayout) container.findViewById(R.id.ll_work_experience_one);
                        projectsLayout = (LinearLayout) container.findViewById(R.id.ll_key_projects_one);
                        skillsLayout = (LinearLayout) container.findViewById(R.id.ll_skills_one);
                        certificatesLayout = (LinearLayout) container.findViewById(R.id.ll_certificates_one);
                        customLayout = (LinearLayout) container.findViewById(R.id.ll_custom_one);
                        toolsLayout = (LinearLayout) container.findViewById(R.id.ll_tools_resume_one);
                        programmingLayout = (LinearLayout) container.findViewById(R.id.ll_programming_resume_one);
                        // Each RecyclerView is told its size may change with content, since the
                        // number of rows depends on how many records the database returns.
                        educationList = (RecyclerView) container.findViewById(R.id.rv_resume_education_one);
                        educationList.setHasFixedSize(false);
                        experienceList = (RecyclerView) container.findViewById(R.id.rv_resume_work_experience_one);
                        experienceList.setHasFixedSize(false);
                        projectList = (RecyclerView) container.findViewById(R.id.rv_resume_key_projects_one);
                        projectList.setHasFixedSize(false);
                        certificatesList = (RecyclerView) container.findViewById(R.id.rv_resume_certificates_one);
                        certificatesList.setHasFixedSize(false);
                        skillsList = (RecyclerView) container.findViewById(R.id.rv_resume_skills_one);
                        skillsList.setHasFixedSize(false);
                        programmingList = (RecyclerView) container.findViewById(R.id.rv_resume_programming_one);
                        programmingList.setHasFixedSize(false);
                        toolsList = (RecyclerView) container.findViewById(R.id.rv_resume_tools_one);
                        toolsList.setHasFixedSize(false);



                        // Each list gets its own LinearLayoutManager; a layout manager instance
                        // can be attached to only one RecyclerView at a time.
                        LinearLayoutManager linearLayoutManagerEducation = new LinearLayoutManager(ResumeFormatOneActivity.this);
                        educationList.setLayoutManager(linearLayoutManagerEducation);

                        LinearLayoutManager linearLayoutManagerExperience = new LinearLayoutManager(ResumeFormatOneActivity.this);
                        experienceList.setLayoutManager(linearLayoutManagerExperience);

                        LinearLayoutManager linearLayoutManagerProject = new LinearLayoutManager(ResumeFormatOneActivity.this);
                        projectList.setLayoutManager(linearLayoutManagerProject);

                        LinearLayoutManager linearLayoutManagerCertificates = new LinearLayoutManager(ResumeFormatOneActivity.this);
                        certificatesList.setLayoutManager(linearLayoutManagerCertificates);

                        LinearLayoutManager linearLayoutManagerSkill = new LinearLayoutManager(ResumeFormatOneActivity.this);
                        skillsList.setLayoutManager(linearLayoutManagerSkill);

                        LinearLayoutManager linearLayoutManagerProgramming= new LinearLayoutManager(ResumeFormatOneActivity.this);
                        programmingList.setLayoutManager(linearLayoutManagerProgramming);

                        LinearLayoutManager linearLayoutManagerTools= new LinearLayoutManager(ResumeFormatOneActivity.this);
                        toolsList.setLayoutManager(linearLayoutManagerTools);

                        // Each helper is built with the activity as its context, queried once, and
                        // the resulting data is handed to its adapter together with the list it
                        // will fill.
                        educationDbHelper = new EducationDbHelper(ResumeFormatOneActivity.this);
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationQuery), ResumeFormatOneActivity.this, educationList);
                        educationList.setAdapter(educationAdapter);

                        experienceDbHelper = new ExperienceDbHelper(ResumeFormatOneActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceQuery), ResumeFormatOneActivity.this, experienceList);
                        experienceList.setAdapter(experienceAdapter);

                        projectDbHelper = new KeyProjectDbHelper(ResumeFormatOneActivity.this);
                        projectAdapter = new ProjectAdapter(projectDbHelper.queryKeyProjects(projectQuery), ResumeFormatOneActivity.this, projectList);
                        projectList.setAdapter(projectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeFormatOneActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateQuery), ResumeFormatOneActivity.this, certificatesList);
                        certificatesList.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeFormatOneActivity.this);
                        // Skills, programming and tools all share generalQuery, so a change to
                        // that field affects all three lists at once.
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(generalQuery), ResumeFormatOneActivity.this, skillsList);
                        skillsList.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeFormatOneActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(generalQuery), ResumeFormatOneActivity.this, programmingList);
                        programmingList.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeFormatOneActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(generalQuery), ResumeFormatOneActivity.this, toolsList);
                        toolsList.setAdapter(toolsAdapter);

                        // Collapse the sections that have no entries
                        if (projectAdapter.getItemCount() == 0) {
                            // Called with zero width and height on the section's outer layout, so
                            // the heading and list disappear together rather than leaving an empty
                            // titled block. These checks must follow setAdapter, because they read
                            // the adapters' item counts.
                            ResumeUtils.setLayoutSize(0, 0, projectsLayout);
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
                        if (programmingAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                        }
                        if (toolsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);
                        }
                        if (skillsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                        }
                        // The default is the empty string, so a missing objective key sets empty
                        // text and the next check collapses the profile block.
                        objective = sharedPreferences1.getString("objective", "");
                        if (objective != null) {
                            profile.setCustomText(objective, true);
                        }
                        // The emptiness test reads the text back from the view after
                        // setCustomText, not from the preference value, so the collapse decision
                        // follows what the view actually holds.
                        if (profile.getText().toString().equals("")) {
                            ResumeUtils.setLayoutSize(0, 0, profileLayout);
                        }

                        // The heading and the body are tested separately, and either one being
                        // empty collapses the same customLayout; both must be non-empty for the
                        // custom section to show.
                        customHeading = sharedPreferences2.getString("customHeading", "");
                        if (customHeading != null) {
                            customTitle.setText(customHeading);
                        }
                        if (ResumeUtils.textEquals(customTitle, "")) {
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                        }
                        custom = sharedPreferences2.getString("custom", "");
                        if (custom != null) {
                            customText.setText(custom);
                        }
                        if (ResumeUtils.textEquals(customText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                        }
                        // Name parts default to a single space instead of an empty string. A
                        // missing middle name with first name "Ana" and last name "Ruiz" gives
                        // "Ana" + " " + " " + " " + "Ruiz", which is "Ana   Ruiz" with three
                        // spaces. If all three keys are missing, the result is five spaces.
                        firstNameValue = sharedpreferences.getString("name", " ");
                        lastName = sharedpreferences.getString("last_name", " ");
                        middleName = sharedpreferences.getString("middle_name", " ");
                        fullName = firstNameValue + " "+ middleName +" "+ lastName;
                        if (fullName != null) {
                            ResumeFormatOneActivity.this.firstName.setText(fullName);
                        }
                        // Address, phone, email and professional title also default to a single
                        // space, so a missing key leaves the label holding one blank character
                        // rather than an empty string.
                        address = sharedpreferences.getString("address", " ");
                        if (address != null) {
                            location.setText(address);
                        }

                        mobileNoValue = sharedpreferences.getString("mobile_number", " ");
                        if(mobileNoValue != null){
                            ResumeFormatOneActivity.this.mobileNo.setText(mobileNoValue);
                        }

                        emailValue = sharedpreferences.getString("email", " ");
                        if(emailValue != null){
                            ResumeFormatOneActivity.this.email.setText(emailValue);
                        }

                        professionalTitle = sharedpreferences.getString("professionalTitle", " ");
                        if (professionalTitle != null) {
                            postTitle.setText(professionalTitle);
                        }

                    }
                };
                // The page size and orientation are assigned on the builder after the page object
                // is created but before build, which is when they are consumed.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // The page goes through addPage() only when renderImmediately is set, and is
                // otherwise appended straight to the pages list. Either way it must be registered
                // before build().
                if (pdfBuilder.renderImmediately) {
                    // The check reads renderImmediately before it is set to false further down, so
                    // which branch runs depends on the value the builder holds at this point.
                    pdfBuilder.addPage(pdfPage);
                } else {
                    pdfBuilder.pages.add(pdfPage);
                }

                // getExternalFilesDir(null) points to the app-specific external files directory
                // and can return null when shared storage is unavailable.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                pdfBuilder.renderImmediately = false;
                // The callback is assigned before build so the builder can report success or
                // failure for this run.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onComplete(File file) {
                        // The File passed in is not used; the name forwarded to the next screen is
                        // read again from the launching intent's "fileName" extra, the same value
                        // given to pdfBuilder.fileName.
                        String fileName = getIntent().getStringExtra("fileName");
                        Log.i("PDF_MY_XML", "Complete");

                        // ResumeReadyActivity receives the name under the key "FinalFileName", so
                        // the receiving screen must read that key rather than "fileName".
                        Intent intent = new Intent(ResumeFormatOneActivity.this, ResumeReadyActivity.class);
                        intent.putExtra("FinalFileName", fileName);
                        startActivity(intent);
                        // Finishing removes this rendering screen from the back stack, so Back
                        // from the ready screen does not return to it and trigger another build.
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.i("PDF_MY_XML", "Error");
                    }
                };

            }
        });

        // The extra can be null if the launching intent did not supply "fileName", and that null
        // is passed to the builder unchanged.
        String fileName = getIntent().getStringExtra("fileName");
        pdfBuilder.fileName = fileName;
        // Runs the page setup synchronously on the calling thread
        task.run();
        // Called only after task.run() returns, so the registered page, dimensions, output
        // directory and callback are all set by the time the builder starts.
        pdfBuilder.build(this);

    }


}
