/*
 * Builds a PDF of resume template eight from stored resume data, then opens the ready screen.
 * onCreate creates one PdfBuilder, then runs a Runnable that sets it up: it defines an anonymous
 * PdfPage over the template layout and sets the page size, orientation, output directory and
 * callback. Finally, onCreate calls build. The page's populate fills the layout from seven
 * database helpers through RecyclerView adapters and from three SharedPreferences files, and
 * collapses sections that end up empty. The output file name and the name later forwarded to
 * ResumeReadyActivity both come from the "resumeEightName" intent extra.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.render.PdfBuilder;
import app.pdf.render.PdfPage;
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
import app.model.Certificate;
import app.model.EducationDetail;
import app.model.Experience;
import app.model.KeyProject;
import app.model.Programming;
import app.model.Skill;
import app.model.ToolItem;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;

import java.io.File;
import java.util.List;

/**
 * Resume Number Eight.
 * Included here are the processes of fetching the data from various databases
 * and subsequently displaying it on the Pdf of the Resume Template numbered 8.
 *
 *  */

public class ResumeEightActivity extends AppCompatActivity {

    /**
     * Declared on the activity but assigned inside the page's populate, so they hold views of the
     * inflated page layout, not of this activity's content view.
     */
    public TextView firstNameView,
            lastNameView,
            mobileView,
            emailView,
            githubView,
            linkedinView,
            objectiveView,
            addressView,
            postView,
            customHeadingView,
            customView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity shows the same template layout that is handed to the PdfPage below, but the
        // views populate fills are looked up on the view passed to populate.
        setContentView(R.layout.activity_resume_eight);

        // The Runnable and the last two lines of onCreate share this one builder. The Runnable
        // configures it, and onCreate then sets its file name and calls build.
        PdfBuilder pdfBuilder = new PdfBuilder(this);

        // The Runnable only configures pdfBuilder and reads no data itself. All database and
        // preference reads happen later, in the page's populate.
        Thread pdfThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The anonymous page overrides populate, and its fields hold the lists, adapters,
                // helpers, strings and section layouts that populate fills in.
                PdfPage page = new PdfPage(ResumeEightActivity.this, R.layout.activity_resume_eight) {

                    public RecyclerView programmingList,skillsList,toolsList,educationList,experienceList,projectsList,certificatesList;
                    public ProgrammingAdapter programmingAdapter;
                    public SkillsAdapter skillsAdapter;
                    public ProjectAdapter projectsAdapter;
                    public ToolsAdapter toolsAdapter;
                    public EducationAdapter educationAdapter;
                    public ExperienceAdapter experienceAdapter;
                    public CertificateAdapter certificatesAdapter;

                    // Each helper is created with the application context inside populate and
                    // queried once there.
                    public CertificateDbHelper certificatesHelper;
                    public KeyProjectDbHelper projectsHelper;
                    public ToolsDbHelper toolsHelper;
                    public EducationDbHelper educationHelper;
                    public ExperienceDbHelper experienceHelper;
                    public SkillsDbHelper skillsHelper;
                    public ProgrammingDbHelper programmingHelper;

                    // The five strings that start as "" (projectsText, educationText,
                    // experienceText, skillsText, certificatesText) are never reassigned here, so
                    // every database query below receives an empty string. The other strings are
                    // filled from preferences in populate.
                    public String projectsText= "",
                            firstName, lastName,mobileNumber,email,professionalTitle,address,objective,customText,customHeading,
                            githubText,linkedin,educationText="",experienceText="",skillsText="",certificatesText="";

                    // The section containers are resized to 0 by 0 at the end of populate when
                    // their list or text is empty. The github and linkedin rows are collapsed the
                    // same way.
                    public LinearLayout profileLayout,educationLayout,experienceLayout,projectsLayout,skillsLayout
                            ,customLayout,githubLayout,linkedinLayout,certificatesLayout,programmingLayout,toolsLayout;

                    @Override
                    public void populate(View view) {

                        firstNameView = view.findViewById(R.id.tv_firstName_eight);
                        lastNameView = view.findViewById(R.id.tv_lastName_eight);
                        mobileView = view.findViewById(R.id.tv_mobile_no_resume_eight);
                        emailView = view.findViewById(R.id.tv_email_id_resume_eight);
                        githubView = view.findViewById(R.id.tv_github_resume_eight);
                        linkedinView = view.findViewById(R.id.tv_linkdin_resume_eight);
                        objectiveView = view.findViewById(R.id.tve_profile_eight);
                        addressView = view.findViewById(R.id.tv_address_resume_eight);
                        postView = view.findViewById(R.id.tv_post_eight);
                        customHeadingView = view.findViewById(R.id.tv_customHeading_resume_eight);
                        customView = view.findViewById(R.id.tv_custom_eight);

                        profileLayout = view.findViewById(R.id.ll_profile_eight);
                        educationLayout = view.findViewById(R.id.ll_education_eight);
                        experienceLayout = view.findViewById(R.id.ll_experience_eight);
                        projectsLayout = view.findViewById(R.id.ll_key_projects_eight);
                        skillsLayout = view.findViewById(R.id.ll_my_skills_eight);
                        certificatesLayout = view.findViewById(R.id.ll_certificates_eight);
                        programmingLayout = view.findViewById(R.id.ll_programming_eight);
                        toolsLayout = view.findViewById(R.id.ll_tools_eight);
                        githubLayout = view.findViewById(R.id.rl_github_resume_eight);
                        linkedinLayout = view.findViewById(R.id.rl_linkdin_resume_eight);
                        // The custom section is collapsed by two separate checks at the end of
                        // populate, one on the heading and one on the body.
                        customLayout = view.findViewById(R.id.ll_Custom_eight);
                        
                                                                                                          //SETUP RECYCLER VIEWS HERE

                        //Education
                        educationList = view.findViewById(R.id.rv_resume_education_eight);
                        // Passing false tells RecyclerView that its size may change with its
                        // content, so each list can grow to hold every row of its section.
                        educationList.setHasFixedSize(false);
                        
                        //Experience
                        experienceList = view.findViewById(R.id.rv_resume_experience_eight);
                        experienceList.setHasFixedSize(false);
                        
                        //Projects
                        projectsList = view.findViewById(R.id.rv_resume_projects_eight);
                        projectsList.setHasFixedSize(false);
                        
                        //Certificates
                        certificatesList = view.findViewById(R.id.rv_resume_certificates_eight);
                        certificatesList.setHasFixedSize(false);
                        
                        //Skills
                        skillsList = view.findViewById(R.id.rv_resume_skills_eight);
                        skillsList.setHasFixedSize(false);

                        programmingList = view.findViewById(R.id.rv_resume_programming_eight);
                        programmingList.setHasFixedSize(false);

                        toolsList = view.findViewById(R.id.rv_resume_tools_eight);
                        toolsList.setHasFixedSize(false);



                                                                                                          //ASSIGNING LAYOUT MANAGERS HERE TO THE RECYCLER VIEWS
                        LinearLayoutManager educationLayoutManager = new LinearLayoutManager(getApplicationContext());
                        // Each list gets its own LinearLayoutManager because a layout manager can
                        // be attached to only one RecyclerView at a time.
                        educationList.setLayoutManager(educationLayoutManager);

                        LinearLayoutManager experienceLayoutManager = new LinearLayoutManager(getApplicationContext());
                        experienceList.setLayoutManager(experienceLayoutManager);

                        LinearLayoutManager projectLayoutManager = new LinearLayoutManager(getApplicationContext());
                        projectsList.setLayoutManager(projectLayoutManager);

                        LinearLayoutManager certificatesLayoutManager = new LinearLayoutManager(getApplicationContext());
                        certificatesList.setLayoutManager(certificatesLayoutManager);

                        LinearLayoutManager skillLayoutManager = new LinearLayoutManager(getApplicationContext());
                        skillsList.setLayoutManager(skillLayoutManager);

                        LinearLayoutManager programmingLayoutManager = new LinearLayoutManager(getApplicationContext());
                        programmingList.setLayoutManager(programmingLayoutManager);

                        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(getApplicationContext());
                        toolsList.setLayoutManager(toolsLayoutManager);

                                                                                                          //REPRESENTING ALL DATABASES HERE

                        //Education

                        educationHelper = new EducationDbHelper(getApplicationContext());
                        // The helper's result list goes straight into the adapter together with
                        // this activity and the list view. The adapter's item count later decides
                        // whether the section is hidden.
                        List<EducationDetail> educationItemList = educationHelper.queryEducationDetails(educationText);
                        educationAdapter = new EducationAdapter(educationItemList, ResumeEightActivity.this, educationList);
                        educationList.setAdapter(educationAdapter);
                        
                        //Experience

                        experienceHelper = new ExperienceDbHelper(getApplicationContext());
                        // Same pattern as education: query, then build the adapter, then attach it
                        // to the list.
                        List<Experience> experienceItemList = experienceHelper.queryExperiences(experienceText);
                        experienceAdapter = new ExperienceAdapter(experienceItemList, ResumeEightActivity.this, experienceList);
                        experienceList.setAdapter(experienceAdapter);
                        
                        //Projects

                        projectsHelper = new KeyProjectDbHelper(getApplicationContext());
                        List<KeyProject> projectsItemList = projectsHelper.queryKeyProjects(projectsText);
                        projectsAdapter = new ProjectAdapter(projectsItemList, ResumeEightActivity.this, projectsList);
                        projectsList.setAdapter(projectsAdapter);
                        
                        //Certificates

                        certificatesHelper = new CertificateDbHelper(getApplicationContext());
                        // Certificates follow the same query, adapter and attach sequence, and
                        // their count drives certificatesLayout.
                        List<Certificate> certificatesItemList = certificatesHelper.queryCertificates(certificatesText);
                        certificatesAdapter = new CertificateAdapter(certificatesItemList, ResumeEightActivity.this, certificatesList);
                        certificatesList.setAdapter(certificatesAdapter);
                        
                        //Skills
                        skillsHelper = new SkillsDbHelper(getApplicationContext());
                        List<Skill> skillsItemList = skillsHelper.querySkills(skillsText);
                        skillsAdapter = new SkillsAdapter(skillsItemList, ResumeEightActivity.this, skillsList);
                        skillsList.setAdapter(skillsAdapter);




                        programmingHelper = new ProgrammingDbHelper(getApplicationContext());
                        // The programming and tools queries are both passed skillsText. Like every
                        // query string here, it is still "".
                        List<Programming> programmingItemList = programmingHelper.queryProgrammings(skillsText);
                        programmingAdapter = new ProgrammingAdapter(programmingItemList, ResumeEightActivity.this, programmingList);
                        programmingList.setAdapter(programmingAdapter);



                        toolsHelper = new ToolsDbHelper(getApplicationContext());
                        List<ToolItem> toolsItemList = toolsHelper.queryTools(skillsText);
                        toolsAdapter = new ToolsAdapter(toolsItemList, ResumeEightActivity.this, toolsList);
                        toolsList.setAdapter(toolsAdapter);


                                                                                                          //SETTING LAYOUTS TO HIDE HERE ( AS PER REQUIREMENT !)
                        if(projectsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, projectsLayout);
                        }

                        // Each of the remaining checks pairs one adapter with its own section
                        // layout, so an empty education list collapses only educationLayout.
                        if(educationAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, educationLayout);
                        }

                        if(experienceAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, experienceLayout);
                        }

                        if(certificatesAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, certificatesLayout);
                        }

                        if(skillsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, skillsLayout);
                        }

                        if(programmingAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, programmingLayout);
                        }

                        if(toolsAdapter.getItemCount()==0){
                            ResumeUtils.setLayoutSize(0,
                                    0, toolsLayout);
                        }

                                                                                                          //SHARED PREFERENCES FOR DIFFERENT TASKS
                        //Defining SharedPreferences for Created Resume

                        SharedPreferences sp = getApplicationContext().getSharedPreferences("MYPREFERENCENAME",Activity.MODE_PRIVATE);
                        SharedPreferences sp1 = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL",Activity.MODE_PRIVATE);
                        SharedPreferences customPrefs = getApplicationContext().getSharedPreferences("CUSTOMFIELD",Activity.MODE_PRIVATE);


                    //GETTING VALUES FROM SHARED PREFS HERE AND SETTING IT TO TEXT VIEWS
                        firstName = sp.getString("name"," ");
                        if(firstName!=null){
                            firstNameView.setText(firstName);
                        }

                        lastName = sp.getString("last_name"," ");
                        if(lastName!=null){
                            lastNameView.setText(lastName);
                        }

                        mobileNumber = sp.getString("mobile_number"," ");
                        if(mobileNumber!=null){
                            mobileView.setText(mobileNumber);
                        }

                        email = sp.getString("email","");
                        if(email!=null){
                            emailView.setText(email);
                        }

                        githubText = sp.getString("github","");
                        if(githubText!=null){
                            githubView.setText(githubText);
                        }
                        // The emptiness test reads the view after setText. A missing github key
                        // therefore leaves the text "" and collapses githubLayout, while any
                        // stored text keeps the row.
                        if(ResumeUtils.textEquals(githubView,"")){
                            ResumeUtils.setLayoutSize(0,
                                    0,githubLayout);
                        }

                        linkedin = sp.getString("linkdin","");
                        if(linkedin!=null){
                            linkedinView.setText(linkedin);
                        }
                        // Linkedin uses the same show-or-collapse rule as github, with the key
                        // "linkdin" and linkedinLayout.
                        if(ResumeUtils.textEquals(linkedinView,"")){
                            ResumeUtils.setLayoutSize(0,
                                    0,linkedinLayout);
                        }

                        address = sp.getString("address"," ");
                        if(address!=null){
                            addressView.setText(address);
                        }

                        professionalTitle = sp.getString("professionalTitle"," ");
                        if(professionalTitle!=null){
                            postView.setText(professionalTitle);
                        }

                        // The objective is the only value read from MYPERSONALDETAIL. When it is
                        // empty, the whole profile section collapses.
                        objective = sp1.getString("objective","");
                        if(objective!=null){
                            objectiveView.setText(objective);
                        }
                        if(ResumeUtils.textEquals(objectiveView,"")){
                            ResumeUtils.setLayoutSize(0,
                                    0,profileLayout);
                        }

                        customHeading = customPrefs.getString("customHeading","");
                        if(customHeading!=null){
                            customHeadingView.setText(customHeading);
                        }
                        // Either of the two checks on customLayout can collapse it. For example, a
                        // heading of "Awards" with no stored custom text passes this check but
                        // fails the next one, so the whole section is still hidden.
                        if(ResumeUtils.textEquals(customHeadingView,"")){
                            ResumeUtils.setLayoutSize(0,
                                    0,customLayout);
                        }

                        customText = customPrefs.getString("custom","");
                        if(customText!=null){
                            customView.setText(customText);
                        }
                        // This second check runs whatever the heading check decided. The custom
                        // section survives only when both its heading and its body are non-empty.
                        if(ResumeUtils.textEquals(customView,"")){
                            ResumeUtils.setLayoutSize(0,
                                    0,customLayout);
                        }
                    }
                };
                // Set page sizes
                pdfBuilder.pageWidth = 2480;
                // The height is greater than the width, which matches the PORTRAIT orientation set
                // on the next line.
                pdfBuilder.pageHeight = 3400;

                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                pdfBuilder.addPage(page);
                // getExternalFilesDir(null) returns the app's own directory on external storage,
                // where the generated PDF is written.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                pdfBuilder.renderImmediately = false;

                // The callback must be set before build runs at the end of onCreate, because build
                // reports its outcome through it.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception e) {
                        // Only a log line is written here, and the exception itself is not logged.
                        // Nothing navigates or finishes, so the user stays on this screen.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // The name forwarded comes from the intent extra, not from the file
                        // argument, so it only matches while pdfBuilder.fileName below uses the same
                        // extra.
                        String fileUri = getIntent().getStringExtra("resumeEightName");
                        Log.i("PDF_MY_XML", "Complete");
                        // Opens the ready screen and passes the name under the key
                        // "FinalFileName". finish() then removes this activity, so Back does not
                        // return to it.
                        Intent i = new Intent(getApplicationContext(), ResumeReadyActivity.class);
                        i.putExtra("FinalFileName",fileUri);
                        startActivity(i);
                        finish();
                    }
                };


            }



        });
        // This is assigned after the Runnable is created but before it runs. Both this line and
        // onComplete read the same extra, so if the extra is missing, both get null.
        pdfBuilder.fileName = getIntent().getStringExtra("resumeEightName");
        // run() executes the Runnable directly on the calling thread, and no new thread is
        // started. All the configuration above is therefore finished before build on the next
        // line.
        pdfThread.run();
        // build is passed this activity and starts producing the file. Success leads to
        // onComplete, which opens ResumeReadyActivity, and failure leads to onError.
        pdfBuilder.build(ResumeEightActivity.this);
    }
}
