/*
 * Adapter that turns each Lesson into a scoreboard grid cell showing its name, its total, a summed
 * level score or a Not Played state, and a cup when the lesson's last level is completed. getView
 * inflates or reuses a row and caches its views in a RecordHolder. It then asks ScoreService to
 * fill the lesson's totals before drawing the cup. The current holder is kept in a field, so
 * helper methods draw into whichever row getView handled last.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor") public class UserScoreBoardListGridViewAdapter  extends ArrayAdapter<Lesson> 
{    
	Lesson  lesson;
	 private int alternateRow=2;
	 /**
	  * Set by each getView call before the helpers run; the helpers read it instead of taking the
	  * row as a parameter.
	  */
	 private RecordHolder holder=null;
	 ScoreService scoreService;
	
	private int layoutResourceId;
	private Context context;
	private ArrayList<Lesson> lessonList=new ArrayList<Lesson>();;
	
	private  Typeface typeFace1 ;

	public UserScoreBoardListGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Lesson> lessonList) 
	{
		super(context, layoutResourceId, lessonList);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.lessonList=lessonList;
		scoreService=new ScoreService();
		Log.e("Score board Adapter Num Lessons ",""+lessonList.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		
		// Views are looked up and the font loaded only for a new row; a recycled row brings its
		// holder back through its tag.
		if (row==null)
		{
			// The context must be an Activity, as UserScoreBoard passes, or this cast throws
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder =new RecordHolder();
			
			holder.txtUser=(TextView)row.findViewById(R.id.txt_score_user_name);
			holder.txtIdle=(TextView)row.findViewById(R.id.txt_high_idle);
			holder.txtCurrentScore=(TextView)row.findViewById(R.id.txt_score);
			 holder.txtTotal=(TextView)row.findViewById(R.id.ttx_score_5);
			holder.layout[0]=(LinearLayout)row.findViewById(R.id.linear_cup_normal);
			holder.layout[1]=(LinearLayout)row.findViewById(R.id.linear_cup_idle);
		    holder.levelCompleted=(ImageView)row.findViewById(R.id.image_cup);
		    
		    typeFace1 = Typeface.createFromAsset(context.getAssets(), "GROBOLD.ttf");
		    holder.txtUser.setTypeface(typeFace1);
		    holder.txtTotal.setTypeface(typeFace1);
		    holder.txtIdle.setTypeface(typeFace1);
		    holder.txtCurrentScore.setTypeface(typeFace1);

		    row.setTag(holder);
		 
		}
		else
		{
			holder = (RecordHolder) row.getTag();	
		}
		
		lesson=lessonList.get(position);
		// Replaces the list's lesson with the one ScoreService returns; the levels and total shown
		// come from that result.
		lesson=scoreService.getTotalScoreForLesson(context,lesson);
		ArrayList<Level> levels=lesson.getLevels();
		Log.e("Score board levels", ""+levels);
		Level level=new Level();
		
		holder.txtUser.setText(lesson.getLessonName().toString());
		holder.txtIdle.setText(lesson.getLessonName().toString());
		holder.txtTotal.setText(""+lesson.getLessonTotalScore());
		holder.txtIdle.setTextColor(getContext().getResources().getColor( R.color.white));
		holder.txtUser.setTextColor(getContext().getResources().getColor( R.color.white));
		
		Log.e("Score board Adapter",lesson.getLessonName()+" position"+position);
		
		int currentScore=0;
		// The sum is cumulative and each pass overwrites the cell, so it ends in the state for the
		// running total after the last level. Levels scoring 0, 30, 0 go through Not Played, then
		// 30, then 30, and the cell shows 30. The cell shows Not Played only when the final total
		// is not positive.
		for(int i=0;i< levels.size();i++)
		{
			 level=levels.get(i);
			level.getId();
			Log.e("Score board Levelsr", ""+level.getScore());
			currentScore=currentScore+level.getScore();
			
			if(currentScore>0)
			{
				holder.txtCurrentScore.setBackgroundResource(R.drawable.text_box);
				holder.txtCurrentScore.setText(""+currentScore);
				holder.layout[0].setVisibility(View.VISIBLE);
				holder.layout[1].setVisibility(View.GONE);
			}
			else
			{
				holder.txtCurrentScore.setText("Not Played");
				holder.txtIdle.setTextColor(getContext().getResources().getColor( R.color.red));
				holder.txtCurrentScore.setTextColor(getContext().getResources().getColor( R.color.block));
				holder.layout[0].setVisibility(View.GONE);
				holder.layout[1].setVisibility(View.VISIBLE);
				
			}
		
		}
		
		showTopicCompletedCup(lesson);
		return row;
	}
	 private void showTopicCompletedCup(Lesson lesson) 
	 {
		 ArrayList<Level> levels=lesson.getLevels();
		 // The last level in the list is taken as the highest; a lesson with no levels makes this
		 // get throw IndexOutOfBoundsException.
		 Level maxLevel=levels.get(levels.size()-1);
		 if(maxLevel.getLevelStatus()==LevelService.LEVEL_COMPLETED)
		 {
			 holder.levelCompleted.setVisibility(View.VISIBLE);
		 }
		 else
		 {
			 holder.levelCompleted.setVisibility(View.INVISIBLE);
			 
		 }
		 
	 }
	 /**
	  * Only LEVEL_ID3 updates the cup; any other id leaves it unchanged.
	  */
	 private void setLevelProgress(Level level,int levelId) 
	 {
		
	 	if(levelId==LevelService.LEVEL_ID3)
	 	{
	 		setLevelProgressFour(level); 
	 	}
	}
	 private void setLevelProgressFour(Level level) 
	 {
	 	
	 	level.getScore();
	 	if(level.getLevelStatus()==LevelService.LEVEL_COMPLETED)
	 	{
	 		holder.levelCompleted.setVisibility(View.VISIBLE);
	 	}
	 	else
	 	{
	 		holder.levelCompleted.setVisibility(View.INVISIBLE);
	 		
	 	}
		
	 		
	 	
	}
	static class RecordHolder
	{
		TextView txtID;
		TextView txtUser;
		TextView txtIdle;
		TextView txtTitle;
		TextView txtTotal;
		TextView txtCurrentScore;
		ImageView levelCompleted;
		/**
		 * Index 0 holds the layout shown for a played lesson and index 1 the idle one.
		 */
		LinearLayout[] layout = new LinearLayout[3]; 
		
	}

	
}
