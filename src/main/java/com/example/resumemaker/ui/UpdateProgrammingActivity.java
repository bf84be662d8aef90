/*
 * Lets the user edit the programming text of one Programming row. onCreate takes the row id from
 * the launching Intent and loads the current value into a single field. The save button writes the
 * trimmed text back to that row, shows a toast and closes the screen. No validation runs, so an
 * empty entry is saved as an empty string.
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

import app.database.ProgrammingDbHelper;

import com.atif.resumemaker.R;

public class UpdateProgrammingActivity extends AppCompatActivity {

    public EditText programmingField;
    public ProgrammingDbHelper programmingDb;
    public Button saveButton;
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_programming);
        programmingField = (EditText) findViewById(R.id.et_programmingUpdate);
        saveButton = (Button) findViewById(R.id.programmingUpdate);
        programmingDb = new ProgrammingDbHelper(this);
        try {
            Intent i = getIntent();
            // A missing USER_ID extra falls back to id 1.
            userId = i.getLongExtra("USER_ID", 1);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Remains null when no row has the id.
        String programming = null;

        SQLiteDatabase mDb = programmingDb.getWritableDatabase();
        Cursor mCursor = mDb.rawQuery("SELECT  * FROM Programming WHERE _id=" + userId , null);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            programming = mCursor.getString(mCursor.getColumnIndex("programming"));
        }
        // The cursor is closed before the value is used; only the local string is read after this.
        mCursor.close();
        programmingField.setText(programming);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimmed, so spaces at either end are dropped before saving.
                String programming = programmingField.getText().toString().trim();
                SQLiteDatabase mDb = programmingDb.getWritableDatabase();
                // Values are bound as arguments so quotes in the text cannot break the statement
                mDb.execSQL("UPDATE  Programming SET programming =? WHERE _id=?",
                        new Object[]{programming, userId});

                Toast.makeText(UpdateProgrammingActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();

                // Leaves the screen after saving.
                onBackPressed();
            }
        });
    }
}
