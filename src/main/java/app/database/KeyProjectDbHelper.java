/*
 * Saves key project entries in their own SQLite file and rebuilds them as KeyProject objects. The
 * framework creates the KeyProject table on first open and replaces it through onUpgrade when the
 * version rises. queryKeyProjects reads all rows, optionally ordered, and copies five text columns
 * plus the id onto each object.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.KeyProject;

import java.util.LinkedList;
import java.util.List;

public class KeyProjectDbHelper extends SQLiteOpenHelper {

	public KeyProjectDbHelper(Context context) 
	{
		// Version 4 is compared with the stored version, and a higher value passed here runs
		// onUpgrade.
		super(context, "keyProjects.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_KEYPROJECT_TABLE = " CREATE TABLE KeyProject ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"projectName TEXT NOT NULL, "+
				"projectDuration TEXT NOT NULL, "+
				"projectRole TEXT NOT NULL, "+
				"fromWhere TEXT NOT NULL, "+
				"projectDescription TEXT NOT NULL);";
		db.execSQL(CREATE_KEYPROJECT_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Upgrading wipes all saved projects, because the table is dropped and recreated rather
		// than altered.
		db.execSQL("DROP TABLE IF EXISTS KeyProject");
		String CREATE_KEYPROJECT_TABLE = " CREATE TABLE KeyProject ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"projectName TEXT NOT NULL, "+
				"projectDuration TEXT NOT NULL, "+
				"projectRole TEXT NOT NULL, "+
				"fromWhere TEXT NOT NULL, "+
				"projectDescription TEXT NOT NULL);";		
		db.execSQL(CREATE_KEYPROJECT_TABLE);
	}
	/** Returns a List of KeyProjects from the Database ,with sorting order. */
	public List<KeyProject> queryKeyProjects(String sortOrder)
	{
		// Empty sortOrder means no ORDER BY clause. Any other text is inserted verbatim, so
		// "projectName DESC" sorts by name descending. A null sortOrder throws
		// NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM KeyProject"  :"SELECT  * FROM KeyProject ORDER BY "+sortOrder;
		List<KeyProject> keyProjects = new LinkedList<KeyProject>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		KeyProject keyProject= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				keyProject =new KeyProject();
				keyProject.id= cursor.getLong(cursor.getColumnIndex("_id"));
				keyProject.name = cursor.getString(cursor.getColumnIndex("projectName"));
				keyProject.period = cursor.getString(cursor.getColumnIndex("projectDuration"));
				keyProject.role = cursor.getString(cursor.getColumnIndex("projectRole"));
				// The fromWhere column feeds the detail field, not a field named after it. Keep
				// this mapping in step with the column list in onCreate.
				keyProject.detail = cursor.getString(cursor.getColumnIndex("fromWhere"));
				keyProject.description = cursor.getString(cursor.getColumnIndex("projectDescription"));
				keyProjects.add(keyProject);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return keyProjects;
	}
}
