/*
 * Robolectric tests that walk the six input steps of the resume builder through BuilderSteps. Each
 * test types into a step, presses save and checks three things: the SharedPreferences files or
 * SQLite tables behind the step, the rows or preview panels the step shows, and the toast or field
 * error. List sections also go through a row's Update dialog to their edit screen and back, and
 * then Delete. A second BuilderSteps in the same test opens another builder over the same stored
 * data, to check that forms are refilled.
 */
package app.resume.fragments;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static app.resume.fragments.BuilderSteps.click;
import static app.resume.fragments.BuilderSteps.column;
import static app.resume.fragments.BuilderSteps.error;
import static app.resume.fragments.BuilderSteps.firstId;
import static app.resume.fragments.BuilderSteps.root;
import static app.resume.fragments.BuilderSteps.rowOption;
import static app.resume.fragments.BuilderSteps.rowText;
import static app.resume.fragments.BuilderSteps.shownRows;
import static app.resume.fragments.BuilderSteps.text;
import static app.resume.fragments.BuilderSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.database.CertificateDbHelper;
import app.database.EducationDbHelper;
import app.database.ExperienceDbHelper;
import app.database.KeyProjectDbHelper;
import app.database.ProgrammingDbHelper;
import app.database.SkillsDbHelper;
import app.database.ToolsDbHelper;

import com.atif.resumemaker.R;
import com.example.resumemaker.ui.ResumeUpdateActivity;
import com.example.resumemaker.ui.UpdateCertificateActivity;
import com.example.resumemaker.ui.UpdateExperienceResumeActivity;
import com.example.resumemaker.ui.UpdateKeyProjectsActivity;
import com.example.resumemaker.ui.UpdateProgrammingActivity;
import com.example.resumemaker.ui.UpdateSkillActivity;
import com.example.resumemaker.ui.UpdateToolsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The six input steps of the resume builder, each reached through its tab. */
@RunWith(RobolectricTestRunner.class)
public class BuilderStepsTest {

    private BuilderSteps app;

    /**
     * Each test gets a fresh BuilderSteps. Robolectric also gives each test a fresh application,
     * so preference and database files start empty.
     */
    @Before
    public void openBuilder() {
        app = new BuilderSteps();
    }

    @Test
    public void personalDetailsGoToBothPreferenceFilesAndRefillTheForm() {
        View v = app.step(0);
        // The space inside "Mary Ann" is gone in both files below, so the save strips all spaces
        // from the first name, not just those at its ends.
        type(v, R.id.name_et_fragment, "Mary Ann");
        // An empty middle name is written as "" to MYPREFERENCENAME but left out of info, as the
        // contains check below shows.
        type(v, R.id.middle_name_et_fragment, "");
        type(v, R.id.last_name_fragment, "Smith");
        type(v, R.id.address_fragment, "1 Main St");
        type(v, R.id.mobile_number_et_fragment, "555 0100");
        type(v, R.id.email_et_fragment, "mary@example.org");
        type(v, R.id.github_et_fragment, "gh/mary");
        type(v, R.id.linkdin_et_fragment, "in/mary");
        type(v, R.id.professionalTitle_et_fragment, "Engineer");
        click(v, R.id.radioFemale);
        click(v, R.id.btn_save_fragment);

        // The save writes two preference files with different keys for the same values, such as
        // name versus username and mobile_number versus mobileNumber.
        SharedPreferences all = app.prefs("MYPREFERENCENAME");
        assertEquals("MaryAnn", all.getString("name", null));
        assertEquals("", all.getString("middle_name", null));
        assertEquals("Smith", all.getString("last_name", null));
        assertEquals("1 Main St", all.getString("address", null));
        assertEquals("555 0100", all.getString("mobile_number", null));
        assertEquals("mary@example.org", all.getString("email", null));
        assertEquals("gh/mary", all.getString("github", null));
        assertEquals("in/mary", all.getString("linkdin", null));
        assertEquals("Engineer", all.getString("professionalTitle", null));
        SharedPreferences info = app.prefs("info");
        assertEquals("MaryAnn", info.getString("username", null));
        assertFalse(info.contains("MiddleName"));
        assertEquals("Smith", info.getString("LastName", null));
        assertEquals("1 Main St", info.getString("Address", null));
        assertEquals("555 0100", info.getString("mobileNumber", null));
        assertEquals("mary@example.org", info.getString("email", null));
        assertEquals("gh/mary", info.getString("github", null));
        assertEquals("in/mary", info.getString("linkdin", null));
        assertEquals("Engineer", info.getString("professionalTitle", null));
        // The two spaces come from joining "MaryAnn", the empty middle name and "Smith" with one
        // space each.
        assertEquals("MaryAnn  Smith", text(v, R.id.tv_fragment_one_full_name));
        // The gender line must show the label of the checked radio button; it is compared by text,
        // not with a fixed string.
        assertEquals(text(v, R.id.radioFemale), text(v, R.id.tv_fragment_one_gender));
        assertShown(v, R.id.ll_summary_intro);
        assertEquals("Success!!", ShadowToast.getTextOfLatestToast());

        // A second builder over the same stored preferences must refill the form with the stored
        // "MaryAnn", not with what was typed.
        View again = new BuilderSteps().step(0);
        assertEquals("MaryAnn", text(again, R.id.name_et_fragment));
        assertEquals("555 0100", text(again, R.id.mobile_number_et_fragment));
        assertEquals("Engineer", text(again, R.id.professionalTitle_et_fragment));
    }

    @Test
    public void educationIsAddedListedUpdatedAndDeleted() {
        View v = app.step(1);
        EducationDbHelper db = new EducationDbHelper(app.activity);
        // The padded course name checks trimming: " BSc Physics " is stored and shown as "BSc
        // Physics".
        addEducation(v, " BSc Physics ", "State University", "2019", "3.6");
        addEducation(v, "MSc Physics", "Tech Institute", "2021", "3.9");
        RecyclerView list = v.findViewById(R.id.edit_rv_educational);
        // Rows appear in the order they were added, so position 0 is the first save.
        assertEquals("BSc Physics", rowText(list, 0, R.id.tv_courseNameElse));
        assertEquals("State University", rowText(list, 0, R.id.tv_institutionNameElse));
        assertEquals("2019", rowText(list, 0, R.id.tv_yearOfPassingElse));
        assertEquals("3.6", rowText(list, 0, R.id.tv_cgpaTwoElse));
        assertEquals("MSc Physics", rowText(list, 1, R.id.tv_courseNameElse));
        assertEquals(List.of("BSc Physics", "MSc Physics"), column(db, "EducationDetail", "course"));

        // Update on row 1 must pass the second row's _id, which is read from the table rather than
        // assumed.
        ResumeUpdateActivity edit = app.edit(list, 1, ResumeUpdateActivity.class,
                Long.parseLong(column(db, "EducationDetail", "_id").get(1)));
        View e = root(edit);
        // The edit screen opens with course, institution, year and cgpa from that row already in
        // its four inputs.
        assertEquals("MSc Physics", text(e, R.id.userNameUpdate));
        assertEquals("Tech Institute", text(e, R.id.userAgeUpdate));
        assertEquals("2021", text(e, R.id.userOccupationUpdate));
        assertEquals("3.9", text(e, R.id.userProfileImageLinkUpdate));
        type(e, R.id.userAgeUpdate, "City College");
        // A cgpa of one space is blank after trimming, so the update is refused: the screen stays
        // open and both cgpa values stay as they were.
        type(e, R.id.userProfileImageLinkUpdate, " ");
        click(e, R.id.updateUserButton);
        assertFalse(edit.isFinishing());
        assertEquals(List.of("3.6", "3.9"), column(db, "EducationDetail", "cgpa"));
        // With a real cgpa the same screen accepts the update and finishes. The institution typed
        // earlier is still in its input, so it is saved as well.
        type(e, R.id.userProfileImageLinkUpdate, "4.0");
        click(e, R.id.updateUserButton);
        assertTrue(edit.isFinishing());
        app.back();
        // Only row 1 changed; row 0 keeps State University and 3.6.
        assertEquals(List.of("State University", "City College"), column(db, "EducationDetail", "institution"));
        assertEquals(List.of("3.6", "4.0"), column(db, "EducationDetail", "cgpa"));
        // After returning, the list shows the new institution without another save on the step.
        assertEquals("City College", rowText(list, 1, R.id.tv_institutionNameElse));

        // BUTTON_NEUTRAL in the row dialog deletes the row. Removing row 0 moves MSc Physics to
        // position 0 and leaves one row, both in view and in the table.
        rowOption(list, 0, BUTTON_NEUTRAL);
        assertEquals(1, shownRows(list));
        assertEquals("MSc Physics", rowText(list, 0, R.id.tv_courseNameElse));
        assertEquals(List.of("MSc Physics"), column(db, "EducationDetail", "course"));
    }

    @Test
    public void experienceIsAddedListedUpdatedAndDeleted() {
        View v = app.step(2);
        ExperienceDbHelper db = new ExperienceDbHelper(app.activity);
        type(v, R.id.edit_company_name_et_fragment_three, "Acme");
        type(v, R.id.edit_post_et_fragment_three, "Intern");
        type(v, R.id.edit_duration_et_fragment_three, "2020-2021");
        type(v, R.id.edit_city_et_fragment_three, "Springfield");
        type(v, R.id.edit_description_et_fragment_three, "Built the payroll reports");
        // One save adds a row both to the Experience table and to the list on the same step.
        click(v, R.id.btn_experience_save_fragment_three);
        RecyclerView list = v.findViewById(R.id.edit_rv_experience_fragment_three);
        assertEquals("Acme", rowText(list, 0, R.id.tv_companyNameOneElse));
        assertEquals("2020-2021", rowText(list, 0, R.id.tv_internshipPeroidOneElse));
        assertEquals("Intern", rowText(list, 0, R.id.tv_internshipPostOneElse));
        assertEquals("Springfield", rowText(list, 0, R.id.tv_internshipCityOneElse));
        assertEquals("Built the payroll reports", rowText(list, 0, R.id.internship_detailOneElse));
        assertEquals(List.of("Built the payroll reports"), column(db, "Experience", "description"));

        UpdateExperienceResumeActivity edit =
                app.edit(list, 0, UpdateExperienceResumeActivity.class, firstId(db, "Experience"));
        View e = root(edit);
        assertEquals("Acme", text(e, R.id.companyNameUpdate));
        assertEquals("2020-2021", text(e, R.id.durationUpdate));
        assertEquals("Intern", text(e, R.id.postUpdate));
        assertEquals("Springfield", text(e, R.id.cityUpdate));
        assertEquals("Built the payroll reports", text(e, R.id.descriptionUpdate));
        type(e, R.id.postUpdate, "Analyst");
        // A description of 20 characters after trimming is too short. The field error is set, the
        // screen stays open and nothing is written, not even the new post "Analyst", as the check
        // below shows.
        type(e, R.id.descriptionUpdate, " 12345678901234567890 ");
        click(e, R.id.updateExperienceButton);
        assertNotNull(error(e, R.id.til_update_experience_description));
        assertFalse(edit.isFinishing());
        assertEquals(List.of("Intern"), column(db, "Experience", "post"));
        // 23 characters pass, so both changed fields are written together and the screen finishes.
        type(e, R.id.descriptionUpdate, "Led the payroll reports");
        click(e, R.id.updateExperienceButton);
        assertTrue(edit.isFinishing());
        app.back();
        assertEquals(List.of("Analyst"), column(db, "Experience", "post"));
        assertEquals(List.of("Led the payroll reports"), column(db, "Experience", "description"));
        assertEquals("Analyst", rowText(list, 0, R.id.tv_internshipPostOneElse));

        // Deleting the only row empties both the list and the table.
        rowOption(list, 0, BUTTON_NEUTRAL);
        assertEquals(0, shownRows(list));
        assertTrue(column(db, "Experience", "_id").isEmpty());
    }

    @Test
    public void projectIsAddedListedUpdatedAndDeleted() {
        View v = app.step(3);
        KeyProjectDbHelper db = new KeyProjectDbHelper(app.activity);
        type(v, R.id.project_name_et_fragment_four, "Weather app");
        type(v, R.id.project_duration_et_fragment_four, "3 months");
        type(v, R.id.academic_project_year_et_fragment_four, "Lead");
        type(v, R.id.from_where_et_fragment_four, "College");
        type(v, R.id.description_et_fragment_four, "Forecast shown on a city map");
        click(v, R.id.btn_key_projects_save_fragment_four);
        RecyclerView list = v.findViewById(R.id.rv_project_description_fragment_four);
        assertEquals("Weather app", rowText(list, 0, R.id.tv_projectNameElse));
        assertEquals("3 months", rowText(list, 0, R.id.tv_projectPeroidElse));
        assertEquals("Lead", rowText(list, 0, R.id.tv_projectRoleElse));
        assertEquals("College", rowText(list, 0, R.id.tv_projectDetailElse));
        assertEquals("Forecast shown on a city map", rowText(list, 0, R.id.project_descriptionElse));
        assertEquals(List.of("Forecast shown on a city map"), column(db, "KeyProject", "projectDescription"));

        UpdateKeyProjectsActivity edit = app.edit(list, 0, UpdateKeyProjectsActivity.class, firstId(db, "KeyProject"));
        View e = root(edit);
        assertEquals("Weather app", text(e, R.id.fullNameUpdate));
        assertEquals("3 months", text(e, R.id.collegeNameUpdate));
        assertEquals("Lead", text(e, R.id.mobileNumberUpdate));
        assertEquals("College", text(e, R.id.emailIdUpdate));
        assertEquals("Forecast shown on a city map", text(e, R.id.gitHubUpdate));
        type(e, R.id.fullNameUpdate, "Rain app");
        // "Rain on a map" is 13 characters once trimmed and is refused, so the table keeps
        // "Weather app" although the name input was changed.
        type(e, R.id.gitHubUpdate, "  Rain on a map  ");
        click(e, R.id.updateKeyDetailButton);
        assertNotNull(error(e, R.id.til_update_project_description));
        assertFalse(edit.isFinishing());
        assertEquals(List.of("Weather app"), column(db, "KeyProject", "projectName"));
        // 27 characters pass, so the new name and the new description are written together.
        type(e, R.id.gitHubUpdate, "Rain forecast on a city map");
        click(e, R.id.updateKeyDetailButton);
        assertTrue(edit.isFinishing());
        app.back();
        assertEquals(List.of("Rain app"), column(db, "KeyProject", "projectName"));
        assertEquals(List.of("Rain forecast on a city map"), column(db, "KeyProject", "projectDescription"));
        assertEquals("Rain app", rowText(list, 0, R.id.tv_projectNameElse));

        rowOption(list, 0, BUTTON_NEUTRAL);
        assertEquals(0, shownRows(list));
        assertTrue(column(db, "KeyProject", "_id").isEmpty());
    }

    /**
     * Step 4 holds three separate lists, each backed by its own table, checked one after another
     * on the same view. shortError 0 skips the length check, which is not tested on these edit
     * screens.
     */
    @Test
    public void skillsProgrammingAndToolsAreAddedListedUpdatedAndDeleted() {
        View v = app.step(4);
        singleValueList(v, R.id.skills_et_fragment_five, R.id.btn_save_skills_fragment_five,
                R.id.rv_skills_fragment_five, R.id.skills, R.id.ll_skills_result_fragment_five,
                new SkillsDbHelper(app.activity), "Skills", "skillslist",
                UpdateSkillActivity.class, R.id.et_skillUpdate, R.id.skillUpdate, 0,
                "Public speaking", "Team leading");
        singleValueList(v, R.id.programming_et_fragment_four, R.id.btn_programming_save_fragment_five,
                R.id.rv_programming_fragment_five, R.id.programming, R.id.ll_programming_result_fragment_five,
                new ProgrammingDbHelper(app.activity), "Programming", "programming",
                UpdateProgrammingActivity.class, R.id.et_programmingUpdate, R.id.programmingUpdate, 0,
                "Java", "Kotlin");
        singleValueList(v, R.id.tools_et_fragment_five, R.id.btn_tools_save_fragment_four,
                R.id.rv_tools_fragment_five, R.id.tools, R.id.ll_tools_result_fragment_five,
                new ToolsDbHelper(app.activity), "Tools", "toolList",
                UpdateToolsActivity.class, R.id.et_toolsUpdate, R.id.toolsUpdate, 0,
                "Git", "Maven");
    }

    /**
     * The certificate edit screen is given its TextInputLayout id, so an entry of 20 trimmed
     * characters must be refused there before the real change.
     */
    @Test
    public void certificateIsAddedListedUpdatedAndDeleted() {
        View v = app.step(5);
        singleValueList(v, R.id.certificate_et_fragment_six, R.id.btn_certificates_save_fragment_six,
                R.id.rv_certificate_fragment_six, R.id.certificateOne, R.id.ll_certificate_result_fragment_six,
                new CertificateDbHelper(app.activity), "Certificate", "certificate",
                UpdateCertificateActivity.class, R.id.et_certificateUpdate, R.id.certificateUpdate,
                R.id.til_update_certificate,
                "Certified cloud practitioner", "Certified cloud architect 2024");
    }

    @Test
    public void objectiveIsSavedShownAndRefilled() {
        View v = app.step(5);
        // The objective input starts empty because nothing is stored yet in a fresh test.
        assertEquals("", text(v, R.id.objective_et_fragment_six));
        String objective = "To build reliable software for people";
        type(v, R.id.objective_et_fragment_six, objective);
        // One save writes the same text under key objective in both MYPERSONALDETAIL and
        // Objective, and copies it to the preview.
        click(v, R.id.btn_objective_six);
        assertEquals(objective, app.prefs("MYPERSONALDETAIL").getString("objective", null));
        assertEquals(objective, app.prefs("Objective").getString("objective", null));
        assertEquals(objective, text(v, R.id.tv_fragment_six_objective));
        assertShown(v, R.id.ll_objective_fragment_six);
        assertEquals("Success!!", ShadowToast.getTextOfLatestToast());

        // A second builder reads the stored objective back into the input.
        assertEquals(objective, text(new BuilderSteps().step(5), R.id.objective_et_fragment_six));
    }

    @Test
    public void customSectionIsSavedEditedAndDeleted() {
        View v = app.step(5);
        type(v, R.id.custom_heading_et_fragment_six, "Hobbies");
        type(v, R.id.custom_et_fragment_six, "Chess and hiking");
        click(v, R.id.btn_custom_save_fragment_six);
        // Heading and body are stored in the CUSTOMFIELD file under customHeading and custom.
        SharedPreferences custom = app.prefs("CUSTOMFIELD");
        assertEquals("Hobbies", custom.getString("customHeading", null));
        assertEquals("Chess and hiking", custom.getString("custom", null));
        assertEquals("Hobbies", text(v, R.id.tv_fragment_six_customeHeading));
        assertEquals("Chess and hiking", text(v, R.id.tv_fragment_six_custom));
        assertShown(v, R.id.ll_custom);

        // a later visit shows the stored section; edit copies it back into the inputs
        View later = new BuilderSteps().step(5);
        assertEquals("Hobbies", text(later, R.id.tv_fragment_six_customeHeading));
        assertShown(later, R.id.ll_custom);
        // Unlike the objective, the inputs are not refilled on a new visit; only the preview is,
        // until the edit button copies the values back.
        assertEquals("", text(later, R.id.custom_heading_et_fragment_six));
        click(later, R.id.ib_custom_edit);
        assertEquals("Hobbies", text(later, R.id.custom_heading_et_fragment_six));
        assertEquals("Chess and hiking", text(later, R.id.custom_et_fragment_six));
        // a cleared body is stored cleared, as the preview shows it
        type(later, R.id.custom_et_fragment_six, "");
        click(later, R.id.btn_custom_save_fragment_six);
        assertEquals("", custom.getString("custom", null));
        assertEquals("", text(later, R.id.tv_fragment_six_custom));

        // Delete writes empty strings rather than removing the keys, clears both the preview and
        // the input, and hides the panel by setting its width to 0.
        click(later, R.id.ib_custom_delete);
        assertEquals("", custom.getString("customHeading", null));
        assertEquals("", custom.getString("custom", null));
        assertEquals("", text(later, R.id.tv_fragment_six_customeHeading));
        assertEquals("", text(later, R.id.custom_heading_et_fragment_six));
        assertEquals(0, later.findViewById(R.id.ll_custom).getLayoutParams().width);
    }

    @Test
    public void shortInputIsRejectedWithAnErrorAndNotStored() {
        // Each save below gets input that is too short once trimmed: 20 characters for experience,
        // certificate and objective, 15 for a project description, and 3 for a custom heading.
        View experience = app.step(2);
        type(experience, R.id.edit_description_et_fragment_three, "  12345678901234567890  ");
        click(experience, R.id.btn_experience_save_fragment_three);
        assertNotNull(error(experience, R.id.til_describe));
        // The field error alone is not enough; the table must also stay empty.
        assertTrue(column(new ExperienceDbHelper(app.activity), "Experience", "_id").isEmpty());

        View project = app.step(3);
        type(project, R.id.description_et_fragment_four, "  123456789012345  ");
        click(project, R.id.btn_key_projects_save_fragment_four);
        assertNotNull(error(project, R.id.til_description_four));
        assertTrue(column(new KeyProjectDbHelper(app.activity), "KeyProject", "_id").isEmpty());

        View six = app.step(5);
        type(six, R.id.certificate_et_fragment_six, "  12345678901234567890  ");
        click(six, R.id.btn_certificates_save_fragment_six);
        assertNotNull(error(six, R.id.til_certificate_six));
        assertTrue(column(new CertificateDbHelper(app.activity), "Certificate", "_id").isEmpty());

        type(six, R.id.objective_et_fragment_six, "  12345678901234567890  ");
        click(six, R.id.btn_objective_six);
        assertNotNull(error(six, R.id.til_objective_six));
        // A refused objective is written to neither preference file.
        assertFalse(app.prefs("MYPERSONALDETAIL").contains("objective"));
        assertFalse(app.prefs("Objective").contains("objective"));

        type(six, R.id.custom_heading_et_fragment_six, "  abc  ");
        type(six, R.id.custom_et_fragment_six, "Some text");
        click(six, R.id.btn_custom_save_fragment_six);
        // The heading error stops the whole save, so the valid body is not stored either.
        assertNotNull(error(six, R.id.til_customHeading));
        assertFalse(app.prefs("CUSTOMFIELD").contains("customHeading"));
        assertFalse(app.prefs("CUSTOMFIELD").contains("custom"));
    }

    /**
     * Fills the four education inputs and saves; each call appends one row.
     */
    private static void addEducation(View v, String course, String institution, String year, String cgpa) {
        type(v, R.id.edit_course_name_et_fragment, course);
        type(v, R.id.edit_institution_name_et_fragment, institution);
        type(v, R.id.edit_year_of_passing_et_fragment, year);
        type(v, R.id.edit_cgpa_et_fragment, cgpa);
        click(v, R.id.btn_save_education_fragment_two);
    }

    /**
     * A list of one-text entries: add (the result panel opens), row shown, Update through the edit
     * screen (with its length check when shortError is not 0), Delete from the row dialog.
     */
    private void singleValueList(View step, int input, int save, int listId, int rowId, int panel,
                                 SQLiteOpenHelper db, String table, String column,
                                 Class<? extends Activity> screen, int screenInput, int screenSave, int shortError,
                                 String value, String changed) {
        // Spaces around the value check that the add trims it before it is stored and shown.
        type(step, input, " " + value + " ");
        click(step, save);
        RecyclerView list = step.findViewById(listId);
        assertEquals(value, rowText(list, 0, rowId));
        assertEquals(List.of(value), column(db, table, column));
        // The result panel must be open after the first entry, which means its width is
        // MATCH_PARENT.
        assertShown(step, panel);

        Activity edit = app.edit(list, 0, screen, firstId(db, table));
        View e = root(edit);
        assertEquals(value, text(e, screenInput));
        // Runs only for screens that reject short input, using 20 characters after trimming.
        if (shortError != 0) {
            type(e, screenInput, " 12345678901234567890 ");
            click(e, screenSave);
            assertNotNull(error(e, shortError));
            assertFalse(edit.isFinishing());
            // The refused entry leaves the stored value untouched.
            assertEquals(List.of(value), column(db, table, column));
        }
        // The changed value is typed without padding and must be accepted.
        type(e, screenInput, changed);
        click(e, screenSave);
        assertTrue(edit.isFinishing());
        app.back();
        // After back, both the table and the redrawn row carry the changed value.
        assertEquals(List.of(changed), column(db, table, column));
        assertEquals(changed, rowText(list, 0, rowId));

        // Delete through the neutral button must empty both the list and the table.
        rowOption(list, 0, BUTTON_NEUTRAL);
        assertEquals(0, shownRows(list));
        assertTrue(column(db, table, "_id").isEmpty());
    }

    private static void assertShown(View root, int id) {
        // Visibility is judged by layout width, not by View visibility: MATCH_PARENT means shown,
        // while the custom delete sets the width to 0.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.findViewById(id).getLayoutParams().width);
    }
}
