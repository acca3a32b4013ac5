/*
 * Works out which levels of a lesson are locked, playable or completed, and supplies the fixed set
 * of five preloaded levels with their names and times. setLevelStatus compares each level with the
 * level whose id is one lower. The lowest level is rated on its own score, while a level whose
 * predecessor is below its complete percent stays locked until it has a score of its own.
 * getHighestLevel and getCloudHighestLevel then read those statuses to pick the highest reachable
 * level, so the statuses must be set first.
 */
package com.zenbeto.mixup.service;

import android.content.Context;
import android.util.Log;

import com.zenbeto.mixup.DB.LevelDBService;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;

import java.util.ArrayList;

public class LevelService {

public static final int NUM_OF_LEVELS = 5;
public static int BASE_LEVEL=0;
public static final int LEVEL_ID1 = 1;
public static final int LEVEL_ID2 = 2;
public static final int LEVEL_ID3 = 3;
public static final int LEVEL_ID4 = 4;
public static final int LEVEL_ID0 = 0;
public static int LEVEL_NOT_PLAYED = 1;
public static int LEVEL_PLAYED_BUT_NOT_COMPLETED = 2;
public static int LEVEL_COMPLETED = 3;
public static int LEVEL_LOCKED = 4;
public static final String TOPIC = "topic";
public static final String LEVEL0 = "LEVEL0";
public static final String LEVEL1 = "LEVEL1";
public static final String LEVEL2 = "LEVEL2";
public static final String LEVEL3 = "LEVEL3";
public static final String LEVEL4 = "LEVEL4";
public static final String TIME_LEVEL_ID0 = "2";
public static final String TIME_LEVEL_ID1 = "3";
public static final String TIME_LEVEL_ID2 = "4";
public static final String TIME_LEVEL_ID3 = "5";
public static final String TIME_LEVEL_ID4 = "6";
public static int DIFFERENCE_IN_LEVEL = 1;
/**
 * The order fixes the ids: loadLevel gives the entry at index i the id i, so LEVEL0 gets id 0 and
 * LEVEL4 gets id 4.
 */
private String[] preLoadLevels = { LEVEL0, LEVEL1, LEVEL2, LEVEL3, LEVEL4};
LevelDBService levelDBService = new LevelDBService();

public void setLevelStatusForTopics(ArrayList<Lesson> topics) {
	for (Lesson topic : topics) {
		ArrayList<Level> levelsForTopic = topic.getLevels();
		setLevelStatus(levelsForTopic);
	}
}
/**
 * This method set the status of all level for given lesson.
 * 
 * @param levels
 */
public void setLevelStatus(ArrayList<Level> levels) {
	Level previousLevel;
	// Each level's predecessor is found by id, not by list position, so the list may be in any
	// order; the whole list is scanned once for every level.
	for (Level currentLevel : levels) {
		previousLevel = getPreviousLevel(levels, currentLevel);
		if (previousLevel == null) {
			setLevelStatusBasedOnScore(currentLevel);
		} else {
			setStatus(currentLevel, previousLevel);
		}
	}
}
/**
 *  This method set the status of all level for given lesson.
 * @param levels
 */
public void setDefaultLevelStatus(ArrayList<Level> levels) {
	Level previousLevel;
	for (Level currentLevel : levels) {
		previousLevel = getPreviousLevel(levels, currentLevel);
		if (previousLevel == null) {
			setLevelStatusBasedOnScore(currentLevel);
		} else {
			setStatus(currentLevel, previousLevel);
		}
	}
}

/**
 * A score of zero means not played. Otherwise a score below the complete percent gives
 * played-but-not-completed, and a score at or above it gives completed; for example, score 60 with
 * percent 70 is not completed.
 */
private void setLevelStatusBasedOnScore(Level currentLevel) {

	if (currentLevel.getScore() == 0) {
		currentLevel.setLevelStatus(LEVEL_NOT_PLAYED);
	} else if (currentLevel.getScore() < currentLevel.getLevelCompletePercent()) {
		currentLevel.setLevelStatus(LEVEL_PLAYED_BUT_NOT_COMPLETED);
	} else if (currentLevel.getScore() >= currentLevel
			.getLevelCompletePercent()) {
		currentLevel.setLevelStatus(LEVEL_COMPLETED);
	}
}
/**
 *  This method check if the current level is completed
 * @param currentLevel
 */
public void setLevelCompleted(Level currentLevel) {

	if (currentLevel.getScore() >= currentLevel
			.getLevelCompletePercent()) {
		currentLevel.setLevelStatus(LEVEL_COMPLETED);
	} else {
		currentLevel.setLevelStatus(LEVEL_PLAYED_BUT_NOT_COMPLETED);
	}
	
}
/**
 *  This method set the status of current level
 * @param currentLevel
 * @param previousLevel
 */
public void setStatus(Level currentLevel, Level previousLevel) {
	int previousLevelScore = previousLevel.getScore();
	int levelCompletePercent = previousLevel.getLevelCompletePercent();
	// With a previous score of 40 against its percent of 70, a current level still at score 0
	// becomes LEVEL_LOCKED, while one at score 10 is rated on its own score; a completed
	// predecessor never locks the next level.
	if (previousLevelScore < levelCompletePercent) {
		if (currentLevel.getScore() == 0) {
			currentLevel.setLevelStatus(LEVEL_LOCKED);
		} else {
			setLevelStatusBasedOnScore(currentLevel);
		}
	} else {
		setLevelStatusBasedOnScore(currentLevel);
	}
}
/**
 *  This method get the previous level of the given level
 * @param levels
 * @param currentLevel
 * @return
 */
public Level getPreviousLevel(ArrayList<Level> levels, Level currentLevel) {
	int numOfAvailableLevel = levels.size();
	Level previousLevel = null;
	int currentLevelId = currentLevel.getId();
	for (int i = 0; i < numOfAvailableLevel; i++) {
		Level level = levels.get(i);
		int previousLevelId = level.getId();
		// Keeps the last level in the list whose id is one below the current id; for the lowest
		// id, such as 0, nothing matches and null is returned, which setLevelStatus treats as the
		// first level.
		if ((previousLevelId + DIFFERENCE_IN_LEVEL) == currentLevelId) {
			previousLevel = level;
		}
	}
	return previousLevel;
}

public Level getLowestLevel(ArrayList<Level> levels) {
	int numOfAvailableLevel = levels.size();
	Level lowestLevel = levels.get(0);
	for (int i = 0; i < numOfAvailableLevel; i++) {
		Level level = levels.get(i);
		// Uses >= so that among equal ids the later level wins; an empty list throws at the get(0)
		// call above.
		if (lowestLevel.getId() >= level.getId()) {
			lowestLevel = level;
		}
	}
	return lowestLevel;
}

public Level getHighestLevel(ArrayList<Level> levels) {
	int numOfAvailableLevel = levels.size();
	Log.e("CLOUD DEBUG:Size",""+numOfAvailableLevel);
	Level highestLevel = levels.get(0);
	int lockedLevel;
	// Starts at the last index; the chosen id is later passed to get, so ids are taken to match
	// list indexes.
	int highestLevelId = numOfAvailableLevel - 1;
	// The level just below the lowest locked level is the highest playable one; with none locked
	// it is the last level.
	for (int i = numOfAvailableLevel-1; i >0; i--) {
		Level level = levels.get(i);
		Log.e("CLOUD DEBUG:Size",level.getName() + " id" + level.getId());
		// The loop stops before index 0, and scanning downward leaves the smallest locked id
		// behind; for ids 0 to 4 with levels 3 and 4 locked, it sets 3 and then 2, and
		// levels.get(2) is returned.
		if (level.getLevelStatus() == LEVEL_LOCKED) {
			lockedLevel = level.getId();
			highestLevelId = lockedLevel - 1;
		} 
	}
	highestLevel = levels.get(highestLevelId);
	return highestLevel;
}

public Level getCloudHighestLevel(Context cx,Lesson lesson,ArrayList<Level> levels) {
	int numOfAvailableLevel = levels.size();
	Log.e("CLOUD DEBUG:Size",""+numOfAvailableLevel);
	Level highestLevel = levels.get(0);
	int lockedLevel;
	LessonLevelService lessonLevelService = new LessonLevelService();
	// Starts from the maximum level stored for the lesson instead of the last index; any locked
	// level found in the scan overrides it in the same way as in getHighestLevel.
	int highestLevelId = lessonLevelService.getMaxLevelForLesson(cx, lesson);
	
	for (int i = numOfAvailableLevel-1; i >0; i--) {
		Level level = levels.get(i);
		Log.e("CLOUD DEBUG:Size",level.getName() + " id" + level.getId());
		if (level.getLevelStatus() == LEVEL_LOCKED) {
			lockedLevel = level.getId();
			highestLevelId = lockedLevel - 1;
			
		} 
	}
	Log.e("CLOUD DEBUG:HGST",highestLevelId + " id" + highestLevel);
	highestLevel = levels.get(highestLevelId);
	return highestLevel;
}

public int addLevels(Context context){
	ArrayList<Level> levels = loadLevel();
	levelDBService.addLevels(context,levels);
	// Returns the number of levels handed to the database, which is five with the current names
	// array.
	return levels.size();
}

private ArrayList<Level> loadLevel() {
	int i = 0 ;
	ArrayList<Level> levels = new ArrayList<Level>();
	int numPreloadTopics = preLoadLevels.length;
	for (i = 0; i < numPreloadTopics; i++) {
		Level level = new Level();
		level.setId(i);
		level.setName(preLoadLevels[i]);
		levels.add(level);
	}
	
	return levels;
}
public Level getLevelByName(Context context,Level level){
	Level populatedLevel = levelDBService.getLevelByName(context, level);
	return populatedLevel;
	
}
public Level getLevelById(Context context,Level level){
	Level populatedLevel = levelDBService.getLevelById(context, level);
	return populatedLevel;
	
}

public static String getLevelNameConstant( String levelName){
	
	// Returns the matching level name constant and falls back to LEVEL1 for any other name; a null
	// name throws NullPointerException.
	return (levelName.equals(LevelService.LEVEL1))?LevelService.LEVEL1:(levelName.equals(LevelService.LEVEL2))?LevelService.LEVEL2:(levelName.equals(LevelService.LEVEL3))?LevelService.LEVEL3:(levelName.equals(LevelService.LEVEL4))?LevelService.LEVEL4:(levelName.equals(LevelService.LEVEL0))?LevelService.LEVEL0:LevelService.LEVEL1;
}
public static String getLevelTime(int levelId){
	// Maps ids 0 to 4 to TIME_LEVEL_ID0 through TIME_LEVEL_ID4, and any other id to
	// TIME_LEVEL_ID2.
	return (levelId==LEVEL_ID0)?TIME_LEVEL_ID0:(levelId==LEVEL_ID1)?TIME_LEVEL_ID1:(levelId==LEVEL_ID2)?TIME_LEVEL_ID2:(levelId==LEVEL_ID3)?TIME_LEVEL_ID3:(levelId==LEVEL_ID4)?TIME_LEVEL_ID4:TIME_LEVEL_ID2;
}
}
