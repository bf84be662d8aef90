/*
 * Renders the résumé's second template into a PDF. onCreate builds a PdfPage whose populate(View)
 * reads seven database helpers and three SharedPreferences files, fills the text views and lists,
 * and shrinks to zero each list section with no rows and each optional block whose text is empty.
 * The same runnable then sets page size, orientation, output directory and a completion callback
 * on a PdfBuilder. onCreate sets fileName from the "resumeTwoName" extra and calls build only
 * after that set-up has finished. On completion the same extra is forwarded to ResumeReadyActivity
 * and this screen finishes.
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
import android.widget.RelativeLayout;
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
 * Fills the résumé template with saved sections and personal details, then hands the page to PdfBuilder.
 * Its success callback opens ResumeReadyActivity and closes this screen.
 */
public class ResumeTwoActivity extends AppCompatActivity {
    /**
     * These are filled inside the page's populate(View) from the view passed there, not from this
     * activity's content view.
     */
    public TextView firstNameText,mobileText,emailText,githubText,linkedinText,objectiveText,professionalTitleText,customHeadingText,customText,addressText;

    /**
     * Sets the content view, configures a PdfBuilder through a runnable that runs on this thread,
     * then calls build. The next screen is opened only from the builder's onComplete callback,
     * never directly from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_two);
        // The builder is configured entirely inside the Runnable below, and all of that happens
        // before builder.build is called at the end of onCreate.
        PdfBuilder builder = new PdfBuilder(this);
        // The runnable creates the page and sets every builder property except fileName, which
        // onCreate assigns after constructing this Thread but before invoking it.
        Thread thread = new Thread(new Runnable() {

            public void run() {

                // The page uses the same layout resource as setContentView. Its populate(View) fills that
                // view from the databases and the three preference files.
                PdfPage page = new PdfPage(ResumeTwoActivity.this, R.layout.activity_resume_two) {
                    // The five query strings are empty and are handed unchanged to the helpers'
                    // query methods. techQuery is shared by the skills, programming and tools
                    // queries, so changing it affects all three lists at once.
                    public String educationQuery = "";
                    public String techQuery = "";
                    public String experienceQuery = "";
                    public String certificateQuery = "";
                    public String projectQuery = "";
                    // Views, adapters and helpers are fields of this anonymous page and are
                    // assigned only inside populate, so they are null until that method has run.
                    public RecyclerView educationRecycler,workRecycler,keyProjectRecycler,certificatesRecycler,skillsRecycler,programmingRecycler,toolsRecycler;
                    public ProjectAdapter projectAdapter;
                    public ExperienceAdapter experienceAdapter;
                    public EducationAdapter educationAdapter;
                    public CertificateAdapter certificateAdapter;
                    public SkillsAdapter skillsAdapter;
                    public ProgrammingAdapter programmingAdapter;
                    public ToolsAdapter toolsAdapter;
                    public EducationDbHelper educationDbHelper;
                    public ExperienceDbHelper experienceDbHelper;
                    public KeyProjectDbHelper keyProjectDbHelper;
                    public CertificateDbHelper certificateDbHelper;
                    public SkillsDbHelper skillsDbHelper;
                    public ProgrammingDbHelper programmingDbHelper;
                    public ToolsDbHelper toolsDbHelper;
                    public LinearLayout educationLayout,workExperienceLayout,keyProjectsLayout,certificatesLayout,skillsLayout,programmingLayout,toolsLayout,objectiveLayout,customLayout;
                    // These hold the raw preference values read in populate before they are copied
                    // into the text views.
                    public String firstName,middleName,lastName,fullName,mobile,email,github,address,linkedin,objective,professionalTitle,customHeading,custom;
                    public RelativeLayout githubLayout,linkedinLayout;

                    // Order matters here: views are looked up first, adapters are attached next,
                    // and only then are item counts and text values checked to decide which
                    // sections are zeroed. Every findViewById result is used without a null check,
                    // so each of these ids has to exist in the layout handed to the page.
                    @Override
                    public void populate(View view) {
                        firstNameText = view.findViewById(R.id.tv_first_name_resume_two);
                        mobileText = view.findViewById(R.id.tv_mobile_no_resume_two);
                        emailText = view.findViewById(R.id.tv_email_id_resume_two);
                        githubText = view.findViewById(R.id.tv_github_resume_two);
                        linkedinText = view.findViewById(R.id.tv_linkdin_resume_two);
                        objectiveText = view.findViewById(R.id.tvEX_objective_resume_two);
                        professionalTitleText = view.findViewById(R.id.tv_post_resume_two);
                        customHeadingText = view.findViewById(R.id.tv_customHeading_resume_two);
                        customText = view.findViewById(R.id.tv_resume_custom_two);
                        addressText = view.findViewById(R.id.tv_address_resume_two);
                        // Gravity.CENTER centers the objective text both horizontally and
                        // vertically inside its view.
                        objectiveText.setGravity(Gravity.CENTER);

                        // These containers are what get zeroed when a section has nothing to show,
                        // not the recyclers or text views inside them, so headings disappear
                        // together with their content.
                        objectiveLayout = view.findViewById(R.id.ll_objective_resume_two);
                        educationLayout = view.findViewById(R.id.ll_education_detail_resume_two);
                        workExperienceLayout = view.findViewById(R.id.ll_work_experience_resume_two);
                        keyProjectsLayout = view.findViewById(R.id.ll_key_projects_resume_two);
                        skillsLayout = view.findViewById(R.id.ll_skills_resume_two);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_resume_two);
                        programmingLayout = view.findViewById(R.id.ll_Programming_resume_two);
                        toolsLayout = view.findViewById(R.id.ll_Tools_resume_two);
                        customLayout = view.findViewById(R.id.ll_custom_resume_two);

                        // The GitHub and LinkedIn rows are RelativeLayouts and are zeroed further
                        // down by writing their layout params directly instead of through
                        // ResumeUtils.
                        githubLayout = view.findViewById(R.id.rl_github_resume_two);
                        linkedinLayout = view.findViewById(R.id.rl_linkdin_resume_two);

                        // Each list's height depends on how many rows its adapter holds, so every
                        // recycler is marked as not fixed-size.
                        educationRecycler = view.findViewById(R.id.rv_education_resume_two);
                        educationRecycler.setHasFixedSize(false);
                        workRecycler = view.findViewById(R.id.rv_work_resume_two);
                        workRecycler.setHasFixedSize(false);
                        keyProjectRecycler = view.findViewById(R.id.rv_key_project_resume_two);
                        keyProjectRecycler.setHasFixedSize(false);
                        certificatesRecycler = view.findViewById(R.id.rv_certificates_resume_two);
                        certificatesRecycler.setHasFixedSize(false);
                        skillsRecycler = view.findViewById(R.id.rv_skills_resume_two);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = view.findViewById(R.id.rv_programming_resume_two);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = view.findViewById(R.id.rv_tools_resume_two);
                        toolsRecycler.setHasFixedSize(false);

                        // Each recycler gets its own LinearLayoutManager because RecyclerView does
                        // not allow one manager to be attached to two recyclers at once. This
                        // constructor gives a vertical list.
                        LinearLayoutManager educationManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        educationRecycler.setLayoutManager(educationManager);
                        LinearLayoutManager experienceManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        workRecycler.setLayoutManager(experienceManager);
                        LinearLayoutManager keyProjectsManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        keyProjectRecycler.setLayoutManager(keyProjectsManager);
                        LinearLayoutManager courseManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        certificatesRecycler.setLayoutManager(courseManager);
                        LinearLayoutManager skillsManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        skillsRecycler.setLayoutManager(skillsManager);
                        LinearLayoutManager programmingManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        programmingRecycler.setLayoutManager(programmingManager);
                        LinearLayoutManager toolsManager = new LinearLayoutManager(ResumeTwoActivity.this);
                        toolsRecycler.setLayoutManager(toolsManager);


                        // Each helper is created with the activity as context and queried once.
                        // Its result goes straight into the adapter together with the recycler it
                        // fills, and that adapter's item count later decides whether the section
                        // keeps its size.
                        educationDbHelper = new EducationDbHelper(ResumeTwoActivity.this);
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationQuery), ResumeTwoActivity.this,educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        experienceDbHelper = new ExperienceDbHelper(ResumeTwoActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceQuery), ResumeTwoActivity.this, workRecycler);
                        workRecycler.setAdapter(experienceAdapter);

                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeTwoActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(projectQuery), ResumeTwoActivity.this,keyProjectRecycler);
                        keyProjectRecycler.setAdapter(projectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeTwoActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateQuery), ResumeTwoActivity.this,certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeTwoActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(techQuery), ResumeTwoActivity.this,skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeTwoActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(techQuery), ResumeTwoActivity.this,programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeTwoActivity.this);
                        toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(techQuery), ResumeTwoActivity.this,toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        // Three separate preference files are read: pref for name and contact
                        // fields, prefPersonal for the objective, and customField for the custom
                        // heading and body. File names and keys are read exactly as spelled here.
                        SharedPreferences pref = ResumeTwoActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences prefPersonal = ResumeTwoActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences customField = ResumeTwoActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        // Any list section whose adapter reports zero items is passed with zero
                        // width and height to ResumeUtils.setLayoutSize. For example, with no
                        // saved projects keyProjectsLayout is sized 0 by 0.
                        if (projectAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,keyProjectsLayout);
                        }

                        if (educationAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,educationLayout);
                        }
                        if (experienceAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,0,workExperienceLayout);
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

                        // The objective defaults to an empty string, so when none is saved the
                        // text view is empty and the check below zeroes objectiveLayout.
                        objective = prefPersonal.getString("objective", "");
                        if (objective != null) {
                            objectiveText.setText(objective);
                        }
                        if (ResumeUtils.textEquals(objectiveText,"")){
                            ResumeUtils.setLayoutSize(0,0,objectiveLayout);
                        }

                        // Both the heading check and the body check zero the same customLayout, so
                        // the custom section keeps its size only when both are non-empty. For
                        // example, heading "Awards" with no saved body still hides the whole
                        // section.
                        customHeading = customField.getString("customHeading", "");
                        if (customHeading != null) {
                            customHeadingText.setText(customHeading);
                        }
                        if (ResumeUtils.textEquals(customHeadingText,"")){
                            ResumeUtils.setLayoutSize(0,0,customLayout);
                        }

                        custom = customField.getString("custom", "");
                        if (custom != null) {
                            customText.setText(custom);
                        }

                        if (ResumeUtils.textEquals(customText,"")){
                            ResumeUtils.setLayoutSize(0,0,customLayout);
                        }

                        // Name parts default to a single space, so missing parts leave extra
                        // spaces rather than vanishing. First "Ann", no middle name and last "Lee"
                        // yields "Ann" + " " + " " + " " + "Lee", which is Ann, three spaces, then
                        // Lee.
                        firstName = pref.getString("name", " ");
                        middleName = pref.getString("middle_name", " ");
                        lastName = pref.getString("last_name", " ");
                        fullName = firstName + " " + middleName + " " + lastName;
                        if (fullName != null) { //Check for null
                            firstNameText.setText(fullName);
                        }
                        // Mobile, email, address and title also default to a single space and get
                        // no emptiness check, so their rows keep their size even when nothing is
                        // saved.
                        mobile = pref.getString("mobile_number", " ");
                        if (mobile != null) { //Check for null
                            mobileText.setText(mobile);
                        }
                        email = pref.getString("email", " ");
                        if (email != null) { //Check for null
                            emailText.setText(email);
                        }
                        // GitHub and LinkedIn default to an empty string, so an unsaved value
                        // matches textEquals(..., "") and the row is zeroed. Height and width are
                        // written into the row's existing layout params object.
                        github = pref.getString("github", "");
                        if (github != null) { //Check for null
                            githubText.setText(github);
                        }
                        if (ResumeUtils.textEquals(githubText,"")){
                            githubLayout.getLayoutParams().height = 0;
                            githubLayout.getLayoutParams().width = 0;
                        }
                        address = pref.getString("address", " ");
                        if (address != null) { //Check for null
                            addressText.setText(address);
                        }

                        professionalTitle = pref.getString("professionalTitle", " ");
                        if (professionalTitle != null) { //Check for null
                            professionalTitleText.setText(professionalTitle);
                        }
                        // The preference key is read as "linkdin", exactly as spelled here.
                        linkedin = pref.getString("linkdin", "");
                        if (linkedin != null) { //Check for null
                            linkedinText.setText(linkedin);
                        }
                        if (ResumeUtils.textEquals(linkedinText,"")){
                            linkedinLayout.getLayoutParams().height = 0;
                            linkedinLayout.getLayoutParams().width = 0;
                        }

                    }
                };


                // These numbers are passed to the builder as they are and are interpreted by
                // PdfBuilder.
                builder.pageWidth = 2480;
                builder.pageHeight = 3400;
                builder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // renderImmediately is read here before it is set to false below, so this branch sees
                // the value it had before that assignment.
                if (builder.renderImmediately) {
                    builder.addPage(page);
                } else {
                    builder.pages.add(page);
                }
                // Output goes to the app-specific directory returned by getExternalFilesDir(null).
                // The file name itself comes from the intent extra that onCreate assigns.
                builder.outputDirectory = ResumeTwoActivity.this.getExternalFilesDir(null);
                builder.renderImmediately = false;
                // This callback is the only route from this screen to ResumeReadyActivity.
                builder.callback = new PdfBuilder.PdfCallback() {

                    @Override
                    public void onError(Exception e) {

                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // This reads the same extra that was passed to builder.fileName and forwards it
                        // under the name "FinalFileName".
                        String FinalFileName = getIntent().getStringExtra("resumeTwoName");
                        Log.i("PDF_MY_XML", "Complete");
                        // getStringExtra returns null when "resumeTwoName" is absent, and that
                        // null is forwarded unchanged as "FinalFileName".
                        Intent intent =new Intent(ResumeTwoActivity.this,ResumeReadyActivity.class);
                        intent.putExtra("FinalFileName",FinalFileName);
                        startActivity(intent);
                        // Calling finish() after startActivity removes this screen from the back
                        // stack, so Back from ResumeReadyActivity does not return here.
                        finish();
                    }
                };

            }
        });

        // This must be set before the runnable runs and before builder.build is called.
        builder.fileName = getIntent().getStringExtra("resumeTwoName");
        // run() executes the Runnable on the calling thread and starts no new thread. The builder
        // is therefore fully set up before builder.build runs; start() would let the two race.
        thread.run();
        // This runs from onCreate, so each recreation of the activity repeats the whole set-up and
        // calls build again.
        builder.build(ResumeTwoActivity.this);
    }
}
