package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.GridView;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LessonList extends Activity       
{
	private LessonGridViewAdapter customGridAdapter;
	private TitleBar header;
	private GridView gridView;
	private ArrayList<Lesson>lessonListForGridView=new ArrayList<Lesson>();
	protected Utility utility; 
	private ArrayList<Lesson> lessonList =new ArrayList<Lesson>();
	private LessonService lessonService= new LessonService();
	private LessonLevelService lessonLevelService=new LessonLevelService();
	protected Lesson lesson=new Lesson();
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lessonlist);
		header=new TitleBar(this);
		utility = ((Utility)getApplicationContext());
		 // Resets the shared game state whenever the list screen is opened.
		 MixUpConstants.ISPAUSE=false;
		 MixUpConstants.TIME_OUT_SECONDS=1;
		 // The edit screens behind this list are not MixUpBaseActivity screens, so the main menu's
		 // settings flag is cleared here or their settings would show the main menu's links.
		 MixUpConstants.ISMAIN=false;
		
		try
		{	
			 // getLessonList returns an empty list here, so subclasses must override it to fill
			 // the grid.
			 lessonListForGridView=getLessonList();
			 gridView=(GridView) findViewById(R.id.gridView1);
	         customGridAdapter = new LessonGridViewAdapter(this, LessonList.this,R.layout.default_lesson_list_row, lessonListForGridView);
	         gridView.setAdapter(customGridAdapter);
		}catch(Exception e){}
	}
	
	/**
	 * Stores the clicked lesson as the current one and moves to the next screen
	 * @param lesson
	 */
	public void getLessonFromTable(Lesson lesson) 
	{
		// The lesson is stored in the application object so later screens can read it.
		Utility utility=(Utility) getApplication();
		utility.setCurrentLessonAndLevel(lesson);
		this.lesson=lesson;
		
		// Does nothing unless a subclass overrides it.
		getLessonIdAndMoveToNextScreen();
	}
	
	
	/**
	 * Hook for subclasses to move to the next screen
	 */
	protected  void getLessonIdAndMoveToNextScreen() 
	{
		
	}

	/**
	 * Returns the lessons shown in the grid; empty here
	 * @return
	 */
	protected ArrayList<Lesson> getLessonList() 
	{
		return new ArrayList<Lesson>();
	}
	/**
	 * Goes back to the main screen on the back key
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag=false;
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				   // Back always opens the main screen again and finishes this screen, instead of
				   // returning to the previous one.
				   startActivity(new Intent(LessonList.this,MainActivity.class));
				   finish();
				   overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				flag=true;
				break;
			
			default:
				flag =super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}
		
}
