/*
 * Manages stored topics (lessons) and lays a user's progress over the full topic list.
 * mergeAllLessonAndUserPlayedLessons matches played lessons to the full list by ID, then matches
 * levels by ID. Each matched level is swapped for one carrying the played score and the topic's
 * word count. The other methods read, update, delete or look up topics through LessonDBService and
 * fetch levels through LessonLevelDBService, both held as fields.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.LessonDBService;
import com.zenbeto.mixup.DB.LessonLevelDBService;
import com.zenbeto.mixup.Util.ExceptionList;
import com.zenbeto.mixup.Util.GeneralZenbeToException;
import com.zenbeto.mixup.Util.LessonDeleteException;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;

import java.util.ArrayList;

public class TopicService {

	LevelService levelService = new LevelService();
	LessonDBService lessonDBService = new LessonDBService();
	LessonLevelDBService lessonLevelDBService = new LessonLevelDBService();

	public TopicService() {

	}

	/**
	 * Changes allLesson in place and returns the same list. Played lessons or levels whose IDs are
	 * not in it are ignored.
	 */
	public ArrayList<Lesson> mergeAllLessonAndUserPlayedLessons(
			Context context, ArrayList<Lesson> allLesson, ArrayList<Lesson> userPlayedLessons) {

		for (Lesson userPlayedLesson : userPlayedLessons) {
			checkAndMergeLesson(allLesson, userPlayedLesson);
		}

		return allLesson;
	}

	private void checkAndMergeLesson(ArrayList<Lesson> allTopic,
			Lesson userPlayedLesson) {

		int allTopicCount = allTopic.size();

		// There is no break, so every lesson in the full list that shares the ID gets merged.
		for (int i = 0; i < allTopicCount; i++) {
			Lesson iteratedTopic = allTopic.get(i);
			if (iteratedTopic.getID() == userPlayedLesson.getID()) {
				checkAndMergeLevels(iteratedTopic, userPlayedLesson);
			}
		}
	}

	private void checkAndMergeLevels(Lesson fromFullList, Lesson userPlayed) {

		ArrayList<Level> userPlayedLevels = userPlayed.getLevels();
		ArrayList<Level> levelsInTopic = fromFullList.getLevels();

		for (Level userPlayedLevel : userPlayedLevels) {
			levelsInTopic = checkLevel(levelsInTopic, userPlayedLevel);
		}

	}

	private ArrayList<Level> checkLevel(ArrayList<Level> allLevelsInTopic,
			Level userPlayedLevel) {
		int levelCount = allLevelsInTopic.size();
		for (int i = 0; i < levelCount; i++) {
			Level iteratedLevelInTopic = allLevelsInTopic.get(i);
			if (iteratedLevelInTopic.getId() == userPlayedLevel.getId()) {
				// A new Level replaces the old one at the same index, so list order is kept. Only
				// the id, score and word count are copied, and the max score and percent are
				// computed after the word count is set. The break stops at the first matching id.
				Level calculatedLevel = new Level();
				calculatedLevel.setId(userPlayedLevel.getId());
				calculatedLevel.setScore(userPlayedLevel.getScore());
				calculatedLevel.setNumOfWordsInLevel(iteratedLevelInTopic
						.getNumOfWordsInLevel());
				calculatedLevel.setMaxScoreForLevel();
				calculatedLevel.setLevelCompletePercent();
				allLevelsInTopic.remove(i);
				allLevelsInTopic.add(i, calculatedLevel);
				break;
			}
		}

		return allLevelsInTopic;
	}

	// == LEVEL ==

	public Lesson getLevelsByLesson(Context context, Lesson lesson) {

		lesson = lessonLevelDBService.getAllLevelsByTopic(context, lesson);

		return lesson;
	}

	// == TOPIC ==

	public void updateTopic(Context context, Lesson topic) {
		lessonDBService.update(context, topic);
	}

	public void deleteTopic(Context context, Lesson topic)
			throws LessonDeleteException {
		try {
			lessonDBService.delete(context, topic);
		} catch (Exception e) {
			throw new LessonDeleteException(ExceptionList.ID_TOPIC_DELETE_EXCEPTION,
					ExceptionList.MESSAGE_TOPIC_DELETE_EXCEPTION);
		}
	}

	public ArrayList<Lesson> getAllLessonWithLevels(Context context) {
		ArrayList<Lesson> lessonList = lessonDBService.getAll(context);
		for (Lesson lesson : lessonList) {
			// The result of getLevelsByLesson is not kept, so the list holds the lessons exactly
			// as getAll returned them.
			getLevelsByLesson(context, lesson);
		}
		return lessonList;
	}

	public Lesson getTopicByName(Context context, Lesson lesson)
			throws GeneralZenbeToException {

		// Reuses the stored lesson when the name exists and adds it otherwise. Any exception in
		// this block is caught, and the method then returns null.
		Lesson returnedLesson = null;
		try {
			String topicName = lesson.getLessonName();
			if (isTopicExists(context, topicName)) {
				returnedLesson = lessonDBService.getLessonByName(context, lesson);
			} else {
				returnedLesson = lessonDBService.add(context, lesson);
			}
		} catch (Exception e) {
		}

		return returnedLesson;

	}

	public boolean isTopicExists(Context context, String topicCode) {
		return lessonDBService.isExists(context, topicCode);
	}

}
