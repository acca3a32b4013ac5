/*
 * Stores and queries per-user scores in the "levelscore" table, where each row ties a lesson id
 * ("Id"), a level id and a user id to a score. Writers take the level and score from the lesson's
 * current level; readers rebuild Lesson, Level and UserLessonScore objects from whole rows or from
 * SUM totals. Every method builds a DatabaseHandler in the shared dbHandler field and opens and
 * closes the database itself, so the methods can be called in any order. Most readers catch
 * exceptions and return default objects or the error text in a lesson name, while the two add
 * methods report their outcome as a string.
 */
package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;

import java.util.ArrayList;

public class ScoreDBService {
    DatabaseHandler dbHandler;

    /**
     * Inserts one row per UserLessonScore, using the lesson's current level for the level id and
     * score. The status text is set only after the loop, so it reads as ok whenever no exception
     * escapes, even if insert rejected some rows with -1.
     */
    public String addManyScore(Context context, ArrayList<UserLessonScore> list) {
        String dbOperation;
        try {
            dbHandler = new DatabaseHandler(context);
            SQLiteDatabase database = dbHandler.getWritableDatabase();

            Lesson lesson;
            Level level;
            User user;
            for (UserLessonScore userLessonScore : list) {
                lesson = userLessonScore.getLesson();
                // A null lesson or current level throws inside the try; the message becomes the
                // return value, and rows inserted before it remain.
                level = lesson.getCurrentLevel();
                user = userLessonScore.getUser();
                ContentValues contentValues = new ContentValues();

                contentValues.put("Id", lesson.getID());
                contentValues.put("levelId", level.getId());
                contentValues.put("userid", user.getId());
                contentValues.put("score", level.getScore());

                database.insert("levelscore", null, contentValues);
            }

            database.close(); // Closing database connection
            dbOperation = "inserted data is ok=";
        }catch (Exception e){
            dbOperation = e.toString();
        }
        return  dbOperation;
    }

    /**
     * Works as an insert-or-update: it tries insert first, and because SQLiteDatabase.insert
     * returns -1 instead of throwing when a row is rejected, for example on a key conflict, that
     * -1 sends it to update to rewrite the score of the matching row.
     */
    public String addScore(Context context, User user, Lesson lesson) {
        Level currentLevel = lesson.getCurrentLevel();
        String dbOperation;
        try {
            dbHandler = new DatabaseHandler(context);
            SQLiteDatabase database = dbHandler.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("Id", lesson.getID());
            contentValues.put("levelId", currentLevel.getId());
            contentValues.put("userid", user.getId());
            contentValues.put("score", currentLevel.getScore());

            long insertedValue = database.insert("levelscore", null, contentValues);
            // The database is closed before update is called because update opens its own
            // connection.
            database.close(); // Closing database connection
            if(insertedValue == -1){
                update(context, user, lesson);
            }
            // The text carries the insert result, so it ends in -1 whenever the update path ran;
            // the number of rows update changed is not included.
            dbOperation = "inserted data is ok="+insertedValue;
        }catch (Exception e){
            dbOperation = e.toString();
        }
        return  dbOperation;
    }

    /**
     * Rewrites only the score column of the row matching lesson, current level and user, and
     * returns how many rows changed, which is 0 when none match. For lesson 3, level 2 and user 7
     * the filter becomes Id = 3 AND levelId = 2 AND userid = 7.
     */
    public int update(Context context, User user, Lesson lesson){
        Level level = lesson.getCurrentLevel();
        dbHandler = new DatabaseHandler(context);
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("score", level.getScore());

        int numberOfRowsUpdated = database.update("levelscore", contentValues, "Id = ? AND levelId = ? AND userid = ?", new String[] {String.valueOf(lesson.getID()), String.valueOf(level.getId()), String.valueOf(user.getId())});
        database.close();
        return  numberOfRowsUpdated;
    }

    public void delete(Context context, Lesson lesson){
        dbHandler = new DatabaseHandler(context);
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        // Matches on the lesson id alone, so it removes that lesson's rows for every user and
        // every level.
        database.delete("levelscore", "Id = ?", new String[] { String.valueOf(lesson.getID()) });
        database.close();
    }

    // *************************** Checking existence
    public boolean isExists(Context context, User user, Lesson lesson){
        // Returns true when at least one row matches the user, the lesson and its current level.
        // Unlike most readers here, it has no try block, so a query error reaches the caller.
        dbHandler = new DatabaseHandler(context);
        SQLiteDatabase database = dbHandler.getWritableDatabase();
        Level level  = lesson.getCurrentLevel();
        String selectQuery = "SELECT  * FROM   levelscore WHERE "
                + "userid = "+user.getId()+" AND Id = " + lesson.getID() + " AND levelId = "+level.getId();

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                cursor.close();
                database.close();
                return true;
            }
            cursor.close();
            database.close();
        }
        return false;
    }

    // *********************** Getting one by user and topic
    public Lesson getScoreByUserAndTopic(Context context, User user, Lesson lesson) {
        // Builds a single Lesson: each matching row adds one Level with its id from column 1 and
        // its score from column 3, and the user id in column 2 is skipped. When no row matches, a
        // Level with id and score both -1 is added, so callers can tell a lesson with no saved
        // scores from one that scored 0.
        Lesson returnLesson = new Lesson();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  * FROM  levelscore WHERE "
                    + "userid =  " + user.getId() + " AND Id ="+lesson.getID();

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            Level level;

            if (cursor.moveToFirst()) {
                do {
                    returnLesson.setID(cursor.getInt(0));
                    level = new Level();
                    level.setId(cursor.getInt(1));
                    level.setScore(cursor.getInt(3));
                    returnLesson.addLevel(level);
                } while (cursor.moveToNext());
            } else {
                level = new Level();
                level.setId(-1);
                level.setScore(-1);
                returnLesson.addLevel(level);
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            returnLesson.setLessonName(e.toString());
        }
        return returnLesson;
    }

    // ************************** Getting with unique topics with respect to user
    public ArrayList<Lesson> getUniqueTopicsByUser(Context context, User user) {
        // Returns one Lesson per distinct lesson id the user has scored, with only the ID set. The
        // user id is compared as a quoted value in the SQL text.
        ArrayList<Lesson> returnLessons = new ArrayList<>();
        Lesson returnLesson = new Lesson();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  DISTINCT Id FROM  levelscore WHERE "
                    + "userid ='"+ user.getId() +"'";
            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    returnLesson = new Lesson();
                    returnLesson.setID(cursor.getInt(0));
                    returnLessons.add(returnLesson);
                } while (cursor.moveToNext());
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            // On failure a Lesson carrying the error text in its name is appended, so the list is
            // not empty after an error.
            returnLesson.setLessonName(e.toString());
            returnLessons.add(returnLesson);
        }
        return returnLessons;
    }

    // ************************* Getting highest scorer for a topic
    public UserLessonScore getHighestLessonScorer(Context context, Lesson lesson) {
        // Groups this lesson's rows by user, sums each user's scores and keeps the largest. For
        // example, user 4 with 10 + 15 = 25 beats user 9 with 20, giving user 4 and score 25. On a
        // tie, LIMIT 1 keeps one of the tied users without a defined order.
        UserLessonScore userLessonScore = new UserLessonScore();
        User user = new User();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  distinct Id ,userid , SUM(score) FROM levelscore WHERE Id = " +lesson.getID() + " GROUP BY Id , userid ORDER BY SUM(score) DESC LIMIT 1" ;

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            // With no rows for the lesson, the returned object has neither lesson nor user set.
            if (cursor.moveToFirst()) {
                    userLessonScore.setLesson(lesson);
                    user.setId(cursor.getInt(1));
                    userLessonScore.setUser(user);
                    int totalLessonScore = cursor.getInt(2);
                    userLessonScore.setScore(totalLessonScore);
            }

            cursor.close();
            database.close();
        } catch (Exception e) { }
        return userLessonScore;
    }

    // ************************* Getting Max Game for all Topics
    public UserLessonScore getHighestGameScorer(Context context) {
        // Same ranking as getHighestLessonScorer, but summed over every lesson, so the result has
        // a user and a score but no lesson.
        UserLessonScore userLessonScore = new UserLessonScore();
        User user = new User();
        try {
            dbHandler = new DatabaseHandler(context);

            String selectQuery = "SELECT  distinct " + "userid" + " , "+"SUM(" + "score" + ") FROM "
                    + "levelscore" +" GROUP BY " + "userid" + " ORDER BY "+"SUM(" + "score" + ") DESC LIMIT 1" ;

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                    user.setId(cursor.getInt(0));
                    userLessonScore.setUser(user);
                    int totalLessonScore = cursor.getInt(1);
                    userLessonScore.setScore(totalLessonScore);
            }

            cursor.close();
            database.close();
        } catch (Exception e) { }
        return userLessonScore;
    }

    // ************************* Getting Total Game Score for a User
    public UserLessonScore getTotalGameScoreForUser(Context context, User user) {
        // SUM without GROUP BY always yields exactly one row, so moveToFirst succeeds even when
        // the user has no scores; in that case SUM is NULL.
        UserLessonScore userLessonScore = new UserLessonScore();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  SUM(score) FROM levelscore WHERE "
                    + "userid = "+user.getId() +" ";

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                userLessonScore.setUser(user);
                int totalLessonScore = cursor.getInt(0);
                userLessonScore.setScore(totalLessonScore);
            }

            cursor.close();
            database.close();
        } catch (Exception e) { }
        return userLessonScore;
    }

    // ************************* Getting Total Topic Score for a User
    public UserLessonScore getTotalLessonScoreByUser(Context context, User user, Lesson lesson) {
        // Same as getTotalGameScoreForUser but limited to one lesson id, and the passed lesson is
        // also attached to the result.
        UserLessonScore userLessonScore = new UserLessonScore();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  SUM(score) FROM levelscore WHERE "
                    + "userid = " + user.getId() + " AND Id = " +lesson.getID()+" ";

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                userLessonScore.setLesson(lesson);
                userLessonScore.setUser(user);
                int totalLessonScore = cursor.getInt(0);
                userLessonScore.setScore(totalLessonScore);
            }

            cursor.close();
            database.close();
        } catch (Exception e) { }
        return userLessonScore;
    }

    // ************************* Getting all scores of a user
    public ArrayList<Lesson> getAllByUser(Context context, User user) {
        // Makes a separate Lesson for each row rather than merging rows by lesson id, so a lesson
        // with three scored levels appears three times, each time with one Level. With no rows the
        // returned list is empty.
        ArrayList<Lesson> returnLessons = new ArrayList<>();
        Lesson returnLesson = new Lesson();
        try {
            dbHandler = new DatabaseHandler(context);
            String selectQuery = "SELECT  * FROM levelscore WHERE "
                    + "userid = " + user.getId();

            SQLiteDatabase database = dbHandler.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);
            Level level;

            if (cursor.moveToFirst()) {
                do {
                    returnLesson = new Lesson();
                    returnLesson.setID(cursor.getInt(0));
                    level = new Level();
                    level.setId(cursor.getInt(1));
                    level.setScore(cursor.getInt(3));
                    returnLesson.addLevel(level);
                    returnLessons.add(returnLesson);
                } while (cursor.moveToNext());
            } else {
                level = new Level();
                level.setId(-1);
                level.setScore(-1);
                returnLesson.addLevel(level);
            }

            cursor.close();
            database.close();
        } catch (Exception e) {
            returnLesson.setLessonName(e.toString());
            returnLessons.add(returnLesson);
        }
        return returnLessons;
    }

    // ************************* Getting Scores
    public ArrayList<Lesson> getLevelsAndScoreByTopicAndUser(Context context, User user, ArrayList<Lesson> lessons) {
        Lesson tempLesson;
        Level level;
        ArrayList<Lesson> returnLessons = new ArrayList<>();
        Cursor cursor;
        try {
            dbHandler = new DatabaseHandler(context);
            SQLiteDatabase database = dbHandler.getWritableDatabase();

            // tempLesson refers to the caller's own Lesson object, so the levels read here are
            // appended to the passed-in lessons on top of any they already hold. A lesson whose
            // query finds no rows is left unchanged.
            for(Lesson lesson: lessons) {
                String selectQuery = "SELECT  * FROM levelscore WHERE "
                        + "userid = " + user.getId() + " AND Id = " + lesson.getID();
                cursor = database.rawQuery(selectQuery, null);
                tempLesson = lesson;
                if (cursor.moveToFirst()) {
                    do {
                        tempLesson.setID(cursor.getInt(0));

                        level = new Level();
                        level.setId(cursor.getInt(1));
                        level.setScore(cursor.getInt(3));
                        tempLesson.addLevel(level);
                    } while (cursor.moveToNext());
                    returnLessons.add(tempLesson);
                }
                // Each cursor is closed inside the loop, so only one is open at a time while the
                // same database connection serves every lesson.
                cursor.close();
            }
            database.close();
        } catch (Exception e) { }
        // The caller's list is returned. If an exception stops the loop, lessons handled before it
        // keep the levels already added.
        return lessons;
    }
}
