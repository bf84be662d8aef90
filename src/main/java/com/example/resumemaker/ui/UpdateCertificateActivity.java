/*
 * Edits the text of one certificate row: onCreate looks the row up by the "USER_ID" extra (or 1
 * when the extra is missing) and fills the single field. A save is accepted only when the entered
 * text is long enough; otherwise the error shows on the input layout. After a successful save the
 * screen closes through the default back handling.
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

import app.database.CertificateDbHelper;
import app.util.ResumeUtils;

import com.atif.resumemaker.R;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateCertificateActivity extends AppCompatActivity {

    public EditText certificateInput;
    public Button updateButton;
    public CertificateDbHelper databaseHelper;
    public long userId;
    public TextInputLayout certificateInputLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_certificate);
        certificateInput = (EditText) findViewById(R.id.et_certificateUpdate);
        certificateInputLayout = (TextInputLayout) findViewById(R.id.til_update_certificate);
        updateButton = (Button) findViewById(R.id.certificateUpdate);

        databaseHelper = new CertificateDbHelper(this);

        try{
            userId = getIntent().getLongExtra("USER_ID", 1L);
        } catch (Exception e){
            e.printStackTrace();
        }


        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // If no row has this id, certificate stays null and the field starts empty.
        String selectAllAppointmentQuery = "SELECT  * FROM Certificate WHERE _id=" + userId;
        Cursor cursor = db.rawQuery(selectAllAppointmentQuery, null);

        String certificate = null;

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {

                certificate = cursor.getString(cursor.getColumnIndex("certificate"));


            }
        }
        cursor.close();


        certificateInput.setText(certificate);


        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length that getTrimmedLength reports must be greater than 20, so a value of
                // exactly 20 is rejected and the error is shown.
                if (ResumeUtils.getTrimmedLength(certificateInput) > 20) {
                    // Clearing the error first removes a message left over from an earlier failed
                    // attempt.
                    certificateInputLayout.setError(null);
                    String certificate = ResumeUtils.getTrimmedText(certificateInput);
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    // Values are bound as arguments so quotes in the input cannot break the statement
                    db.execSQL("UPDATE  Certificate SET certificate = ? WHERE _id = ?",
                            new Object[]{certificate, userId});
                    Toast.makeText(UpdateCertificateActivity.this, "Updated successfully.", Toast.LENGTH_SHORT).show();
                    // Closes the screen once the row has been written.
                    onBackPressed();
                } else {
                    certificateInputLayout.setError("Minimum 20 character is required");
                }
            }
        });
    }
}
