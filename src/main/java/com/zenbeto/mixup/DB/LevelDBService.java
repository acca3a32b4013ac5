/*
 * Reads and writes rows of the SQLite "level" table through a DatabaseHandler and maps them to and
 * from Level objects. Each method builds its own handler in the shared dbHandler field, then opens
 * the database and closes it itself, so no setup call is needed first. Both lookups return a new
 * Level even when no row matches, and put the exception text into its name when the query throws.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbeto.mixup.model.Level;

import java.util.ArrayList;

public class LevelDBService {
    DatabaseHandler dbHandler;

    public void addLevels(Context context, ArrayList<Level> list) {
        dbHandler = new DatabaseHandler(context);
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        // One ContentValues is reused for every row, and both keys are overwritten on each pass,
        // so each insert carries only the current level's values.
        ContentValues contentValues = new ContentValues();
        for (Level level : list) {

            contentValues.put("levelId", level.getId());
            contentValues.put("levelname",  level.getName());
            // SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected, and
            // that result is not checked here, so the loop goes on to the next level.
            database.insert("level", null, contentValues);
        }
        database.close(); // Closing database connection
    }

    public Level getLevelByName(Context context, Level levelName) {
        Level returnLevel = new Level();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  * FROM level WHERE levelname = ?";

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            // The name is sent as a bound argument, so quotes or other SQL characters in it are
            // matched literally.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(levelName.getName())});

            // If several rows share the name, each pass overwrites the same Level, so the last row
            // read wins; with no match the Level keeps its default fields.
            if (cursor.moveToFirst()) {
                do {
                    returnLevel.setId(cursor.getInt(0));
                    returnLevel.setName(cursor.getString(1));
                } while (cursor.moveToNext());
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            returnLevel.setName(e.toString());
        }
        return returnLevel;
    }

    public Level getLevelById(Context context, Level levelId) {
        Level returnLevel = new Level();
        try {
            dbHandler = new DatabaseHandler(context);
            // The id is joined into the SQL text rather than bound as an argument.
            String selectQuery = "SELECT  * FROM level WHERE levelId =" + levelId.getId();

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    returnLevel.setId(cursor.getInt(1));
                    returnLevel.setName(cursor.getString(2));
                } while (cursor.moveToNext());
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            returnLevel.setName(e.toString());
        }
        return returnLevel;
    }
}
