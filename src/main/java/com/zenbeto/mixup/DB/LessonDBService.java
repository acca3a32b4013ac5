/*
 * Reads and writes rows of the lesson table, whose columns are Id, Name and Preload in that order.
 * Each method builds a new DatabaseHandler into the shared dbHandler field, opens a writable
 * database and closes it before returning on the normal path. Insert methods copy the key SQLite
 * returns into the given Lesson, and query methods map cursor positions 0, 1 and 2 onto the
 * Lesson's id, name and Preload value. Most methods catch every exception and return whatever was
 * built so far, while update, delete, isExists and isPreLoaded let exceptions reach the caller.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenbeto.mixup.Util.ExceptionList;
import com.zenbeto.mixup.Util.LessonNotExistException;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;

import java.util.ArrayList;

public class LessonDBService {

	/**
	 * Every method overwrites this with a fresh helper for the given Context, so no method relies
	 * on the value an earlier call left.
	 */
	DatabaseHandler dbHandler;
    /**
     * The ID that getLessonByName leaves on its result when no row has the searched name.
     */
    public static final int TOPIC_NOT_EXIST = -1;

	public LessonDBService() {
	}

	/**
	 * add list of lisson
	 */
	public ArrayList<Lesson> addAll(Context ctx, ArrayList<Lesson> lessons) {
		try{
			// One ContentValues is reused for every lesson; each put replaces the previous
			// lesson's Name and Preload, so no value carries over.
			ContentValues values = new ContentValues();
			dbHandler = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			// Inserting Row
			for (Lesson lesson : lessons) {
				values.put(DatabaseHandler.LESSON_NAME, lesson.getLessonName());
				values.put(DatabaseHandler.PRELOAD_LESSON, lesson.getPreloadLesson());
				// Because Id is an INTEGER PRIMARY KEY, the returned rowid is the lesson's Id. It
				// is -1 when the insert fails, for example on a Name already stored, since Name is
				// UNIQUE. Inserting lessons A and then B into an empty table gives them Ids 1 and
				// 2.
				long lessonID =db.insert(DatabaseHandler.TABLE_LESSON, 
						null, // nullColumnHack
						values);
				lesson.setID((int)lessonID);
			}
			db.close(); // Closing database connection
		}catch(Exception ex){
		}
		// If an exception stops the loop, the lessons after the failing one keep the ID they came
		// with.
		return lessons;
	}

	/**
	 * add single lisson
	 */
	public Lesson add(Context ctx, Lesson lesson) {
		try{
			ContentValues values = new ContentValues();
			dbHandler = new DatabaseHandler(ctx);
			values.put(DatabaseHandler.LESSON_NAME, lesson.getLessonName());
			values.put(DatabaseHandler.PRELOAD_LESSON, lesson.getPreloadLesson());
			// Inserting Row
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			
			long lessonID = db.insert(DatabaseHandler.TABLE_LESSON, 
					null, // nullColumnHack
					values);
			// The same -1 rule as in addAll applies here: a duplicate name leaves the lesson with
			// ID -1.
			lesson.setID((int)lessonID);
			db.close(); // Closing database connection
		}catch(Exception ex){
		}
		return lesson;
	}

	public Lesson addLessonFromDBServer(Context ctx, Lesson lesson) {
		try{
			ContentValues values = new ContentValues();
			dbHandler = new DatabaseHandler(ctx);
			values.put(DatabaseHandler.LESSON_NAME, lesson.getLessonName());
			values.put(DatabaseHandler.PRELOAD_LESSON, lesson.getPreloadLesson());
			// Inserting Row
			SQLiteDatabase db = dbHandler.getWritableDatabase();

			// This is the same insert as in add; the lesson comes back with the new Id, or -1 on
			// failure.
			long lessonID = db.insert(DatabaseHandler.TABLE_LESSON,
					null, // nullColumnHack
					values);
			Log.e("my lesson id in db", String.valueOf(lessonID));
			lesson.setID((int) lessonID);
			db.close(); // Closing database connection
		}catch(Exception ex){
		}
		return lesson;
	}

	public void update(Context ctx,Lesson lesson){
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.LESSON_NAME,lesson.getLessonName());
		// Only Name is written; Id and Preload stay as stored. There is no try block, so a failure
		// reaches the caller.
		db.update(DatabaseHandler.TABLE_LESSON, values, "Id = ?",
				new String[]{String.valueOf(lesson.getID())});
		db.close();
	}

	public void delete(Context ctx,Lesson lesson){
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		// Removes only the lesson row; rows in lessonlevel, word or levelscore with the same Id
		// are left as they are.
		db.delete(DatabaseHandler.TABLE_LESSON, "Id = ?",
				new String[]{String.valueOf(lesson.getID())});
		db.close();
	}

	public ArrayList<Lesson> getAll(Context ctx) {
		ArrayList<Lesson> TopicList = null;
		try{
			TopicList = new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			String selectQuery = "SELECT  * FROM "+DatabaseHandler.TABLE_LESSON;
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Lesson TopicZ = new Lesson();
					// Indexes 0, 1 and 2 follow the column order of the CREATE statement, so
					// adding a column before Preload would shift them.
					TopicZ.setID(cursor.getInt(0));
					TopicZ.setLessonName(cursor.getString(1));
					TopicZ.setPreloadLesson(cursor.getInt(2));
					TopicList.add(TopicZ);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
		}
		// An empty table gives an empty list, and an exception mid-read gives the rows mapped
		// before it.
		return TopicList;
	}
	
	/**
	 * Returns the list of libraru lesson which are created or editted on the
	 * smartphone and not yet exported and uploaded to the web service.
	 */
	public ArrayList<Lesson> getAllCreated(Context ctx) {
		ArrayList<Lesson> TopicList = null;
		try{
			TopicList = new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			// Preload is compared with the text '1'. SQLite applies the column's INTEGER affinity
			// to the literal, so rows storing 1 match.
			String selectQuery = "SELECT  * FROM "+DatabaseHandler.TABLE_LESSON +" Where "
					+ DatabaseHandler.PRELOAD_LESSON + " ='1'";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Lesson TopicZ = new Lesson();
					TopicZ.setID(cursor.getInt(0));
					TopicZ.setLessonName(cursor.getString(1));
					TopicZ.setPreloadLesson(cursor.getInt(2));
					TopicList.add(TopicZ);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
		}
		return TopicList;
	}
	
	/**
	 * Returns all the details for the library lesson
	 * which is created on the website or server.
	 */
	public ArrayList<Lesson> getAllCreatedAtCloud(Context ctx) {
		ArrayList<Lesson> TopicList = null;
		try{
			TopicList = new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			// Uses the same mapping as getAllCreated, but selects rows whose Preload is 2.
			String selectQuery = "SELECT  * FROM "+DatabaseHandler.TABLE_LESSON +" Where "
					+ DatabaseHandler.PRELOAD_LESSON + " ='2'";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Lesson TopicZ = new Lesson();
					TopicZ.setID(cursor.getInt(0));
					TopicZ.setLessonName(cursor.getString(1));
					TopicZ.setPreloadLesson(cursor.getInt(2));
					TopicList.add(TopicZ);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
		}
		return TopicList;
	}
	
	public Lesson getLessonById(Context ctx, Lesson lesson) {
		try{
			dbHandler = new DatabaseHandler(ctx);
			// The int ID is concatenated into the SQL. Id is the primary key, so at most one row
			// matches; when none does, the passed lesson is returned unchanged.
			String selectQuery = "SELECT  * FROM "
					+DatabaseHandler.TABLE_LESSON 
					+" Where "+DatabaseHandler.LESSON_ID
					+"="+lesson.getID();
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					lesson.setID(cursor.getInt(0));
					lesson.setLessonName(cursor.getString(1));
					lesson.setPreloadLesson(cursor.getInt(2));
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){}
		return lesson;
	}
	
	public Lesson getLessonByName(Context ctx, Lesson lesson) {
		Lesson fetchedLesson = new Lesson();
		// An ID of TOPIC_NOT_EXIST marks "not found". The name is copied so the caller still sees
		// what was searched.
		fetchedLesson.setID(TOPIC_NOT_EXIST);
		fetchedLesson.setLessonName(lesson.getLessonName());
		try{
			dbHandler = new DatabaseHandler(ctx);
			String selectQuery = "SELECT  * FROM "
					+DatabaseHandler.TABLE_LESSON 
					+" WHERE "+DatabaseHandler.LESSON_NAME
					+" =?";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			// Name is UNIQUE, so the loop runs at most once, and the result is either the stored
			// row or the not-found marker.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lesson.getLessonName())});
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					fetchedLesson.setID(cursor.getInt(0));
					fetchedLesson.setLessonName(cursor.getString(1));
					fetchedLesson.setPreloadLesson(cursor.getInt(2));
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){}
		return fetchedLesson;
	}
	
	/**
	 * will returns true if lesson is exists in lesson Table
	 */
	public boolean isExists(Context ctx, String lessonName) {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
        String selectQuery = "SELECT "+DatabaseHandler.LESSON_NAME
        		+" FROM "
    			+DatabaseHandler.TABLE_LESSON 
    			+" WHERE "+DatabaseHandler.LESSON_NAME
    			+" =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lessonName)});
        // True when any row has exactly this name, using SQLite's default case-sensitive text
        // comparison.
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

	
	
	public Lesson getLessonId(Context ctx, Lesson lesson) throws LessonNotExistException {
		try{
			dbHandler = new DatabaseHandler(ctx);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			String selectQuery = "SELECT  * FROM "
					+DatabaseHandler.TABLE_LESSON 
					+" WHERE "+DatabaseHandler.LESSON_NAME
					+" =?";
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lesson.getLessonName())});
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					// Only the ID is copied; the name and Preload on the passed lesson stay as
					// given.
					lesson.setID(cursor.getInt(0));
				} while (cursor.moveToNext());
			}else{
				// LessonNotExistException is a Throwable, so the catch below lets it through to the
				// caller; the cursor and connection are closed first.
				cursor.close();
				db.close();
				throw new LessonNotExistException(ExceptionList.ID_LESSON_NOT_EXIST_EXCEPTION, ExceptionList.MESSAGE_LESSON_NOT_EXIST_EXCEPTION);
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
		}
		return lesson;
	}
	
	public ArrayList<Lesson> getLessonsToExport(Context ctx) {
		ArrayList<Lesson> TopicList = null;
		try{
			TopicList = new ArrayList<Lesson>();
			dbHandler = new DatabaseHandler(ctx);
			// Uses the same Preload = '1' filter as getAllCreated, so both methods return the same
			// rows.
			String selectQuery = "SELECT  * FROM "+DatabaseHandler.TABLE_LESSON +" Where "
					+ DatabaseHandler.PRELOAD_LESSON + " ='1'";
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					Lesson TopicZ = new Lesson();
					TopicZ.setID(cursor.getInt(0));
					TopicZ.setLessonName(cursor.getString(1));
					TopicZ.setPreloadLesson(cursor.getInt(2));
					TopicList.add(TopicZ);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}catch(Exception ex){
		}
		return TopicList;
	}
	
	public boolean isPreLoaded(Context ctx, String lessonName) {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
        String selectQuery = "SELECT "+DatabaseHandler.PRELOAD_LESSON
        		+" FROM "
    			+DatabaseHandler.TABLE_LESSON 
    			+" WHERE "+DatabaseHandler.LESSON_NAME
    			+" =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lessonName)});
        if(cursor != null){
        	// Only the first row is read, and it is the only one since Name is UNIQUE. No match,
        	// or a Preload other than MixUpConstants.PRELOADED_LESSON, gives false.
        	if ( cursor.moveToFirst() ) {
        		int preload = cursor.getInt(0);
        		if(preload == MixUpConstants.PRELOADED_LESSON){
        			cursor.close();
        			db.close();
        			return true;
        		}else{
        			cursor.close();
        			db.close();
        		}
        	}else{
        		cursor.close();
        		db.close();
        	}
        } 
        return false; 
    }

}
