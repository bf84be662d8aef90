package app.resume.fragments;

import a.k.b.m;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resume.list.ProjectAdapter;
import app.database.KeyProjectDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Key-project form. Five fields are saved as one KeyProject row, and the list of saved rows is
 * rebuilt after every save attempt.
 */
public class ProjectFragment extends m {


    public EditText projectNameEditText;
    public EditText durationEditText;
    public EditText projectYearEditText;
    public EditText fromWhereEditText;
    public EditText descriptionEditText;
    public ImageButton projectAddButton;
    public TextInputLayout descriptionLayout;

    public Button projectSaveButton;
    public RecyclerView projectRecyclerView;
    public ProjectAdapter projectAdapter;
    public KeyProjectDbHelper projectDatabase;
    public String filter = "";
    // true while the input form is collapsed, so the next add click expands it
    public boolean projectExpanded = false;


    public ProjectFragment() {
    }

    @Override
    public View P(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_four_resume, container, false);
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (i != null) {
            i.getString("param1");
            i.getString("param2");
        }
    }

    @Override
    public void e0(View view, Bundle savedInstanceState) {
        projectNameEditText = H.findViewById(R.id.project_name_et_fragment_four);
        durationEditText = H.findViewById(R.id.project_duration_et_fragment_four);
        projectYearEditText = H.findViewById(R.id.academic_project_year_et_fragment_four);
        fromWhereEditText = H.findViewById(R.id.from_where_et_fragment_four);
        descriptionEditText = H.findViewById(R.id.description_et_fragment_four);
        projectAddButton = H.findViewById(R.id.img_experienceAdd_fragment_four);
        descriptionLayout = H.findViewById(R.id.til_description_four);

        projectSaveButton = H.findViewById(R.id.btn_key_projects_save_fragment_four);

        projectRecyclerView = H.findViewById(R.id.rv_project_description_fragment_four);
        projectRecyclerView.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(h());
        projectRecyclerView.setLayoutManager(lm);


        loadProjects(filter);

        LinearLayout projectLayout = H.findViewById(R.id.ll_profile_experience_fragment_four);


        projectSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only when the trimmed description is longer than 15 characters. For
                // example, 16 characters pass, while 15 leave the form as it is and set the error
                // on descriptionLayout.
                int len = ResumeUtils.getTrimmedLength(descriptionEditText);
                if (len > 15) {
                    // Clears an error left by an earlier rejected attempt once the input passes.
                    descriptionLayout.setError(null);
                    LinearLayout projectLayout = H.findViewById(R.id.ll_profile_experience_fragment_four);

                    String name = ResumeUtils.getTrimmedText(projectNameEditText);
                    String duration = ResumeUtils.getTrimmedText(durationEditText);
                    String role = ResumeUtils.getTrimmedText(projectYearEditText);
                    String fromWhere = ResumeUtils.getTrimmedText(fromWhereEditText);
                    String description = ResumeUtils.getTrimmedText(descriptionEditText);
                    projectDatabase = new KeyProjectDbHelper(k());
                    SQLiteDatabase sqLiteDatabase = projectDatabase.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("projectName", name);
                    contentValues.put("projectDuration", duration);
                    contentValues.put("projectRole", role);
                    contentValues.put("fromWhere", fromWhere);
                    contentValues.put("projectDescription", description);
                    sqLiteDatabase.insert("KeyProject", null, contentValues);
                    sqLiteDatabase.close();

                    // The form shrinks to 0x0 but stays VISIBLE, because the add button only
                    // resizes it. projectExpanded is set below so the next add click reopens it.
                    projectLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    projectLayout.setVisibility(View.VISIBLE);
                    // Clears every field so the reopened form starts empty for the next project.
                    projectNameEditText.setText("");
                    durationEditText.setText("");
                    projectYearEditText.setText("");
                    fromWhereEditText.setText("");
                    descriptionEditText.setText("");
                    projectExpanded = true;
                } else {
                    descriptionLayout.setError("Minimum 20 character is required");
                }
                // Runs on both branches, so a rejected save still rebuilds the list.
                loadProjects(filter);
            }
        });
        // Size toggle: -1/-2 give full width and wrapped height, 0/0 collapses the form. The flag
        // starts false, so the first click collapses it.
        projectAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectExpanded) {
                    ResumeUtils.setLayoutSize(-1, -2, projectLayout);
                    projectExpanded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, projectLayout);
                    projectExpanded = true;
                }
            }
        });


    }

    /**
     * Reloads the project list every time this runs.
     */
    @Override
    public void a0() {
        super.a0();
        loadProjects(filter);
    }


    /**
     * A new helper and adapter are made on every call. Unlike loadSkills, no result panel is
     * resized here.
     */
    public final void loadProjects(String filter) {
         this.projectDatabase = new KeyProjectDbHelper(h());
         Cursor cursor = projectDatabase.queryKeyProjects(filter);

        this.projectAdapter = new ProjectAdapter(cursor, h(), projectRecyclerView);
        this.projectAdapter.a_4.b();
        projectRecyclerView.setAdapter(projectAdapter);
    }


}
