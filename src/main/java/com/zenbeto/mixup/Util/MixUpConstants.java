/*
 * Holds app-wide string keys, word and hint length limits, validation messages, lesson origin
 * codes and several non-final static fields that act as process-wide state any class can change.
 */
package com.zenbeto.mixup.Util;

public class MixUpConstants {

    public static final String ACTIVATED = "isActivated";
    public static final String ACTIVATE = "Activated";

    public static final String SAVED = "Saved";
    public static final String CREATED = "Created";
    public static final String CREATE_LESSON = "CreateLesson";
    public static final String ACTIVITY_NAME = "activityName";
    public static final String SHOW_WORD_CHARCTER = "-";

    public static final String WORD = "word";
    public static final String HINT = "hint";
    public static final String  MUTE= "mute";
    public static final String CREATE_LESSON_ACTION = "CreateLessonAction";
    public static final String ISCREATELESSON = "isCreateLesson";
    public static final int SUPER_USER = 1;
    public static final int USER = 0;
    public static final int MAX_SUPER_USER = 2;
    public static final int MIN_LENGTH = 2;
    public static final int MAX_WORD_LENGTH = 12;
    public static final int MIN_WORD_LENGTH = 2;
    public static final int MAX_HINT_LENGTH = 40;


    public static final boolean MANDATORY_LESSON = true;
    public static final boolean MANDATORY_WORD = true;
    public static final boolean MANDATORY_HINT = true;
    public static final boolean REQUIRED = true;

    public static final String LESSON_MIN_LENGTH = "Minimum Length of Lesson should be ";
    /**
     * MAX_LESSON_LENGTH is declared further down but is a compile-time constant, so this folds to
     * "Lesson Name max length 12".
     */
    public static final String LESSON_MAX_LENGTH = "Lesson Name max length " + MixUpConstants.MAX_LESSON_LENGTH;
    public static final String WORD_MIN_LENGTH = "Word min length ";
    /**
     * Yields "You have reached maximum length allowed 12"; HINT_MAX_LENGTH below gives the same
     * text ending in 40.
     */
    public static final String WORD_MAX_LENGTH = "You have reached maximum length allowed " + MAX_WORD_LENGTH;
    public static final String HINT_MIN_LENGTH = "Hint min length ";
    public static final String HINT_MAX_LENGTH = "You have reached maximum length allowed " + MAX_HINT_LENGTH;
    public static final String MSG_LESSON_EMPTY = "Please enter Lesson Name";
    public static final String MSG_WORD_EMPTY = "Please Enter the Word.";
    public static final String MSG_HINT_EMPTY = "Please Enter the Hint.";
    public static final String MSG_SPECIAL_CHARACTER = "Accept Alphabets Only.";
    public static final String MUTEKEY = "mutekey";
    public static final String SIZE = "size";
    /**
     * Regex of one or more ASCII letters or spaces: "Big Cat" matches, while "cat1" and the empty
     * string do not.
     */
    public static final String SPECIAL_CHARACTER = "[a-zA-Z ]+";

    public static final String KEY_AVAILABLE_TOPICS = "Availabletopics";
    public static final String CHECK_AVAILABLE_TOPIC_URL = "https://cloud.example/data/Getallnewtopicsformixup";

    /**
     * These three are not final, so any code may change the timeout values at run time.
     */
    public static long TIME_OUT_MINUTES=2;
    public static long TIME_OUT_SECONDS=1;
    public static long TIME_OUT_MIILISECONDS=0;
    /**
     * Distinct codes 0, 1 and 2 that tell how a lesson came to exist.
     */
    public static final int PRELOADED_LESSON=0;
    public static final int USER_CREATED_LESSON=1;
    public static final int CREATED_AT_CLOUD_LESSON=2;
    public static final int SPLASH_SCREEN_TIME = 7000;



    /**
     * Starts at 0 because FOCUS_LESSON is a constant even though it is declared later; being
     * non-final, it is shared mutable state.
     */
    public static int focusField = MixUpConstants.FOCUS_LESSON;
    public static final int MAX_LESSON_LENGTH = 12;
    public static int MIN_WORD=1;
    public static final int MAX_WORD = 10;
    public static boolean ISPAUSE=false;
    public static final int FOCUS_LESSON = 0;
    public static final int FOCUS_WORD = 1;
    public static final int FOCUS_HINT = 2;
    public static boolean ISMAIN=false;
    public static boolean USERSCREEN=true;
}
