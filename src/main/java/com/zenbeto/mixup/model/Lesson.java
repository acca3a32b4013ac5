/*
 * Holds one lesson's data for the rest of the app: its name and id, the levels it contains, a word
 * list, score totals, a completion flag and whether it was preloaded or created by the user. The
 * level services walk the levels and call setCurrentLevel before each per-level lookup. The
 * current level therefore works as a cursor that tells the word queries which level to read, and
 * it keeps whichever level was set last.
 */
package com.zenbeto.mixup.model;

import java.util.ArrayList;

import com.zenbeto.mixup.Util.MixUpConstants;

public class Lesson {
	/**
	 * Only the no-argument constructor creates this list, so a lesson built from a name alone
	 * holds null here until setLevels is called.
	 */
	private ArrayList<Level> levels;
	private int Id;
	private boolean status;
	private String lessonName;
	private ArrayList<Word> wordList;
	private ArrayList<Lesson> lessonList;	
	private String levelId;
	private Level currentLevel;
	/**
	 * Every constructor sets this to 1, so a lesson counts as user-created until setPreloadLesson
	 * changes it.
	 */
	private int preloadedLesson ;
	
	
	public Lesson(String lesson_name) {
		this.lessonName = lesson_name;
		this.preloadedLesson = MixUpConstants.USER_CREATED_LESSON;
	}

	public Lesson(String lesson_name, int lessonId) {
		this.lessonName = lesson_name;
		this.Id = lessonId;
		this.preloadedLesson = MixUpConstants.USER_CREATED_LESSON;
	}

	public Lesson() {
		this.levels = new ArrayList<Level>();
		this.preloadedLesson = MixUpConstants.USER_CREATED_LESSON;
	}
	
	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public int getLessonBonus() {
		return lessonBonus;
	}

	public void setLessonBonus(int lessonBonus) {
		this.lessonBonus = lessonBonus;
	}

	public int getLevelTotalScore() {
		return levelTotalScore;
	}

	public void setLevelTotalScore(int levelTotalScore) {
		this.levelTotalScore = levelTotalScore;
	}

	public int getLessonTotalScore() {
		return lessonTotalScore;
	}

	public void setLessonTotalScore(int lessonTotalScore) {
		this.lessonTotalScore = lessonTotalScore;
	}
	/**
	 * The score fields start at zero and change only through their setters; nothing in this class
	 * adds them up or derives one from another.
	 */
	private int lessonBonus = 0;
	private int levelTotalScore;
	
	public boolean isLessonCompleted() {
		return lessonCompleted;
	}

	public void setLessonCompleted(boolean lessonCompleted) {
		this.lessonCompleted = lessonCompleted;
	}

	private int lessonTotalScore = 0;
	private boolean lessonCompleted = false;
	 
	public void setPreloadLesson(int preloadLesson) {
		this.preloadedLesson=preloadLesson;
	}
	public int getPreloadLesson() {
		return preloadedLesson;
	}
	public void setID(int lesson_id) {
		Id = lesson_id;
	}
	public Level getCurrentLevel() {
		return currentLevel;
	}

	/**
	 * The level services set this just before asking for a level's words or word count, so the
	 * lesson object passed to those calls carries both the lesson and the level.
	 */
	public void setCurrentLevel(Level currentLevel) {
		this.currentLevel = currentLevel;
	}

	public int getID() {
		return Id;
	}

	public void setLessonName(String lesson_name) {
		this.lessonName = lesson_name;
	}

	public String getLessonName() {
		return lessonName;
	}

	public void setLessonList(ArrayList<Lesson> lessonList){
		this.lessonList=lessonList;

	}
	public ArrayList<Lesson> getLessonList(){
	return this.lessonList;

	}
	public void setWordList(ArrayList<Word> wordList){
		this.wordList=wordList;
		
	}
	public ArrayList<Word> getWordList(){
		return this.wordList;
		
	}
	public void setStatus(boolean alive_status) {
		this.status = alive_status;
	}
	
	public boolean getStatus() {
		return status;
	}

	public ArrayList<Level> getLevels() {
		return levels;
	}

	public void setLevels(ArrayList<Level> levels) {
		this.levels = levels;
	}

	/**
	 * Appends to the list made by the no-argument constructor or passed to setLevels; on a lesson
	 * made with a name constructor and no setLevels call, levels is null and this throws
	 * NullPointerException.
	 */
	public void addLevel(Level level) {
		this.levels.add(level);		
	}
	

	 
}
