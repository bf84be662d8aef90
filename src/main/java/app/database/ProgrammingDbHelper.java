/*
 * Keeps programming entries, one text value per row, in a dedicated SQLite file and returns them
 * as Programming objects. onCreate and onUpgrade both produce the same single-column table.
 * queryProgrammings turns each cursor row into an object holding its id and name.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Programming;

import java.util.LinkedList;
import java.util.List;

public class ProgrammingDbHelper extends SQLiteOpenHelper {

	public ProgrammingDbHelper(Context context) 
	{
		// Raising version 4 triggers onUpgrade, which deletes all stored programming entries.
		super(context, "programming.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_PROGRAMMING_TABLE = " CREATE TABLE Programming ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"programming TEXT NOT NULL);";
		db.execSQL(CREATE_PROGRAMMING_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// The table is dropped and rebuilt rather than migrated, so existing rows do not survive
		// an upgrade.
		db.execSQL("DROP TABLE IF EXISTS Programming");
		String CREATE_PROGRAMMING_TABLE = " CREATE TABLE Programming ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"programming TEXT NOT NULL);";
		db.execSQL(CREATE_PROGRAMMING_TABLE);
	}
	/** Returns a List of Programming entries from the Database ,with sorting order. */
	public List<Programming> queryProgrammings(String sortOrder)
	{
		// An empty sortOrder leaves rows unsorted. Otherwise it is appended raw as the ORDER BY
		// clause, for example "programming" sorts alphabetically by name. A null sortOrder throws
		// NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM Programming"  :"SELECT  * FROM Programming ORDER BY "+sortOrder;
		List<Programming> programings = new LinkedList<Programming>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Programming programing= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				programing =new Programming();
				programing.id = cursor.getLong(cursor.getColumnIndex("_id"));
				programing.name = cursor.getString(cursor.getColumnIndex("programming"));
				programings.add(programing);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return programings;
	}
}
