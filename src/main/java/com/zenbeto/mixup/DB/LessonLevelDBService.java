/*
 * Stores and reads lesson and level pairs in the lessonlevel table, where each row holds a
 * lesson's Id and Name with one level's levelId and levelname. Every method creates a new
 * DatabaseHandler, opens a writable database and closes it on the normal path. The add methods
 * wrap any exception in LessonAddingException and report a rejected insert by overwriting the
 * lesson's name with an error text. Read methods map cursor columns by position and either fill
 * the Lesson objects passed in or build new ones.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenbeto.mixup.Util.ExceptionList;
import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;

import java.util.ArrayList;

public class LessonLevelDBService {

	DatabaseHandler dbHandler;

	public LessonLevelDBService() {
	}


	public ArrayList<Lesson> addAll(Context ctx, ArrayList<Lesson> lessons) 
			throws LessonAddingException {
		try{
			dbHandler = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			// Inserting Row
			for (Lesson lesson : lessons) {
				ArrayList<Level> levels = lesson.getLevels();
				// Inserts one row for each level of each lesson, keyed by the lesson's Id and the
				// level's id.
				for(Level level:levels){
					ContentValues values = new ContentValues();
					values.put(DatabaseHandler.LESSON_NAME, lesson.getLessonName());
					values.put(DatabaseHandler.LESSON_ID, lesson.getID());
					values.put(DatabaseHandler.LEVEL_ID, level.getId());
					values.put(DatabaseHandler.LEVEL_NAME, level.getName());
					long retVal = db.insert(DatabaseHandler.TABLE_LESSON_LEVEL, 
							null, // nullColumnHack
							values);
					// insert returns -1 when the row is rejected, for example when the (Id,
					// levelId) pair is already stored. The name is then replaced, so later levels
					// of the same lesson are inserted with that text as their Name.
					if(retVal == -1){
						lesson.setLessonName("DB ERORR:Lesson-Level Already exist");
					}
				}
			}
			db.close(); // Closing database connection
		}catch(Exception ex){
			// Any failure, including a null level list, ends the loop and reaches the caller as a
			// LessonAddingException carrying the original message.
			throw new LessonAddingException(ExceptionList.ID_LESSON_ADDING_EXCEPTION, ex.getMessage());
		}
		return lessons;
	}

	public Lesson add(Context ctx, Lesson lesson) throws LessonAddingException {
		try{
			// Only the current level is stored; if it is null, getId throws and the call fails
			// with LessonAddingException.
			Level level = lesson.getCurrentLevel();
			ContentValues values = new ContentValues();
			dbHandler = new DatabaseHandler(ctx);
			values.put(DatabaseHandler.LESSON_NAME, lesson.getLessonName());
			values.put(DatabaseHandler.LESSON_ID, lesson.getID());
			values.put(DatabaseHandler.LEVEL_ID, level.getId());
			values.put(DatabaseHandler.LEVEL_NAME, level.getName());
			// Inserting Row
			SQLiteDatabase db = dbHandler.getWritableDatabase();

			long retVal = db.insert(DatabaseHandler.TABLE_LESSON_LEVEL, 
					null, // nullColumnHack
					values);
			// lessonlevel has no INTEGER PRIMARY KEY, so this value is the row's internal rowid,
			// or -1, and not the lesson Id.
			Log.e("The Lesson id is",String.valueOf(retVal));
			if(retVal == -1){
				lesson.setLessonName("DB ERORR:Lesson-Level Already exist");
			}
			db.close(); // Closing database connection
		}catch(Exception ex){
			throw new LessonAddingException(ExceptionList.ID_LESSON_ADDING_EXCEPTION, ex.getMessage());
		}
		return lesson;
	}
	
	public void addTopics(Context ctx,ArrayList<Lesson> TopicList) {
		    dbHandler  = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			// Writes only Id and Name, leaving both level columns NULL. The insert results are not
			// checked, and there is no try block.
			ContentValues values = new ContentValues();
			for (Lesson topic : TopicList) {
                values.put(DatabaseHandler.LESSON_ID, topic.getID());
                values.put(DatabaseHandler.LESSON_NAME, topic.getLessonName());
                db.insert(DatabaseHandler.TABLE_LESSON_LEVEL, null, values);
            }
			db.close(); // Closing database connection
	}
	
	public void update(Context ctx,Lesson lesson){
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.LESSON_NAME,lesson.getLessonName());
		// Renames every level row of the lesson: if lesson Id 3 is stored with levels 1 and 2,
		// both rows get the new Name.
		db.update(DatabaseHandler.TABLE_LESSON_LEVEL, values, DatabaseHandler.LESSON_ID + " = ?",
				new String[]{String.valueOf(lesson.getID())});
		db.close();
	}
	
	public void delete(Context ctx,Lesson lesson){
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		// Deletes all level rows for this lesson Id and leaves the lesson table untouched.
		db.delete(DatabaseHandler.TABLE_LESSON_LEVEL, DatabaseHandler.LESSON_ID + " = ?",
				new String[]{String.valueOf(lesson.getID())});
		db.close();
	}
	
	/**
	 * will returns list of lession with it's levels
	 * @return TopicList
	 */
	public ArrayList<Lesson> getAll(Context ctx) {
		ArrayList<Lesson> TopicList = null;
		try{
			TopicList= new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			String selectQuery = "SELECT  * FROM "+DatabaseHandler.TABLE_LESSON_LEVEL;
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					// Builds one Lesson per row, not per lesson: a lesson stored with three levels
					// appears three times, each entry with one current level.
					Lesson TopicZ = new Lesson();
					Level level = new Level();
					TopicZ.setID(cursor.getInt(0));
					TopicZ.setLessonName(cursor.getString(1));
					level.setId(cursor.getInt(2));
					level.setName(cursor.getString(3));
					TopicZ.setCurrentLevel(level);
					TopicList.add(TopicZ);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
			// On failure, a Lesson named "Error:Dummy" is appended after any rows already read, so
			// callers see a marker entry.
			Lesson tZ = new Lesson();
			tZ.setLessonName("Error:Dummy");
			TopicList.add(tZ);
		}
		return TopicList;
	}
	
	/**
	 * will returns list the lesson with all it's levels
	 * @param lessons indicates the lession for with levels need to list
	 * @return as list of lesson with levels
	 */
	public ArrayList<Lesson> getAllLevelsForLesson(Context ctx, ArrayList<Lesson> lessons) {
		ArrayList<Lesson> filledLessonList = null;
		try{
			filledLessonList= new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			// Fills the passed objects in place and keeps the input order; a lesson with no stored
			// levels is still added unchanged.
			for(Lesson lesson : lessons){
				String selectQuery = "SELECT  * FROM "
						+DatabaseHandler.TABLE_LESSON_LEVEL+" where "+DatabaseHandler.LESSON_ID+"="+lesson.getID();
				Cursor cursor = db.rawQuery(selectQuery, null);
				// looping through all rows and adding to list
				if (cursor.moveToFirst()) {
					do {
						Level level = new Level();
						lesson.setID(cursor.getInt(0));
						lesson.setLessonName(cursor.getString(1));
						level.setId(cursor.getInt(2));
						level.setName(cursor.getString(3));
						lesson.addLevel(level);
					} while (cursor.moveToNext());
				}
				filledLessonList.add(lesson);
				cursor.close();
			}
			db.close();
		}catch(Exception ex){}
		return filledLessonList;
	}
	
	public int getMaxLevelsForLesson(Context ctx, Lesson lesson) {
		int maxLevel = 0;
		try{
			dbHandler = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
				// The aggregate query returns one row even when the lesson has no levels. The
				// result is the largest levelId, not a count: levels 1, 2 and 5 give 5. On an
				// exception the result stays 0.
				String selectQuery = "SELECT  MAX( "+DatabaseHandler.LEVEL_ID +") FROM "
						+DatabaseHandler.TABLE_LESSON_LEVEL+" where "+DatabaseHandler.LESSON_ID+"="+lesson.getID();
				Cursor cursor = db.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) {
					maxLevel = cursor.getInt(0);
				}
				cursor.close();
			db.close();
		}catch(Exception ex){}
		return maxLevel;
	}
	
	/**
	 * fills the given lesson with the list of levels available for it
	 */
	public Lesson getAllLevelsByTopic(Context ctx, Lesson topic) {
		try{
			ArrayList<Level> levelList = new ArrayList<Level>();
			dbHandler = new DatabaseHandler(ctx);
			String nID = topic.getID()+"";
			String selectQuery = "SELECT " + DatabaseHandler.LEVEL_ID +","
					+DatabaseHandler.LEVEL_NAME
					+" FROM "+" "+ DatabaseHandler.TABLE_LESSON_LEVEL+" Where"
					+ " "+ DatabaseHandler.LESSON_ID +" ="+nID;
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Level level = new Level();
					level.setId(cursor.getInt(0));
					level.setName(cursor.getString(1));
					levelList.add(level);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			// The topic's levels are replaced, not merged. An empty result sets an empty list,
			// while an exception sets null.
			topic.setLevels(levelList);
		}catch(Exception ex){
			topic.setLevels(null);
		}
		return topic;
	}
	
	/**
	 * will returns level name
	 */
	public Level getLevelByName(Context ctx,Level level) {
		try{
			dbHandler = new DatabaseHandler(ctx);
			// Matches on levelId alone across all lessons, so when several lessons share a level
			// id, the name from the last returned row is kept.
			String selectQuery = "SELECT "
					+ DatabaseHandler.LEVEL_NAME + " FROM "
					+ DatabaseHandler.TABLE_LESSON_LEVEL + " Where "
					+ DatabaseHandler.LEVEL_ID + " ='" + level.getId()+"'";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					level.setName(cursor.getString(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
			// The exception text becomes the level's name, so callers get a string even on
			// failure.
			level.setName(ex.toString());
		}
		return level;
	}
	
	/**
	 * will returns true if given lession with level is exists
	 * @param ctx is a conetxt
	 * @param lesson as a param
	 * @return true if lesson is exists otherwise return false
	 */
	public boolean isExists(Context ctx, Lesson lesson) {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
        // True when the pair of lesson Id and current level id exists. getCurrentLevel must not
        // return null, and with no try block, errors reach the caller.
        String selectQuery = "SELECT  " + DatabaseHandler.LESSON_NAME + " FROM " 
			+ DatabaseHandler.TABLE_LESSON_LEVEL + " Where " + DatabaseHandler.LESSON_ID 
			+ " ='" + lesson.getID() +"'" + " AND " + DatabaseHandler.LEVEL_ID + " ='" 
			+ lesson.getCurrentLevel().getId()+"'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor != null){
            if(cursor.getCount()>0) { 
                cursor.close();
                db.close();
                return true; 
            }else{
            	cursor.close();
                db.close();
            }
        } 
        return false; 
    }


}
