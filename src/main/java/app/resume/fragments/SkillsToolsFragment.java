/*
 * Manages three parallel resume lists: skills, programming and tools. Each has its own SQLite
 * helper and table ("Skills", "Programming", "Tools"), its own RecyclerView and its own input
 * form. On each list, the add button toggles the form's size. The save button inserts the trimmed
 * text as one row, collapses the form and reloads that list, and the list's result panel is sized
 * by whether any rows came back. The three load methods run when the view is created and again in
 * onResume. The only state the three flows share is listFilter, used by both programming and
 * tools.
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

import app.model.Programming;
import app.model.Skill;
import app.model.ToolItem;
import app.resume.list.ProgrammingAdapter;
import app.resume.list.SkillsAdapter;
import app.resume.list.ToolsAdapter;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;

import java.util.List;

public class SkillsToolsFragment extends Fragment {


    public ImageButton skillAddButton;
    public ImageButton programmingAddButton;
    public ImageButton toolsAddButton;
    public EditText skillsEditText;
    public EditText programmingEditText;
    public EditText toolsEditText;
    public LinearLayout skillsResultLayout;
    public LinearLayout programmingResultLayout;
    public LinearLayout toolsResultLayout;

    public Button skillsSaveButton;
    public Button programmingSaveButton;
    public Button toolsSaveButton;
    public RecyclerView skillsRecyclerView;
    public RecyclerView programmingRecyclerView;
    public RecyclerView toolsRecyclerView;
    public SkillsAdapter skillsAdapter;
    public SkillsDbHelper skillsDatabase;
    /**
     * Used only by loadSkills and never reassigned in this class.
     */
    public String skillsFilter = "";
    public ProgrammingAdapter programmingAdapter;
    public ToolsAdapter toolsAdapter;
    public ProgrammingDbHelper programmingDatabase;
    /**
     * Shared by loadProgramming and loadTools. It is not reassigned in this class, so both always
     * query with the same value.
     */
    public String listFilter = "";
    // true while an input form is collapsed, so the next add click expands it
    public boolean skillsExpanded = false, programmingExpanded = false, toolsExpanded = false;
    public ToolsDbHelper toolsDatabase;


    public SkillsToolsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_five_resume, container, false);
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
        skillsEditText = requireView().findViewById(R.id.skills_et_fragment_five);

        programmingEditText = requireView().findViewById(R.id.programming_et_fragment_four);

        toolsEditText = requireView().findViewById(R.id.tools_et_fragment_five);

        skillsSaveButton = requireView().findViewById(R.id.btn_save_skills_fragment_five);
        programmingSaveButton = requireView().findViewById(R.id.btn_programming_save_fragment_five);
        toolsSaveButton = requireView().findViewById(R.id.btn_tools_save_fragment_four);
        skillAddButton = requireView().findViewById(R.id.img_skillAdd_fragment_five);
        programmingAddButton = requireView().findViewById(R.id.img_programming_add_fragment_five);
        toolsAddButton = requireView().findViewById(R.id.img_tools_add_fragment_five);


        skillsResultLayout = requireView().findViewById(R.id.ll_skills_result_fragment_five);
        programmingResultLayout = requireView().findViewById(R.id.ll_programming_result_fragment_five);
        toolsResultLayout = requireView().findViewById(R.id.ll_tools_result_fragment_five);

        skillsRecyclerView = requireView().findViewById(R.id.rv_skills_fragment_five);
        programmingRecyclerView = requireView().findViewById(R.id.rv_programming_fragment_five);
        toolsRecyclerView = requireView().findViewById(R.id.rv_tools_fragment_five);

        // false, because saving a row changes each list's height.
        skillsRecyclerView.setHasFixedSize(false);
        programmingRecyclerView.setHasFixedSize(false);
        toolsRecyclerView.setHasFixedSize(false);

        // Each RecyclerView gets its own LinearLayoutManager, since one manager cannot be attached
        // to two RecyclerViews at once.
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        skillsRecyclerView.setLayoutManager(lm);
        LinearLayoutManager programmingLm = new LinearLayoutManager(getActivity());
        programmingRecyclerView.setLayoutManager(programmingLm);
        LinearLayoutManager toolsLm = new LinearLayoutManager(getActivity());
        toolsRecyclerView.setLayoutManager(toolsLm);

        // These load before the layouts are looked up, so each result panel is sized from the
        // stored rows as soon as the view appears.
        loadSkills(skillsFilter);
        loadProgramming(listFilter);
        loadTools(listFilter);
        // These three locals are captured by the add listeners below. The save listeners find the
        // same layouts again by id.
        LinearLayout skillsLayout = requireView().findViewById(R.id.ll_skills_fragment_five);
        LinearLayout programmingLayout = requireView().findViewById(R.id.ll_programming_fragment_five);

        LinearLayout toolsLayout = requireView().findViewById(R.id.ll_tools_fragment_five);


        skillsSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout skillsLayout = requireView().findViewById(R.id.ll_skills_fragment_five);

                // The trimmed text becomes the single skillslist value of a new row in "Skills".
                // The database is closed right after the insert.
                String content = ResumeUtils.getTrimmedText(skillsEditText);
                skillsDatabase = new SkillsDbHelper(getContext());
                SQLiteDatabase sqLiteDatabase = skillsDatabase.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("skillslist", content);
                sqLiteDatabase.insert("Skills", null, contentValues);
                sqLiteDatabase.close();

                // Collapsing to 0x0 and setting skillsExpanded to true go together, since true
                // marks the form as collapsed, so the next add click restores full size.
                skillsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                skillsLayout.setVisibility(View.VISIBLE);
                skillsExpanded = true;
                skillsEditText.setText("");
                // Reloading shows the new row and resizes the result panel, which is 0x0 while the
                // list is empty.
                loadSkills(skillsFilter);
            }
        });
        // Same sequence as the skills save, writing the programming column of the "Programming"
        // table and collapsing programmingLayout.
        programmingSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout programmingLayout = requireView().findViewById(R.id.ll_programming_fragment_five);

                String content = ResumeUtils.getTrimmedText(programmingEditText);
                programmingDatabase = new ProgrammingDbHelper(getContext());
                SQLiteDatabase sqLiteDatabase = programmingDatabase.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("programming", content);
                sqLiteDatabase.insert("Programming", null, contentValues);
                sqLiteDatabase.close();

                programmingLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                programmingLayout.setVisibility(View.VISIBLE);
                programmingExpanded = true;
                programmingEditText.setText("");
                loadProgramming(listFilter);
            }
        });
        // Same sequence as the skills save, writing the toolList column of the "Tools" table and
        // collapsing toolsLayout.
        toolsSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout toolsLayout = requireView().findViewById(R.id.ll_tools_fragment_five);

                String content = ResumeUtils.getTrimmedText(toolsEditText);
                toolsDatabase = new ToolsDbHelper(getContext());
                SQLiteDatabase sqLiteDatabase = toolsDatabase.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("toolList", content);
                sqLiteDatabase.insert("Tools", null, contentValues);
                sqLiteDatabase.close();

                toolsLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                toolsLayout.setVisibility(View.VISIBLE);
                toolsExpanded = true;
                toolsEditText.setText("");
                loadTools(listFilter);
            }
        });


        // The form is toggled by size alone, between full width and wrapped height and 0x0. The
        // flag starts false, so the first click on a freshly created view collapses
        // the form to 0x0.
        skillAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skillsExpanded) {
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, skillsLayout);
                    skillsExpanded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, skillsLayout);
                    skillsExpanded = true;
                }


            }
        });
        // Same toggle as the skills add button, on programmingLayout with programmingExpanded.
        programmingAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (programmingExpanded) {
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, programmingLayout);
                    programmingExpanded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, programmingLayout);
                    programmingExpanded = true;
                }
            }
        });

        // Same toggle as the skills add button, on toolsLayout with toolsExpanded.
        toolsAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolsExpanded) {
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, toolsLayout);
                    toolsExpanded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, toolsLayout);
                    toolsExpanded = true;
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // All three lists and their result panels are rebuilt each time the fragment resumes. On
        // first show this repeats the loads made in onViewCreated.
        this.loadSkills(this.skillsFilter);
        this.loadProgramming(this.listFilter);
        this.loadTools(this.listFilter);
    }


    /**
     * Opens a new SkillsDbHelper, reads the rows that match skillsFilter and closes the helper
     * before building a new SkillsAdapter, which replaces the previous adapter on
     * skillsRecyclerView. It needs skillsRecyclerView and skillsResultLayout bound, so it can run
     * only after onViewCreated has found them.
     */
    public final void loadSkills(String skillsFilter) {
         this.skillsDatabase = new SkillsDbHelper(getActivity());
         List<Skill> skills = this.skillsDatabase.querySkills(skillsFilter);
         this.skillsDatabase.close();

        this.skillsAdapter = new SkillsAdapter(skills, getActivity(), skillsRecyclerView);
        this.skillsAdapter.notifyDataSetChanged();
        skillsRecyclerView.setAdapter(skillsAdapter);

        // When getItemCount() returns 0, the result panel shrinks to 0x0 and takes no space.
        // Otherwise it gets full width and wrapped height.
        if (skillsAdapter.getItemCount() == 0) {
            skillsResultLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        } else {
            skillsResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Same steps as loadSkills for the programming table.
     */
    public final void loadProgramming(String listFilter) {
         this.programmingDatabase = new ProgrammingDbHelper(getActivity());
         List<Programming> programmings = this.programmingDatabase.queryProgrammings(listFilter);
         this.programmingDatabase.close();

        this.programmingAdapter = new ProgrammingAdapter(programmings, getActivity(), programmingRecyclerView);
        this.programmingAdapter.notifyDataSetChanged();
        programmingRecyclerView.setAdapter(programmingAdapter);

        // One stored row gives a count of 1 and a full-width panel. Zero rows collapse the panel
        // to 0x0.
        if (programmingAdapter.getItemCount() == 0) {
            programmingResultLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        } else {
            programmingResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Same steps as loadSkills for the tools table, including the 0x0 result panel when
     * getItemCount() returns 0.
     */
    public final void loadTools(String listFilter) {
         this.toolsDatabase = new ToolsDbHelper(getActivity());
         List<ToolItem> tools = this.toolsDatabase.queryTools(listFilter);
         this.toolsDatabase.close();

        this.toolsAdapter = new ToolsAdapter(tools, getActivity(), toolsRecyclerView);
        this.toolsAdapter.notifyDataSetChanged();
        toolsRecyclerView.setAdapter(toolsAdapter);
        if (toolsAdapter.getItemCount() == 0) {
            toolsResultLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        } else {
            toolsResultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }
    }

}
