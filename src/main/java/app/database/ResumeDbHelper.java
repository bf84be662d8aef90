/*
 * Creates a resume SQLite file holding one table with filename, date and path columns and no
 * primary key. Upgrading drops and recreates that table.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ResumeDbHelper extends SQLiteOpenHelper {

	public ResumeDbHelper(Context context) 
	{
		// At version 1, onUpgrade runs only after a higher number is passed here.
		super(context, "resume.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{ 
		
		String CREATE_RESUME_TABLE = " CREATE TABLE resume ("+
				"filename TEXT ,"+
				"date TXET ,"+
				"path TEXT "+
				");"; 
		db.execSQL(CREATE_RESUME_TABLE); 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS resume");
		String CREATE_RESUME_TABLE = " CREATE TABLE resume ("+
				"filename TEXT ,"+
				"date TXET ,"+
				"path TEXT "+
				");";
		
		db.execSQL(CREATE_RESUME_TABLE);
	}
	
}
