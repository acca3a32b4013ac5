/*
 * Shows the words of the current lesson in up to ten rows, each with a word button and a delete
 * button, and sends each tap to editing, adding or deleting. onCreate reads the current lesson
 * from the application-wide Utility, reloads it and its words through LessonService and
 * WordService, then builds the screen in a fixed order: find views, load fonts, fill the row
 * lists, attach listeners, show or hide rows, and label them. Each route out (word tap, name tap,
 * add, back) starts another activity and finishes this one, passing state through static fields on
 * Word.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;
import java.util.List;

public class EditLessonWords extends Activity implements OnClickListener{

	final Context context = this;
	
	private Button btnLessonName;
	private Button btnAdd;
	private Button btnDeleteLesson;
	private Button word1, word2, word3, word4, word5, word6, word7, word8, word9, word10;
	private Button btnword1,btnword2,btnword3,btnword4,btnword5;
	private Button btnword6,btnword7,btnword8,btnword9,btnword10;
	
	/**
	 * Count of words loaded for the lesson; the visibility and labelling steps read it as the
	 * number of rows to fill.
	 */
	private int numOfWordsInLesson = 0;
	
	/**
	 * These three lists are parallel: index i holds the word button, delete button and row layout
	 * of the same row, so one index addresses a whole row and matches element i of
	 * listOfWordsInLesson.
	 */
	private ArrayList<Button> wordButtonList = new ArrayList<Button>();
	private ArrayList<Button> wordDeleteButtonList = new ArrayList<Button>();
	private ArrayList<LinearLayout> wordLayoutList = new ArrayList<LinearLayout>();
	
	private LinearLayout layoutWord1, layoutWord2,layoutWord3, layoutWord4, layoutWord5;
	private LinearLayout layoutWord6, layoutWord7,layoutWord8, layoutWord9, layoutWord10;	
	private Typeface tyface_gorobld;
	private Typeface typefaceText_font;
	
	private List<Word> listOfWordsInLesson = new ArrayList<Word>();
	
	private WordService wordService = new WordService();
	private LessonService lessonService = new LessonService();
	
	private EditLessonWordsClickListener editWordsListener;
	private DeleteClickListener deleteClickListener;
	
	private TitleBar titleBar;
	private Utility utility;
	/**
	 * Replaced in onCreate, first by Utility's current lesson and then by the copy reloaded from
	 * LessonService.
	 */
	private Lesson lesson = new Lesson();
	
	private SharedPreferences sPrefs;
    private SharedPreferences.Editor sEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.edit_lesson);
		titleBar = new TitleBar(this);
		editWordsListener = new EditLessonWordsClickListener(this);
		deleteClickListener = new DeleteClickListener(this);
		utility = (Utility) getApplication();
	
		ZenbeToMusic.getInstance().playBackgroundMusic();
		
		sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sEdit = sPrefs.edit();
        
		// Utility is the Application object, so the chosen lesson outlives these activities, which
		// finish and restart each other.
		lesson = utility.getCurrentLessonAndLevel();
		
		//Fetch the lesson and refresh with the current selected lessons which will have latest words added
		lesson = lessonService.getLessonById(getApplicationContext(), lesson);
		listOfWordsInLesson = wordService.getAll(getApplicationContext(), lesson);
		
		setButtonAndLayout();
		// The fonts are loaded before setListener hands the word font to the word buttons.
		setTypeface();
		
		btnLessonName.setText(lesson.getLessonName());
		
		// Must be set before the row loops below, which stop at this count.
		numOfWordsInLesson= listOfWordsInLesson.size();
		
		// Must run after setButtonAndLayout has found the views, or the lists would hold nulls,
		// and before setListener, which walks these lists.
		createButtonAndLayoutList();
		
		setListener();
		
		setButtonAndLayoutVisibility(listOfWordsInLesson);
		
		setWordNameToButton(listOfWordsInLesson);
	}
	 
	private void setTypeface() {
		tyface_gorobld=Typeface.createFromAsset(getAssets(),"GROBOLD.ttf");
		typefaceText_font=Typeface.createFromAsset(getAssets(),"FRADMIT.TTF");
		btnLessonName.setTypeface(tyface_gorobld);
		btnAdd.setTypeface(tyface_gorobld);
		btnDeleteLesson.setTypeface(tyface_gorobld);
	}

	/**
	 * Looks up every view by id in the edit_lesson layout, so it must follow setContentView;
	 * otherwise each lookup returns null.
	 */
	private void setButtonAndLayout(){
		btnLessonName = (Button) findViewById(R.id.edit_lesson);
		
		word1 = (Button)findViewById(R.id.txt_edit_word1);
		word2 = (Button)findViewById(R.id.txt_edit_word2);
		word3 = (Button)findViewById(R.id.txt_edit_word3);
		word4 = (Button)findViewById(R.id.txt_edit_word4);
		word5 = (Button)findViewById(R.id.txt_edit_word5);
		word6 = (Button)findViewById(R.id.txt_edit_word6);
		word7 = (Button)findViewById(R.id.txt_edit_word7);
		word8 = (Button)findViewById(R.id.txt_edit_word8);
		word9 = (Button)findViewById(R.id.txt_edit_word9);
		word10 = (Button)findViewById(R.id.txt_edit_word10);
		
		btnword1=(Button)findViewById(R.id.btn_delete_word1);
		btnword2=(Button)findViewById(R.id.btn_delete_word2);
		btnword3=(Button)findViewById(R.id.btn_delete_word3);
		btnword4=(Button)findViewById(R.id.btn_delete_word4);
		btnword5=(Button)findViewById(R.id.btn_delete_word5);
		btnword6=(Button)findViewById(R.id.btn_delete_word6);
		btnword7=(Button)findViewById(R.id.btn_delete_word7);
		btnword8=(Button)findViewById(R.id.btn_delete_word8);
		btnword9=(Button)findViewById(R.id.btn_delete_word9);
		btnword10=(Button)findViewById(R.id.btn_delete_word10);
		
		btnAdd = (Button) findViewById(R.id.btn_add);
		btnDeleteLesson = (Button) findViewById(R.id.btn_deletelesson);
		
		layoutWord1 = (LinearLayout) findViewById(R.id.txt_ll_word1);
		layoutWord2 = (LinearLayout) findViewById(R.id.txt_ll_word2);
		layoutWord3 = (LinearLayout) findViewById(R.id.txt_ll_word3);
		layoutWord4 = (LinearLayout) findViewById(R.id.txt_ll_word4);
		layoutWord5 = (LinearLayout) findViewById(R.id.txt_ll_word5);
		layoutWord6 = (LinearLayout) findViewById(R.id.txt_ll_word6);
		layoutWord7 = (LinearLayout) findViewById(R.id.txt_ll_word7);
		layoutWord8 = (LinearLayout) findViewById(R.id.txt_ll_word8);
		layoutWord9 = (LinearLayout) findViewById(R.id.txt_ll_word9);
		layoutWord10= (LinearLayout) findViewById(R.id.txt_ll_word10);
	}
	
	/**
	 * Adds rows in order 1 to 10, because row position doubles as the word index. Called once; a
	 * second call would append ten more entries to each list.
	 */
	private void createButtonAndLayoutList(){
		
		wordButtonList.add(word1);
		wordButtonList.add(word2);
		wordButtonList.add(word3);
		wordButtonList.add(word4);
		wordButtonList.add(word5);
		wordButtonList.add(word6);
		wordButtonList.add(word7);
		wordButtonList.add(word8);
		wordButtonList.add(word9);
		wordButtonList.add(word10);
		
		wordDeleteButtonList.add(btnword1);
		wordDeleteButtonList.add(btnword2);
		wordDeleteButtonList.add(btnword3);
		wordDeleteButtonList.add(btnword4);
		wordDeleteButtonList.add(btnword5);
		wordDeleteButtonList.add(btnword6);
		wordDeleteButtonList.add(btnword7);
		wordDeleteButtonList.add(btnword8);
		wordDeleteButtonList.add(btnword9);
		wordDeleteButtonList.add(btnword10);
		
		wordLayoutList.add(layoutWord1);
		wordLayoutList.add(layoutWord2);
		wordLayoutList.add(layoutWord3);
		wordLayoutList.add(layoutWord4);
		wordLayoutList.add(layoutWord5);
		wordLayoutList.add(layoutWord6);
		wordLayoutList.add(layoutWord7);
		wordLayoutList.add(layoutWord8);
		wordLayoutList.add(layoutWord9);
		wordLayoutList.add(layoutWord10);
		
		
	}
	
	/**
	 * Delete-word buttons and the delete-lesson button share deleteClickListener; the tags set in
	 * setWordNameToButton are the data each button carries to it.
	 */
	private void setListener(){
		btnLessonName.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		btnDeleteLesson.setOnClickListener(deleteClickListener);
		
		for(int i = 0; i<wordButtonList.size(); i++){
			
			//For edit lesson
			wordButtonList.get(i).setOnClickListener(editWordsListener);
			wordButtonList.get(i).setTypeface(typefaceText_font);
			
		}
		
		for(int i = 0; i<wordDeleteButtonList.size(); i++){
			wordDeleteButtonList.get(i).setOnClickListener(deleteClickListener);
		}
		
	}
	
	/**
	 * For each loaded word, writes its text as the word button's label and tag and as the delete
	 * button's tag, so listeners can read which word a row holds. With words "cat" and "dog", rows
	 * 1 and 2 get those texts and the other rows keep their layout defaults. The lists hold ten
	 * rows, so the word count must not exceed ten.
	 */
	private void setWordNameToButton(List<Word> listOfWordsInLesson){
			
			for(int i = 0; i < numOfWordsInLesson; i++){
				
				Button wordDeleteButton = wordDeleteButtonList.get(i);
				Button wordButton = wordButtonList.get(i);
				Word currentWord = listOfWordsInLesson.get(i);
			
				String wordName = currentWord.getWord();
				wordDeleteButton.setTag(wordName);
				wordButton.setTag(wordName);
				wordButton.setText(wordName);
				
			}
			// Delete-word buttons carry a word as tag, while this button carries "LESSON", though
			// the same listener handles both.
			btnDeleteLesson.setTag("LESSON");
			
			
	}
	
	/**
	 * Sets the raw input type to plain text and makes the field's text selectable.
	 */
	@SuppressLint("NewApi")
	private void hideDefaultKeyboard(EditText editText) {
		
		editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		editText.setTextIsSelectable(true);
	}

    /**
     * Receives taps from the lesson-name and add buttons, the only views given this listener here,
     * plus a settings id. Both lesson routes open EditLesson and finish this activity, so it
     * leaves the back stack.
     */
    @Override
    @SuppressLint("NewApi")
	public void onClick(View v) {
        switch (v.getId()){
        
        case R.id.btn_settings:
        	
        	ZenbeToMusic.getInstance().buttonClickSound();
            // Constructing Settings with this activity is the whole action; the instance is not
            // kept.
            new Settings(this);
            
            break;
        case R.id.edit_lesson:
        	
        	// Clears the shared selected word before opening EditLesson, so a word picked on an
        	// earlier visit is not carried over.
        	Word.selectedWord= "";
        	startActivity(new Intent(this, EditLesson.class));
        	finish();
			// Called right after startActivity and finish so these animations replace the default
			// transition.
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
        	
        	break;
 
		case R.id.btn_add:
		
		    Word.addWord = true;
		 	startActivity(new Intent(this, EditLesson.class));
        	finish();
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
        	
			break;
        }
    }
    
    /**
     * Reports itself as not a text editor, so the system does not bring up the soft keyboard when
     * it gains focus.
     */
    public class NoImeEditText extends EditText {
        public NoImeEditText(Context context, AttributeSet attrs) {
            super(context, attrs);

        }

         @Override
         public boolean onCheckIsTextEditor() {
             return false;
         }
    }
    
    
    /**
     * Back pauses the music and returns to EditLessonList; returning true consumes the key so the
     * default back handling does not also run. Other keys go to the superclass.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    if(keyCode==android.view.KeyEvent.KEYCODE_BACK){
	    	
	    	ZenbeToMusic.getInstance().pauseBackgroundMusic();
        	startActivity(new Intent(this, EditLessonList.class));
        	finish();
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
	    	return true;	    	

	    }
	    
		return super.onKeyDown(keyCode, event);

	} 
	
	/**
	 * Shows the first numOfWordsInLesson rows and makes the rest INVISIBLE, which keeps their
	 * space in the layout. With 3 words, rows 1 to 3 show and the rest hide. The add button is
	 * only ever hidden here, once the lesson is full.
	 */
	private void setButtonAndLayoutVisibility(List<Word> listOfWordsInLesson){
		
		for(int i = 0; i < numOfWordsInLesson; i++){
			
			LinearLayout buttonLayout = wordLayoutList.get(i);
			buttonLayout.setVisibility(View.VISIBLE);
	
	}
		
		// Indexes the ten-entry layout list up to MAX_WORD, so MAX_WORD must not exceed ten.
		for(int i = numOfWordsInLesson; i < MixUpConstants.MAX_WORD; i++){
			
			LinearLayout buttonLayout = wordLayoutList.get(i);
			buttonLayout.setVisibility(View.INVISIBLE);
	}
		
		if(numOfWordsInLesson == MixUpConstants.MAX_WORD){
			
			btnAdd.setVisibility(View.INVISIBLE);
		}
}

	
}
