/*
 * Lists the lessons in a received transfer file in a dialog and saves the chosen ones into the
 * app. showLessonList fills lessonList through getLessons, hands it to LessonImportGridAdapter,
 * and sets up a select-all box and an import button. The adapter and this class share the static
 * lists checkedValue and checkedAllValue: the adapter fills them and the import button reads them.
 * Importing calls getWordsForSelectedLessons, which reads and parses the file again, so the file
 * must still exist at that point; it is deleted and the dialog closed only after that call returns
 * true.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.filetransfer.FileReaderHelper;
import com.zenbeto.mixup.filetransfer.TransferUtil;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.WordService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Imports lessons from the received transfer file
 */
public class LessonImport 
{
		private Activity activity;
		/**
		 * Names of the rows the user ticked, added and removed by the adapter's check box listener
		 * and read by the import button when select-all is off. It is static so both classes share
		 * it, and it is cleared whenever an adapter is built.
		 */
		public static ArrayList<String> checkedValue=new ArrayList<String>();
		/**
		 * Every lesson name in the grid, put there when the adapter is built and added again,
		 * duplicates included, each time its row is drawn.
		 */
		public static ArrayList<String> checkedAllValue=new ArrayList<String>();
		private CheckBox selectAll;
		private Button btnImport;
		private GridView gridView;
		private Utility utility;
		private ArrayList<Lesson> lessonListForGridView=new ArrayList<Lesson>();
		/**
		 * Name-only Lesson objects, one per entry of the file's "lesson" array, filled by
		 * getLessons and shown in the grid.
		 */
		private ArrayList<Lesson> lessonList=new ArrayList<Lesson>();
		private Typeface typeFace; 
		private LessonService lessonService=new LessonService();
		LessonLevelService lessonLevelService;
		private String dataToSend="";
		private WordService wordService=new WordService();
		private SharedPreferences sPrefs;
		private SharedPreferences.Editor sEdit;
		private JSONObject jsonObj;
		/**
		 * The "lesson" array of the last parsed file; each parse overwrites it.
		 */
		private JSONArray lessons = null;	
		
		private Lesson lesson;
		private Word word;
		public LessonImport(Activity activity) 
		{
			this.activity=activity;
			// The application object is cast to Utility, which supplies the toast helper used for
			// every result message.
			utility = ((Utility)activity.getApplicationContext());
			 sPrefs=PreferenceManager.getDefaultSharedPreferences(activity);     
			 sEdit=sPrefs.edit();
		}
		
		/**
		 * Shows the lessons found in the received file and imports the selected ones, or all of them
		 */
		public void showLessonList() 
		{
			final Dialog dialog = new Dialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.export_lesson);
			selectAll = (CheckBox) dialog.findViewById(R.id.check_select_all);
			btnImport=(Button) dialog.findViewById(R.id.export_import);
			typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");	 
			btnImport.setTypeface(typeFace);
			
			try
			{
				// getLessons must run before the adapter is built, because the adapter copies the
				// names in lessonList into checkedAllValue when it is constructed.
				getLessons();
				gridView=(GridView) dialog.findViewById(R.id.gridView1);
				LessonImportGridAdapter Adapter=new LessonImportGridAdapter(activity, lessonList);
	            gridView.setAdapter(Adapter);
					
			}catch(Exception e){} 
	        selectAll.setOnClickListener(new View.OnClickListener() 
			{
				@SuppressWarnings("deprecation")
				public void onClick(View v) 
				{
					
					 int count = gridView.getAdapter().getCount();
					 for (int i = 0; i < count; i++) 
					 {
						     // Relies on the adapter giving each row check box the row position as
						     // its id; rows not drawn have no check box to find.
						     CheckBox c = (CheckBox) gridView.findViewById(i);
			
							if(c == null)
							{
								continue;
							}
							// setChecked does not run the rows' click listeners, so checkedValue
							// is not changed here; the import button checks selectAll itself and
							// then uses checkedAllValue.
							if(selectAll.isChecked())
							{
								c.setChecked(true);
								
							}
							else
							{
								c.setChecked(false);
							}
					   
					 }
				}
			});
			btnImport.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if (selectAll.isChecked()) 
					{
						// checkedAllValue gets a name again each time its row is drawn. Without
						// removing duplicates, the matching loop in getWordsForSelectedLessons
						// would import a lesson once per copy, and each later copy would get a new
						// "(n)" name.
						HashSet<String> hs = new HashSet<String>();
						hs.addAll(checkedAllValue);
						checkedAllValue.clear();
						checkedAllValue.addAll(hs);
						// With select-all ticked, every lesson in the file is imported.
						if(!getWordsForSelectedLessons(checkedAllValue))
						{
							utility.zenbeToToast("Lessons could not be imported...",activity.getApplicationContext(), activity.getLayoutInflater());
							return;
						}

						// If the import failed, the method returned above, so the file and the
						// dialog stay in place; the file is read by the import and can only be
						// deleted afterwards.
						FileReaderHelper fR=new FileReaderHelper();
						File file = new File(fR.getBlueToothDirPath(), TransferUtil.DATA_FILE_NAME);
						Log.e("file path", ""+file);
						if(file.exists())
						{
							file.delete();
						}
						dialog.dismiss();
						utility.zenbeToToast("Lessons Imported...",activity.getApplicationContext(), activity.getLayoutInflater());
					}
					else
					{
						// When select-all is off and nothing is ticked, no file is read and the
						// dialog stays open.
						if(checkedValue.size()>0)
						{	 
							if(!getWordsForSelectedLessons(checkedValue))
							{
								utility.zenbeToToast("Lessons could not be imported...",activity.getApplicationContext(), activity.getLayoutInflater());
								return;
							}
							FileReaderHelper fR=new FileReaderHelper();
							File file = new File(fR.getBlueToothDirPath(), TransferUtil.DATA_FILE_NAME);
							Log.e("file path", ""+file);
							if(file.exists())
							{
								file.delete();
							}
							dialog.dismiss();
							if(checkedValue.size()==1)
							{
								utility.zenbeToToast("Lesson Imported...",activity.getApplicationContext(), activity.getLayoutInflater());
							}
							else{ utility.zenbeToToast("Lessons Imported...",activity.getApplicationContext(), activity.getLayoutInflater());}
						}
					
						else
						{
							utility.zenbeToToast("Select Lesson..",activity.getApplicationContext(), activity.getLayoutInflater()); 
						}
					}
	
				}
			});
		dialog.show();
	
		}
		
		/**
		 * Reads the received file and saves the words of the given lessons;
		 * a lesson that already exists is saved with the first free "(n)" appended to its name
		 * @param lessonList names of the lessons to import
		 * @return false when the file could not be read or a lesson in it not parsed
		 */
		protected boolean getWordsForSelectedLessons(ArrayList<String> lessonList)
		{
			try 
			{
				String lessonName="";
				
				ArrayList<Word>wordList=new ArrayList<Word>();
		        FileReaderHelper fileReaderHelper=new FileReaderHelper();
				String importedData=fileReaderHelper.importBlueToothFileData();
				// The whole file is parsed again here instead of reusing what getLessons read. Any
				// read or JSON error jumps to the outer catch and returns false, and lessons
				// earlier in the array may already have been saved by then.
				jsonObj = new JSONObject(importedData);
			    lessons=jsonObj.getJSONArray("lesson");

				for(int i = 0; i < lessons.length(); i++)
				{
					JSONObject c = lessons.getJSONObject(i);
					lessonName=c.getString("lessonname");
					lesson = new Lesson();
					lesson.setLessonName(lessonName);
				
					// wordList is shared by all lessons and cleared for each one. This works
					// because addWords saves a lesson's words before the next pass clears the
					// list.
					wordList.clear();
					String strWord="";
					String strHint="";

					// Each name in lessonList that equals this lesson's name runs the import once,
					// so a name listed twice saves the lesson twice.
					for(int r=0;r<lessonList.size();r++)
					{
						if(lessonList.get(r).equals(lessonName)) 
						{
							// An entry holds "lessonname" plus the keys "word0" to "wordN-1", so
							// c.length()-1 is the word count. For example, an entry with
							// lessonname, word0 and word1 has length 3, and the loop reads word0
							// and word1.
							for(int j = 0; j < c.length()-1; j++)
							{
								JSONObject objWord=c.getJSONObject("word"+j);
								// The k loop runs objWord.length()-1 times; for a word entry
								// holding only "word" and "hint", that is once, giving one Word.
								for(int k=1;k<objWord.length();k++)
								{
									strWord=objWord.getString("word");
									strHint=objWord.getString("hint");
									
									word=new Word();
									word.setWord(strWord);
									word.setHint(strHint);
									wordList.add(word);
								}
							}

							// A new lesson keeps its name; an existing one is saved as a separate
							// lesson with a free "(n)" appended.
							if(!lessonService.isLessonExists(activity, lessonName))
							{ 
								try
								{
									// Any exception from addLesson is swallowed, and the steps
									// below still run on the current value of lesson.
									lesson=lessonService.addLesson(activity.getApplicationContext(), new Lesson(lessonName));
									lesson.setPreloadLesson(MixUpConstants.USER_CREATED_LESSON);
								}
								catch(Exception e){}
								
								// All imported words go into a level with id LEVEL_ID0 and name
								// "LEVEL0", which is set as the lesson's current level before the
								// lesson and its words are saved.
								Level level=new Level();
								level.setId(LevelService.LEVEL_ID0);
								level.setName("LEVEL0");
								level.setWords(wordList);
								lesson.setCurrentLevel(level);
								
								try
								{
								lessonLevelService=new LessonLevelService();
								lessonLevelService.addLesson(activity,lesson);
								wordService.addWords(activity,lesson);
								}
								catch (LessonAddingException lae) {
									Log.e(" LESSON EXCE:",""+lae.getMessage());
								}
							}
							else
							{
								// The first free "(n)" is appended, so importing the same lesson
								// again gives another new name.
								int copy = 1;
								// For example, with "Fruits" and "Fruits(1)" already saved, copy
								// goes 1, 2 and the lesson is saved as "Fruits(2)".
								while(lessonService.isLessonExists(activity, lessonName+"("+copy+")"))
								{
									copy++;
								}
								lessonName=lessonName+"("+copy+")";
								
								try
								{
									lesson=lessonService.addLesson(activity.getApplicationContext(), new Lesson(lessonName));
									lesson.setPreloadLesson(MixUpConstants.USER_CREATED_LESSON);
								}
								catch(Exception e){}
								
								Level level=new Level();
								level.setId(LevelService.LEVEL_ID0);
								level.setName("LEVEL0");
								level.setWords(wordList);
								lesson.setCurrentLevel(level);
								
								try
								{
								lessonLevelService=new LessonLevelService();
								lessonLevelService.addLesson(activity,lesson);
								wordService.addWords(activity,lesson);
								}
								catch (LessonAddingException lae) {
									Log.e(" LESSON EXCE:",""+lae.getMessage());
								}
							}
						}
					}
				}
				// True only means that the file was read and parsed; saving failures caught by the
				// inner catches are not reported.
				return true;
			}catch(Exception e){
				return false;
			}
		}
		/**
		 * fetch lessons from json formated string and update lesson list
		 */
		private void getLessons() 
		{
			// Read and parse errors are swallowed. lessonList is cleared only after the array is
			// found, so a failure leaves it as it was (empty for a new instance), and the grid
			// then shows no rows.
			try 
			{
				String lessonName="";
			
				FileReaderHelper fileReaderHelper=new FileReaderHelper();
				String importedData=fileReaderHelper.importBlueToothFileData();
				jsonObj = new JSONObject(importedData);
				
			    lessons=jsonObj.getJSONArray("lesson");
			    lessonList.clear();
				for(int i = 0; i < lessons.length(); i++)
				{
					JSONObject c = lessons.getJSONObject(i);
					lessonName=c.getString("lessonname");
					lesson = new Lesson();
					lesson.setLessonName(lessonName);
					lessonList.add(lesson);
				}
			}catch(Exception e){}
		}
		
	}
