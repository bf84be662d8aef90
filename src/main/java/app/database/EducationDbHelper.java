/*
 * Keeps education records in a separate SQLite file and rebuilds them as EducationDetail objects.
 * Each record has a course, institution, year of passing and cgpa, all stored as required text.
 * The framework runs onCreate once for a new file and onUpgrade on a version increase.
 * queryEducationDetails reads every row, optionally ordered, and copies each column onto the
 * matching model field.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.EducationDetail;

import java.util.LinkedList;
import java.util.List;

public class EducationDbHelper extends SQLiteOpenHelper {

	public EducationDbHelper(Context context) 
	{
		// The file name differs from the table name. Bumping version 4 triggers onUpgrade and its
		// table drop.
		super(context, "people.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_EDUCATIONDETAIL_TABLE = " CREATE TABLE EducationDetail ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"course TEXT NOT NULL, "+
				"institution TEXT NOT NULL, "+
				"yearOfPassing TEXT NOT NULL, "+
				"cgpa TEXT NOT NULL);";
		db.execSQL(CREATE_EDUCATIONDETAIL_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Upgrading discards all education rows rather than migrating them, so the new table
		// starts empty.
		db.execSQL("DROP TABLE IF EXISTS EducationDetail");
		String CREATE_EDUCATIONDETAIL_TABLE = " CREATE TABLE EducationDetail ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"course TEXT NOT NULL, "+
				"institution TEXT NOT NULL, "+
				"yearOfPassing TEXT NOT NULL, "+
				"cgpa TEXT NOT NULL);";
		db.execSQL(CREATE_EDUCATIONDETAIL_TABLE);
	}		
	/** Returns a List of EducationDetail from the Database ,with sorting order. */
	public List<EducationDetail> queryEducationDetails(String sortOrder)
	{
		// Non-empty sortOrder text becomes the ORDER BY clause, so it must name existing columns
		// such as yearOfPassing or the query fails. An empty string returns rows in table order,
		// and a null string throws NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM EducationDetail"  :"SELECT  * FROM EducationDetail ORDER BY "+sortOrder;
		List<EducationDetail> educationDetails = new LinkedList<EducationDetail>();

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		EducationDetail educationDetail= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				educationDetail =new EducationDetail();
				// yearOfPassing and cgpa are read as strings because their columns are TEXT, so no
				// numeric parsing happens here.
				educationDetail.id=  cursor.getLong(cursor.getColumnIndex("_id"));
				educationDetail.courseName = cursor.getString(cursor.getColumnIndex("course"));
				educationDetail.institutionName = cursor.getString(cursor.getColumnIndex("institution"));
				educationDetail.yearOfPassing = cursor.getString(cursor.getColumnIndex("yearOfPassing"));
				educationDetail.cgpa = cursor.getString(cursor.getColumnIndex("cgpa"));
				educationDetails.add(educationDetail);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return educationDetails;
	}
}
