/*
 * Turns the server's topic reply into Lesson, Level and Word models and stores the ones not yet
 * saved. buildModelAndUpdateDB expects a JSON object whose "cloud" array starts with an element
 * holding a boolean "Flag" and a "topics" array. Each topic holds "levels", and each level holds a
 * "LevelId" and "Questions" with "word" and "hint". The parser records Flag and the parsed lesson
 * list in the shared Utility object, then calls updateDB, which finds or creates each lesson and
 * passes it to updateWordstoDB to insert only missing levels.
 */
package com.zenbeto.mixup.cloud;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.Util.LessonNotExistException;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicParserService {
	//request tags...
	private static final String JSON_LESSON_NAME="lessonname";
	private static final String JSON_LEVEL_ID="levelID";
    private static final String JSON_LEVEL_NAME="level";
	private JSONObject jsonObj;
	private JSONArray cloudArray;
	JSONArray topicArray;
	JSONArray levelArray;
	JSONArray questionArray;
	
	private JSONArray jsonLessons = null; 
	private JSONArray jsonLevels = null; 
    
	// lesson fields
	private Lesson lesson;
	
	// word fields
	private Word word;

	
	private LessonService lessonService = new LessonService();
	private LessonLevelService lessonLevelService;
	private WordService wordService = new WordService();
	public boolean lessonFlag=false;
	private Activity activity;
	Utility utility;
	
	/**
	 * The application context must be the Utility application object, or the cast throws.
	 */
	public TopicParserService(Activity activity) {
		this.activity = activity;
		this.lessonService = new LessonService();
		this.lessonLevelService = new LessonLevelService();
		this.wordService = new WordService();
		utility=(Utility)activity.getApplicationContext();
	}

	/**
	 * Parsing stops at the first exception of any kind, and that exception is swallowed. Topics
	 * finished before it are still stored. The failing topic is dropped, because a lesson is added
	 * to the list only after all its levels parse. For a reply with topics A and B where B has a
	 * bad LevelId, only A reaches updateDB.
	 */
	public void buildModelAndUpdateDB(String downloadedData) {
		ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
		// A reply that cannot be read counts as nothing new, not as the previous reply's flag.
		utility.setFlag(false);
		try {
			//building json model from downloaded data
			Log.e("My downloaded data is ",downloadedData);
			jsonObj = new JSONObject(downloadedData);
			
			cloudArray=jsonObj.getJSONArray("cloud");
			Log.e("cloudarraylength", String.valueOf(cloudArray.length()));
			// Only the first element of the cloud array is read. An empty array throws here, which
			// leaves the flag false and the lesson list empty.
			JSONObject cloudInnerJson=cloudArray.getJSONObject(0);
			lessonFlag=cloudInnerJson.getBoolean("Flag");
			utility.setFlag(lessonFlag);
			Log.e("lessonavaiableFlag", String.valueOf(lessonFlag));
			Log.e("TopicArrayObject", String.valueOf(cloudInnerJson));
			topicArray = cloudInnerJson.getJSONArray("topics");
			Log.e("topicArraylength", String.valueOf(topicArray.length()));
			// looping through all topic ...
			
			for (int i = 0; i < topicArray.length(); i++) {
				
				JSONObject topicInnerObject = topicArray.getJSONObject(i);
				
				String topicName  = topicInnerObject.getString("TopicName");
				
				Log.e("ContentValues", "TopicName"+topicName);
				
				lesson = new Lesson();
				lesson.setLessonName(topicName);
				levelArray=topicInnerObject.getJSONArray("levels");

						for(int j=0;j<levelArray.length();j++){
							
							JSONObject innerLevelObj=null;
					    innerLevelObj=(JSONObject) levelArray.get(j);
						String levelId=innerLevelObj.getString("LevelId");
						
						Log.e(" LEVEL_ID", levelId);
						ArrayList<Word> wordList = new ArrayList<Word>();
						
						Level level=new Level();
						level.setId(Integer.parseInt(levelId));
					
						// Ids 0 to 4 get the names LEVEL0 to LEVEL4, and any other id leaves the
						// level unnamed. A non-numeric LevelId has already thrown in parseInt
						// above and ended parsing.
						switch(Integer.valueOf(levelId))
						{
						case 0:
							level.setName("LEVEL0");
						break;
						case 1:
							level.setName("LEVEL1");
						break;
						case 2:
							level.setName("LEVEL2");
						break;
						case 3:
							level.setName("LEVEL3");
						break;
						case 4:
							level.setName("LEVEL4");
						break;
						}
						level.setWords(wordList);
						Log.e("check wordlist", String.valueOf(wordList.size()));
						lesson.setCurrentLevel(level);
					
						lesson.addLevel(level);
					
						questionArray=innerLevelObj.getJSONArray("Questions");
						Log.e("questionArrayLength", String.valueOf(questionArray.length()));
						JSONObject innerQuesObj=null;
						for(int l=0;l<questionArray.length();l++){
							innerQuesObj=(JSONObject)questionArray.get(l);
							
							String strQuesId=innerQuesObj.getString("questionID");
							String strWord=innerQuesObj.getString("word");
							String strHint=innerQuesObj.getString("hint");
							Log.e(" strQuesId", strQuesId);
							Log.e(" strWord", strWord);
							Log.e(" strHint", strHint);
							
							//Build word Model.//
							word = new Word();
							
							word.setWord(strWord);
							word.setHint(strHint);
							wordList.add(word);
				        } 
						
				    
			        }
				
				
				lessonList.add(lesson);
				
				// Set after every topic with the same list, so Utility ends up holding every
				// lesson parsed before any failure.
				utility.setLessonList(lessonList);
				
				
		         }
				
		    } catch (Exception e) {
				
			}
	
		
		//now build in db
			
		updateDB(lessonList);
	
		Log.e("lesson list sizeparser", String.valueOf(lessonList.size()));
			
	
	}
	/**
	 * Each lesson is marked as cloud-created, then matched to a stored lesson by getLessonId. Only
	 * when that throws LessonNotExistException is the lesson inserted. A failed insert is ignored,
	 * and the lesson still goes on to the level and word step.
	 */
	private void updateDB(ArrayList<Lesson> lessonList){
		Log.e("ContentValues", "LessonAdddedSuccesdfully"+lessonList.size());
		for(int i = 0; i < lessonList.size(); i++)
		{
			Lesson lesson = lessonList.get(i);
			
			Log.e("ContentValues", "TopicParserService"+lesson.getLessonName());
			
			lesson.setPreloadLesson(MixUpConstants.CREATED_AT_CLOUD_LESSON);
			try
			{
				lesson = lessonService.getLessonId(activity.getApplicationContext(), lesson);
			}
			 catch(LessonNotExistException lnee)
			{
			
				try
				{
					lesson = lessonService.addLessonFromServer(activity.getApplicationContext(), lesson);
					Log.e("ContentValues", "LessonAdddedSuccesdfully");
				}
				catch(Exception e)
				{
					
				}
			}
			
			Log.e("ContentValues", "Lesson Name"+lesson.getLessonName()+" id="+lesson.getID()+" pre="+lesson.getPreloadLesson());
			
			updateWordstoDB(activity, lesson);
		}
	}
		
	
	/**
	 * Adds a level and its words only when isLessonLevelExists reports that level missing, so a
	 * repeated download does not insert the same level twice. A LessonAddingException is logged
	 * and skips the remaining levels of this lesson.
	 */
	private void updateWordstoDB(Context context, Lesson lesson)
	{
		
		try
		{
			lessonLevelService = new LessonLevelService();
			
			ArrayList<Level> levels = lesson.getLevels();
			
			int numOfLevels = levels.size();
			
			for(int i = 0; i < numOfLevels; i++)
			{
				Level level = levels.get(i);
				// The calls below take only the lesson, so the current level is switched first to
				// point them at this level.
				lesson.setCurrentLevel(level);
				if(lessonLevelService.isLessonLevelExists(context, lesson) == false)
				{
					lessonLevelService.addLesson(context, lesson);
					wordService.addWords(context, lesson);
				}
			}
			
		}
		catch(LessonAddingException lae)
		{
			Log.e(" TopicParserService:", ""+lae.getMessage());
		}
	}
	

}
