/*
 * Combines score records from ScoreDBService with lesson and level details into per-user and
 * per-lesson totals. Writes go through setScoreForLevel, which updates an existing score row or
 * adds a new one. Reads fetch a user's lessons and then fill in names from LessonDBService and
 * LessonLevelDBService, while totals are summed in memory by getTotalScoreForLesson. Each method
 * builds its own database service object, so the class keeps no state between calls.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.LessonDBService;
import com.zenbeto.mixup.DB.LessonLevelDBService;
import com.zenbeto.mixup.DB.ScoreDBService;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;

import java.util.ArrayList;

public class ScoreService {

	public static final int MIN_LEVEL_COMPLETE_SCORE_PERCENT = 60;
	public static final int POINTS_FOR_CORRRECT_ANSWER = 10;

	public ScoreService() {

	}

	/**
	 * Updates rather than inserts when a score already exists for this user and lesson. The result
	 * reads "rows updated:1" when one row changed; otherwise it is whatever addScore returns.
	 */
	public String setScoreForLevel(Context context, User user, Lesson lesson) {
		String status = "";
		ScoreDBService scoreDBService = new ScoreDBService();

		if (scoreDBService.isExists(context, user, lesson)) {
			int isUpdated = scoreDBService.update(context, user, lesson);
			status = "rows updated:" + isUpdated;
		} else {
			status = scoreDBService.addScore(context, user, lesson);
		}
		return status;
	}

	public int getTotalScoreForUser(Context context, User user) {
		ScoreDBService scoreDBService = new ScoreDBService();
		ArrayList<Lesson> allScoreList = scoreDBService.getAllByUser(context,
				user);

		int totalScore = getTotalScoreForAllLesson(context, allScoreList);
		return totalScore;
	}

	/**
	 * Runs the steps in order: the unique topics are named first, then their levels and scores are
	 * fetched for that list, and finally those levels are named.
	 */
	public ArrayList<Lesson> getAllTopicForUser(Context context, User user) {
		ScoreDBService scoreDBService = new ScoreDBService();
		ArrayList<Lesson> allLesson = scoreDBService.getUniqueTopicsByUser(
				context, user);
		fillWithLessonNames(context, allLesson);

		ArrayList<Lesson> lessons = scoreDBService
				.getLevelsAndScoreByTopicAndUser(context, user, allLesson);
		fillWithLevelNames(context, lessons);

		return lessons;
	}

	/**
	 * The return values of getLevelByName are discarded, so the caller sees only the list that was
	 * passed in.
	 */
	private void fillWithLevelNames(Context context, ArrayList<Lesson> lessons) {
		LessonLevelDBService lessonLevelDBService = new LessonLevelDBService();

		for (Lesson lesson : lessons) {
			ArrayList<Level> levels = lesson.getLevels();
			for (Level level : levels) {
				lessonLevelDBService.getLevelByName(context, level);
			}
		}

	}

	/**
	 * As with level names, the results of getLessonById are not kept; the same lessons go on to
	 * the next step.
	 */
	private void fillWithLessonNames(Context context,
			ArrayList<Lesson> allLesson) {
		LessonDBService lessonDBService = new LessonDBService();
		for (Lesson lesson : allLesson) {
			lessonDBService.getLessonById(context, lesson);
		}

	}

	/**
	 * Adds up lesson totals with bonuses included; for example, lessons totalling 80 and 50 give
	 * 130.
	 */
	private int getTotalScoreForAllLesson(Context context,
			ArrayList<Lesson> userPlayedLesson) {
		int totalGrandScore = 0;
		for (Lesson lesson : userPlayedLesson) {
			Lesson calculatedLesson = getTotalScoreForLesson(context, lesson);
			totalGrandScore += calculatedLesson.getLessonTotalScore();
		}

		return totalGrandScore;
	}

	/**
	 * Changes and returns the same lesson. With level scores 30 and 40 and a bonus of 10, the
	 * level total is set to 70 and the lesson total to 80. A lesson with no levels gets just its
	 * bonus.
	 */
	public Lesson getTotalScoreForLesson(Context context, Lesson lesson) {
		ArrayList<Level> levels = new ArrayList<Level>();
		levels = lesson.getLevels();
		int scoreForLesson = 0;

		for (Level level : levels) {
			scoreForLesson += level.getScore();
		}

		lesson.setLevelTotalScore(scoreForLesson);

		int totalScore = scoreForLesson + lesson.getLessonBonus();

		lesson.setLessonTotalScore(totalScore);

		return lesson;
	}

	/**
	 * Only the scores are compared for equality, so a tie with the top score also counts as the
	 * highest.
	 */
	public boolean isUserHighestLessonScorer(UserLessonScore currentUserLessonScore,
			UserLessonScore highestLessonScorer) {
		return currentUserLessonScore.getScore() == highestLessonScorer.getScore() ? true : false;
	}

	public boolean isUserHighestGameScorer(UserLessonScore currentUserGameScore,
			UserLessonScore highestGameScorer) {
		return currentUserGameScore.getScore() == highestGameScorer.getScore() ? true : false;
	}

	public UserLessonScore getUserGameScore(Context context, User user) {
		ScoreDBService scoreDBService = new ScoreDBService();
		UserLessonScore currentUserGameScore = scoreDBService
				.getTotalGameScoreForUser(context, user);
		return currentUserGameScore;
	}

	public UserLessonScore getUserLessonScore(Context context, User user,
			Lesson lesson) {
		ScoreDBService scoreDBService = new ScoreDBService();
		UserLessonScore currentUserLessonScore = scoreDBService
				.getTotalLessonScoreByUser(context, user, lesson);
		return currentUserLessonScore;
	}

	public UserLessonScore getHighestGameScorer(Context context) {
		ScoreDBService scoreDBService = new ScoreDBService();
		UserLessonScore userLessonScore = scoreDBService
				.getHighestGameScorer(context);
		return userLessonScore;
	}

	public UserLessonScore getHighestLessonScorer(Context context,
			Lesson lesson) {
		ScoreDBService scoreDBService = new ScoreDBService();
		UserLessonScore userLessonScore = scoreDBService
				.getHighestLessonScorer(context, lesson);
		return userLessonScore;
	}

}
