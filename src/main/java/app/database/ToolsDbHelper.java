/*
 * Stores tool names in their own SQLite file and returns them as ToolItem objects. onCreate and
 * onUpgrade build the same Tools table, and queryTools converts each cursor row into an id and
 * name pair.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.ToolItem;

import java.util.LinkedList;
import java.util.List;

public class ToolsDbHelper extends SQLiteOpenHelper {

	public ToolsDbHelper(Context context) 
	{
		super(context, "tools.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_TOOLS_TABLE = " CREATE TABLE Tools ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"toolList TEXT NOT NULL);";
		db.execSQL(CREATE_TOOLS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Dropping before recreating discards every stored tool whenever the version number rises.
		db.execSQL("DROP TABLE IF EXISTS Tools");
		String CREATE_TOOLS_TABLE = " CREATE TABLE Tools ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"toolList TEXT NOT NULL);";
		db.execSQL(CREATE_TOOLS_TABLE);
	}
	/** Returns a List of Tools from the Database ,with sorting order. */
	public List<ToolItem> queryTools(String sortOrder)
	{
		// Empty sortOrder means no ordering. Other text is appended raw, so "toolList DESC" sorts
		// names in reverse. A null sortOrder throws NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM Tools"  :"SELECT  * FROM Tools ORDER BY "+sortOrder;
		List<ToolItem> tools = new LinkedList<ToolItem>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		ToolItem tool= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				tool =new ToolItem();
				tool.id = cursor.getLong(cursor.getColumnIndex("_id"));
				tool.name = cursor.getString(cursor.getColumnIndex("toolList"));
				tools.add(tool);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return tools;
	}
}
