/*
 * Edits the toolList column of one Tools row. onCreate reads the row id from the launching Intent
 * and shows the stored text. The save button writes the trimmed field back to that row, confirms
 * with a toast and closes the screen. Input is not checked, so an empty field is stored as an
 * empty string.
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

import app.database.ToolsDbHelper;

import com.atif.resumemaker.R;

public class UpdateToolsActivity extends AppCompatActivity {

    public EditText toolsField;
    public ToolsDbHelper toolsDb;
    public Button saveButton;
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_tools);
        toolsField = (EditText) findViewById(R.id.et_toolsUpdate);
        saveButton = (Button) findViewById(R.id.toolsUpdate);
        toolsDb = new ToolsDbHelper(this);
        try {
            Intent i = getIntent();
            // Defaults to row 1 when the Intent has no USER_ID extra.
            userId = i.getLongExtra("USER_ID", 1);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Left null when no row has this id; a later save then matches no row and changes nothing.
        String tools = null;

        SQLiteDatabase mDb = toolsDb.getWritableDatabase();
        Cursor mCursor = mDb.rawQuery("SELECT  * FROM Tools WHERE _id=" + userId , null);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            tools = mCursor.getString(mCursor.getColumnIndex("toolList"));
        }
        // Closed once the single value is read.
        mCursor.close();
        toolsField.setText(tools);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tools = toolsField.getText().toString().trim();
                SQLiteDatabase mDb = toolsDb.getWritableDatabase();
                // Values are bound as arguments so quotes in the text cannot break the statement
                mDb.execSQL("UPDATE  Tools SET toolList =? WHERE _id=?",
                        new Object[]{tools, userId});

                Toast.makeText(UpdateToolsActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();

                // Closes the screen after the toast is queued.
                onBackPressed();
            }
        });
    }
}
