/*
 * Stores skill names in a separate SQLite file and returns them as Skill objects. onCreate and
 * onUpgrade build the same Skills table, and querySkills converts each row into an id and name
 * pair.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Skill;

import java.util.LinkedList;
import java.util.List;

public class SkillsDbHelper extends SQLiteOpenHelper {

	public SkillsDbHelper(Context context) 
	{
		super(context, "skills.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_SKILLS_TABLE = " CREATE TABLE Skills ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"skillslist TEXT NOT NULL);";
		db.execSQL(CREATE_SKILLS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{	
		// Upgrading drops the table, so every stored skill is lost when the version rises.
		db.execSQL("DROP TABLE IF EXISTS Skills");
		String CREATE_SKILLS_TABLE = " CREATE TABLE Skills ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"skillslist TEXT NOT NULL);";
		db.execSQL(CREATE_SKILLS_TABLE);
		
	}
	/** Returns a List of Skills from the Database ,with sorting order. */
	public List<Skill> querySkills(String sortOrder)
	{
		// Empty sortOrder returns table order. Other text becomes a raw ORDER BY clause, so
		// "skillslist" sorts by name. A null sortOrder throws NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM Skills"  :"SELECT  * FROM Skills ORDER BY "+sortOrder;
		List<Skill> skills = new LinkedList<Skill>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Skill skill= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				skill =new Skill();
				skill.id = cursor.getLong(cursor.getColumnIndex("_id"));
				skill.name= cursor.getString(cursor.getColumnIndex("skillslist"));
				skills.add(skill);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return skills;
	}
}
