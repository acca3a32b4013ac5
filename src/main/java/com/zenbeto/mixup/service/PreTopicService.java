/*
 * Builds the built-in set of lessons and stores them. prepareData turns the eleven names in
 * preLoadTopics into lessons, gives each one four levels and then attaches words through
 * PreWordService, all in memory. The resulting list is then written to the database in one of two
 * ways: processDataBulk writes it in a single pass, and processData writes it lesson by lesson,
 * skipping lessons and levels already stored. addLessons stores only the lessons, then attaches
 * words. getTopicNameConstant maps a name to one of the topic constants.
 */
package com.zenbeto.mixup.service;

import android.content.Context;
import android.util.Log;

import com.zenbeto.mixup.DB.LessonDBService;
import com.zenbeto.mixup.DB.LessonLevelDBService;
import com.zenbeto.mixup.DB.WordDBService;
import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.Util.LessonNotExistException;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;

import java.util.ArrayList;

public class PreTopicService {
	
	public static final String MIXED = "MIXED";
	public static final String WILD_ANIMALS = "WILD ANIMALS";
	public static final String DOMESTIC_ANIMALS = "DOMESTIC ANIMALS";
	public static final String BIRDS = "BIRDS";
	public static final String FRUITS = "FRUITS";
	public static final String VEGETABLES = "VEGETABLES";
	public static final String FLOWERS = "FLOWERS";
	public static final String SHAPES = "SHAPES";
	public static final String COLOURS = "COLOURS";
	public static final String MATHS = "MATHS";
	public static final String PHYSICS = "PHYSICS";
	public static final String CHEMISTRY = "CHEMISTRY";
	public static final String BIO = "BIO";
	public static final String ANIMALS = "ANIMALS";
	public static final String VOCAB = "VOCAB";
	public static final String ELEMENTS = "ELEMENTS";
	public static final String ENTERPRISE = "ENTERPRISE";
	public static final String FINANCE = "FINANCE";
	public static final String HISTORY = "HISTORY";
	public static final String Lesson = "Lesson";
	
	/**
	 * Array order fixes each preloaded lesson's ID, because loadLessons uses the index: ANIMALS
	 * gets 0 and HISTORY gets 10. Reordering or inserting entries changes the IDs the lessons
	 * receive.
	 */
	private String[] preLoadTopics = {
			ANIMALS,
			MATHS,
			PHYSICS,
			CHEMISTRY,
			BIO,
			VOCAB,
			BIRDS,
			ELEMENTS,
			ENTERPRISE,
			FINANCE,
			HISTORY
			};
	
	/**
	 * Read together with levelName by index, so both arrays must stay the same length; index 2
	 * yields a level with id 2 named LEVEL2.
	 */
	private int[] levels = {0, 1, 2, 3};
	private String[] levelName = {"LEVEL0", "LEVEL1", "LEVEL2" , "LEVEL3"};
	
	WordService ws = new WordService();
	PreWordService prews = new PreWordService();
	LessonDBService lds = new LessonDBService();
	LessonService ls= new LessonService();
	LessonLevelService lessonLevelService = new LessonLevelService();
	
	
	public Lesson addTopic( Context context, Lesson topic){
		return lds.add( context, topic);
	}
	
	public void updateTopic( Context context, Lesson topic ){
		
	}
	
	public void deleteTopic( Context context, Lesson topic){
		
	}
	
	public boolean isTopicExists( Context context, String topicCode ){
		return lds.isExists(context, topicCode);
	}
	
	/**
	 * Levels are added to the lessons before words are loaded, and nothing is written to the
	 * database here. With eleven topics and four levels, the list carries 44 levels in all.
	 */
	public ArrayList<Lesson> prepareData(Context context){
		ArrayList<Lesson> lessonList = loadLessons();
		Log.e("lessons.size()", lessonList.size() + "size");
		lessonList = loadLessonsWithLevels( lessonList );
		lessonList = addWordsForLesson( context, lessonList );
		return lessonList;
	}
	
	/**
	 * Writes lessons, then levels, then words, each as one batch. A LessonAddingException from the
	 * level step is only printed, and the word step still runs.
	 */
	public void processDataBulk( Context context, ArrayList<Lesson> lessonList ){
		LessonDBService lds = new LessonDBService();
		lds.addAll(context, lessonList);
		LessonLevelDBService llds = new LessonLevelDBService();
		try {
			llds.addAll(context, lessonList);
		} catch (LessonAddingException e) {
			e.printStackTrace();
		}
		WordDBService wds = new WordDBService();
		wds.addAllWords( context, lessonList );
		Log.e("PRE TOPIC SERVICE", "ADDING BULK DATA");		
	}
	
	public void processData( Context context, ArrayList<Lesson> lessonList ){
		for(Lesson lesson : lessonList ){
			insertData(context, lesson);
		}
	}
	
	/**
	 * Looks the lesson up first, so it is added only when LessonNotExistException reports it
	 * missing. Either way, updateDB receives the lesson returned by the service.
	 */
	private void insertData( Context context, Lesson lesson){
		try{
			lesson = ls.getLessonId( context, lesson );
		} catch (LessonNotExistException e) {
			lesson = ls.addLesson(context, lesson);
		}
		updateDB( context, lesson );
	}
	
	private void updateDB( Context context, Lesson lesson ){
		try{
			lessonLevelService  = new LessonLevelService();
			ArrayList<Level> filteredLessonLevelList = lesson.getLevels();
			int levelCount = filteredLessonLevelList.size();
			
			// The lesson also carries the level being processed: setCurrentLevel must come before
			// the existence check, the level insert and the word insert, which all receive only
			// the lesson. Levels already stored are skipped, so a rerun adds only new ones.
			for(int i = 0; i < levelCount; i++){
				Level level = filteredLessonLevelList.get(i);
				lesson.setCurrentLevel(level);
				if(!lessonLevelService.isLessonLevelExists(context, lesson)){
					lessonLevelService.addLesson(context, lesson);
					ws.addWords(context, lesson);
				}
			}
					
		}catch( LessonAddingException lae){
			// The catch sits outside the loop, so a failure stops the remaining levels of this
			// lesson; the other lessons in processData still proceed.
			Log.e(" LESSON EXCE:",""+lae.getMessage());
		}
		
	}
	
	/**
	 * Stores the lessons without levels, then attaches words to the in-memory list. Returns the
	 * size of the list that the word step gives back.
	 */
	public int addLessons( Context context ){
		ArrayList<Lesson> lessonList = loadLessons();
		for(Lesson lesson :lessonList ){
			lds.add( context, lesson);
		}
		
		lessonList = addWordsForLesson( context, lessonList );
		
		return lessonList.size();
	}
	
	private ArrayList<Lesson> addWordsForLesson( Context context, ArrayList<Lesson> lessonList ){
		lessonList = prews.loadLessonsWithWords(lessonList);
		return lessonList;
		
	}
	
	/**
	 * Builds new lessons whose IDs equal their index in preLoadTopics, each marked as preloaded.
	 */
	private ArrayList<Lesson> loadLessons(){
		ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
		int totalTopics = preLoadTopics.length;
		for( int i = 0; i < totalTopics; i++){
			Lesson lesson = new Lesson();
			lesson.setID(i);
			lesson.setLessonName(preLoadTopics[i]);
			lesson.setPreloadLesson(MixUpConstants.PRELOADED_LESSON);
			lessonList.add( lesson );
		}
		
		return lessonList;
	}
	
	private ArrayList<Lesson> loadLessonsWithLevels( ArrayList<Lesson> lessonList ){
		int totalLevels = levels.length;
		for(Lesson t : lessonList ){
			Log.e("PRE TOPIC LESSON NAME", t.getLessonName());
			for(int i = 0; i < totalLevels; i++){
				Level level = new Level();
				level.setId(levels[i]);
				level.setName( levelName[i] );
				t.addLevel(level);
			}
		}
		
		return lessonList;
	}
	
	/**
	 * Returns the matching constant for thirteen recognised names and WILD_ANIMALS for anything
	 * else, including preloaded names such as ANIMALS, VOCAB or HISTORY. Matching is
	 * case-sensitive, so "birds" also gives WILD_ANIMALS, and a null name throws
	 * NullPointerException.
	 */
	public static String getTopicNameConstant(String topicName){
		return topicName.equals(WILD_ANIMALS) ? WILD_ANIMALS :
				topicName.equals( DOMESTIC_ANIMALS) ? DOMESTIC_ANIMALS :
				topicName.equals( BIRDS ) ? BIRDS :
				topicName.equals( FRUITS ) ? FRUITS :
				topicName.equals( VEGETABLES ) ? VEGETABLES :
				topicName.equals( FLOWERS ) ? FLOWERS :
				topicName.equals( SHAPES ) ? SHAPES :
				topicName.equals( COLOURS ) ? COLOURS :
				topicName.equals( MIXED ) ? MIXED :
				topicName.equals( MATHS ) ? MATHS :
				topicName.equals( CHEMISTRY ) ? CHEMISTRY :
				topicName.equals( BIO ) ? BIO :
				topicName.equals( PHYSICS ) ? PHYSICS :
											WILD_ANIMALS;
	}

}
