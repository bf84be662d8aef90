/*
 * Builds a one-page PDF resume from the activity_resume_three layout, filled from SQLite helper
 * queries and three SharedPreferences files. onCreate sets up a PdfBuilder, then runs a Runnable
 * that creates an anonymous PdfPage, sets the page size and orientation, registers the page and a
 * completion callback, and picks the output directory. The page's populate method fills the view
 * it is given: lists get their adapters, scalar fields get stored text, and sections with no data
 * are collapsed. When the build completes, the callback opens ResumeReadyActivity with the file
 * name from the launching intent and finishes this activity.
 */
package com.example.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Screen that exists only to render and export the third resume template; it never waits for user
 * input before starting the PDF build.
 */
public class ResumeThreeActivity extends AppCompatActivity {
    /**
     * These public views are assigned inside the page's populate method from the view it receives,
     * not from this activity's own content view, so they point at the page that is rendered.
     */
    public TextView firstNameView;
    public TextView lastNameView;
    public TextView mobileView;
    public TextView emailView;
    public TextView linkedinView;
    public TextView objectiveView;
    public TextView addressView;
    public TextView titleView;
    public TextView customHeadingView;
    public TextView customTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout id is passed to the PdfPage below, so the on-screen layout and the
        // rendered page share one structure.
        setContentView(R.layout.activity_resume_three);
        PdfBuilder pdfBuilder=new PdfBuilder(this);
        // The Runnable holds all page and builder setup; onCreate calls run() on it directly, so
        // its assignments are done before build is called.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Anonymous PdfPage subclass whose fields exist only to hold views, helpers and
                // adapters while populate builds the page content.
                PdfPage page = new PdfPage(ResumeThreeActivity.this,R.layout.activity_resume_three){
                    public RecyclerView educationList,experienceList,projectsList,certificatesList,skillsList, programmingList,toolsList;
                    public ExperienceAdapter experienceAdapter;
                    public ExperienceDbHelper experienceDbHelper;
                    public ProjectAdapter projectAdapter;
                    public KeyProjectDbHelper keyProjectDbHelper;
                    public CertificateDbHelper certificateDbHelper;
                    public CertificateAdapter certificateAdapter;
                    public SkillsDbHelper skillsDbHelper;
                    public SkillsAdapter skillsAdapter;
                    public EducationDbHelper educationDbHelper;
                    public EducationAdapter educationAdapter;
                    public ProgrammingDbHelper programmingDbHelper;
                    public ProgrammingAdapter programmingAdapter;
                    public ToolsDbHelper toolsDbHelper;
                    // Each query string is empty; skills, programming and tools all pass
                    // titleQuery, while the other four sections use their own empty query fields.
                    public String educationQuery="";
                    public String titleQuery="";
                    public String experienceQuery="";
                    public String certificateQuery="";
                    public String projectQuery="";
                    public String linkedin,objective,address,title,name,lastName,email,mobileNumber,customHeading,custom;
                    public RelativeLayout linkedinLayout;
                    public LinearLayout customLayout,certificatesLayout,profileLayout,educationLayout,experienceLayout,projectsLayout,skillsLayout,programmingLayout;
                    @Override
                    public void populate(View view) {
                        // The lookups come from the page view passed to populate; if the layout
                        // lacks an id, findViewById returns null and the later setText or
                        // setHasFixedSize call throws.
                        firstNameView=view.findViewById(R.id.tv_firstName);
                        lastNameView=view.findViewById(R.id.tv_lastName);
                        mobileView=view.findViewById(R.id.tv_mobile_no);
                        emailView=view.findViewById(R.id.tv_email_two);
                        linkedinView=view.findViewById(R.id.tv_linkdin);
                        objectiveView=view.findViewById(R.id.tv_profile_three);
                        addressView=view.findViewById(R.id.tv_address);
                        titleView=view.findViewById(R.id.tv_post_three);
                        customHeadingView=view.findViewById(R.id.tv_customHeading_resume_three);
                        customTextView=view.findViewById(R.id.tv_custom_three);
                        profileLayout=view.findViewById(R.id.ll_profile);
                        educationLayout=view.findViewById(R.id.ll_education);
                        experienceLayout=view.findViewById(R.id.ll_experience);
                        projectsLayout=view.findViewById(R.id.ll_key_projects_two);
                        skillsLayout=view.findViewById(R.id.ll_my_skills_two);
                        certificatesLayout=view.findViewById(R.id.ll_certificates_two);
                        programmingLayout=view.findViewById(R.id.ll_programming_resume_three);
                        customLayout=view.findViewById(R.id.ll_custom_three);
                        linkedinLayout=view.findViewById(R.id.rl_linkdin);
                        educationList = view.findViewById(R.id.rv_resume_two_education);
                        // False because each list's height depends on how many database rows its
                        // adapter holds.
                        educationList.setHasFixedSize(false);
                        experienceList = view.findViewById(R.id.rv_resume_two_experience);
                        experienceList.setHasFixedSize(false);
                        projectsList = view.findViewById(R.id.rv_resume_two_projects);
                        projectsList.setHasFixedSize(false);
                        certificatesList = view.findViewById(R.id.rv_resume_two_certificates);
                        certificatesList.setHasFixedSize(false);
                        skillsList = view.findViewById(R.id.rv_resume_two_skills);
                        skillsList.setHasFixedSize(false);
                        programmingList = view.findViewById(R.id.rv_resume_two_programming);
                        programmingList.setHasFixedSize(false);
                        toolsList = view.findViewById(R.id.rv_resume_two_tools);
                        toolsList.setHasFixedSize(false);

                        // A separate LinearLayoutManager is needed per list, since RecyclerView
                        // rejects a layout manager already attached to another list.
                        LinearLayoutManager l1 = new LinearLayoutManager(ResumeThreeActivity.this);
                        educationList.setLayoutManager(l1);

                        LinearLayoutManager l2 = new LinearLayoutManager(ResumeThreeActivity.this);
                        experienceList.setLayoutManager(l2);


                        LinearLayoutManager l3 = new LinearLayoutManager(ResumeThreeActivity.this);
                        projectsList.setLayoutManager(l3);

                        LinearLayoutManager l4 = new LinearLayoutManager(ResumeThreeActivity.this);
                        certificatesList.setLayoutManager(l4);

                        LinearLayoutManager l5 = new LinearLayoutManager(ResumeThreeActivity.this);
                        skillsList.setLayoutManager(l5);

                        LinearLayoutManager l6 = new LinearLayoutManager(ResumeThreeActivity.this);
                        programmingList.setLayoutManager(l6);


                        LinearLayoutManager l7 = new LinearLayoutManager(ResumeThreeActivity.this);
                        toolsList.setLayoutManager(l7);

                        educationDbHelper = new EducationDbHelper(ResumeThreeActivity.this);
                        // Each adapter receives the query result, the activity as context and its
                        // target list; the item counts checked below come from these results.
                        educationAdapter = new EducationAdapter(educationDbHelper.queryEducationDetails(educationQuery), ResumeThreeActivity.this, educationList);
                        educationList.setAdapter(educationAdapter);

                        experienceDbHelper = new ExperienceDbHelper(ResumeThreeActivity.this);
                        experienceAdapter = new ExperienceAdapter(experienceDbHelper.queryExperiences(experienceQuery), ResumeThreeActivity.this, experienceList);
                        experienceList.setAdapter(experienceAdapter);

                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeThreeActivity.this);
                        projectAdapter = new ProjectAdapter(keyProjectDbHelper.queryKeyProjects(projectQuery), ResumeThreeActivity.this, projectsList);
                        projectsList.setAdapter(projectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeThreeActivity.this);
                        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(certificateQuery), ResumeThreeActivity.this, certificatesList);
                        certificatesList.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeThreeActivity.this);
                        skillsAdapter = new SkillsAdapter(skillsDbHelper.querySkills(titleQuery), ResumeThreeActivity.this, skillsList);
                        skillsList.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeThreeActivity.this);
                        programmingAdapter = new ProgrammingAdapter(programmingDbHelper.queryProgrammings(titleQuery), ResumeThreeActivity.this, programmingList);
                        programmingList.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeThreeActivity.this);
                        ToolsAdapter toolsAdapter = new ToolsAdapter(toolsDbHelper.queryTools(titleQuery), ResumeThreeActivity.this, toolsList);
                        toolsList.setAdapter(toolsAdapter);

                        // collapse the sections that have no entries
                        if(projectAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,projectsLayout);
                        // The tools list has no matching check here, so its section stays visible
                        // even when its adapter is empty.
                        if(educationAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,educationLayout);
                        if(experienceAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,experienceLayout);
                        if(certificateAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,certificatesLayout);
                        if(skillsAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,skillsLayout);
                        if(programmingAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0,0,programmingLayout);



                        // Name, contact, title, LinkedIn and address come from the first file, the
                        // objective from the second, and the custom section from the third.
                        SharedPreferences pref = getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences prefTwo = getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences prefThree = getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);


                        // Missing personal keys default to a single space, so these fields show
                        // blank text without triggering any collapse check.
                        name = pref.getString("name", " ");
                        if (name != null) {
                            firstNameView.setText(name);
                        }
                        lastName = pref.getString("last_name", " ");
                        if (lastName != null) {
                            lastNameView.setText(lastName);
                        }
                        mobileNumber = pref.getString("mobile_number", " ");
                        if (mobileNumber != null) {
                            mobileView.setText(mobileNumber);
                        }
                        email = pref.getString("email", " ");
                        if (email != null) {
                            emailView.setText(email);
                        }
                        // The objective defaults to an empty string, so a missing key leads to the
                        // profile section being collapsed just below.
                        objective = prefTwo.getString("objective", "");
                        if (objective != null) {
                            objectiveView.setText(objective);
                        }

                        // The check reads the view's text rather than the string variable, so it
                        // reflects whatever setText stored.
                        if(ResumeUtils.textEquals(objectiveView,""))
                            ResumeUtils.setLayoutSize(0,0,profileLayout);
                        customHeading = prefThree.getString("customHeading", "");
                        if (customHeading != null) {
                            customHeadingView.setText(customHeading);
                        }
                        // The custom section is collapsed if either the heading or the body text
                        // is empty; both checks target the same customLayout.
                        if(ResumeUtils.textEquals(customHeadingView,""))
                            ResumeUtils.setLayoutSize(0,0,customLayout);
                        custom = prefThree.getString("custom", "");
                        if (custom != null) {
                            customTextView.setText(custom);
                        }
                        if(ResumeUtils.textEquals(customTextView,""))
                            ResumeUtils.setLayoutSize(0,0,customLayout);

                        title = pref.getString("professionalTitle", " ");
                        if (title != null) {
                            titleView.setText(title);
                        }

                        // LinkedIn defaults to empty, unlike the other contact fields, so a
                        // missing value can hide its row.
                        linkedin = pref.getString("linkdin", "");
                        if (linkedin != null) {
                            linkedinView.setText(linkedin);
                        }
                        if(ResumeUtils.textEquals(linkedinView,""))
                        {
                            // The row is hidden by editing its existing layout params directly
                            // rather than through ResumeUtils.
                            linkedinLayout.getLayoutParams().height=0;
                            linkedinLayout.getLayoutParams().width=0;
                        }

                        // Address text is never checked for emptiness, so its row stays at its
                        // layout size.
                        address = pref.getString("address", " ");
                        if (address != null) {
                            addressView.setText(address);
                        }
                        // This second read defaults to "empty" and comes after the profile
                        // collapse check, so it only changes the objective text; when the key is
                        // missing the profile section stays collapsed while the view holds that
                        // default.
                        objective = prefTwo.getString("objective", "empty");
                        if (objective != null) {
                            objectiveView.setText(objective);
                        }



                    }
                };
                // The page is portrait with height greater than width; these values are set before
                // the page is registered, in the same Runnable.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // hand the page to the document
                if (pdfBuilder.renderImmediately) {
                    // Which branch runs depends on the builder's flag as it stands before the
                    // false assignment below; that assignment only affects later reads.
                    pdfBuilder.addPage(page);
                } else {
                    pdfBuilder.pages.add(page);
                }
                // getExternalFilesDir(null) gives the app-specific external files directory; the
                // builder receives it as the output location.
                pdfBuilder.outputDirectory = getExternalFilesDir(null);
                pdfBuilder.renderImmediately = false;
                // The callback is attached before build is called, so both outcomes reach it.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception e) {
                        // The exception is not logged, only a fixed message, so a failed build
                        // shows no cause in the log.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // The name is read again from the launching intent, the same extra used
                        // for the builder's fileName, and passed on as FinalFileName.
                        String finalFileName=getIntent().getStringExtra("resumeThreeName");
                        Log.i("PDF_MY_XML", "Complete");
                        Intent resumeReadyIntent=new Intent(ResumeThreeActivity.this,ResumeReadyActivity.class);
                        resumeReadyIntent.putExtra("FinalFileName",finalFileName);
                        startActivity(resumeReadyIntent);
                        // finish removes this screen from the back stack, so pressing back from
                        // the ready screen does not render the resume again.
                        finish();
                    }
                };
            }
        });
        // fileName is set here, outside the Runnable, but still before build, so the builder has
        // it when the document is written.
        pdfBuilder.fileName=getIntent().getStringExtra("resumeThreeName");
        // the setup runs synchronously on this thread before the document is built
        thread.run();
        // Runs after the Runnable has registered the page, size, directory and callback, so build
        // sees the full configuration.
        pdfBuilder.build(this);
    }
}
