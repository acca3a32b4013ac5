/*
 * Holds shared string keys as compile-time constants, so every caller spells each key the same way
 * and none are computed at run time.
 */
package com.zenbeto.mixup.Util;

public class Constants {	
	public static final String TOPIC_NAME = "TopicName";

	/**
	 * Same text as the table name and word column that WordDBService reads and writes.
	 */
	public static final String QUESTIONS = "word";

	public static final String TOPIC_ID = "TopicId";
	public static final String TOPIC_TYPE = "TopicType";
	public static final String MAX_LEVEL_ID = "MaxLevelId";
	public static final String LEVELS = "levels";
	public static final String TOPICS = "topics";
	public static final String LEVEL_ID = "LevelId";
	public static final String LEVEL_NAME = "LevelName";
	public static final String LEVEL_TIME_DURATION = "Testduration";
	public static final String JSON_KEY_FLAG = "Flag";

	public static final String CLOUD = "cloud";
	public static final String QUESTION = "Questions";
	public static final String QUESTION_ID = "questionID";
	public static final String QUESTION_IMAGE = "questionimage";
	public static final String HAS_IMAGE_FILE = "Hasimagefile";
	public static final String OPTION1 = "option1";
	public static final String OPTION1IMAGE = "option1image";
	public static final String OPTION2 = "option2";
	public static final String OPTION2IMAGE = "option2image";
	public static final String OPTION3 = "option3";
	public static final String OPTION3IMAGE = "option3image";
	/**
	 * Same text as the hint column name used in WordDBService.
	 */
	public static final String ANSWER = "hint";
	public static final String ANSWER_IMAGE = "answerimage";
}
