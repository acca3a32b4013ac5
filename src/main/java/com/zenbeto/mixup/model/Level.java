package com.zenbeto.mixup.model;

import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;

/**
 * One level of a lesson with its words, the player's score and the status LevelService gives it.
 */
public class Level {
	private int id;
	private String name;
	private int score;
	private ArrayList<Word> words;
	private int levelStatus;
	private int numOfWordsInLevel;
	private int maxScoreForLevel;
	private int levelCompletePercent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public ArrayList<Word> getWords() {
		return words;
	}

	public void setWords(ArrayList<Word> words) {
		this.words = words;
	}

	public int getLevelStatus() {
		return levelStatus;
	}

	public void setLevelStatus(int levelStatus) {
		this.levelStatus = levelStatus;
	}

	public int getNumOfWordsInLevel() {
		return numOfWordsInLevel;
	}

	public void setNumOfWordsInLevel(int numOfWordsInLevel) {
		this.numOfWordsInLevel = numOfWordsInLevel;
	}

	/**
	 * The word count must be set first: each correct word earns POINTS_FOR_CORRRECT_ANSWER.
	 */
	public void setMaxScoreForLevel() {
		// Not recomputed later, so call it again whenever the word count changes.
		this.maxScoreForLevel = numOfWordsInLevel * ScoreService.POINTS_FOR_CORRRECT_ANSWER;
	}

	/**
	 * The score that completes the level, MIN_LEVEL_COMPLETE_SCORE_PERCENT of the maximum.
	 */
	public void setLevelCompletePercent() {
		// Integer arithmetic, multiplying before dividing. For example, a maximum of 50 at 75
		// percent gives 3750 / 100 = 37. setMaxScoreForLevel must run first, or the result is 0.
		this.levelCompletePercent = maxScoreForLevel * ScoreService.MIN_LEVEL_COMPLETE_SCORE_PERCENT / 100;
	}

	public int getLevelCompletePercent() {
		return levelCompletePercent;
	}
}
