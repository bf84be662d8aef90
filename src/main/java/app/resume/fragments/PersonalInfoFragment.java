/*
 * Shows a form for a resume's personal details, fills it from the "info" preferences file, and on
 * save copies the typed values into summary text views and into two preference files.
 * onViewCreated binds the views, preloads the form, collapses the summary block and installs the
 * save listener, and that listener does all later work. Between reading the form and writing it
 * out, the values sit in the public String fields. The two files use different key names for the
 * same data: "username" and "mobileNumber" in "info", "name" and "mobile_number" in
 * "MYPREFERENCENAME". Code that reads either file must use that file's keys.
 */
package app.resume.fragments;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.util.ResumeUtils;

import com.atif.resumemaker.R;


public class PersonalInfoFragment extends Fragment {

    public LinearLayout introLayout;
    public EditText nameEditText;
    public EditText middleNameEditText;
    public EditText lastNameEditText;
    public EditText addressEditText;
    public EditText mobileEditText;
    public EditText emailEditText;
    public EditText githubEditText;
    public EditText linkedinEditText;
    public EditText professionalTitleEditText;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public RadioButton otherRadio;
    public TextView genderTextView;

    public TextView fullNameTextView;
    public TextView addressTextView;
    public TextView mobileTextView;
    public TextView emailTextView;
    public TextView githubTextView;
    public TextView linkedinTextView;
    public TextView professionalTitleTextView;


    public Button saveButton;

    /**
     * These are set by the save listener on each click and hold the last saved values until the
     * next click. They are null before the first click.
     */
    public String firstName;
    /**
     * This is set only when one of the three radio buttons is checked. With none checked, it keeps
     * the value from an earlier click, or null if there was none.
     */
    public String gender;
    public String mobile;
    public String email;
    public String middleName;
    public String lastName;
    public String address;
    public String github;
    public String linkedin;
    public String professionalTitle;
    /**
     * The "info" file, opened in onViewCreated. It preloads the form and is written back by the
     * save listener, which is why it is kept in a field.
     */
    public SharedPreferences preferences;


    public PersonalInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_one_resume, container, false);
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
        // requireView() throws IllegalStateException when the fragment has no view. Inside
        // onViewCreated the inflated fragment_step_one_resume layout already exists, so each
        // lookup finds its widget there.
        nameEditText = requireView().findViewById(R.id.name_et_fragment);
        middleNameEditText = requireView().findViewById(R.id.middle_name_et_fragment);
        lastNameEditText = requireView().findViewById(R.id.last_name_fragment);
        addressEditText = requireView().findViewById(R.id.address_fragment);
        mobileEditText = requireView().findViewById(R.id.mobile_number_et_fragment);
        emailEditText = requireView().findViewById(R.id.email_et_fragment);
        githubEditText = requireView().findViewById(R.id.github_et_fragment);
        linkedinEditText = requireView().findViewById(R.id.linkdin_et_fragment);
        professionalTitleEditText = requireView().findViewById(R.id.professionalTitle_et_fragment);


        fullNameTextView = requireView().findViewById(R.id.tv_fragment_one_full_name);
        addressTextView = requireView().findViewById(R.id.tv_fragment_one_address);
        genderTextView = requireView().findViewById(R.id.tv_fragment_one_gender);
        emailTextView = requireView().findViewById(R.id.tv_fragment_one_mail);
        mobileTextView = requireView().findViewById(R.id.tv_fragment_one_mobile);
        githubTextView = requireView().findViewById(R.id.tv_fragment_one_github);
        linkedinTextView = requireView().findViewById(R.id.tv_fragment_one_linkdin);
        professionalTitleTextView = requireView().findViewById(R.id.tv_fragment_one_professional_title);

        introLayout = requireView().findViewById(R.id.ll_summary_intro);

        maleRadio = requireView().findViewById(R.id.radioMale);
        femaleRadio = requireView().findViewById(R.id.radioFemale);
        otherRadio = requireView().findViewById(R.id.radioOther);

        NestedScrollView nestedScrollView = requireView().findViewById(R.id.nv_nestedView);
        saveButton = requireView().findViewById(R.id.btn_save_fragment);

        preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        nameEditText.setText(this.preferences.getString("username", ""));
        middleNameEditText.setText(this.preferences.getString("MiddleName", ""));
        lastNameEditText.setText(this.preferences.getString("LastName", ""));
        addressEditText.setText(this.preferences.getString("Address", ""));
        mobileEditText.setText(this.preferences.getString("mobileNumber", ""));
        emailEditText.setText(this.preferences.getString("email", ""));
        githubEditText.setText(this.preferences.getString("github", ""));
        linkedinEditText.setText(this.preferences.getString("linkdin", ""));
        // Every key defaults to an empty string except professionalTitle, which shows "Fresher"
        // until a title has been stored under that key.
        professionalTitleEditText.setText(this.preferences.getString("professionalTitle", "Fresher"));


        // The summary block starts at 0x0 so it takes no space until the save listener gives it
        // full width and wrapped height.
        ResumeUtils.setLayoutSize(0, 0, introLayout);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstName = nameEditText.getText().toString();
                // Spaces are stripped only from the three name parts, so "Mary Ann" is stored as
                // "MaryAnn". Address, contact and title fields keep their spaces.
                firstName = firstName.replace(" ", "");

                middleName = middleNameEditText.getText().toString();
                middleName = middleName.replace(" ", "");

                lastName = lastNameEditText.getText().toString();
                lastName = lastName.replace(" ", "");

                address = addressEditText.getText().toString();
                mobile = mobileEditText.getText().toString();
                email = emailEditText.getText().toString();
                github = githubEditText.getText().toString();
                linkedin = linkedinEditText.getText().toString();
                professionalTitle = professionalTitleEditText.getText().toString();

                // The parts are joined with single spaces even when empty. First name "Ann" with
                // empty middle and last names gives "Ann" followed by two spaces.
                String fullName = firstName + " " + middleName + " " + lastName;
                fullNameTextView.setText(fullName);
                mobileTextView.setText(mobile);
                emailTextView.setText(email);
                addressTextView.setText(address);
                githubTextView.setText(github);
                linkedinTextView.setText(linkedin);
                professionalTitleTextView.setText(professionalTitle);
                // The first checked button in the order male, female, other decides the value. If
                // none is checked, gender is not reassigned here.
                if (maleRadio.isChecked()) {
                    gender = maleRadio.getText().toString();
                } else if (femaleRadio.isChecked()) {
                    gender = femaleRadio.getText().toString();
                } else if (otherRadio.isChecked()) {
                    gender = otherRadio.getText().toString();
                }
                genderTextView.setText(gender);

                // This second file receives every value on each save, including empty ones, under
                // key names that differ from those in "info".
                SharedPreferences prefs = getActivity().getSharedPreferences("MYPREFERENCENAME", Context.MODE_PRIVATE);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("name", firstName);
                prefsEditor.putString("middle_name", middleName);
                prefsEditor.putString("last_name", lastName);
                prefsEditor.putString("address", address);
                prefsEditor.putString("email", email);
                prefsEditor.putString("mobile_number", mobile);
                prefsEditor.putString("github", github);
                prefsEditor.putString("linkdin", linkedin);
                prefsEditor.putString("professionalTitle", professionalTitle);
                // apply() updates the in-memory copy at once and writes to disk in the background,
                // so it returns nothing to check.
                prefsEditor.apply();
                SharedPreferences.Editor personalInfoEditor = preferences.edit();


                // An empty field leaves the stored value in "info" alone, so clearing a field and
                // saving keeps the old value, and the form shows it again next time. The test uses
                // the raw text length. A name field holding only spaces therefore passes, and its
                // space-stripped empty string is stored.
                if (nameEditText.getText().length() > 0)
                    personalInfoEditor.putString("username", firstName);
                if (middleNameEditText.getText().length() > 0)
                    personalInfoEditor.putString("MiddleName", middleName);
                if (lastNameEditText.getText().length() > 0)
                    personalInfoEditor.putString("LastName", lastName);
                if (addressEditText.getText().length() > 0)
                    personalInfoEditor.putString("Address", address);
                if (mobileEditText.getText().length() > 0)
                    personalInfoEditor.putString("mobileNumber", mobile);
                if (emailEditText.getText().length() > 0)
                    personalInfoEditor.putString("email", email);
                if (githubEditText.getText().length() > 0)
                    personalInfoEditor.putString("github", github);
                if (linkedinEditText.getText().length() > 0)
                    personalInfoEditor.putString("linkdin", linkedin);
                if (professionalTitleEditText.getText().length() > 0)
                    personalInfoEditor.putString("professionalTitle", professionalTitle);
                // Expands the summary block from its 0x0 start so the texts set above take up
                // space. This runs after every save click.
                introLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


                // Applied once after all the conditional puts, so they are written together.
                personalInfoEditor.apply();
                Toast.makeText(getContext(), "Success!!", Toast.LENGTH_SHORT).show();
            }
        });


    }


}
