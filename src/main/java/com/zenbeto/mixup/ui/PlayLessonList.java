/*
 * Supplies the lesson list and the tap action for a lesson picker that leads into a game, by
 * overriding hooks of LessonList. getLessonList builds the list in stages: every lesson from
 * LessonService, then its levels, then word counts per level, then a merge with the lessons the
 * current user has played, before level statuses are set. getLessonIdAndMoveToNextScreen reads the
 * lesson and level already stored on the Utility application object and loads its play words. It
 * starts PlayGame only when at least one word exists; otherwise it shows a no-words toast and
 * stays.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.PlayWord;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.PlayService;
import com.zenbeto.mixup.service.TopicService;
import com.zenbeto.mixup.service.UserService;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") public class PlayLessonList extends LessonList {

	/**
	 * Replaced on each tap; only its size decides whether the game starts.
	 */
	private List<PlayWord> wordsInLesson = new ArrayList<PlayWord>();
    private PlayService playService = new PlayService();
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ArrayList<Lesson> getLessonList(){ 
		
		ArrayList<Lesson> fullTopicList = new ArrayList<Lesson>();
      	ArrayList<Lesson> userPlayedLessonList = new ArrayList<Lesson>();
      	ArrayList<Lesson> mergedTopicList = new ArrayList<Lesson>();
      	LessonService lessonService = new LessonService();
      	LessonLevelService lessonLevelService = new LessonLevelService();
      	LevelService levelService = new LevelService();
      	UserService userService = new UserService();
      	TopicService topicService = new TopicService();
      	
		fullTopicList = lessonService.getAllLesson(getApplicationContext());
		// Each stage takes the previous stage's list and returns the one the next stage works on.
		fullTopicList = lessonLevelService.getAllLevelForLesson(getApplicationContext(), fullTopicList);
		fullTopicList = lessonLevelService.fillLevelWithWordCount(getApplicationContext(), fullTopicList);
		
		User user = utility.getUser_2();
		userPlayedLessonList = userService.getAllPlayedTopicByUser(PlayLessonList.this,user);
		// The merged list, not the full one, is what this method returns for display.
		mergedTopicList = topicService.mergeAllLessonAndUserPlayedLessons(PlayLessonList.this, fullTopicList, userPlayedLessonList);
		levelService.setLevelStatusForTopics(mergedTopicList);
			
		return mergedTopicList;
	}
	
	@Override
	protected void getLessonIdAndMoveToNextScreen(){
		Utility utility = (Utility)getApplication();
		Lesson lesson = utility.getCurrentLessonAndLevel();
		wordsInLesson = playService.getPlayWordsByLesson(getApplicationContext(), lesson);

		Log.e("Lesson ID", ""+lesson.getID());
		Log.e("Lesson ID Level ID", ""+lesson.getCurrentLevel().getId());
		Log.e("Lesson ID Level ID", ""+lesson.getPreloadLesson());
		// An empty word list keeps the user here with a toast instead of opening an empty game.
		if(wordsInLesson.size()>0){	
			startActivity(new Intent(this, PlayGame.class));
		    // Finishing removes this picker from the back stack, so Back from the game does not
		    // return here.
		    finish();
		    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}else{
			utility.zenbeToToast(getResources().getString(R.string.str_no_word), getApplicationContext(), getLayoutInflater());	
		}
	}
	
}
