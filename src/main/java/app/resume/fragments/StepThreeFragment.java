/*
 * Drives the third resume step, which stores work-experience entries in a SQLite Experience table
 * and lists them in a RecyclerView. onViewCreated binds the five input fields, sets up the list
 * and calls loadItems, and onResume calls it again, so the list is rebuilt from the database each
 * time the fragment is shown. The save button checks the description, inserts one row, clears the
 * form and reloads the list. The add button opens or closes the entry form according to the
 * experienceAdded flag, which it shares with the save button.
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

import app.database.ExperienceDbHelper;
import app.resume.list.ExperienceAdapter;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepThreeFragment extends Fragment {

    public EditText companyEditText, postEditText, durationEditText, cityEditText, descriptionEditText;
    public Button saveExperienceButton;
    public ExperienceDbHelper experienceDbHelper;
    public ImageButton addExperienceButton;
    public RecyclerView experienceList;
    public ExperienceAdapter experienceAdapter;
    /**
     * Filter handed to queryExperiences; nothing in this class changes its initial empty value.
     */
    public String filterText = "";
    /**
     * Shared by the save and add listeners: true means the next add click expands the form and
     * clears the flag.
     */
    public boolean experienceAdded = false;
    public TextInputLayout describeInputLayout;

    /**
     * Creates a fresh helper, passes the query result for userText and the RecyclerView to a new
     * adapter, closes the helper and installs the adapter; experienceList must be bound before any
     * call. Unlike the certificate step, no container is resized here.
     */
    public final void loadItems(String userText) {
        experienceDbHelper = new ExperienceDbHelper(getActivity());
        experienceAdapter = new ExperienceAdapter(
                experienceDbHelper.queryExperiences(userText),
                getActivity(),
                experienceList
        );
        experienceDbHelper.close();
        experienceAdapter.notifyDataSetChanged();
        experienceList.setAdapter(experienceAdapter);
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
    public void onResume() {
        super.onResume();
        loadItems(filterText);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        companyEditText = requireView().findViewById(R.id.edit_company_name_et_fragment_three);
        postEditText = requireView().findViewById(R.id.edit_post_et_fragment_three);
        durationEditText = requireView().findViewById(R.id.edit_duration_et_fragment_three);
        cityEditText = requireView().findViewById(R.id.edit_city_et_fragment_three);
        descriptionEditText = requireView().findViewById(R.id.edit_description_et_fragment_three);
        saveExperienceButton = requireView().findViewById(R.id.btn_experience_save_fragment_three);
        addExperienceButton = requireView().findViewById(R.id.img_experienceAdd_fragment_three);
        describeInputLayout = requireView().findViewById(R.id.til_describe);
        experienceList = requireView().findViewById(R.id.edit_rv_experience_fragment_three);

        experienceList.setHasFixedSize(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        experienceList.setLayoutManager(layoutManager);
        // First build of the list, made after the layout manager is attached.
        loadItems(filterText);

        // Declared final so the add listener can capture it; it is the same view the save listener
        // looks up again.
        final LinearLayout experience_layout = requireView().findViewById(R.id.ll_edit_profile_experience_fragment_three);

        saveExperienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the description is checked: its trimmed length must exceed 20, while
                // company, post, duration and city may be empty and are stored as trimmed.
                if (ResumeUtils.getTrimmedLength(descriptionEditText) > 20) {
                    // clear the error message
                    describeInputLayout.setError(null);

                    // getting the text from the text fields
                    LinearLayout experiencelayout = requireView().findViewById(R.id.ll_edit_profile_experience_fragment_three);


                    String companyName = ResumeUtils.getTrimmedText(companyEditText);
                    String post = ResumeUtils.getTrimmedText(postEditText);
                    String duration = ResumeUtils.getTrimmedText(durationEditText);
                    String city = ResumeUtils.getTrimmedText(cityEditText);
                    String description = ResumeUtils.getTrimmedText(descriptionEditText);

                    // creating the database instance of experience
                    experienceDbHelper = new ExperienceDbHelper(getContext());
                    // Each save writes one row, with the ContentValues keys as column names, and
                    // closes the database before the form is reset.
                    SQLiteDatabase database = experienceDbHelper.getWritableDatabase();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("companyName", companyName);
                    contentValues.put("duration", duration);
                    contentValues.put("post", post);
                    contentValues.put("city", city);
                    contentValues.put("description", description);
                    database.insert("Experience", null, contentValues);
                    database.close();

                    // making the layout empty
                    LinearLayout.LayoutParams zero = new LinearLayout.LayoutParams(0, 0);
                    experiencelayout.setLayoutParams(zero);
                    // Forced visible so that, while the size is 0x0, a later resize by the add
                    // button is all that is needed to show the form again.
                    experiencelayout.setVisibility(View.VISIBLE);

                    // after adding the experience setting experienceAdded true
                    experienceAdded = true;

                    // after adding the item reset the field again
                    companyEditText.setText("");
                    postEditText.setText("");
                    durationEditText.setText("");
                    cityEditText.setText("");
                    descriptionEditText.setText("");

                } else {
                    describeInputLayout.setError("Minimum 20 character is required");
                }
                // Reloads after both branches, so even a rejected save rebuilds the adapter.
                loadItems(filterText);

            }
        });

        // Starting from false, the first click collapses the form and sets true; after a save,
        // which leaves the flag true, the next click expands it and sets false.
        addExperienceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (experienceAdded) {
                    //full and empty Layout
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, experience_layout);
                    experienceAdded = false;

                } else {
                    ResumeUtils.setLayoutSize(0, 0, experience_layout);
                    experienceAdded = true;
                }
            }
        });


    }

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public StepThreeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_step_three_resume, container, false);
        return view;
    }
}
