/*
 * Shows the result of a finished level and offers the next step. onCreate reloads the current
 * lesson, reads the played words from ResultService, scores them, stores the score, decides
 * whether the level is complete, plays a good or an average tune, reads the lesson's total score
 * for a toast, then fills the header and the word list. A dialog with home, next lesson, next
 * level and play again buttons opens after 3 seconds or on a touch. Next level and play again put
 * the chosen level on Utility and start PlayGame if that level has words. Later steps in onCreate
 * read the mark and level status that earlier steps set, so their order matters.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.PlayWord;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.PlayService;
import com.zenbeto.mixup.service.ResultService;
import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;
import java.util.List;

public class ResultScreen extends Activity {

	private TextView txtLessonList;
	private TextView originalWord;
	private TextView answeredWord;
	private TextView txtResult;
	private TextView scoredMark;
	private TextView totalMark;
	private TextView totalMarkText;
	private TextView lessonName;
	/**
	 * Count of played words; the maximum mark shown is this times POINTS_FOR_CORRRECT_ANSWER, e.g.
	 * 8 words at 10 points each show 80.
	 */
	private int totalWords;
	
	private ListView lvCustomList;

	private List<PlayWord> allWordList = new ArrayList<PlayWord>();

	/**
	 * Filled in step with userPlayedList by getListForAdapter, so the same index holds one word
	 * and the user's answer to it.
	 */
	private ArrayList<String> originalWordList = new ArrayList<String>();
	private ArrayList<String> userPlayedList = new ArrayList<String>();
	private Typeface typeFace;
	private Typeface typeFaceYellow;

	private Lesson lessonFromUtility = new Lesson();
	private LessonService lessonService = new LessonService();
	private ResultService resultService;
	private ScoreService scoreService;

	boolean pressed = false;
	
	private Utility utility;
	/**
	 * A point value, not a count of correct words (see calculateMark).
	 */
	private int markedScoredInCurrentLevel;
	private int lessonTotalScore;
	/**
	 * Set by updateCurrentScoreInDB to the current level; createTopicAndSetLevel checks its
	 * status.
	 */
	private Level level = new Level();
	private LessonList lessonList = new LessonList();
	private List<PlayWord> wordsInLesson = new ArrayList<PlayWord>();
	private PlayService playService = new PlayService();
	LevelService levelService = new LevelService();
	Button btnNextLesson;
	Button btnNextLevel;
	private Button btnHome;
	Button btnPlayAgain;
	private Dialog nextStepDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // without the title bar

		setContentView(R.layout.result);

		resultService = new ResultService();
		scoreService = new ScoreService();
		utility = (Utility) getApplication();

		// Resets shared MixUpConstants values before the result is built.
		MixUpConstants.ISPAUSE = false;
		MixUpConstants.TIME_OUT_SECONDS = 1;

		// Getting last updated lesson from Utility
		lessonFromUtility = utility.getCurrentLessonAndLevel();
		// The lesson is reloaded by id into the same object that Utility holds, so later checks
		// here and there read one lesson.
		lessonFromUtility = lessonService.getLessonById(getApplicationContext(), lessonFromUtility);

		// The words of the round just played, each holding the original word and the user's
		// shuffled answer.
		allWordList = resultService.getAll(getApplicationContext());
		
		totalWords = allWordList.size();
		
		// Computed first because the score update and the completion status both store this value.
		markedScoredInCurrentLevel = calculateMark();

		updateCurrentScoreInDB();

		// Runs before the music choice, which picks a tune by the level status this step decides.
		setCurrentLevelCompletedStatus();

		playMusicBasedOnLevelCompletion();
		
		// Must precede showLevelStatusMessage, which passes lessonTotalScore to the toast.
		getLessonTotalScoreFromDB();
		
		showLevelStatusMessage();
		
		new TitleBar(ResultScreen.this);

		txtLessonList = (TextView) findViewById(R.id.res_les_name);
		originalWord = (TextView) findViewById(R.id.res_word);
		answeredWord = (TextView) findViewById(R.id.res_ans);
		txtResult = (TextView) findViewById(R.id.res_res);
		scoredMark = (TextView) findViewById(R.id.taken_mark);
		totalMark = (TextView) findViewById(R.id.total_mark);
		lessonName = (TextView) findViewById(R.id.txt_lesson_name);
		totalMarkText = (TextView) findViewById(R.id.total_score);

		/* Setting the fonts. */
		typeFace = Typeface.createFromAsset(getAssets(), "AintNothingFancy.ttf");
		typeFaceYellow = Typeface.createFromAsset(getAssets(), "Call me maybe.ttf");

		txtLessonList.setTypeface(typeFace);
		originalWord.setTypeface(typeFace);
		answeredWord.setTypeface(typeFace);
		txtResult.setTypeface(typeFace);
		scoredMark.setTypeface(typeFace);
		totalMark.setTypeface(typeFace);
		// Maximum possible mark: every word answered correctly.
		totalMark.setText(String.valueOf(totalWords*ScoreService.POINTS_FOR_CORRRECT_ANSWER));
		scoredMark.setText(String.valueOf(markedScoredInCurrentLevel));
		lessonName.setTypeface(typeFaceYellow);
		totalMarkText.setTypeface(typeFaceYellow);
		lessonName.setText(lessonFromUtility.getLessonName());

		getListForAdapter();
		
		// Any exception while setting up the list is swallowed, so the screen still opens without
		// rows.
		try{
		lvCustomList = (ListView) findViewById(R.id.listView1);
		ResultListAdapter resultListAdapter = new ResultListAdapter(ResultScreen.this, originalWordList, userPlayedList);
		lvCustomList.setAdapter(resultListAdapter);
		}catch (Exception e) {};

		// The next-step dialog appears by itself after 3 seconds, unless the screen was left;
		// touching the screen opens it sooner.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!isFinishing()) {
					alertDialog();
				}
			}
		}, 3000);

		if (pressed == true) {
			alertDialog();
		}

	}

	/**
	 * Counts words whose answer equals the original exactly and scales by the points per answer,
	 * e.g. 3 of 5 right at 10 points gives 30; an empty list gives 0.
	 */
	private int calculateMark() {
		int marks = 0;
		for (PlayWord playWord : allWordList) {
			if (playWord.getOriginalWord().equals(playWord.getShuffledWord())) {				
				marks++;
			}
		}
		return marks*ScoreService.POINTS_FOR_CORRRECT_ANSWER;
	}

	private void playMusicBasedOnLevelCompletion() {	
		Lesson currentLesson = utility.getCurrentLessonAndLevel();
		Level currentLevel = currentLesson.getCurrentLevel();
		
		if(currentLevel.getLevelStatus() == LevelService.LEVEL_COMPLETED){
			ZenbeToMusic.getInstance().playGoodScore();
		}else{
			ZenbeToMusic.getInstance().playAverageScore();
		}
	}

	/**
	 * Appends rather than replaces, so it is meant to run once per screen; a second call would
	 * duplicate every row.
	 */
	private void getListForAdapter() {
		for (PlayWord playWord : allWordList) {
			this.originalWordList.add(playWord.getOriginalWord());
			this.userPlayedList.add(playWord.getShuffledWord());
		}
	}

	/**
	 * Back goes to MainActivity and finishes this screen instead of returning to the game; other
	 * keys keep their default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
	
	/**
	 * The mark is set on the level before the call, so the lesson handed to ScoreService already
	 * carries this round's score.
	 */
	private void updateCurrentScoreInDB() {
		Utility utility = (Utility) getApplication();
		Lesson lesson = utility.getCurrentLessonAndLevel();
		User user = utility.getUser_2();
		level = lesson.getCurrentLevel();
		
		level.setScore(markedScoredInCurrentLevel);
		scoreService.setScoreForLevel(getApplicationContext(), user, lesson);
	}

	/**
	 * Builds the next-step dialog at the bottom of the screen, without dimming the result behind
	 * it. Button visibility is set first by showNextLevelToPlay and then by
	 * showPlayAgainOrNextLevel; the second can hide next level after the first showed it, so their
	 * order matters.
	 */
	@SuppressLint("CutPasteId")
	
	protected void alertDialog() {
		// One next-step dialog at a time, whether the timer or a touch asks for it.
		if (nextStepDialog != null && nextStepDialog.isShowing()) {
			return;
		}
		final Dialog dialog = new Dialog(ResultScreen.this, R.style.DialogSlideAnim);
		nextStepDialog = dialog;

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 

		dialog.setContentView(R.layout.next_lesson);

		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.BOTTOM;
		// Clears only the dim flag and keeps every other window flag.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);

		btnHome =(Button) dialog.findViewById(R.id.btn_nxt_home);
		btnNextLesson = (Button) dialog.findViewById(R.id.btn_nextlesson);
		btnNextLevel = (Button) dialog.findViewById(R.id.btn_nextlevel);
		btnPlayAgain = (Button) dialog.findViewById(R.id.btn_play_again);

		btnNextLesson.setTypeface(typeFaceYellow);
		// Final so the click listeners can capture it; it is the same object as lessonFromUtility.
		final Lesson currentLesson = lessonFromUtility;
		
		showNextLevelToPlay();
		showPlayAgainOrNextLevel();
		
		btnNextLesson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ResultScreen.this, PlayLessonList.class));
				finish();
			    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				dialog.dismiss();
			}
		});

		btnNextLevel.setTypeface(typeFaceYellow);
		btnNextLevel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				createTopicAndSetLevel(currentLesson);
				dialog.dismiss();
			}
		});
		
		btnPlayAgain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {				
				playAgain(currentLesson);
				dialog.dismiss();
			}
		});
		

		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ResultScreen.this, MainActivity.class));
				finish();
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				dialog.dismiss();
			}			
		});
		
		dialog.show();
	}
	
	/**
	 * Hides next level when the current level id equals the lesson's highest level, e.g. max 3 and
	 * current 3; INVISIBLE keeps the button's space in the layout.
	 */
	private void showNextLevelToPlay() {
		LessonLevelService lessonLevelService = new LessonLevelService();
		int maxLevel = lessonLevelService.getMaxLevelForLesson(getApplicationContext(), lessonFromUtility);
		int intCurrentLevel = lessonFromUtility.getCurrentLevel().getId();
		
		if(intCurrentLevel == maxLevel){
			btnNextLevel.setVisibility(View.INVISIBLE);
		}else{
			btnNextLevel.setVisibility(View.VISIBLE);
		}				
	}

	/**
	 * An incomplete level offers play again and removes next level with GONE; a completed level
	 * keeps the visibility that showNextLevelToPlay chose.
	 */
	private void showPlayAgainOrNextLevel() {
		Level currentLevel = lessonFromUtility.getCurrentLevel();

		if(currentLevel.getLevelStatus() == LevelService.LEVEL_COMPLETED){
			
		}else{
			btnPlayAgain.setVisibility(View.VISIBLE);
			btnNextLevel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Moves on only from a completed level; otherwise the dialog falls back to play again. The
	 * next level is taken by list index, current id plus one, so level ids must match their
	 * positions in getLevels().
	 */
	private void createTopicAndSetLevel(Lesson currentlesson) {
	
		if(level.getLevelStatus() == LevelService.LEVEL_COMPLETED){
		level = currentlesson.getCurrentLevel();
		int intCurrentLevel = currentlesson.getCurrentLevel().getId();
		// E.g. current id 2 picks getLevels().get(3); an entry must exist there, which the
		// max-level check on the button is there to ensure.
		level = currentlesson.getLevels().get(intCurrentLevel+1);
		currentlesson.setCurrentLevel(level);
		utility.setCurrentLessonAndLevel(currentlesson);
		// lessonFromUtility is the object just updated, so words are loaded for the new level.
		wordsInLesson = playService.getPlayWordsByLesson(getApplicationContext(), lessonFromUtility);
		
		if(wordsInLesson.size()>0){	
			startActivity(new Intent(this, PlayGame.class));
		    finish();
		    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}else{
			utility.zenbeToToast(getResources().getString(R.string.str_no_word), getApplicationContext(), getLayoutInflater());	
		}
		}else{
			btnPlayAgain.setVisibility(View.VISIBLE);
			btnNextLevel.setVisibility(View.GONE);
		}
	}	
		
	
	/**
	 * Reselects the level at the index equal to its own id, e.g. id 2 gives get(2), stores it on
	 * Utility and restarts the game if it has words.
	 */
	private void playAgain(Lesson currentlesson) {
			
		level = currentlesson.getCurrentLevel();
		int intCurrentLevel = currentlesson.getCurrentLevel().getId();
		level = currentlesson.getLevels().get(intCurrentLevel);
		currentlesson.setCurrentLevel(level);
		utility.setCurrentLessonAndLevel(currentlesson);
		wordsInLesson = playService.getPlayWordsByLesson(getApplicationContext(), lessonFromUtility);
        
		if(wordsInLesson.size()>0){	
			startActivity(new Intent(this, PlayGame.class));
		    finish();
		    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}else{
			utility.zenbeToToast(getResources().getString(R.string.str_no_word), getApplicationContext(), getLayoutInflater());	
		}
	}

	/**
	 * Consumes every touch event by returning true; only a touch-down asks for the dialog.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Each touch-down asks for the dialog; one already showing is kept.
		case MotionEvent.ACTION_DOWN:
			// opens popup
			alertDialog();
			break;
		}
		return true;
	}
	
	/**
	 * Called after updateCurrentScoreInDB in onCreate, so the total is read after this round's
	 * score was handed to ScoreService.
	 */
	private void getLessonTotalScoreFromDB() {
		User user = utility.getUser_2();
		UserLessonScore lessonScore = scoreService.getUserLessonScore(getApplicationContext(), user, lessonFromUtility);
		
		lessonTotalScore = lessonScore.getScore();
	}
	
	/**
	 * Fills the level with the word count, then calls the two no-argument setters, which work from
	 * what was set before them, then the score; LevelService then decides completion.
	 */
	private void setCurrentLevelCompletedStatus() {

		Level currentLevel = lessonFromUtility.getCurrentLevel();

		int numOfWordsInLevel = allWordList.size();
		currentLevel.setNumOfWordsInLevel(numOfWordsInLevel);
		currentLevel.setMaxScoreForLevel();
		currentLevel.setLevelCompletePercent();
		currentLevel.setScore(markedScoredInCurrentLevel);
		levelService.setLevelCompleted(currentLevel);
	}
	
	/**
	 * Reads the lesson back from Utility, which holds the level status set earlier in onCreate.
	 */
	private void showLevelStatusMessage() {
		
		User user = utility.getUser_2();
		Lesson currentLesson = utility.getCurrentLessonAndLevel();
		utility.zenbeToScoreToast(user, currentLesson, lessonTotalScore, getApplicationContext(), getLayoutInflater());
	}
		
}
