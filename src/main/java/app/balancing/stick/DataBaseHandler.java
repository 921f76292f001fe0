/*
 * Wraps a private SQLite database named TopScores with one Scores table of auto-numbered rows,
 * each holding a name and an integer score. The constructor opens or creates the database and
 * creates the table when it is missing, so each instance holds an open connection until close() is
 * called. BalanceStickPage creates one per submission, inserts a row and closes it. Queries return
 * either a row count or a cursor that the caller must close.
 */
package app.balancing.stick;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHandler 
{
	Context context;
	SQLiteDatabase db;
	String dbName="TopScores";
	
	String ID="_id";
	String NAME="name";
	String SCORE="score";
	
	private final String tableName = "Scores";
	private final String createScoreTable = "create table Scores" +
			"("+ID+" integer primary key autoincrement,"+ 
			NAME+" text,"+
			SCORE+" integer);";
	
	
	public DataBaseHandler(Context context)
	{
		// Open the database or create if not exists.
		db=context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
		// The table is created only when the probe fails, so opening the database again keeps the
		// saved scores.
		if(!tableExists(tableName))
		{
			db.execSQL(createScoreTable);
		}

	}
		
	public void close()
	{
		db.close();
	}

	/**
	 * Probes by querying every row; querying a missing table throws, and that is reported as
	 * false, as on a fresh install.
	 */
	public boolean tableExists(String tableName) 
	{
		Cursor cursor = null;
		try
		{
			cursor = db.query(tableName, null, null, null, null, null, null);
			if (cursor == null)
			{
				return false;
			}
		}
		catch (Exception e)
		{
			if (cursor != null)
			{
				cursor.close();
			}
			return false;
		}
		cursor.close();
		return true;
	}
	
	/**
	 * True when a row with this _id exists; the id is passed as a bound argument.
	 */
	public boolean isScoreExists(String id)
	{
		Cursor c = db.query(tableName, null, ID+" = ?", new String[]{String.valueOf(id)}, null, null, null);
		int count = c != null ? c.getCount() : 0;
		if(c != null)
			c.close();
		if(count > 0)
			return true;
		else
			return false;
	}
	
	

	
	public void insertScore(String name, int score)
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(NAME, name);
		contentValues.put(SCORE, score);
		db.insert(tableName, null, contentValues);
	}

	/**
	 * All rows, highest score first; the caller owns the cursor and must close it.
	 */
	public Cursor getScores()
	{

		Cursor cursor = db.query(tableName, null, null, null, null, null, SCORE+" DESC");
		return cursor;
	}
	
	/**
	 * Counts every row; the sort column has no effect on the count.
	 */
	public int getNoofScore()
	{
		Cursor c = db.query(tableName, null, null, null, null, null, SCORE);
		int total=0;
		if(c!=null)
		{
			total=c.getCount();
			c.close();
		}
		return total;
	}
	public void deleteScore(int rowId)
	{
		// An id that matches no row deletes nothing.
		db.delete(tableName, ID+"="+rowId, null);
	}
}
