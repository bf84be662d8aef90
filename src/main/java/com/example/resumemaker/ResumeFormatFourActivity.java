/*
 * Builds a one-page resume PDF from the activity_resume_format_four layout, then opens
 * ResumeReadyActivity. onCreate sets up a PdfBuilder and defines a PdfPage whose populate fills
 * the layout from seven database helpers and three SharedPreferences files, collapsing sections
 * that would be empty. The page is configured and handed to the builder through thread.run(),
 * which executes the Runnable on the calling thread. So the page is already in the builder when
 * the callback is assigned and build is called. The callback's onComplete forwards the name from
 * the "resumeFourName" extra and finishes this activity; onError only logs.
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

public class ResumeFormatFourActivity extends AppCompatActivity {

    /**
     * These views are assigned only inside populate, so they stay null until the builder calls it
     * with a view.
     */
    public TextView fullNameText,mobileText,emailText,githubText,linkedinText,profileText,postText,addressText,customHeadingText,customText;
    /**
     * Section containers that populate may pass to ResumeUtils.setLayoutSize with 0 and 0 when
     * their content is empty.
     */
    LinearLayout profileLayout,educationLayout,experienceLayout,projectsLayout,skillsLayout,certificatesLayout,customLayout,githubRow,linkedinRow,programmingLayout,toolsLayout;
    RecyclerView educationRecycler,experienceRecycler,projectsRecycler,skillsRecycler,programmingRecycler,toolsRecycler,certificatesRecycler;
    /**
     * Holders for the SharedPreferences values read in populate; they are rewritten each time
     * populate runs.
     */
    String firstName,middleName,lastName,mobileNumber,email,address,githubValue,linkedin,professionalTitle,objective,customHeading,customValue;

    /**
     * Adapters are kept as fields so their item counts can be checked after they are built, to
     * decide which sections to collapse.
     */
    private ProjectAdapter projectAdapter;
    private ExperienceAdapter experienceAdapter;
    private EducationAdapter educationAdapter;
    private SkillsAdapter skillsAdapter;
    private ProgrammingAdapter programmingAdapter;
    private ToolsAdapter toolsAdapter;
    private CertificateAdapter certificateAdapter;

    private KeyProjectDbHelper keyProjectDbHelper;
    private ExperienceDbHelper experienceDbHelper;
    private EducationDbHelper educationDbHelper;
    private SkillsDbHelper skillsDbHelper;
    private ProgrammingDbHelper programmingDbHelper;
    private ToolsDbHelper toolsDbHelper;
    private CertificateDbHelper certificateDbHelper;


    /**
     * All five start as "" and nothing in this class reassigns them, so every query method below
     * receives "". skillsQuery also serves the programming and tools lists.
     */
    private String educationQuery = "",experienceQuery = "",projectQuery = "",certificateQuery = "",skillsQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity shows the same layout that the page is given by id below.
        setContentView(R.layout.activity_resume_format_four);
        // Created before the Runnable so the Runnable can set page size, orientation and output
        // folder on this same instance.
        PdfBuilder pdfBuilder = new PdfBuilder(this);

        // Because only run() is called below and not start(), this body executes synchronously on
        // the thread running onCreate.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The anonymous page captures this activity as context; its populate is where all
                // data binding happens.
                PdfPage page = new PdfPage(ResumeFormatFourActivity.this,R.layout.activity_resume_format_four) {
                    @Override
                    public void populate(View view) {

                        // Every lookup is made on the passed view rather than the activity, so the
                        // ids must exist in that view's hierarchy.
                        fullNameText = view.findViewById(R.id.tv_full_name_resume_fourr);
                        mobileText = view.findViewById(R.id.tv_mobile_no_resume_fourr);
                        emailText = view.findViewById(R.id.tv_email_id_resume_fourr);
                        githubText = view.findViewById(R.id.tv_github_resume_fourr);
                        linkedinText = view.findViewById(R.id.tv_linkdin_resume_fourr);
                        profileText = view.findViewById(R.id.tv_profile_resume_fourr);
                        postText = view.findViewById(R.id.tv_post_resume_fourr);
                        addressText = view.findViewById(R.id.tv_address_resume_fourr);
                        customHeadingText = view.findViewById(R.id.tv_customHeading_resume_four);
                        customText = view.findViewById(R.id.tv_custom_four);

                        profileLayout = view.findViewById(R.id.ll_profile_resume_fourr);
                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_fourr);
                        experienceLayout = view.findViewById(R.id.ll_work_experience_resume_fourr);
                        projectsLayout = view.findViewById(R.id.ll_key_projects_resume_fourr);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_fourr);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_fourr);
                        customLayout = view.findViewById(R.id.ll_Custom_resume_fourr);
                        githubRow = view.findViewById(R.id.rl_github_resume_fourr);
                        linkedinRow = view.findViewById(R.id.rl_linkdin_resume_fourr);
                        programmingLayout = view.findViewById(R.id.ll_Programming_resume_fourr);
                        toolsLayout = view.findViewById(R.id.ll_Tools_resume_fourr);

                        // setHasFixedSize(false) lets each list's height follow its item count,
                        // which matters when the whole section is rendered to a page.
                        educationRecycler = view.findViewById(R.id.rv_education_resume_fourr);
                        educationRecycler.setHasFixedSize(false);
                        experienceRecycler = view.findViewById(R.id.rv_work_resume_fourr);
                        experienceRecycler.setHasFixedSize(false);
                        projectsRecycler = view.findViewById(R.id.rv_key_project_resume_fourr);
                        projectsRecycler.setHasFixedSize(false);
                        certificatesRecycler = view.findViewById(R.id.rv_certificates_resume_fourr);
                        certificatesRecycler.setHasFixedSize(false);
                        skillsRecycler = view.findViewById(R.id.rv_skills_resume_fourr);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = view.findViewById(R.id.rv_programming_resume_fourr);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = view.findViewById(R.id.rv_tools_resume_fourr);
                        toolsRecycler.setHasFixedSize(false);

                        // Each RecyclerView gets its own LinearLayoutManager because a layout
                        // manager cannot be attached to more than one RecyclerView at a time.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        educationRecycler.setLayoutManager(layoutManager);

                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        experienceRecycler.setLayoutManager(layoutManager1);

                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        projectsRecycler.setLayoutManager(layoutManager2);

                        LinearLayoutManager layoutManager3 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        certificatesRecycler.setLayoutManager(layoutManager3);

                        LinearLayoutManager layoutManager4 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        skillsRecycler.setLayoutManager(layoutManager4);

                        LinearLayoutManager layoutManager5 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        programmingRecycler.setLayoutManager(layoutManager5);

                        LinearLayoutManager layoutManager6 = new LinearLayoutManager(ResumeFormatFourActivity.this);
                        toolsRecycler.setLayoutManager(layoutManager6);

                        // Each helper is created with the activity as context, queried once, and
                        // its result is given straight to the matching adapter together with its
                        // RecyclerView.
                        educationDbHelper = new EducationDbHelper(ResumeFormatFourActivity.this);
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationQuery),ResumeFormatFourActivity.this,educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        experienceDbHelper = new ExperienceDbHelper(ResumeFormatFourActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceQuery),ResumeFormatFourActivity.this,experienceRecycler);
                        experienceRecycler.setAdapter(experienceAdapter);

                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeFormatFourActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(projectQuery),ResumeFormatFourActivity.this,projectsRecycler);
                        projectsRecycler.setAdapter(projectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeFormatFourActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateQuery),ResumeFormatFourActivity.this,certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeFormatFourActivity.this);
                        // Skills, programming and tools are all queried with skillsQuery, so
                        // changing it changes all three lists together.
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(skillsQuery),ResumeFormatFourActivity.this,skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeFormatFourActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(skillsQuery),ResumeFormatFourActivity.this,programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeFormatFourActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(skillsQuery),ResumeFormatFourActivity.this,toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        // Sections are checked only after all seven adapters exist. Any adapter
                        // reporting 0 items has its whole section layout, heading included, passed
                        // to setLayoutSize with 0 and 0.
                        if (projectAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,projectsLayout);
                        }
                        if (educationAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,educationLayout);
                        }
                        if (experienceAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,experienceLayout);
                        }
                        if (certificateAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,certificatesLayout);
                        }
                        if (skillsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,skillsLayout);
                        }
                        if (programmingAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,programmingLayout);
                        }
                        if (toolsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,toolsLayout);
                        }



                        // Name, contact, github, linkedin and title all come from
                        // "MYPREFERENCENAME". Only the objective comes from "MYPERSONALDETAIL".
                        SharedPreferences nameSharedPref = ResumeFormatFourActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences personalSharedPref = ResumeFormatFourActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences customFieldPref = ResumeFormatFourActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        //for name
                        firstName = nameSharedPref.getString("name", " ");
                        // Missing name keys default to a single space, not "". With all three
                        // missing, fullName is five spaces: the three defaults plus the two
                        // joining spaces.
                        lastName = nameSharedPref.getString("last_name", " ");
                        middleName = nameSharedPref.getString("middle_name", " ");
                        String fullName = firstName + " " + middleName + " " + lastName;
                        // A string concatenation is never null, so this check always passes and
                        // the name text is always set.
                        if (fullName != null)
                            fullNameText.setText(fullName);
                        //for mobile
                        mobileNumber = nameSharedPref.getString("mobile_number", " ");
                        // Mobile, email and address default to " ", so their rows are set but
                        // never collapsed here, even when the key is missing.
                        if (mobileNumber != null)
                            mobileText.setText(mobileNumber);
                        //for email
                        email = nameSharedPref.getString("email", " ");
                        if (email != null)
                            emailText.setText(email);
                        //for address
                        address = nameSharedPref.getString("address", " ");
                        if (address != null)
                            addressText.setText(address);
                        //for github
                        githubValue = nameSharedPref.getString("github", "");
                        if (githubValue != null)
                            githubText.setText(githubValue);
                        // GitHub defaults to "", unlike the fields above. A missing key leaves the
                        // text empty, textEquals matches "", and the GitHub row is collapsed.
                        if (ResumeUtils.textEquals(githubText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, githubRow);
                        }
                        //for linkedin
                        linkedin = nameSharedPref.getString("linkdin", "");
                        if (linkedin != null)
                            linkedinText.setText(linkedin);
                        // Same pattern for LinkedIn: an empty or missing "linkdin" value collapses
                        // only the LinkedIn row, leaving the other contact rows in place.
                        if (ResumeUtils.textEquals(linkedinText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, linkedinRow);
                        }
                        //for professional Title
                        professionalTitle = nameSharedPref.getString("professionalTitle", " ");
                        // The title default is " " and has no emptiness check, so the post text is
                        // always set.
                        if (professionalTitle != null)
                            postText.setText(professionalTitle);

                        //for objective
                        objective = personalSharedPref.getString("objective", "");
                        // The objective is the one value read from "MYPERSONALDETAIL"; an empty
                        // value collapses the whole profile section.
                        if (objective != null)
                            profileText.setText(objective);
                        if (ResumeUtils.textEquals(profileText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, profileLayout);
                        }


                        //for customHeading
                        customHeading = customFieldPref.getString("customHeading", "");
                        // Both custom checks target customLayout, so the section is collapsed if
                        // either the heading or the value is empty, not only when both are.
                        if (customHeading != null)
                            customHeadingText.setText(customHeading);
                        if (ResumeUtils.textEquals(customHeadingText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                        }
                        //for custom Value
                        customValue = customFieldPref.getString("custom", "");
                        if (customValue != null)
                            customText.setText(customValue);
                        // This second check can collapse customLayout even when the heading check
                        // above left it in place, for example with a heading set and "custom"
                        // empty.
                        if (ResumeUtils.textEquals(customText, "")) {
                            ResumeUtils.setLayoutSize(0, 0, customLayout);
                        }
                    }
                };
                // Size and orientation are set on the builder after the page object exists but
                // before it is added or queued.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // render the page at once when enabled, otherwise queue it for the build
                if (pdfBuilder.renderImmediately) {
                    // addPage is the path taken when immediate rendering is already on when this
                    // line runs.
                    pdfBuilder.addPage(page);
                } else {
                    // Otherwise the page is appended directly to the builder's pages list, to be
                    // processed by build.
                    pdfBuilder.pages.add(page);
                }
                // Output goes to the app-specific external files directory; passing null selects
                // its root rather than a typed subfolder.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                // Turned off only after this page has been handled, so it affects any pages added
                // later, not the one above.
                pdfBuilder.renderImmediately = false;

            }
        });
        // The file name comes from the starting Intent; if the extra is absent, getStringExtra
        // returns null and that null is what the builder receives.
        pdfBuilder.fileName = getIntent().getStringExtra("resumeFourName");
        // run() executes the Runnable in place, so the page has been added and the output
        // directory set before the next statement runs.
        thread.run();
        // Assigned before build is called so that the builder has it when it reports completion or
        // failure.
        pdfBuilder.callback = new PdfBuilder.PdfCallback() {
            @Override
            public void onComplete(File file) {
                // The name is read again from the Intent rather than taken from the returned File.
                // The same extra that named the PDF is then passed on as "FinalFileName".
                String FinalFileName = getIntent().getStringExtra("resumeFourName");
                Log.i("PDF_MY_XML", "Complete");
                Intent intent = new Intent(ResumeFormatFourActivity.this, ResumeReadyActivity.class);
                intent.putExtra("FinalFileName", FinalFileName);
                startActivity(intent);
                // finish removes this activity once the next screen is started, so back navigation
                // from ResumeReadyActivity skips this screen.
                finish();
            }

            @Override
            public void onError(Exception e) {
                // On error only a log line is written. No screen change or finish happens, so the
                // user stays on this activity.
                Log.i("PDF_MY_XML", "Error");

            }
        };
        // Starts the build with this activity as context; from here the builder works on the page
        // added through the Runnable and reports back through the callback above.
        pdfBuilder.build(ResumeFormatFourActivity.this);
    }
}
