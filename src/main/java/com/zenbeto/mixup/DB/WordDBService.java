/*
 * Reads and writes rows of the SQLite table "word", where each row stores a word and its hint
 * under a lesson id (column "Id") and a level id. Every method builds a new DatabaseHandler from
 * the given Context, opens the database, runs one insert, update, delete or query, and closes it
 * before returning, so calls never share an open connection. The dbHandler field only holds the
 * handler from the latest call. Most methods pick rows by the lesson's current level, so that
 * level must be set before they are called.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;

public class WordDBService {
	DatabaseHandler dbHandler;
	
		
	/**
	 * Inserts one row per word for every level of every lesson. For example, 2 lessons with 3
	 * levels of 4 words each give 24 rows. The same list object is returned.
	 */
	public ArrayList<Lesson> addAllWords(Context con,ArrayList<Lesson> arrMainList){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = null;
		for(Lesson lsn : arrMainList){
			for(Level lvl : lsn.getLevels()){
				for(Word w:lvl.getWords()){
					values = new ContentValues();
					values.put("Id", lsn.getID());
					values.put("levelId", lvl.getId());
					values.put("word", w.getWord());
					values.put("hint", w.getHint());				
					db.insert("word", null, values);
				}
			}
		}
		db.close();
		return arrMainList;
	}
	
	
	public void addWords(Context con,Lesson lsn){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		// One ContentValues is reused: each put replaces the same four keys, so every insert
		// carries only the current word's values.
		ContentValues values = new ContentValues();
		
		Level lvl = lsn.getCurrentLevel();
			for(Word w:lvl.getWords()){
				values.put("Id", lsn.getID());
				values.put("levelId", lsn.getCurrentLevel().getId());
				values.put("word", w.getWord());
				values.put("hint", w.getHint());				
				db.insert("word", null, values);
			}
			db.close();
	}
	
	/**
	 * Inserts one row for w under the current level; nothing here rejects a word already stored,
	 * so isExists can be used to check first.
	 */
	public void addWord(Context con,Lesson lsn,Word w){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Id", lsn.getID());
		values.put("levelId", lsn.getCurrentLevel().getId());
		values.put("word", w.getWord());
		values.put("hint", w.getHint());				
		db.insert("word", null, values);
		db.close();
	}
	/**
	 * Rewrites word and hint on the rows of the current level whose word equals prevWord's text;
	 * lesson and level ids stay as they are, and if no row matches, nothing changes.
	 */
	public void updateWord(Context con,Lesson lsn,Word newWord,Word prevWord){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("word", newWord.getWord());
		values.put("hint", newWord.getHint());
		db.update("word", values, "Id = ? AND levelId = ? AND word = ?", new String[] { String.valueOf(lsn.getID()), String.valueOf(lsn.getCurrentLevel().getId()),prevWord.getWord()});
		db.close();
	}
	
	/**
	 * Works like updateWord, but the row to change is found by the static Word.selectedWord, so
	 * that must hold the old word text before this is called.
	 */
	public void updateByWord(Context con,Lesson lsn,Word wrd){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("word", wrd.getWord());
		values.put("hint", wrd.getHint());
		db.update("word", values, "Id = ? AND levelId = ? AND word = ?", new String[] { String.valueOf(lsn.getID()), String.valueOf(lsn.getCurrentLevel().getId()),Word.selectedWord});
		db.close();
	}
	
	/**
	 * Inserts w as a new row under the current level rather than changing an existing row.
	 */
	public void updateWords(Context con,Lesson lsn,Word w,Word prevword){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Id", lsn.getID());
		values.put("levelId", lsn.getCurrentLevel().getId());
		values.put("word", w.getWord());
		values.put("hint", w.getHint());				
		db.insert("word", null, values);
		db.close();
	}
	
	/**
	 * Removes every word of the lesson's current level; the lesson's other levels keep their rows.
	 */
	public void delete(Context con,Lesson lesson){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();		
		db.delete("word", "Id = ? AND levelId = ? ", new String[] { String.valueOf(lesson.getID()), String.valueOf(lesson.getCurrentLevel().getId())});
		db.close();
	}
	public void deleteByWord(Context con,Lesson lesson,Word word){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();		
		// When the same word was stored more than once in this level, all of those rows are
		// removed.
		db.delete("word", "Id = ? AND levelId = ? AND word = ?", new String[] { String.valueOf(lesson.getID()), String.valueOf(lesson.getCurrentLevel().getId()),word.getWord()});
		db.close();
	}

	/**
	 * Any exception is swallowed, so a failure returns whatever was read before it, usually an
	 * empty list.
	 */
	public ArrayList<Word> getAllWordsByLessonAndLevelId(Context con, Lesson lesson) {

		ArrayList<Word> arrlist = new ArrayList<Word>();
		
		try {
			dbHandler = new DatabaseHandler(con);
			SQLiteDatabase db = dbHandler.getWritableDatabase();
			arrlist = new ArrayList<Word>();
			String selectQuery = "SELECT  * FROM  " + " word WHERE Id = "
					+ lesson.getID() + " AND levelId =" + lesson.getCurrentLevel().getId();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// First column is the word id, then lesson id, word and hint
			if (cursor.moveToFirst()) {
				do {
					Word wd = new Word();
					wd.setWordId(cursor.getInt(0));
					wd.setWord(cursor.getString(2));
					wd.setHint(cursor.getString(3));
					arrlist.add(wd);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {

		}
		return arrlist;
	}
	
	// Counts the words in the lesson's current level
	public int getWordCountByLessonAndLevelId(Context con,Lesson lsn){
		// Stays 0 when the query fails or yields no row, since the catch below swallows the error.
		int counter = 0;
		try {
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		
		String selectQuery = "SELECT  COUNT(*) FROM   word WHERE Id =" + lsn.getID()+ " AND levelId ="+ lsn.getCurrentLevel().getId();		
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			 counter = cursor.getInt(0);
			
		}
		cursor.close();
		db.close();
		} catch (Exception e) {

		}
		return counter;
		
	}
	
		
	/**
	 * Takes lesson and level ids as plain ints instead of a Lesson. With no matching row the
	 * returned Word has no hint set, and with several matches only the first row is read.
	 */
	public Word getHint(Context con,int lessonId,int levelId,String strWord){		
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getReadableDatabase();
		String selectQuery = "";
		Cursor cursor = null;
		Word wd = new Word();
		try
		{
			selectQuery = "SELECT  "
					+ "hint" + " FROM " + "word" + " WHERE "
					+ "Id" + " =?" 
					+ " AND " + "levelId" + " =?" + " AND " 
					+ "word" + " =?";
	
		cursor = db.rawQuery(selectQuery, new String[] { "" + lessonId, "" + levelId, ""+strWord });
	
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
	
			wd.setHint(cursor.getString(cursor.getColumnIndex("hint")));
		}
		}finally{
			// The finally block runs even when the query throws, so the database is closed on
			// every path.
			cursor.close();
			db.close();
		}

		return wd;
	}
	
	/**
	 * Like getHint, but keyed by the lesson's current level, and it fills both word and hint; with
	 * no match both stay unset on the new Word.
	 */
	public Word getByWord(Context con,Lesson lesson,Word word){
		dbHandler = new DatabaseHandler(con);
		SQLiteDatabase db = dbHandler.getReadableDatabase();
		String selectQuery = "";
		Cursor cursor = null;
		Word wd = new Word();
		try
		{
		selectQuery = "SELECT  "+ "word" + "," + "hint" + " FROM " + "word" + " WHERE "
						+ "Id" + " =?" 
						+ " AND " + "levelId" + " =?" + " AND " 
						+ "word" + " =?";
				
						
		cursor = db.rawQuery(selectQuery, new String[] {"" + lesson.getID(), "" + lesson.getCurrentLevel().getId(), "" + word.getWord()});
		
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				wd.setWord(cursor.getString(cursor.getColumnIndex("word")));				
				wd.setHint(cursor.getString(cursor.getColumnIndex("hint")));
			}
		}finally{
			cursor.close();
			db.close();
		}

		return wd;
	}
		
	/**
	 * Returns true when at least one row has this lesson id, level id and word; the ids arrive as
	 * strings and are bound as query arguments.
	 */
	public boolean isExists(Context con,String lessonId,String levelId,String word){
		dbHandler = new DatabaseHandler(con);
        SQLiteDatabase db = dbHandler.getWritableDatabase();
        
        String query = "select word from word where Id = ? and levelId = ? AND word = ?";
        Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(lessonId), String.valueOf(levelId), String.valueOf(word) });
 
        if(cursor != null){
            if(cursor.getCount() > 0){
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
