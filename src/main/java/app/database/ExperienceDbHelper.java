/*
 * Persists work-experience entries in their own SQLite file and reads them back as Experience
 * objects. onCreate builds the Experience table the first time. onUpgrade replaces it when the
 * version rises. queryExperiences walks the cursor row by row and copies each column into a model
 * field.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Experience;

import java.util.LinkedList;
import java.util.List;

public class ExperienceDbHelper extends SQLiteOpenHelper{
	
	public ExperienceDbHelper(Context context)
	{
		super(context, "experience.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_EXPERIENCE_TABLE = " CREATE TABLE Experience ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"companyName TEXT NOT NULL, "+
				"duration TEXT NOT NULL, "+
				"post TEXT NOT NULL, "+
				"city TEXT NOT NULL, "+
				"description TEXT NOT NULL);";
		db.execSQL(CREATE_EXPERIENCE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Dropping first lets the recreated table take the current schema, at the cost of every
		// stored experience.
		db.execSQL("DROP TABLE IF EXISTS Experience");
		String CREATE_EXPERIENCE_TABLE = " CREATE TABLE Experience ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"companyName TEXT NOT NULL, "+
				"duration TEXT NOT NULL, "+
				"post TEXT NOT NULL, "+
				"city TEXT NOT NULL, "+
				"description TEXT NOT NULL);";
		db.execSQL(CREATE_EXPERIENCE_TABLE);
				
	}
	/** Returns a List of Experiences from the Database ,with sorting order. */
	public List<Experience> queryExperiences(String sortOrder)
	{
		// An empty sortOrder gives unsorted rows. Otherwise the text is appended raw, for example
		// "companyName" yields "...ORDER BY companyName". A null sortOrder throws
		// NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM Experience"  :"SELECT  * FROM Experience ORDER BY "+sortOrder;
		List<Experience> experiences = new LinkedList<Experience>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Experience experience= null;
		// The finally block closes the cursor even if reading a row throws, and the isClosed check
		// prevents closing it twice.
		try
		{
			if (cursor.moveToFirst()) 
			{
				do 
				{
					experience =new Experience();
					experience.id = cursor.getLong(cursor.getColumnIndex("_id"));
					experience.companyName = cursor.getString(cursor.getColumnIndex("companyName"));
					// Column names differ from field names here: duration, post, city and
					// description feed the internship fields, so renaming a column means updating
					// both onCreate and this mapping.
					experience.internshipPeriod = cursor.getString(cursor.getColumnIndex("duration"));
					experience.internshipPost = cursor.getString(cursor.getColumnIndex("post"));
					experience.internshipCity = cursor.getString(cursor.getColumnIndex("city"));
					experience.internshipDetail = cursor.getString(cursor.getColumnIndex("description"));
					experiences.add(experience);
				} while (cursor.moveToNext());
			}
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		return experiences;
	}
}
