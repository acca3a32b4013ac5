package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.LessonLevelDBService;
import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;

public class LessonLevelService {

	LessonLevelDBService lessonLevelDBService = new LessonLevelDBService();
	WordService wordService = new WordService();

	public Lesson addLesson(Context context, Lesson lesson)
			throws LessonAddingException {
		Lesson lessonFromDB = lessonLevelDBService.add(context, lesson);
		return lessonFromDB;
	}
	
	public boolean isLessonLevelExists(Context context,Lesson lesson){
		return lessonLevelDBService.isExists(context,lesson);
	}
/**
 * This method calls other service method to fill all level and words for given
 * lesson list
 * 
 * @param context
 * @param lessons
 * @return
 */
	public ArrayList<Lesson> getAllLevelAndWord(Context context,
			ArrayList<Lesson> lessons) {
		ArrayList<Lesson> lessonsWithLevels = getAllLevelForLesson(context,
				lessons);
		ArrayList<Lesson> allFilledLesson = fillLevelWithWords(context,
				lessonsWithLevels);
		return allFilledLesson;
	}
/**
 * This method calls method to fill all level for all lesson
 * @param context
 * @param lessons
 * @return
 */
	public ArrayList<Lesson> getAllLevelForLesson(Context context,
			ArrayList<Lesson> lessons) {
		ArrayList<Lesson> lessonsWithLevels = lessonLevelDBService
				.getAllLevelsForLesson(context, lessons);
		return lessonsWithLevels;
	}
	public int getMaxLevelForLesson(Context context,Lesson lesson){
		return lessonLevelDBService.getMaxLevelsForLesson(context, lesson);
	}

	
/**
 * This method fill word count for all level and calculates level complete percent
 * @param context
 * @param lessons
 * @return
 */
	public ArrayList<Lesson> fillLevelWithWordCount(Context context,
			ArrayList<Lesson> lessons) {
		ArrayList<Lesson> filledLessons = new ArrayList<Lesson>();
		ArrayList<Level> levels = null;
		for (Lesson lesson : lessons) {
			levels = lesson.getLevels();
			int numOfLevels = levels.size();
			for (int i = 0; i < numOfLevels; i++) {
				Level currentLevel = levels.get(i);
				lesson.setCurrentLevel(currentLevel);
				int wordCount = wordService.getWordCountForLevel(context,
						lesson);
				currentLevel.setNumOfWordsInLevel(wordCount);
				// The max score and completion percent are derived from the word count, so the
				// count must be set first.
				currentLevel.setMaxScoreForLevel();
				currentLevel.setLevelCompletePercent();
			}
			// The same lesson objects are returned, changed in place, not copies.
			filledLessons.add(lesson);
		}
		return filledLessons;

	}
/**
 *  This method fill word list for all level
 * @param context
 * @param lessons
 * @return
 */
	public ArrayList<Lesson> fillLevelWithWords(Context context,
			ArrayList<Lesson> lessons) {
		ArrayList<Lesson> filledLessons = new ArrayList<Lesson>();
		ArrayList<Level> levels = null;
		for (Lesson lesson : lessons) {
			levels = lesson.getLevels();
			int numOfLevels = levels.size();
			for (int i = 0; i < numOfLevels; i++) {
				Level currentLevel = levels.get(i);
				lesson.setCurrentLevel(currentLevel);
				ArrayList<Word> words = wordService.getAll(context, lesson);
				currentLevel.setWords(words);
			}
			filledLessons.add(lesson);
		}
		return filledLessons;

	}

}
