/*
 * Pairs integer error codes with message strings, matching each ID_ constant to the MESSAGE_
 * constant with the same suffix. GeneralZenbeToException takes such a pair in its constructor and
 * in setMessage. As interface fields, all of them are implicitly public, static and final.
 */
package com.zenbeto.mixup.Util;

// Common exception codes and messages.

public interface ExceptionList {

	// Exception Codes
	public static final int ID_GENERAL_ZENBETO_EXCEPTION = 1;
	/**
	 * Codes 2 to 4 concern topics and their levels.
	 */
	public static final int ID_TOPIC_NOT_EXIST = 2;
	public static final int ID_LEVEL_EXIST_FOR_TOPIC = 3;
	public static final int ID_TOPIC_DELETE_EXCEPTION = 4;

	/**
	 * Codes 5 to 7 concern lessons and users.
	 */
	public static final int ID_LESSON_ALREADY_EXIST_EXCEPTION = 5;
	public static final int ID_NO_USER_EXIST_EXCEPTION = 6;
	public static final int ID_LESSON_ADDING_EXCEPTION = 7;

	// Static Exception Messages
	public static final String MESSAGE_GENERAL_ZENBETO_EXCEPTION = "GENERAL EXCEPTION";
	public static final String MESSAGE_TOPIC_NOT_EXIST = "Topic does not Exist EXIST";
	public static final String MESSAGE_LEVEL_EXIST_FOR_TOPIC = "LEVEL ALREADY EXIST";
	public static final String MESSAGE_TOPIC_DELETE_EXCEPTION = "ERROR DELETING TOPIC";

	public static final String MESSAGE_LESSON_ALREADY_EXIST_EXCEPTION = "LESSON ALREADY EXIST EXCEPTION";
	public static final String MESSAGE_NO_USER_EXIST_EXCEPTION = "NO USER EXIST, CREATE ONE";
	public static final String MESSAGE_LESSON_ADDING_EXCEPTION = "Lesson adding exception";

	/**
	 * Code 9 is declared before 8. Declaration order has no effect; only the values must stay
	 * distinct.
	 */
	public static final int ID_LESSON_LEVEL_TABLE_CREATION_EXCEPTION = 9;
	public static final String MESSAGE_LESSON_LEVEL_TABLE_CREATION_EXCEPTION = "Lesson Level Table Creation exception";

	public static final int ID_USER_TABLE_CREATION_EXCEPTION = 8;
	public static final String MESSAGE_USER_TABLE_CREATION_EXCEPTION = "User Table Creation exception";

	public static final int ID_LEVEL_TABLE_CREATION_EXCEPTION = 10;
	public static final String MESSAGE_LEVEL_TABLE_CREATION_EXCEPTION = "Level Table Creation exception";

	public static final int ID_PLAY_TABLE_CREATION_EXCEPTION = 11;
	public static final String MESSAGE_PLAY_TABLE_CREATION_EXCEPTION = "Play Table Creation exception";
	
	/**
	 * Codes 8 to 13 form the table-creation group.
	 */
	public static final int ID_WORD_TABLE_CREATION_EXCEPTION = 12;
	public static final String MESSAGE_WORD_TABLE_CREATION_EXCEPTION = "Word Table Creation exception";
	
	public static final int ID_SCORE_TABLE_CREATION_EXCEPTION = 13;
	public static final String MESSAGE_SCORE_TABLE_CREATION_EXCEPTION = "Score Table Creation exception";
	
	/**
	 * Values run from 1 to 15 with none repeated.
	 */
	public static final int ID_USER_ALREADY_EXIST_EXCEPTION = 14;
	public static final String MESSAGE_USER_ALREADY_EXIST_EXCEPTION = "USER ALREADY EXIST EXCEPTION";
	
	public static final int ID_LESSON_NOT_EXIST_EXCEPTION = 15;
	public static final String MESSAGE_LESSON_NOT_EXIST_EXCEPTION = "LESSON ALREADY EXIST EXCEPTION";

}
