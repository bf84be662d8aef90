/*
 * Loads and saves the skillslist column of one Skills row. The row id comes from the launching
 * Intent, and the stored text fills one field. Saving writes the trimmed text back, shows a toast
 * and closes the screen. Text of any length is accepted, including an empty field.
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

import app.database.SkillsDbHelper;

import com.atif.resumemaker.R;

public class UpdateSkillActivity extends AppCompatActivity {

    public EditText skillsField;
    public SkillsDbHelper skillDb;
    public Button saveButton;
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_skill);
        skillsField = (EditText) findViewById(R.id.et_skillUpdate);
        saveButton = (Button) findViewById(R.id.skillUpdate);
        skillDb = new SkillsDbHelper(this);
        try {
            Intent i = getIntent();
            // Without a USER_ID extra, row 1 is loaded and later updated.
            userId = i.getLongExtra("USER_ID", 1);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Stays null if the query returns no row, so the field starts with no loaded text.
        String skills = null;

        SQLiteDatabase mDb = skillDb.getWritableDatabase();
        Cursor mCursor = mDb.rawQuery("SELECT  * FROM Skills WHERE _id=" + userId , null);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            skills = mCursor.getString(mCursor.getColumnIndex("skillslist"));
        }
        mCursor.close();
        skillsField.setText(skills);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Read when the button is clicked, so the saved value is whatever the field holds
                // then, trimmed.
                String skills = skillsField.getText().toString().trim();
                SQLiteDatabase mDb =skillDb.getWritableDatabase();
                // Values are bound as arguments so quotes in the text cannot break the statement
                mDb.execSQL("UPDATE  Skills SET skillslist =? WHERE _id=?",
                        new Object[]{skills, userId});

                Toast.makeText(UpdateSkillActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();

                // Returns to the previous screen once the update has run.
                onBackPressed();
            }
        });
    }
}
