/*
 * Builds a PDF resume from one layout. A page object inflates that layout and fills it in
 * populate: seven lists come from the database helpers, and the contact, objective and custom text
 * comes from three preference files. Sections with no data are shrunk to zero size. onCreate sets
 * the page, page size, output folder and callback on one PdfBuilder, then calls build. When the
 * build succeeds, the callback opens ResumeReadyActivity with the file name and closes this
 * screen.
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
import com.example.resumemaker.Utils.TextViewEx;

import java.io.File;
import java.util.List;

/**
 * The public text view fields are shared with the anonymous PdfPage below, which assigns them from
 * inside populate because it cannot declare outer fields of its own.
 */
public class ResumeSixActivity extends AppCompatActivity {

    /**
     * All of these stay null until populate runs. onCreate never looks them up in the content view
     * set on screen.
     */
    public TextView professionalTitleView, emailView, mobileView,addressView,nameView, customHeadingView,customView;
    /**
     * TextViewEx rather than TextView, because populate fills it with setCustomText and not
     * setText.
     */
    public TextViewEx objectiveView;

    public TextView githubView,linkedinView;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen shows this layout while the PDF is built, but nothing in this file writes
        // text or lists into the on-screen views.
        setContentView(R.layout.activity_resume_six);
        // Declared final so the anonymous Runnable and the PdfPage can capture it. The same
        // builder instance receives the page, the settings and the callback, and then builds.
        final PdfBuilder pdfBuilder = new PdfBuilder(this);

        // The Thread object only wraps the Runnable and is never started with start().
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The page inflates the same layout as the activity's content view. The outer
                // activity's text view fields are reassigned inside populate, so they end up
                // pointing at the page's views, not at the views on screen.
                PdfPage page=new PdfPage(ResumeSixActivity.this, R.layout.activity_resume_six) {

                    public LinearLayout experienceLayout;
                    public RecyclerView experienceRecycler;
                    public ExperienceAdapter experienceAdapter;
                    public ExperienceDbHelper experienceDbHelper;
                    // None of the four query strings is reassigned in this file, so each helper
                    // query receives the same initial value every time.
                    public String experienceQuery ="";


                    public LinearLayout keyProjectsLayout;
                    public RecyclerView keyProjectRecycler;
                    public ProjectAdapter keyProjectAdapter;
                    public KeyProjectDbHelper keyProjectDbHelper;
                    public String keyProjectQuery ="";

                    public RecyclerView certificatesRecycler;
                    public CertificateAdapter certificateAdapter;
                    public CertificateDbHelper certificateDbHelper;
                    public String certificateQuery = "";
                    public LinearLayout certificatesLayout;

                    public RecyclerView educationRecycler;
                    public EducationAdapter educationAdapter;
                    public EducationDbHelper educationDbHelper;
                    public String educationQuery ="";
                    public LinearLayout educationLayout;

                    public RecyclerView skillsRecycler;
                    public SkillsAdapter skillsAdapter;
                    public SkillsDbHelper skillsDbHelper;
                    public LinearLayout skillsLayout;

                    public RecyclerView programmingRecycler;
                    public ProgrammingAdapter programmingAdapter;
                    public ProgrammingDbHelper programmingDbHelper;
                    public LinearLayout programmingLayout;

                    public RecyclerView toolsRecycler;
                    public ToolsAdapter toolsAdapter;
                    public ToolsDbHelper toolsDbHelper;
                    public LinearLayout toolsLayout;

                    // Raw strings read from preferences. They are kept as page fields but are only
                    // used within populate.
                    public String firstName, middleName, lastName, fullName, mobileNumber,github,linkedin, email,address,professionalTitle,custom,customHeading;
                    public String objective;

                    // Containers for the optional header and custom parts. Each one is shrunk to
                    // zero size when its text ends up empty.
                    public LinearLayout objectiveLayout,githubLayout,linkedinLayout,customLayout;

                    // Shared by the skills, programming and tools queries
                    public String skillsQuery ="";




                    // The steps run in a required order. First every view is found in the given
                    // view, then the lists are set up, then adapters are attached, and only then
                    // are item counts checked. Text is set before its emptiness check. Checking an
                    // adapter count before setAdapter, or a text before setText, would act on null
                    // or stale values.
                    @Override
                    public void populate(View view) {
                        nameView = (TextView) view.findViewById(R.id.tv_first_name_resume_six);
                        mobileView = (TextView) view.findViewById(R.id.tv_mobile_no_resume_six);
                        emailView = (TextView) view.findViewById(R.id.tv_email_id_resume_six);
                        githubView = (TextView) view.findViewById(R.id.tv_github_resume_six);
                        linkedinView = (TextView) view.findViewById(R.id.tv_linkdin_resume_six);
                        professionalTitleView = (TextView) view.findViewById(R.id.tv_post_resume_six);
                        addressView = (TextView) view.findViewById(R.id.tv_address_resume_six);
                        customHeadingView = (TextView) view.findViewById(R.id.tv_customHeading_resume_six);
                        customView = (TextView) view.findViewById(R.id.tv_custom_six);
                        objectiveView = (TextViewEx) view.findViewById(R.id.tvEX_objective_resume_six);
                        objectiveLayout = (LinearLayout)view.findViewById(R.id.ll_objective_resume_six);

                        educationLayout = (LinearLayout)view.findViewById(R.id.ll_education_detail_resume_six);
                        experienceLayout = (LinearLayout)view.findViewById(R.id.ll_work_experience_resume_six);
                        keyProjectsLayout = (LinearLayout)view.findViewById(R.id.ll_key_projects_resume_six);
                        skillsLayout = (LinearLayout)view.findViewById(R.id.ll_skills_resume_six);
                        certificatesLayout = (LinearLayout)view.findViewById(R.id.ll_certificates_resume_six);

                        githubLayout = (LinearLayout)view.findViewById(R.id.ll_github_resume_six);
                        linkedinLayout = (LinearLayout)view.findViewById(R.id.ll_linkdin_resume_six);
                        programmingLayout = (LinearLayout)view.findViewById(R.id.ll_Programming_resume_six);
                        toolsLayout = (LinearLayout)view.findViewById(R.id.ll_Tools_resume_six);
                        customLayout = (LinearLayout)view.findViewById(R.id.ll_Custom_resume_six);

                        /*
                        Education
                         */
                        educationRecycler = (RecyclerView) view.findViewById(R.id.rv_education_resume_six);
                        // Passing false tells each RecyclerView that its own size may change with
                        // adapter contents. These lists must grow with their entries on the page.
                        educationRecycler.setHasFixedSize(false);
                        /*
                        Work Experience
                         */
                        experienceRecycler = (RecyclerView) view.findViewById(R.id.rv_work_resume_six);
                        experienceRecycler.setHasFixedSize(false);


                        /*
                        Project
                         */
                        keyProjectRecycler = (RecyclerView) view.findViewById(R.id.rv_key_project_resume_six);
                        keyProjectRecycler.setHasFixedSize(false);
                        /*
                        Certificate
                         */
                        certificatesRecycler = (RecyclerView) view.findViewById(R.id.rv_certificates_resume_six);
                        certificatesRecycler.setHasFixedSize(false);

                        /*
                        Skills
                         */
                        skillsRecycler = (RecyclerView) view.findViewById(R.id.rv_skills_resume_six);
                        skillsRecycler.setHasFixedSize(false);
                        programmingRecycler = (RecyclerView) view.findViewById(R.id.rv_programming_resume_six);
                        programmingRecycler.setHasFixedSize(false);
                        toolsRecycler = (RecyclerView) view.findViewById(R.id.rv_tools_resume_six);
                        toolsRecycler.setHasFixedSize(false);


                        // Each RecyclerView gets its own LinearLayoutManager, because one layout
                        // manager instance cannot be attached to two RecyclerViews at once. The
                        // default orientation is vertical.
                        LinearLayoutManager educationLayoutManager = new LinearLayoutManager(ResumeSixActivity.this);
                        educationRecycler.setLayoutManager(educationLayoutManager);

                        LinearLayoutManager experienceLayoutManager =new LinearLayoutManager(ResumeSixActivity.this);
                        experienceRecycler.setLayoutManager(experienceLayoutManager);

                        LinearLayoutManager keyProjectLayoutManager = new LinearLayoutManager(ResumeSixActivity.this);
                        keyProjectRecycler.setLayoutManager(keyProjectLayoutManager);

                        LinearLayoutManager certificatesLayoutManager =new LinearLayoutManager(ResumeSixActivity.this);
                        certificatesRecycler.setLayoutManager(certificatesLayoutManager);

                        LinearLayoutManager skillsLayoutManager =new LinearLayoutManager(ResumeSixActivity.this);
                        skillsRecycler.setLayoutManager(skillsLayoutManager);

                        LinearLayoutManager programmingLayoutManager =new LinearLayoutManager(ResumeSixActivity.this);
                        programmingRecycler.setLayoutManager(programmingLayoutManager);

                        LinearLayoutManager toolsLayoutManager =new LinearLayoutManager(ResumeSixActivity.this);
                        toolsRecycler.setLayoutManager(toolsLayoutManager);

                        /*
                        Adapters
                         */

                        educationDbHelper = new EducationDbHelper(ResumeSixActivity.this);
                        // Every list section repeats one pattern. A helper is built with the
                        // activity context, the helper returns a List of model objects, and an
                        // adapter is built from that list, the context and the target recycler,
                        // then attached.
                        List<app.model.EducationDetail> educationCursor = educationDbHelper.queryEducationDetails(educationQuery);
                        educationAdapter = new EducationAdapter(educationCursor, ResumeSixActivity.this, educationRecycler);
                        educationRecycler.setAdapter(educationAdapter);

                        experienceDbHelper = new ExperienceDbHelper(ResumeSixActivity.this);
                        List<app.model.Experience> experienceCursor = experienceDbHelper.queryExperiences(experienceQuery);
                        experienceAdapter = new ExperienceAdapter(experienceCursor, ResumeSixActivity.this, experienceRecycler);
                        experienceRecycler.setAdapter(experienceAdapter);

                        keyProjectDbHelper = new KeyProjectDbHelper(ResumeSixActivity.this);
                        List<app.model.KeyProject> keyProjectCursor = keyProjectDbHelper.queryKeyProjects(keyProjectQuery);
                        keyProjectAdapter = new ProjectAdapter(keyProjectCursor, ResumeSixActivity.this, keyProjectRecycler);
                        keyProjectRecycler.setAdapter(keyProjectAdapter);

                        certificateDbHelper = new CertificateDbHelper(ResumeSixActivity.this);
                        List<app.model.Certificate> certificateCursor = certificateDbHelper.queryCertificates(certificateQuery);
                        certificateAdapter = new CertificateAdapter(certificateCursor, ResumeSixActivity.this, certificatesRecycler);
                        certificatesRecycler.setAdapter(certificateAdapter);

                        skillsDbHelper = new SkillsDbHelper(ResumeSixActivity.this);
                        List<app.model.Skill> skillsCursor = skillsDbHelper.querySkills(skillsQuery);
                        skillsAdapter = new SkillsAdapter(skillsCursor, ResumeSixActivity.this, skillsRecycler);
                        skillsRecycler.setAdapter(skillsAdapter);

                        programmingDbHelper = new ProgrammingDbHelper(ResumeSixActivity.this);
                        List<app.model.Programming> programmingCursor = programmingDbHelper.queryProgrammings(skillsQuery);
                        programmingAdapter = new ProgrammingAdapter(programmingCursor, ResumeSixActivity.this, programmingRecycler);
                        programmingRecycler.setAdapter(programmingAdapter);

                        toolsDbHelper = new ToolsDbHelper(ResumeSixActivity.this);
                        List<app.model.ToolItem> toolsCursor = toolsDbHelper.queryTools(skillsQuery);
                        toolsAdapter = new ToolsAdapter(toolsCursor, ResumeSixActivity.this, toolsRecycler);
                        toolsRecycler.setAdapter(toolsAdapter);

                        // The three preference files hold contact fields, the objective, and the
                        // custom section respectively.
                        SharedPreferences sharedPreferences = ResumeSixActivity.this.getApplicationContext().getSharedPreferences("MYPREFERENCENAME", MODE_PRIVATE);
                        SharedPreferences sharedPreferences1= ResumeSixActivity.this.getApplicationContext().getSharedPreferences("MYPERSONALDETAIL", MODE_PRIVATE);
                        SharedPreferences sharedPreferences3= ResumeSixActivity.this.getApplicationContext().getSharedPreferences("CUSTOMFIELD", MODE_PRIVATE);

                        // Collapse sections that have no entries
                        if(keyProjectAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, keyProjectsLayout);

                        if(educationAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, educationLayout);

                        if(experienceAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, experienceLayout);

                        if(certificateAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, certificatesLayout);

                        if(skillsAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                        // Skills, programming and tools each collapse their own layout. With no
                        // skills but two tools, for example, only skillsLayout shrinks and the
                        // tools section keeps its size.
                        if(programmingAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                        if(toolsAdapter.getItemCount()==0)
                            ResumeUtils.setLayoutSize(0, 0, toolsLayout);

                        // Name, mobile, email, address and title fall back to a single space when
                        // their key is missing. The profile-link keys fall back to an empty
                        // string. Only the empty-string fallbacks can trigger the collapse checks
                        // below.
                        firstName = sharedPreferences.getString("name", " ");
                        middleName = sharedPreferences.getString("middle_name", " ");
                        lastName = sharedPreferences.getString("last_name", " ");
                        // With first name "Ann", no middle name stored and last name "Lee", this
                        // yields "Ann" + " " + " " + " " + "Lee", which is "Ann   Lee" with three
                        // spaces. If none of the three keys is stored, the result is five spaces.
                        fullName = firstName+" "+middleName+" "+lastName;
                        if(fullName!= null)nameView.setText(fullName);

                        mobileNumber = sharedPreferences.getString("mobile_number", " ");
                        if(mobileNumber!= null)mobileView.setText(mobileNumber);

                        email = sharedPreferences.getString("email", " ");
                        if(email!=null)emailView.setText(email);

                        // A missing key gives "", which leaves githubView empty, so githubLayout
                        // is shrunk on the next line.
                        github = sharedPreferences.getString("github","");
                        if(github!= null)githubView.setText(github);
                        if(ResumeUtils.textEquals(githubView,"")) ResumeUtils.setLayoutSize(0,0,githubLayout);

                        // The key is read exactly as "linkdin". Whatever stores this value must
                        // use the same spelling, or the section always collapses.
                        linkedin= sharedPreferences.getString("linkdin","");
                        if(linkedin!= null)linkedinView.setText(linkedin);
                        if(ResumeUtils.textEquals(linkedinView,"")) ResumeUtils.setLayoutSize(0,0,linkedinLayout);


                        // Address and title have no collapse check. A missing key shows a single
                        // space, and the surrounding layout keeps its size.
                        address =  sharedPreferences.getString("address"," ");
                        if(address!=null)addressView.setText(address);

                        professionalTitle = sharedPreferences.getString("professionalTitle", " ");
                        if(professionalTitle!=null)professionalTitleView.setText(professionalTitle);

                        /*
                        Personal Detail Layout
                         */

                        objective = sharedPreferences1.getString("objective", "");
                        // The objective comes from the second preference file. The second argument
                        // to setCustomText is passed as true.
                        if(objective!=null)objectiveView.setCustomText(objective,true);
                        // Emptiness is checked on the view's text after setCustomText, not on the
                        // stored string. The section collapses only when the resulting text is
                        // empty.
                        if(objectiveView.getText().toString().equals("")) ResumeUtils.setLayoutSize(0,0,objectiveLayout);


                        customHeading = sharedPreferences3.getString("customHeading", "");
                        if(customHeading!=null)customHeadingView.setText(customHeading);
                        // Both this check and the one after it shrink the same customLayout. The
                        // custom section keeps its size only when both the heading and the body
                        // are non-empty, and nothing here restores the size once it is shrunk.
                        if(ResumeUtils.textEquals(customHeadingView,"")) ResumeUtils.setLayoutSize(0,0,customLayout);

                        custom = sharedPreferences3.getString("custom", "");
                        if(custom!=null)customView.setText(custom);
                        if(ResumeUtils.textEquals(customView,"")) ResumeUtils.setLayoutSize(0,0,customLayout);
                    }



                };

                // Size and orientation are written to the builder after the page object is created
                // but before it is handed to the builder. Every resume from this activity uses
                // these fixed values.
                pdfBuilder.pageWidth = 2480;
                pdfBuilder.pageHeight = 3400;
                pdfBuilder.orientation = PdfBuilder.PageOrientation.PORTRAIT;
                // renderImmediately is read here before it is set below, so this branch uses
                // whatever value the builder already held. Setting it to false afterwards only
                // affects pages added later.
                if (pdfBuilder.renderImmediately) {
                    pdfBuilder.addPage(page);
                } else {
                    // This branch puts the page straight into the builder's pages list without
                    // going through addPage.
                    pdfBuilder.pages.add(page);
                }
                // getExternalFilesDir(null) returns this app's own folder on external storage. The
                // PDF is written there under fileName.
                pdfBuilder.outputDirectory = ResumeSixActivity.this.getExternalFilesDir(null);
                pdfBuilder.renderImmediately = false;
                // The callback must be set before build is called, because build reports success
                // or failure only through it.
                pdfBuilder.callback = new PdfBuilder.PdfCallback() {
                    @Override
                    public void onError(Exception exception) {
                        // An error is only logged. The activity neither navigates nor finishes, so
                        // the user stays on this screen.
                        Log.i("PDF_MY_XML", "Error");
                    }

                    @Override
                    public void onComplete(File file) {
                        // Reads the same intent extra that onCreate put into fileName, so the next
                        // screen receives the name the PDF was written under.
                        String resume = getIntent().getStringExtra("resumeSixName");
                        Log.i("PDF_MY_XML", "Complete");
                        Intent intent = new Intent(ResumeSixActivity.this, ResumeReadyActivity.class);
                        // ResumeReadyActivity receives the name under the key "FinalFileName". The
                        // File argument of onComplete is not passed on.
                        intent.putExtra("FinalFileName",resume);
                        startActivity(intent);
                        // finish removes this activity from the back stack, so pressing back on
                        // the ready screen does not return here and start another build.
                        finish();
                    }
                };


            }

        });
        // The output name comes from the "resumeSixName" extra of the intent that started this
        // activity.
        final String resume = this.getIntent().getStringExtra("resumeSixName");
        // fileName is set before the Runnable runs and before build, so the page setup and the
        // build see the same name.
        pdfBuilder.fileName = resume;
        // run() executes the Runnable on the calling thread and returns only when it is done. That
        // way the page, page size, output directory and callback are all set before build on
        // the next line. If the Runnable ran on a separate thread, build could run before the
        // page or callback exist.
        thread.run();
        // Passes this activity to build after the page, size, orientation, folder, name and
        // callback are all in place. The result then arrives through the callback set in the
        // Runnable.
        pdfBuilder.build(this);

    }
}
