/*
 * Loads one education record's four text columns into editable fields, then writes the edited
 * values back to the same row. The row id is read once in onCreate and used by both the SELECT and
 * the UPDATE. The update runs only when all four fields are non-empty, and then the screen closes.
 */
package com.example.resumemaker.ui;

import androidx.appcompat.app.AppCompatActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.database.EducationDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;

/**
 * Edits one EducationDetail row, picked by the "USER_ID" extra.
 */
public class ResumeUpdateActivity extends AppCompatActivity {

    public EditText courseInput;
    public EditText institutionInput;
    public EditText yearOfPassingInput;
    public EditText cgpaInput;
    public EducationDbHelper databaseHelper;
    public Button updateButton;
    public long userId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_update);
        courseInput = (EditText) findViewById(R.id.userNameUpdate);
        institutionInput = (EditText) findViewById(R.id.userAgeUpdate);
        yearOfPassingInput = (EditText) findViewById(R.id.userOccupationUpdate);
        cgpaInput = (EditText) findViewById(R.id.userProfileImageLinkUpdate);
        updateButton = (Button) findViewById(R.id.updateUserButton);

        databaseHelper = new EducationDbHelper(this);

        try{
            // If no "USER_ID" extra was passed, the row with _id 1 is edited.
            userId = getIntent().getLongExtra("USER_ID", 1L);
        } catch (Exception e){
            e.printStackTrace();
        }


        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // userId is a long, so the text joined into this query can only be a number.
        String selectAllAppointmentQuery = "SELECT  * FROM EducationDetail WHERE _id=" + userId;
        Cursor cursor = db.rawQuery(selectAllAppointmentQuery, null);

        String course = null;
        String institution = null;
        String yearOfPassing = null;
        String cgpa = null;

        // When no row matches, all four values stay null. setText(null) then leaves the fields
        // empty, and a later update affects no row.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                course = cursor.getString(cursor.getColumnIndex("course"));
                institution = cursor.getString(cursor.getColumnIndex("institution"));
                yearOfPassing = cursor.getString(cursor.getColumnIndex("yearOfPassing"));
                cgpa = cursor.getString(cursor.getColumnIndex("cgpa"));

            }
        }
        cursor.close();


        courseInput.setText(course);
        institutionInput.setText(institution);
        yearOfPassingInput.setText(yearOfPassing);
        cgpaInput.setText(cgpa);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String course = ResumeUtils.getTrimmedText(courseInput);
                String institution = ResumeUtils.getTrimmedText(institutionInput);
                String yearOfPassing = ResumeUtils.getTrimmedText(yearOfPassingInput);
                String cgpa = ResumeUtils.getTrimmedText(cgpaInput);

                // Each empty field shows its own toast, so several empty fields give several
                // toasts one after another.
                if(course.isEmpty()) {
                    Toast.makeText(ResumeUpdateActivity.this, "You must enter a name", Toast.LENGTH_SHORT).show();
                }

                if(institution.isEmpty()) {
                    Toast.makeText(ResumeUpdateActivity.this, "You must enter an age", Toast.LENGTH_SHORT).show();
                }

                if(yearOfPassing.isEmpty()) {
                    Toast.makeText(ResumeUpdateActivity.this, "You must enter an occupation", Toast.LENGTH_SHORT).show();
                }

                if(cgpa.isEmpty()) {
                    Toast.makeText(ResumeUpdateActivity.this, "You must enter an image link", Toast.LENGTH_SHORT).show();
                }

                // Nothing is written while a warning shows.
                if(course.isEmpty() || institution.isEmpty() || yearOfPassing.isEmpty() || cgpa.isEmpty()) {
                    return;
                }

                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // Values are bound as arguments so quotes in the input cannot break the statement
                String updateRecordQuery = "UPDATE  EducationDetail SET course = ?, institution = ?, "
                        + "yearOfPassing = ?, cgpa = ?  WHERE _id = ?";

                db.execSQL(updateRecordQuery, new Object[]{course, institution, yearOfPassing, cgpa, userId});
                Toast.makeText(ResumeUpdateActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();
                // The activity does not override back handling, so this closes the screen after
                // saving.
                onBackPressed();
            }
        });
    }
}
