/*
 * Creates and opens the local SQLite database that the lesson services read and write. Table and
 * column names are public constants, so the services build their SQL from the same strings used
 * here. Each CREATE statement fixes the column order that those services read back by cursor
 * position. SQLiteOpenHelper calls onCreate once, when the database file does not yet exist, and
 * onCreate passes every CREATE TABLE through createTable.
 */
package com.zenbeto.mixup.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbeto.mixup.Util.ExceptionList;
import com.zenbeto.mixup.Util.TableCreationException;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    public static final String DATABASE_NAME = "mixUpDB";
    // Table name
    public static final String TABLE_USER = "user";
    // Table columns
    public static final String USER_ID = "userid";
    public static final String USER_NAME = "Name";
    public static final String SUPER_USER = "SuperUser";
    public static final String USER_ICON = "UserIcon";
    public static final String USER_GENDER = "Gender";

    public static final String TABLE_LESSON = "lesson";
    // Table columns
    public static final String LESSON_ID = "Id";
    public static final String LESSON_NAME = "Name";
    public static final String PRELOAD_LESSON = "Preload";

    public static final String TABLE_LEVEL = "level";
    // Table columns
    public static final String KEY_ID = "id";
    public static final String LEVEL_NAME = "levelname";
    public static final String LEVEL_ID = "levelId";

    public static final String TABLE_LESSON_LEVEL = "lessonlevel";

    public static final String TABLE_SCORE = "levelscore";
    // Table columns
    public static final String ID =  "Id";
    public static final String SCORE ="score";

    public static final String TABLE_PLAYGAME = "tempPlayList";
    // Table columns
    public static final String ORIGINAL_WORD = "originalword";
    public static final String SHUFFLED_WORD = "mixedUpWord";
    public static final String ISPLAYED = "isPlayed";

    public static final String TABLE_WORD = "word";
    // Table columns
    public static final String WORD = "word";
    public static final String HINT = "hint";


    /**
     * An INTEGER PRIMARY KEY column is SQLite's alias for the rowid, so for this table, lesson and
     * tempPlayList, insert() returns the new row's key. UNIQUE on Name makes an insert with a name
     * already present fail.
     */
    String CREATE_TABLE_USER = "CREATE TABLE " + TABLE_USER + "("
            + USER_ID + " INTEGER PRIMARY KEY," + USER_NAME
            + " TEXT UNIQUE," + SUPER_USER + " INTEGER,"+USER_ICON+" INTEGER )";

    String CREATE_TABLE_LESSON = "CREATE TABLE " + TABLE_LESSON + "("
            + LESSON_ID + " INTEGER PRIMARY KEY," + LESSON_NAME
            + " TEXT UNIQUE," + PRELOAD_LESSON + " INTEGER)";

    String CREATE_TABLE_LEVEL = "CREATE TABLE " + TABLE_LEVEL + "("
            +LESSON_ID + " INTEGER PRIMARY KEY,"+LEVEL_ID+" INTEGER," + LEVEL_NAME
            + " TEXT " +")";

    /**
     * The column order Id, Name, levelId, levelname is what LessonLevelDBService reads at indexes
     * 0 to 3. The composite key allows one row per lesson and level pair, so a second insert of
     * the same pair fails.
     */
    String CREATE_TABLE_LESSON_LEVEL = "CREATE TABLE " + TABLE_LESSON_LEVEL + "("
            + LESSON_ID + " INTEGER," + LESSON_NAME+ " TEXT,"
            +LEVEL_ID+" INTEGER,"+LEVEL_NAME + " TEXT,"+"PRIMARY KEY(" + LESSON_ID + "," + LEVEL_ID +")"+" "+")";

    String CREATE_TABLE_PLAYGAME = "CREATE TABLE " + TABLE_PLAYGAME + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + ORIGINAL_WORD
            + " TEXT," + SHUFFLED_WORD + " TEXT,"+ ISPLAYED + " INTEGER"+ ")";

    /**
     * The key on userid, Id and levelId keeps one score row per user for each lesson level.
     */
    String CREATE_TABLE_SCORE = "CREATE TABLE " + TABLE_SCORE + "("
            + LESSON_ID + " INTEGER," + LEVEL_ID + " INTEGER," + USER_ID + " INTEGER,"
            + SCORE + " INTEGER," +" PRIMARY KEY("
            + USER_ID + " ,"+LESSON_ID +" ,"+LEVEL_ID+") " + ")";

    /**
     * Each word row points at a lessonlevel row through the (Id, levelId) pair and has no primary
     * key of its own.
     */
    String CREATE_TABLE_WORD = "CREATE TABLE " + TABLE_WORD + "("+LESSON_ID+" INTEGER,"+LEVEL_ID+" INTEGER,"
            + WORD+ " TEXT,"+ HINT + "  TEXT,"+" FOREIGN KEY(" + LESSON_ID + "," + LEVEL_ID +")"
            +" REFERENCES "+TABLE_LESSON_LEVEL
            +"("+ LESSON_ID + "," + LEVEL_ID +")"+" )";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created in this order, so lessonlevel exists before word, whose foreign key
        // names it. A failure ends the try at that statement and the later tables are not created;
        // because the exception is only printed, onCreate still returns normally.
        try{
            createTable(db,CREATE_TABLE_USER);
            createTable(db,CREATE_TABLE_LESSON);
            createTable(db,CREATE_TABLE_LEVEL);
            createTable(db,CREATE_TABLE_LESSON_LEVEL);
            createTable(db,CREATE_TABLE_WORD);
            createTable(db,CREATE_TABLE_PLAYGAME);
            createTable(db,CREATE_TABLE_SCORE);

        }catch (TableCreationException e){
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Turns any error from execSQL into the checked TableCreationException, so onCreate can handle
     * every statement in one catch.
     */
    public void createTable(SQLiteDatabase db, String sql )throws TableCreationException {
        try{
            db.execSQL(sql);
        }catch(Exception e){
            throw new TableCreationException(ExceptionList.ID_USER_TABLE_CREATION_EXCEPTION, ExceptionList.MESSAGE_USER_TABLE_CREATION_EXCEPTION);
        }

    }
}
