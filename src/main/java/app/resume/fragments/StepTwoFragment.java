/*
 * Drives the second resume step, storing education entries (course, institution, year of passing,
 * CGPA) in a SQLite EducationDetail table and listing them in a RecyclerView. loadItems rebuilds
 * the adapter from the database and runs from onViewCreated, from onResume and after each save.
 * The save button inserts a row without any length check, clears the four inputs and collapses the
 * entry form. The add button uses the shared educationAdded flag to open or close that form.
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

import app.database.EducationDbHelper;
import app.resume.list.EducationAdapter;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;

public class StepTwoFragment extends Fragment {

    public EditText courseEditText, institutionEditText,
            yearOfPassingEditText, cgpaEditText;
    public Button saveEducationButton;
    public EducationDbHelper educationDbHelper;
    public ImageButton addEducationButton;
    public RecyclerView educationList;
    public EducationAdapter educationAdapter;
    /**
     * Filter handed to queryEducationDetails; nothing in this class changes its initial empty
     * value.
     */
    public String filterText = "";
    public static final int initialValue = 0;
    /**
     * True means the next add click expands the form; a save sets it true, and each add click
     * flips it.
     */
    public boolean educationAdded = false;


    /**
     * Creates a fresh helper, gives the query result for userTextExtra and the RecyclerView to a
     * new adapter, closes the helper and installs the adapter; educationList must be bound before
     * any call.
     */
    public final void loadItems(String userTextExtra) {
        educationDbHelper = new EducationDbHelper(getActivity());
        educationAdapter = new EducationAdapter(
                educationDbHelper.queryEducationDetails(userTextExtra),
                getActivity(),
                educationList
        );
        educationDbHelper.close();
        educationAdapter.notifyDataSetChanged();
        educationList.setAdapter(educationAdapter);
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
        courseEditText = requireView().findViewById(R.id.edit_course_name_et_fragment);
        institutionEditText = requireView().findViewById(R.id.edit_institution_name_et_fragment);
        yearOfPassingEditText = requireView().findViewById(R.id.edit_year_of_passing_et_fragment);
        cgpaEditText = requireView().findViewById(R.id.edit_cgpa_et_fragment);
        saveEducationButton = requireView().findViewById(R.id.btn_save_education_fragment_two);
        addEducationButton = requireView().findViewById(R.id.img_add_fragment_two);

        educationList = requireView().findViewById(R.id.edit_rv_educational);

        // set the size of recycler view by default
        educationList.setHasFixedSize(false);

        // setting up the layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        educationList.setLayoutManager(layoutManager);
        // First build of the list, made after the layout manager is attached.
        loadItems(filterText);

        // layout for education
        final LinearLayout educationLayout = requireView().findViewById(R.id.ll_edit_profile_education);

        saveEducationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This local lookup shadows the outer educationLayout; both refer to the same
                // view.
                LinearLayout educationLayout = requireView().findViewById(R.id.ll_edit_profile_education);

                String course, institution, yearOfPassing, cgpa;
                course = ResumeUtils.getTrimmedText(courseEditText);
                institution = ResumeUtils.getTrimmedText(institutionEditText);
                yearOfPassing = ResumeUtils.getTrimmedText(yearOfPassingEditText);
                cgpa = ResumeUtils.getTrimmedText(cgpaEditText);

                // Every click inserts a row, even when all four trimmed fields are empty, because
                // nothing is checked first; the ContentValues keys serve as the column names.
                educationDbHelper = new EducationDbHelper(getContext());
                SQLiteDatabase database = educationDbHelper.getWritableDatabase();

                ContentValues contentValues = new ContentValues();
                contentValues.put("course", course);
                contentValues.put("institution", institution);
                contentValues.put("yearOfPassing", yearOfPassing);
                contentValues.put("cgpa", cgpa);
                database.insert("EducationDetail", null, contentValues);
                database.close();

                // Notifies the adapter still installed from the previous load; the row just
                // inserted only shows once loadItems builds a new adapter at the end of this
                // click.
                educationAdapter.notifyDataSetChanged();

                // make the layout empty
                LinearLayout.LayoutParams zero = new LinearLayout.LayoutParams(0, 0);


                // Collapsing to 0x0 while keeping the form visible means a later resize by the add
                // button is enough to show it again.
                educationLayout.setLayoutParams(zero);

                educationLayout.setVisibility(View.VISIBLE);

                // after adding new education field reset the every field
                courseEditText.setText("");
                institutionEditText.setText("");
                yearOfPassingEditText.setText("");
                cgpaEditText.setText("");

                // setting education added to true
                educationAdded = true;


                loadItems(filterText);
            }
        });


        // Starting from false, the first click collapses the form and sets true, and the second
        // expands it and sets false.
        addEducationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (educationAdded) {

                    //full and empty Layout
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, educationLayout);
                    educationAdded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, educationLayout);
                    educationAdded = true;
                }

            }
        });
    }


    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public StepTwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_step_two_resume, container, false);
        return view;
    }
}
