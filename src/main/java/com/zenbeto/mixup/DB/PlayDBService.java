/*
 * Keeps a temporary play list of original and shuffled words in the "tempPlayList" table.
 * addPlayWords stores a list, getAll reads the rows back as PlayWord objects, and deleteTable
 * empties the table. Each method opens its own database through DatabaseHandler and closes it
 * before returning. Ids are taken from list positions, so they restart at 0 on every call to
 * addPlayWords.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenbeto.mixup.model.PlayWord;

import java.util.ArrayList;
import java.util.List;

public class PlayDBService {
    DatabaseHandler dbHandler;

    public void addPlayWords(Context context, List<PlayWord> list) {
        dbHandler = new DatabaseHandler(context);
        // A single ContentValues serves every row; all four keys are set on each pass, so nothing
        // carries over from the previous word.
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        int size = list.size();

        for (int i=0;i < size; i++) {
            PlayWord word = list.get(i);
            // The id is the word's index in the list, so a three-word list is stored with ids 0, 1
            // and 2 in list order.
            contentValues.put("id", i );
            contentValues.put("originalword", word.getOriginalWord());
            contentValues.put("mixedUpWord", word.getShuffledWord());
            Log.e("ORIGINAL_WORD", "" + word.getOriginalWord());
            Log.e("playWord.getShuffledWord()", "" + word.getShuffledWord());
            contentValues.put("isPlayed", word.getIsPlayed());
            // A rejected insert returns -1 rather than throwing, and the loop moves on to the next
            // word.
            database.insert("tempPlayList", null, contentValues);
        }
        database.close();
    }

    public void deleteTable(Context context) {
        dbHandler = new DatabaseHandler(context);
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        // A DELETE without WHERE removes every row but keeps the table, so addPlayWords can fill
        // it again.
        database.execSQL("delete from tempPlayList");
        database.close();
    }

    public ArrayList<PlayWord> getAll(Context context) {
        ArrayList<PlayWord> returnList = new ArrayList<>();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  * FROM tempPlayList";

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            // Columns are read by position as id, original word, shuffled word and played flag,
            // which relies on the table keeping that column order.
            if (cursor.moveToFirst()) {
                do {
                    PlayWord playWord = new PlayWord();
                    playWord.setId(cursor.getInt(0));
                    playWord.setOriginalWord(cursor.getString(1));
                    playWord.setShuffledWord(cursor.getString(2));
                    playWord.setIsPlayed(cursor.getInt(3));
                    returnList.add(playWord);
                } while (cursor.moveToNext());
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
        }
        // If anything in the try throws, the rows gathered up to that point are returned, so
        // callers get an empty or partial list instead of an exception.
        return returnList;
    }
}
