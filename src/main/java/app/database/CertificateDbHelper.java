/*
 * Stores certificate text entries in a dedicated SQLite file and reads them back as Certificate
 * objects. The framework runs onCreate on first open and onUpgrade when the stored schema version
 * is lower, and queryCertificates maps each cursor row onto a new model object.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Certificate;

import java.util.LinkedList;
import java.util.List;

public class CertificateDbHelper extends SQLiteOpenHelper {

	public CertificateDbHelper(Context context) 
	{
		// The version number 4 drives upgrades: raising it makes the framework run onUpgrade,
		// which erases every stored certificate.
		super(context, "certificates.db", null, 4);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		String CREATE_CERTIFICATE_TABLE = " CREATE TABLE Certificate ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"certificate TEXT NOT NULL);";
		db.execSQL(CREATE_CERTIFICATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{	
		// Upgrading drops the table instead of migrating it, so the recreated table starts empty.
		db.execSQL("DROP TABLE IF EXISTS Certificate");
		String CREATE_CERTIFICATE_TABLE = " CREATE TABLE Certificate ("+
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"certificate TEXT NOT NULL);";
		db.execSQL(CREATE_CERTIFICATE_TABLE);
	}
	/** Returns a List of Certificates from the Database ,with sorting order. */
	public List<Certificate> queryCertificates(String sortOrder)
	{
		// An empty sortOrder gives an unsorted query. Otherwise the text is appended as raw SQL,
		// so "_id DESC" yields "...ORDER BY _id DESC". A null sortOrder throws
		// NullPointerException.
		String selectQuery = sortOrder.equals("")?"SELECT  * FROM Certificate"  :"SELECT  * FROM Certificate ORDER BY "+sortOrder;
		List<Certificate> certificates = new LinkedList<Certificate>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Certificate certificate= null;
		if (cursor.moveToFirst()) 
		{
			do 
			{
				certificate =new Certificate();
				certificate.id=cursor.getLong(cursor.getColumnIndex("_id"));
				certificate.text = cursor.getString(cursor.getColumnIndex("certificate"));
				certificates.add(certificate);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return certificates;
	}
}
