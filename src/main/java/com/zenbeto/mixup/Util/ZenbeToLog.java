/*
 * Writes lesson data to the Android log at error level for debugging. The three-argument overloads
 * walk each lesson's levels, logging either every word or each level's score. The two-argument
 * overloads supply a placeholder User with id 0 named "Dummy" before delegating.
 */
package com.zenbeto.mixup.Util;

import android.util.Log;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;

public class ZenbeToLog {
    public static void printData(String className) {
        Log.e(" CLASS NAME:", className);
    }

    /**
     * Every list is walked without null checks, so the user, the lesson list and each lesson's
     * levels and words must be non-null.
     */
    public static void printData(String className, ArrayList<Lesson> vLesonArrayList, User user) {
        Log.e(" CLASS NAME:", className);
        Log.e(" USER NAME:", user.getName() + " ID " + user.getId());
        Log.e("Lesson Size=", "" + (vLesonArrayList.size()));
        for (Lesson lesson : vLesonArrayList) {
            // The literal "id=+" puts a plus sign before the id, so id 4 logs as "id=+4".
            Log.e("lesson name =", "" + (lesson.getLessonName()) + " id=+" + (lesson.getID()));
            ArrayList<Level> levels = lesson.getLevels();
            for (Level level : levels) {
                Log.e(" level =", "" + level.getName() + " id " + level.getId());
                ArrayList<Word> words = level.getWords();
                for (Word word : words) {
                    Log.e(" word =", "" + word.getWord());
                }
            }
        }

    }

    public static void printData(String className, ArrayList<Lesson> vLesonArrayList) {
        User user = new User();
        user.setId(0);
        user.setName("Dummy");
        ZenbeToLog.printData(className, vLesonArrayList, user);
    }


    public static void printScoreData(String className, ArrayList<Lesson> vLesonArrayList) {
        User user = new User();
        user.setId(0);
        user.setName("Dummy");
        ZenbeToLog.printScoreData(className, vLesonArrayList, user);
    }

    /**
     * Same walk as printData, but it stops at levels and logs each level's score instead of its
     * words.
     */
    public static void printScoreData(String className, ArrayList<Lesson> vLesonArrayList, User user) {
        Log.e(" CLASS NAME:", className);
        Log.e(" USER NAME:", user.getName() + " ID " + user.getId());
        Log.e("Lesson Size=", "" + (vLesonArrayList.size()));
        for (Lesson lesson : vLesonArrayList) {
            Log.e("lesson name =", "" + (lesson.getLessonName()) + " id=+" + (lesson.getID()));
            ArrayList<Level> levels = lesson.getLevels();
            for (Level level : levels) {
                Log.e(" level =", "" + level.getName() + " id " + level.getId());
                Log.e(" Score =", "" + (level.getScore()));
            }
        }

    }
}
