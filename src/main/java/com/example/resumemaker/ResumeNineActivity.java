/*
 * Renders resume template nine to a PDF. onCreate shows the template layout, then builds a PdfPage
 * whose populate method fills a fresh copy of the same layout from seven database-backed lists and
 * three SharedPreferences files. Any section with no data is shrunk to zero size so it takes no
 * space in the output. The Runnable sets the PdfBuilder's page size, orientation, output directory
 * and callback, and hands it the page; because thread.run() executes on the calling thread, all of
 * that finishes before builder.build(this). On completion the callback forwards the file name from
 * the launching intent to ResumeReadyActivity and closes this screen.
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

import app.resume.list.EducationAdapter;
import app.resume.list.ExperienceAdapter;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.ProjectAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.resume.list.CertificateAdapter;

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

public class ResumeNineActivity extends AppCompatActivity {
    /**
     * Only populate assigns these, and onCreate itself never reads them, so after a build they
     * refer to the views of the rendered page rather than the on-screen layout.
     */
    public TextView mFirstName;
    public TextView mAddress;
    public TextView mMobile;
    public TextView mEmail;
    public TextView mProfessionalTitle;
    public TextView mGitHub;
    public TextView mLinkedIn;
    public TextView mObjective;
    public TextView mCustomHeading;
    public TextView mCustom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The on-screen layout is the same resource the page inflates, so the user sees the empty
        // template while the PDF is produced; nothing here fills the on-screen copy.
        setContentView(R.layout.activity_resume_nine);
        // One builder instance is shared by the Runnable, which configures it, and by the build
        // call at the end of onCreate.
        final PdfBuilder builder = new PdfBuilder(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The page inflates the same layout as the activity. populate fills that inflated
                // copy, but the m* TextView fields of the activity are reassigned to point at it.
                PdfPage page = new PdfPage(ResumeNineActivity.this, R.layout.activity_resume_nine) {
                    // Section containers; each is shrunk to 0 by 0 when its data source or text
                    // turns out empty.
                    public LinearLayout objectiveRow, educationRow, workExperienceRow, keyProjectsRow, skillsRow, certificatesRow, programmingRow, toolsRow, githubRow, linkedinRow, customRow;
                    public RecyclerView educationRecycler, workRecycler, keyProjectRecycler, certificatesRecycler, skillsRecycler, programmingRecycler, toolsRecycler;

                    public EducationDbHelper eduModel;
                    public EducationAdapter eduAdapter;
                    // All column keys start as empty strings and are passed unchanged to the query
                    // methods. The person fields keep the raw preference values used for the
                    // header.
                    public String eduColumnKey = "", firstName, lastName, middleName, fullName, address, mobileNumber, email, professionalTitle, github, linkedin, objective, customHeading, custom;

                    public ExperienceDbHelper experienceModel;
                    public ExperienceAdapter experienceAdapter;
                    public String expColumnKey = "";

                    public CertificateDbHelper certificateModel;
                    public CertificateAdapter certificateAdapter;
                    public String certificateColumnKey = "";

                    public KeyProjectDbHelper projectModel;
                    public ProjectAdapter projectAdapter;
                    public String projectColumnKey = "";

                    public SkillsDbHelper skillsModel;
                    public SkillsAdapter skillsAdapter;
                    public String skillsColumnKey = "";

                    public ProgrammingDbHelper programmingModel;
                    public ProgrammingAdapter programmingAdapter;

                    public ToolsDbHelper toolsModel;
                    public ToolsAdapter toolsAdapter;

                    @Override
                    public void populate(View layout) {
                        mFirstName = layout.findViewById(R.id.tv_first_name_resume_nine);
                        mAddress = layout.findViewById(R.id.tv_address_resume_nine);
                        mMobile = layout.findViewById(R.id.tv_mobile_no_resume_nine);
                        mEmail = layout.findViewById(R.id.tv_email_id_resume_nine);
                        mGitHub = layout.findViewById(R.id.tv_github_resume_nine);
                        mLinkedIn = layout.findViewById(R.id.tv_linkdin_resume_nine);
                        mObjective = layout.findViewById(R.id.tvEX_objective_resume_nine);
                        mProfessionalTitle = layout.findViewById(R.id.tv_post_resume_nine);
                        mCustomHeading = layout.findViewById(R.id.tv_customHeading_resume_nine);
                        mCustom = layout.findViewById(R.id.tv_custom_nine);

                        objectiveRow = layout.findViewById(R.id.ll_objective_resume_nine);
                        educationRow = layout.findViewById(R.id.ll_education_detail_resume_nine);
                        workExperienceRow = layout.findViewById(R.id.ll_work_experience_resume_nine);
                        keyProjectsRow = layout.findViewById(R.id.ll_key_projects_resume_nine);
                        skillsRow = layout.findViewById(R.id.ll_skills_resume_nine);
                        certificatesRow = layout.findViewById(R.id.ll_certificates_resume_nine);
                        programmingRow = layout.findViewById(R.id.ll_Programming_resume_nine);
                        toolsRow = layout.findViewById(R.id.ll_Tools_resume_nine);
                        githubRow = layout.findViewById(R.id.ll_github_resume_nine);
                        linkedinRow = layout.findViewById(R.id.ll_linkdin_resume_nine);
                        customRow = layout.findViewById(R.id.ll_Custom_resume_nine);

                        educationRecycler = layout.findViewById(R.id.rv_education_resume_nine);
                        // Not fixed size, because each list grows with the number of stored rows
                        // and the recycler must remeasure to fit them on the page.
                        educationRecycler.setHasFixedSize(false);
                        workRecycler = layout.findViewById(R.id.rv_work_resume_nine);
                        workRecycler.setHasFixedSize(false);
                        keyProjectRecycler = layout.findViewById(R.id.rv_key_project_resume_nine);
                        keyProjectRecycler.setHasFixedSize(false);
                        certificatesRecycler = layout.findViewById(R.id.rv_certificates_resume_nine);
                        certificatesRecycler.setHasFixedSize(false);
                        skillsRecycler = layout.findViewById(R.id.rv_skills_resume_nine);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = layout.findViewById(R.id.rv_programming_resume_nine);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = layout.findViewById(R.id.rv_tools_resume_nine);
                        toolsRecycler.setHasFixedSize(false);

                        // Each recycler gets its own LinearLayoutManager, since RecyclerView
                        // rejects a layout manager already attached to another recycler.
                        RecyclerView.LayoutManager layoutEduManager = new LinearLayoutManager(ResumeNineActivity.this);
                        educationRecycler.setLayoutManager(layoutEduManager);
                        RecyclerView.LayoutManager layoutExpManager = new LinearLayoutManager(ResumeNineActivity.this);
                        workRecycler.setLayoutManager(layoutExpManager);
                        RecyclerView.LayoutManager layoutProjectManager = new LinearLayoutManager(ResumeNineActivity.this);
                        keyProjectRecycler.setLayoutManager(layoutProjectManager);
                        RecyclerView.LayoutManager layoutCertificateManager = new LinearLayoutManager(ResumeNineActivity.this);
                        certificatesRecycler.setLayoutManager(layoutCertificateManager);
                        RecyclerView.LayoutManager layoutSkillsManager = new LinearLayoutManager(ResumeNineActivity.this);
                        skillsRecycler.setLayoutManager(layoutSkillsManager);
                        RecyclerView.LayoutManager layoutProgrammingManager = new LinearLayoutManager(ResumeNineActivity.this);
                        programmingRecycler.setLayoutManager(layoutProgrammingManager);
                        RecyclerView.LayoutManager layoutToolsManager = new LinearLayoutManager(ResumeNineActivity.this);
                        toolsRecycler.setLayoutManager(layoutToolsManager);

                        //Education Adapter for recycler view
                        eduModel = new EducationDbHelper(ResumeNineActivity.this);
                        // The adapter receives the query result together with the recycler it
                        // fills; its item count is checked below to decide whether the education
                        // section stays visible.
                        eduAdapter = new EducationAdapter(eduModel.queryEducationDetails(eduColumnKey), ResumeNineActivity.this, educationRecycler);
                        educationRecycler.setAdapter(eduAdapter);

                        //Experience Adapter for recycler view
                        experienceModel = new ExperienceDbHelper(ResumeNineActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceModel.queryExperiences(expColumnKey), ResumeNineActivity.this, workRecycler);
                        workRecycler.setAdapter(experienceAdapter);

                        //key Project Adapter for recycler view
                        projectModel = new KeyProjectDbHelper(ResumeNineActivity.this);
                        projectAdapter = new ProjectAdapter(projectModel.queryKeyProjects(projectColumnKey), ResumeNineActivity.this, keyProjectRecycler);
                        keyProjectRecycler.setAdapter(projectAdapter);

                        //Certificate Adapter for recycler view
                        certificateModel = new CertificateDbHelper(ResumeNineActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateModel.queryCertificates(certificateColumnKey), ResumeNineActivity.this, certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        //Skills Adapter for recycler view
                        skillsModel = new SkillsDbHelper(ResumeNineActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsModel.querySkills(skillsColumnKey), ResumeNineActivity.this, skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        //Programming Adapter for recycler view
                        programmingModel = new ProgrammingDbHelper(ResumeNineActivity.this);
                        // Programming and tools pass skillsColumnKey, which is also the empty
                        // string, so their queries get the same key as the skills query.
                        programmingAdapter = new ProgrammingAdapter(programmingModel.queryProgrammings(skillsColumnKey), ResumeNineActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        //Tools Adapter for recycler view
                        toolsModel = new ToolsDbHelper(ResumeNineActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsModel.queryTools(skillsColumnKey), ResumeNineActivity.this, toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        // Hiding sets the row's size to 0 by 0 through ResumeUtils rather than
                        // changing visibility; with zero key projects the whole section, heading
                        // included, leaves no gap. Counts are read right after setAdapter, so they
                        // reflect the query results at that moment.
                        if (projectAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, keyProjectsRow);
                        }
                        if (eduAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, educationRow);
                        }
                        if (experienceAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, workExperienceRow);
                        }
                        if (certificateAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, certificatesRow);
                        }
                        if (skillsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, skillsRow);
                        }
                        if (programmingAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, programmingRow);
                        }
                        if (toolsAdapter.getItemCount() == 0) {
                            ResumeUtils.setLayoutSize(0, 0, toolsRow);
                        }

                        //reading data from sharedPreferences file
                        SharedPreferences sharedPreferences = ResumeNineActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences personalSharePref = ResumeNineActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences CustomSharePref = ResumeNineActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        // Missing name parts default to a single space, so the header name is
                        // never empty. With only "Ann" stored, fullName is "Ann" followed by four
                        // spaces: two joiners plus the two defaults.
                        firstName = sharedPreferences.getString("name", " ");
                        lastName = sharedPreferences.getString("last_name", " ");
                        middleName = sharedPreferences.getString("middle_name", " ");
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null) mFirstName.setText(fullName);

                        address = sharedPreferences.getString("address", " ");
                        if (address != null) mAddress.setText(address);

                        mobileNumber = sharedPreferences.getString("mobile_number", " ");
                        if (mobileNumber != null) mMobile.setText(mobileNumber);

                        email = sharedPreferences.getString("email", " ");
                        if (email != null) mEmail.setText(email);

                        // GitHub, LinkedIn, objective and the custom fields default to the empty
                        // string, which is what the textEquals checks test to collapse their rows.
                        // Header fields default to a space and are never hidden.
                        github = sharedPreferences.getString("github", "");
                        if (github != null) mGitHub.setText(github);
                        // The check reads the text back from the TextView, so it tests exactly the
                        // value setText just stored.
                        if (ResumeUtils.textEquals(mGitHub, "")) ResumeUtils.setLayoutSize(0, 0, githubRow);

                        linkedin = sharedPreferences.getString("linkdin", "");
                        if (linkedin != null) mLinkedIn.setText(linkedin);
                        if (ResumeUtils.textEquals(mLinkedIn, "")) ResumeUtils.setLayoutSize(0, 0, linkedinRow);

                        professionalTitle = sharedPreferences.getString("professionalTitle", " ");
                        if (professionalTitle != null) mProfessionalTitle.setText(professionalTitle);

                        objective = personalSharePref.getString("objective", "");
                        if (objective != null) mObjective.setText(objective);
                        if (ResumeUtils.textEquals(mObjective, "")) ResumeUtils.setLayoutSize(0, 0, objectiveRow);

                        customHeading = CustomSharePref.getString("customHeading", "");
                        if (customHeading != null) mCustomHeading.setText(customHeading);
                        // Heading and body share customRow, so the section collapses if either is
                        // empty; a heading "Awards" with no body text is hidden as well.
                        if (ResumeUtils.textEquals(mCustomHeading, "")) ResumeUtils.setLayoutSize(0, 0, customRow);

                        custom = CustomSharePref.getString("custom", "");
                        if (custom != null) mCustom.setText(custom);
                        if (ResumeUtils.textEquals(mCustom, "")) ResumeUtils.setLayoutSize(0, 0, customRow);

                    }

                };
                // Page geometry and orientation are set on the builder before the page is handed
                // to it.
                builder.pageWidth = 2480;
                builder.pageHeight = 3400;
                builder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // Render the page now or queue it until the builder is ready
                if (builder.renderImmediately) {
                    builder.addPage(page);
                } else {
                    builder.pages.add(page);
                }
                // Output goes to the app-specific external files directory, the same directory
                // ResumeReadyActivity uses to show, open and share the file.
                builder.outputDirectory = getExternalFilesDir(null);
                // Cleared only after the page has been added or queued, so it has no effect on the
                // branch just taken.
                builder.renderImmediately = false;
                // Assigned inside run(), which completes before build(this) is called, so the
                // callback is in place when the builder reports back.
                builder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception err) {
                        // Only logs; the user stays on this screen with no message.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // The same intent extra that became builder.fileName, forwarded under the
                        // key ResumeReadyActivity reads.
                        String FinalFileName = ResumeNineActivity.this.getIntent().getStringExtra("resumeNineName");
                        Log.i("PDF_MY_XML", "Complete");
                        Intent intent = new Intent(ResumeNineActivity.this, ResumeReadyActivity.class);
                        intent.putExtra("FinalFileName", FinalFileName);
                        ResumeNineActivity.this.startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the
                        // ready screen does not return to the rendering screen.
                        ResumeNineActivity.this.finish();
                    }
                };
            }
        });
        // Set before the Runnable runs; the Runnable itself never touches fileName.
        builder.fileName = getIntent().getStringExtra("resumeNineName");
        // run() on the Runnable rather than start() on the Thread: the page, settings and callback
        // are fully prepared on this thread before build begins.
        thread.run();
        builder.build(this);
    }
}
