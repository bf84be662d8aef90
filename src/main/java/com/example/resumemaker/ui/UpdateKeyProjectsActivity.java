/*
 * Lets the user edit one KeyProject row. onCreate reads the row id from the launching Intent,
 * loads the row's five text columns into the form and wires the save button. On save, the
 * description must pass a length check before all five trimmed fields are written back to the same
 * row; a toast then confirms and the screen closes. The id in userId is used by both the first
 * query and every later update.
 */
package com.example.resumemaker.ui;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.database.KeyProjectDbHelper;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateKeyProjectsActivity extends AppCompatActivity {

    /**
     * Despite their names, these fields show projectName, projectDuration, projectRole, fromWhere
     * and projectDescription, in that order.
     */
    public EditText fullNameField,collegeField,mobileField,emailField,githubField;
    public KeyProjectDbHelper keyProjectDb;
    public Button saveButton;
    public long userId;
    /**
     * Wraps the description field and is used to show or clear the length error.
     */
    public TextInputLayout descriptionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_personal_detail);
        fullNameField = (EditText) findViewById(R.id.fullNameUpdate);
        collegeField = (EditText) findViewById(R.id.collegeNameUpdate);
        mobileField = (EditText) findViewById(R.id.mobileNumberUpdate);
        emailField = (EditText) findViewById(R.id.emailIdUpdate);
        githubField = (EditText) findViewById(R.id.gitHubUpdate);
        descriptionLayout = findViewById(R.id.til_update_project_description);
        saveButton = (Button) findViewById(R.id.updateKeyDetailButton);
        keyProjectDb = new KeyProjectDbHelper(this);
        try {
            Intent i = getIntent();
            // Without a USER_ID extra the id falls back to 1, so row 1 is loaded and edited.
            userId = i.getLongExtra("USER_ID", 1);
        } catch (Exception e){
            e.printStackTrace();
        }

        // These stay null if no row has the id, so the form starts with no loaded values.
        String fullName = null, college = null,mobile = null,email = null,github = null;

        SQLiteDatabase mDb = keyProjectDb.getWritableDatabase();
        Cursor mCursor = mDb.rawQuery("SELECT  * FROM KeyProject WHERE _id=" + userId , null);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            fullName = mCursor.getString(mCursor.getColumnIndex("projectName"));
            college = mCursor.getString(mCursor.getColumnIndex("projectDuration"));
            mobile = mCursor.getString(mCursor.getColumnIndex("projectRole"));
            email = mCursor.getString(mCursor.getColumnIndex("fromWhere"));
            github = mCursor.getString(mCursor.getColumnIndex("projectDescription"));
        }
        // The cursor is closed before the values go to the views; only the local strings are used
        // after this.
        mCursor.close();
        fullNameField.setText(fullName);
        collegeField.setText(college);
        mobileField.setText(mobile);
        emailField.setText(email);
        githubField.setText(github);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The trimmed description must be longer than 20 characters: 21 passes, while
                // exactly 20 shows the error and nothing is saved.
                if(githubField.getText().toString().trim().length() > 20){
                    // Clears any error left from an earlier failed attempt.
                    descriptionLayout.setError(null);
                    String fullName = fullNameField.getText().toString().trim();
                    String college = collegeField.getText().toString().trim();
                    String mobile = mobileField.getText().toString().trim();
                    String email = emailField.getText().toString().trim();
                    String github = githubField.getText().toString().trim();

                    SQLiteDatabase mDb = keyProjectDb.getWritableDatabase();
                    // Values are bound as arguments so quotes in the text cannot break the statement
                    mDb.execSQL("UPDATE  KeyProject SET projectName =?, projectDuration =?, projectRole =?, "
                            + "fromWhere =?, projectDescription =?  WHERE _id=?",
                            new Object[]{fullName, college, mobile, email, github, userId});

                    Toast.makeText(UpdateKeyProjectsActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();

                    // Closes this screen after the write and returns to the previous one.
                    onBackPressed();
                } else {
                    descriptionLayout.setError("Minimum 20 character is required");
                }
            }
        });
    }
}
