/*
 * Drives the sixth resume step: a career objective and one custom heading-plus-text section kept
 * in SharedPreferences, and a list of certificates kept in a SQLite table. onCreateView inflates
 * the layout, onViewCreated binds the views, restores saved values and wires the click listeners,
 * and onResume calls loadItems to rebuild the certificate list. Each save checks trimmed input,
 * writes it out, then updates its on-screen summary by resizing a LinearLayout between 0x0 and
 * full width rather than changing its visibility. The certificateAdded flag is shared by the save
 * and add buttons and decides whether the next add click opens or closes the entry form.
 */
package app.resume.fragments;

import androidx.fragment.app.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.CertificateDbHelper;
import app.resume.list.CertificateAdapter;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

public class StepSixFragment extends Fragment {
    public ImageButton addCertificateButton;
    public CertificateDbHelper certificateDbHelper;
    public CertificateAdapter certificateAdapter;
    public TextView objectiveTextView, customHeadingTextView, customTextView;
    public EditText objectiveEditText, customHeadingEditText, customEditText, certificateEditText;
    public Button saveObjectiveButton, saveCustomButton, saveCertificateButton;
    public RecyclerView certificateList;
    public TextInputLayout objectiveInputLayout, customHeadingInputLayout, certificateInputLayout;
    public LinearLayout objectiveLayout, certificateResultLayout, customLayout;
    public SharedPreferences customPreferences, objectivePreferences;
    public ImageButton deleteCustomButton, editCustomButton;
    public String objective, customValue, customHeading;
    /**
     * Filter handed to queryCertificates on every reload; nothing in this class changes its
     * initial empty value.
     */
    public String filterText = "";
    /**
     * Decides what the next add-button click does: true expands the certificate form and clears
     * the flag, false collapses it and sets the flag; a successful save collapses the form and
     * sets it true.
     */
    public boolean certificateAdded = false;

    /**
     * Rebuilds the certificate list from scratch: opens a fresh CertificateDbHelper, hands the
     * query result for filterText and the RecyclerView to a new adapter, closes the helper and
     * installs the adapter. It runs from onViewCreated, from onResume and after every save click,
     * so certificateList and certificateResultLayout must already be bound before the first call.
     */
    public final void loadItems(String filterText) {
        certificateDbHelper = new CertificateDbHelper(getActivity());
        certificateAdapter = new CertificateAdapter(certificateDbHelper.queryCertificates(filterText), getActivity(), certificateList);
        certificateDbHelper.close();
        certificateAdapter.notifyDataSetChanged();
        certificateList.setAdapter(certificateAdapter);
        // Sizing stands in for visibility here: full takes the parent's width and wraps the rows,
        // empty takes no space at all.
        LinearLayout.LayoutParams empty, full;
        full = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        empty = new LinearLayout.LayoutParams(0, 0);
        // certificateResultLayout is collapsed to 0x0 when certificateAdapter.getItemCount() returns
        // 0, and otherwise gets full width with wrapped height.
        if (certificateAdapter.getItemCount() == 0) {
            certificateResultLayout.setLayoutParams(empty);
        } else {
            certificateResultLayout.setLayoutParams(full);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");

        }
    }

    /**
     * Runs after onViewCreated on first display and again whenever the fragment returns to the
     * foreground, so the list is rebuilt from the database each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadItems(filterText);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // initializing the views
        objectiveEditText = requireView().findViewById(R.id.objective_et_fragment_six);
        objectiveTextView = requireView().findViewById(R.id.tv_fragment_six_objective);

        customHeadingEditText = requireView().findViewById(R.id.custom_heading_et_fragment_six);
        customEditText = requireView().findViewById(R.id.custom_et_fragment_six);
        customHeadingTextView = requireView().findViewById(R.id.tv_fragment_six_customeHeading);
        customTextView = requireView().findViewById(R.id.tv_fragment_six_custom);
        objectiveLayout = requireView().findViewById(R.id.ll_objective_fragment_six);
        certificateResultLayout = requireView().findViewById(R.id.ll_certificate_result_fragment_six);
        customLayout = requireView().findViewById(R.id.ll_custom);
        certificateEditText = requireView().findViewById(R.id.certificate_et_fragment_six);
        saveCertificateButton = requireView().findViewById(R.id.btn_certificates_save_fragment_six);
        saveCustomButton = requireView().findViewById(R.id.btn_custom_save_fragment_six);
        deleteCustomButton = requireView().findViewById(R.id.ib_custom_delete);
        editCustomButton = requireView().findViewById(R.id.ib_custom_edit);
        addCertificateButton = requireView().findViewById(R.id.img_certificate_add_fragment_six);
        certificateInputLayout = requireView().findViewById(R.id.til_certificate_six);
        objectiveInputLayout = requireView().findViewById(R.id.til_objective_six);
        customHeadingInputLayout = requireView().findViewById(R.id.til_customHeading);
        certificateList = requireView().findViewById(R.id.rv_certificate_fragment_six);
        saveObjectiveButton = requireView().findViewById(R.id.btn_objective_six);

        // set the recycler view
        certificateList.setHasFixedSize(false);

        // The objective summary starts collapsed on every view creation; the saved objective goes
        // into the edit box below, but objectiveTextView is only filled and expanded after a
        // successful save.
        objectiveLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        // setting layout manager
        RecyclerView.LayoutManager listLayoutManager = new LinearLayoutManager(getActivity());
        certificateList.setLayoutManager(listLayoutManager);

        // sharedPreference for objective
        objectivePreferences = getActivity().getSharedPreferences("Objective", Context.MODE_PRIVATE);
        // shared preference for custom
        customPreferences = getActivity().getSharedPreferences("CUSTOMFIELD", Context.MODE_PRIVATE);

        // getting saved objective
        String savedObjective = objectivePreferences.getString("objective", "");
        // Read from the Objective file; an empty string is used when nothing has been saved yet.
        objectiveEditText.setText(savedObjective);

        saveObjectiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed length must exceed 20, so 20 characters are rejected and 21 accepted; on
                // failure nothing is written and only the error is shown.
                if (ResumeUtils.getTrimmedLength(objectiveEditText)> 20) {
                    // clear the error message
                    objectiveInputLayout.setError(null);
                    // getting text from the objective input
                    objective = objectiveEditText.getText().toString();
                    // sharedPreference
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MYPERSONALDETAIL", Context.MODE_PRIVATE);
                    SharedPreferences.Editor personalPreferences =
                            sharedPreferences.edit();
                    // Besides the Objective file, the objective is also written to the
                    // MYPERSONALDETAIL file, and putString with a null value removes the
                    // nationality entry from that file when the edit is applied.
                    personalPreferences.putString("nationality", null);

                    // setting objective
                    personalPreferences.putString("objective", objective);
                    personalPreferences.apply();

                    // This second copy, in the Objective file, is the one onViewCreated reads back
                    // into objectiveEditText on the next visit.
                    SharedPreferences.Editor objectiveEditor =
                            objectivePreferences.edit();

                    if (objectiveEditText.getText().length() > 0) {
                        objectiveEditor.putString("objective", objective);
                    }

                    objectiveTextView.setText(objective);
                    LinearLayout.LayoutParams objectiveLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Expanding the summary card to full width with wrapped height is what makes
                    // the newly set text visible.
                    objectiveLayout.setLayoutParams(objectiveLayoutParams);
                    objectiveEditor.apply();
                    Toast.makeText(getContext(), "Success!!", Toast.LENGTH_SHORT).show();
                } else {
                    objectiveInputLayout.setError("Minimum 20 character is required");
                }

            }
        });


        saveCustomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The heading's trimmed length must exceed 3, so a heading such as "Art" (3) is
                // rejected and "Arts" (4) passes; the body text is saved whatever its length, even
                // empty.
                if (ResumeUtils.getTrimmedLength(customHeadingEditText) > 3) {
                    // remove error message
                    customHeadingInputLayout.setError(null);
                    customHeading = customHeadingEditText.getText().toString();
                    customValue = customEditText.getText().toString();

                    SharedPreferences.Editor customEditor = customPreferences.edit();

                    if (customHeadingEditText.getText().length() > 0) {
                        customEditor.putString("customHeading", customHeading);
                    }
                    customEditor.putString("custom", customValue);


                    customHeadingTextView.setText(customHeading);
                    customTextView.setText(customValue);
                    customEditor.apply();

                    LinearLayout.LayoutParams fullLayout = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    customLayout.setLayoutParams(fullLayout);


                    Toast.makeText(getContext(), "Success!!", Toast.LENGTH_SHORT).show();
                } else {
                    customHeadingInputLayout.setError("Minimum 3 character is required");
                }
            }
        });


        // Deleting writes empty strings rather than removing the keys, so on the next
        // onViewCreated the heading reads back as empty and the custom card starts collapsed.
        deleteCustomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customHeading = "";
                customValue = "";
                SharedPreferences.Editor customEditor = customPreferences.edit();

                customEditor.putString("customHeading", customHeading);
                customEditor.putString("custom", customValue);

                customHeadingTextView.setText(customHeading);
                customTextView.setText(customValue);
                customHeadingEditText.setText("");
                customEditText.setText("");
                customEditor.apply();
                LinearLayout.LayoutParams emptyLayout = new LinearLayout.LayoutParams(0, 0);
                customLayout.setLayoutParams(emptyLayout);
                Toast.makeText(getContext(), "Delete Successfully!!", Toast.LENGTH_SHORT).show();
            }
        });

        // Copies the saved heading and text, not the summary views, back into the edit boxes;
        // nothing changes in storage until the save button is pressed again.
        editCustomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customHeading = customPreferences.getString("customHeading", "");
                customValue = customPreferences.getString("custom", "");
                if (customHeading != null) customHeadingEditText.setText(customHeading);
                if (customValue != null) customEditText.setText(customValue);
                Toast.makeText(getContext(), "Now you can update the field", Toast.LENGTH_SHORT).show();
            }
        });


        // Restores the custom section on every view creation; the default makes a missing key read
        // as an empty string.
        customHeading = customPreferences.getString("customHeading", "");
        customValue = customPreferences.getString("custom", "");

        if (customHeading != null) customHeadingTextView.setText(customHeading);
        if (customValue != null) customTextView.setText(customValue);


        // The card is shown only when the restored heading is non-empty; after a delete, for
        // example, it stays at 0x0.
        if (ResumeUtils.textEquals(customHeadingTextView, "")) {
            //Custom Layout
            ResumeUtils.setLayoutSize(0, 0, customLayout);
        }else
            ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, customLayout);


        // First build of the certificate list, made only after the RecyclerView and the result
        // layout above are bound.
        loadItems(filterText);


        // The same view the save listener looks up again as certificateLayout; declared final so
        // the add listener can capture it.
        final LinearLayout addCertificateLayout = requireView().findViewById(R.id.ll_certificate_fragment_six);

        saveCertificateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rule as the objective: more than 20 trimmed characters, otherwise only the
                // error is set.
                if (ResumeUtils.getTrimmedLength(certificateEditText)> 20) {
                    certificateInputLayout.setError(null);
                    LinearLayout certificateLayout = requireView().findViewById(R.id.ll_certificate_fragment_six);

                    String certificate = ResumeUtils.getTrimmedText(certificateEditText);
                    // A new helper replaces the field on each save; the text goes into the
                    // certificate column of the Certificate table and the database is closed right
                    // after the insert.
                    certificateDbHelper = new CertificateDbHelper(getContext());

                    SQLiteDatabase database = certificateDbHelper.getWritableDatabase();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("certificate", certificate);

                    database.insert("Certificate", null, contentValues);
                    database.close();

                    // Collapses the entry form to 0x0 and forces it visible, so a later resize by
                    // the add button is enough to show it; certificateAdded set true below makes
                    // that next add click expand it.
                    LinearLayout.LayoutParams zero = new LinearLayout.LayoutParams(0, 0);
                    certificateLayout.setLayoutParams(zero);
                    certificateLayout.setVisibility(View.VISIBLE);

                    certificateAdded = true;
                    certificateEditText.setText("");

                } else {
                    certificateInputLayout.setError("Minimum 20 character is required");
                }
                // Runs after both the success and the error branch, so the list and
                // certificateResultLayout are refreshed on every click.
                loadItems(filterText);

            }
        });


        // Toggles the entry form from the flag: starting from false, the first click collapses the
        // form and sets true, and the second expands it and sets false.
        addCertificateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (certificateAdded) {
                    //full and empty Layout
                    ResumeUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, addCertificateLayout);
                    certificateAdded = false;
                } else {
                    ResumeUtils.setLayoutSize(0, 0, addCertificateLayout);
                    certificateAdded = true;
                }
            }
        });


    }


    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public StepSixFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_step_six_resume, container, false);
        return view;
    }

}
