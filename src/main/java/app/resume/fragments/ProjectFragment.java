/*
 * Lets the user add key projects to a resume. A form takes name, duration, year, origin and
 * description, each accepted save inserts one row into the "KeyProject" SQLite table, and a
 * RecyclerView lists the stored rows. loadProjects rebuilds the list from the database when the
 * view is created, after every save click, and in onResume, each time with a new helper and
 * adapter. The save listener and the add button share projectExpanded to track whether the form is
 * collapsed.
 */
package app.resume.fragments;

import androidx.fragment.app.Fragment;

import android.content.ContentValues;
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

import app.model.KeyProject;
import app.resume.list.ProjectAdapter;
import app.database.KeyProjectDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class ProjectFragment extends Fragment {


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
    /**
     * Passed to queryKeyProjects on every load. It is never reassigned in this class, so every
     * load passes the same value.
     */
    public String filter = "";
    // true while the input form is collapsed, so the next add click expands it
    public boolean projectExpanded = false;


    public ProjectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_four_resume, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        projectNameEditText = requireView().findViewById(R.id.project_name_et_fragment_four);
        durationEditText = requireView().findViewById(R.id.project_duration_et_fragment_four);
        projectYearEditText = requireView().findViewById(R.id.academic_project_year_et_fragment_four);
        fromWhereEditText = requireView().findViewById(R.id.from_where_et_fragment_four);
        descriptionEditText = requireView().findViewById(R.id.description_et_fragment_four);
        projectAddButton = requireView().findViewById(R.id.img_experienceAdd_fragment_four);
        descriptionLayout = requireView().findViewById(R.id.til_description_four);

        projectSaveButton = requireView().findViewById(R.id.btn_key_projects_save_fragment_four);

        projectRecyclerView = requireView().findViewById(R.id.rv_project_description_fragment_four);
        // false, because adding rows changes the list's height.
        projectRecyclerView.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        projectRecyclerView.setLayoutManager(lm);


        // Loads before the listeners are set so stored projects appear as soon as the view does.
        // On first show, onResume then reads the table a second time.
        loadProjects(filter);

        // Captured by the add button's listener below. The save listener looks the same layout up
        // again by id.
        LinearLayout projectLayout = requireView().findViewById(R.id.ll_profile_experience_fragment_four);


        projectSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int len = ResumeUtils.getTrimmedLength(descriptionEditText);
                // The trimmed description must be longer than 15 characters: 16 passes and 15
                // fails. Only then are the fields read and a row written.
                if (len > 15) {
                    descriptionLayout.setError(null);
                    LinearLayout projectLayout = requireView().findViewById(R.id.ll_profile_experience_fragment_four);

                    String name = ResumeUtils.getTrimmedText(projectNameEditText);
                    String duration = ResumeUtils.getTrimmedText(durationEditText);
                    // The year field's text goes into the projectRole column.
                    String role = ResumeUtils.getTrimmedText(projectYearEditText);
                    String fromWhere = ResumeUtils.getTrimmedText(fromWhereEditText);
                    String description = ResumeUtils.getTrimmedText(descriptionEditText);
                    // A new helper is made on each save, and the database it opens is closed right
                    // after the insert, so no connection stays open between clicks.
                    projectDatabase = new KeyProjectDbHelper(getContext());
                    SQLiteDatabase sqLiteDatabase = projectDatabase.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("projectName", name);
                    contentValues.put("projectDuration", duration);
                    contentValues.put("projectRole", role);
                    contentValues.put("fromWhere", fromWhere);
                    contentValues.put("projectDescription", description);
                    sqLiteDatabase.insert("KeyProject", null, contentValues);
                    sqLiteDatabase.close();

                    // After a save the form collapses to 0x0 and projectExpanded becomes true, so
                    // the next add click expands it again.
                    projectLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    projectLayout.setVisibility(View.VISIBLE);
                    projectNameEditText.setText("");
                    durationEditText.setText("");
                    projectYearEditText.setText("");
                    fromWhereEditText.setText("");
                    descriptionEditText.setText("");
                    projectExpanded = true;
                } else {
                    descriptionLayout.setError("Minimum 20 character is required");
                }
                // This runs on both branches, so a rejected save still rebuilds the list.
                loadProjects(filter);
            }
        });
        // Size toggle: full width and wrapped height, or 0x0 to collapse the form. The flag
        // starts false, so the first click collapses it.
        projectAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectExpanded) {
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, projectLayout);
                    projectExpanded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, projectLayout);
                    projectExpanded = true;
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        loadProjects(filter);
    }


    /**
     * Opens a new helper, reads the rows that match filter, closes it, then wraps the list in a
     * new ProjectAdapter and sets that on the RecyclerView, replacing the old adapter rather than
     * updating it. It needs projectRecyclerView bound first, since the adapter receives that view.
     */
    public final void loadProjects(String filter) {
         this.projectDatabase = new KeyProjectDbHelper(getActivity());
         List<KeyProject> projects = projectDatabase.queryKeyProjects(filter);
         this.projectDatabase.close();

        this.projectAdapter = new ProjectAdapter(projects, getActivity(), projectRecyclerView);
        this.projectAdapter.notifyDataSetChanged();
        projectRecyclerView.setAdapter(projectAdapter);
    }


}
