/*
 * Edits one work-experience row with five text fields. onCreate selects the row whose _id is the
 * "USER_ID" extra (1 when the extra is missing) and fills the fields. The update button writes all
 * five values back to that row. Only the description is checked: the company, duration, post and
 * city fields may be saved empty. The check needs the description's trimmed length to exceed 20.
 * On success a toast is shown and the screen closes through the default back handling.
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

import app.database.ExperienceDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateExperienceResumeActivity extends AppCompatActivity {
    public ExperienceDbHelper databaseHelper;
    public long userId;
    public Button updateButton;
    public EditText companyNameInput;
    public EditText durationInput;
    public EditText postInput;
    public EditText cityInput;
    public EditText descriptionInput;
    public TextInputLayout descriptionInputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_experience_resume);
        companyNameInput = (EditText) findViewById(R.id.companyNameUpdate);
        durationInput =  (EditText) findViewById(R.id.durationUpdate);
        postInput = (EditText) findViewById(R.id.postUpdate);
        cityInput = (EditText) findViewById(R.id.cityUpdate);
        descriptionInput = (EditText) findViewById(R.id.descriptionUpdate);
        updateButton  = (Button) findViewById(R.id.updateExperienceButton);
        descriptionInputLayout = (TextInputLayout) findViewById(R.id.til_update_experience_description);

        databaseHelper = new ExperienceDbHelper(this);

        try{
            userId = getIntent().getLongExtra("USER_ID", 1L);
        } catch (Exception e){
            e.printStackTrace();
        }


        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // userId is a long, so only digits are joined into this query. If no row matches, the five
        // values stay null and the fields start empty.
        String selectAllAppointmentQuery = "SELECT  * FROM Experience WHERE _id=" + userId;
        Cursor cursor = db.rawQuery(selectAllAppointmentQuery, null);

        String companyName = null;
        String duration = null;
        String post = null;
        String city = null;
        String description = null;


        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                companyName = cursor.getString(cursor.getColumnIndex("companyName"));
                duration = cursor.getString(cursor.getColumnIndex("duration"));
                post = cursor.getString(cursor.getColumnIndex("post"));
                city = cursor.getString(cursor.getColumnIndex("city"));
                description = cursor.getString(cursor.getColumnIndex("description"));

            }
        }
        cursor.close();

        companyNameInput.setText(companyName);
        durationInput.setText(duration);
        postInput.setText(post);
        cityInput.setText(city);
        descriptionInput.setText(description);


        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description alone decides whether anything is saved: a length of 20 is
                // refused and 21 is accepted.
                if (ResumeUtils.getTrimmedLength(descriptionInput) > 20) {

                    // Clears an error left by an earlier attempt that was refused.
                    descriptionInputLayout.setError(null);

                    String companyName = ResumeUtils.getTrimmedText(companyNameInput);
                    String duration = ResumeUtils.getTrimmedText(durationInput);
                    String post = ResumeUtils.getTrimmedText(postInput);
                    String city = ResumeUtils.getTrimmedText(cityInput);
                    String description = ResumeUtils.getTrimmedText(descriptionInput);



                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    // Values are bound as arguments so quotes in the input cannot break the statement
                    db.execSQL("UPDATE  Experience SET companyName = ?, duration = ?, post = ?, city = ?, "
                                    + "description = ?  WHERE _id = ?",
                            new Object[]{companyName, duration, post, city, description, userId});
                    Toast.makeText(UpdateExperienceResumeActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    // Nothing is written on this branch, and the text the user typed stays in the
                    // fields.
                    descriptionInputLayout.setError("Minimum 20 character is required");
                }
            }
        });



    }
}
