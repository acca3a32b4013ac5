/*
 * Lays out one row per lesson with its name and id, up to four level buttons coloured by level
 * status, and a cup marked when the fourth level is completed. getView gets the lesson's scores
 * from ScoreService, styles one button per level through setLevelProgress, and tags the title, row
 * and buttons with the Lesson. Every click comes back to onClick, which picks a level: the tapped
 * button's index, or, for a tap on the title or row, one chosen by LevelService.
 * createTopicAndSetLevel then hands the lesson with that current level to
 * LessonList.getLessonFromTable.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class LessonGridViewAdapter extends ArrayAdapter<Lesson> implements OnClickListener {
	private Context context;
	private int layoutResourceId;
	private int alternateRow = 2;
	/**
	 * Points at the holder of the row built last. setLevelProgressFour reaches the cup through it,
	 * so level styling must run inside getView after holder is set.
	 */
	private RecordHolder holder = null;
	private ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
	Lesson lesson;
	private Animation scaleAnimation;
	private LessonList activity;
	ScoreService scoreService;
	private Typeface typeFace1;
	
	public LessonGridViewAdapter(Context context, LessonList activity,
			int textViewResourceId, ArrayList<Lesson> lessonList) {
		super(context, textViewResourceId, lessonList);
		// global Variables
		this.layoutResourceId = textViewResourceId;
		this.context = context;
		this.lessonList = lessonList;
		this.activity = activity;
		// Animation
		scaleAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.lesson_list_icon_scale);
		scoreService = new ScoreService();
		Log.e("lesson grid size:", "" + lessonList.size());
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		// A new row is inflated on every call whatever view is passed in, so the holder below
		// always belongs to this row and no view carries state from an earlier lesson.
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new RecordHolder();
		// get the textview and cast it
		holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
		// initialise the ID
		holder.txtID = (TextView) row.findViewById(R.id.row_id);
		holder.txtlevelId = (TextView) row.findViewById(R.id.txt_level_id);

		// get the button , cast it and initialise the variable id
		holder.level[0] = (Button) row.findViewById(R.id.level0);
		holder.level[1] = (Button) row.findViewById(R.id.level1);
		holder.level[2] = (Button) row.findViewById(R.id.level2);
		holder.level[3] = (Button) row.findViewById(R.id.level3);
		holder.cup = (Button) row.findViewById(R.id.level_cup);
		holder.linearRow = (LinearLayout) row
				.findViewById(R.id.linear_layout_row);
		
		typeFace1 = Typeface.createFromAsset(context.getAssets(),
				"GROBOLD.ttf");
		holder.txtTitle.setTypeface(typeFace1);
		// last thing to do is to set the tag
		row.setTag(holder);
		// temporary for getting lesson and levels to set in List View
		lesson = lessonList.get(position);

		// calculating total score
		lesson = scoreService.getTotalScoreForLesson(context, lesson);
		ArrayList<Level> levels = lesson.getLevels();

		Level temp = new Level();

		holder.txtTitle.setText(lesson.getLessonName().toString());
		holder.txtID.setText(String.valueOf(lesson.getID()));
		// onClick reads the Lesson back from the clicked view's tag, so every view given this
		// listener also carries the lesson as its tag.
		holder.txtTitle.setOnClickListener(this);
		holder.txtTitle.setTag(lesson);
		
		holder.linearRow.setOnClickListener(this);
		holder.linearRow.setTag(lesson);

		// Text colour alternates by position: rows 0, 2 and 4 get sky_blue, and rows 1, 3 and 5
		// get gridviewtextcolor2.
		if (position %alternateRow == 0 ){
			holder.txtTitle.setTextColor(getContext().getResources()
					.getColor(R.color.sky_blue));
		}else{
			holder.txtTitle.setTextColor(getContext().getResources()
					.getColor(R.color.gridviewtextcolor2));
		}
		   
		Log.e("lesson:", lesson.getLessonName() + " pos" + position);
		// for getting levels and others( level logic)
		for (int i = 0; i < levels.size(); i++) {
			// setting values of Record Holder level
			temp = levels.get(i);
			Log.e("Lesson id" + lesson.getID() + " Level:", temp.getId()
					+ " name" + temp.getName());
			// The button is picked by level id but styled by list index i, so ids must lie in 0 to
			// 3 to fit the array. With levels listed in id order, e.g. ids 0, 1, 2, 3, the id and
			// the index agree.
			int levelID = temp.getId();
			Button tempButton = holder.level[levelID];
			tempButton.setTag(lesson);
			setLevelProgress(tempButton, temp, i);
			tempButton.setVisibility(View.VISIBLE);
		}
		return row;
	}


	/**
	 * Chooses the styling by position in the level list; an index above 3 leaves the button's
	 * background as the layout set it.
	 */
	private void setLevelProgress(Button button, Level temp, int id) {
		if (id == 0) {
			setLevelProgressOne(button, temp);
		} else if (id == 1) {
			setLevelProgressTwo(button, temp);
		} else if (id == 2) {
			setLevelProgressThree(button, temp);
		} else if (id == 3) {
			setLevelProgressFour(button, temp);
		}
	}

	/**
	 * Buttons that never reach this, such as locked levels, get no click listener from this
	 * adapter.
	 */
	private void setLevelSelectable(Button button) {
		button.setOnClickListener(this);
	}

	private void setLevelProgressOne(Button button, Level temp) {
		temp.getScore();
		// Unlike the other three levels, the first has no LEVEL_LOCKED case; any status outside
		// the three below keeps the layout's background and gets no listener.
		if (temp.getLevelStatus() == LevelService.LEVEL_COMPLETED) {

			button.setBackgroundResource(R.drawable.lesson_list_one_green_selector);
			// for setting click listener when clicked on level
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_PLAYED_BUT_NOT_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_one_red_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_NOT_PLAYED) {
			button.setBackgroundResource(R.drawable.lesson_list_one_yellow_selector);
			setLevelSelectable(button);
		}
	}

	private void setLevelProgressTwo(Button button, Level temp) {
		temp.getScore();
		// Handle level status
		if (temp.getLevelStatus() == LevelService.LEVEL_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_two_green_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_PLAYED_BUT_NOT_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_two_red_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_NOT_PLAYED) {
			button.setBackgroundResource(R.drawable.lesson_list_two_yellow_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_LOCKED) {
			button.setBackgroundResource(R.drawable.two_b);
		}
	}

	private void setLevelProgressThree(Button button, Level temp) {
		temp.getScore();
		if (temp.getLevelStatus() == LevelService.LEVEL_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_three_green_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_PLAYED_BUT_NOT_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_three_red_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_NOT_PLAYED) {
			button.setBackgroundResource(R.drawable.lesson_list_three_yellow_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_LOCKED) {
			button.setBackgroundResource(R.drawable.three_b);
		}
	}

	private void setLevelProgressFour(Button button, Level temp) {

		temp.getScore();
		
		if (temp.getLevelStatus() == LevelService.LEVEL_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_four_green_selector);
			// Completing the fourth level also switches the cup, through the holder field of the
			// row being built.
			holder.cup.setBackgroundResource(R.drawable.cup_completed);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_PLAYED_BUT_NOT_COMPLETED) {
			button.setBackgroundResource(R.drawable.lesson_list_four_red_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_NOT_PLAYED) {
			button.setBackgroundResource(R.drawable.lesson_list_four_yellow_selector);
			setLevelSelectable(button);
		} else if (temp.getLevelStatus() == LevelService.LEVEL_LOCKED) {
			button.setBackgroundResource(R.drawable.four_b);
		}
	}

	/**
	 * selectedLevel indexes the lesson's level list, not its ids. getCurrentLevel passes a level
	 * id here, which picks the right level only while each level sits at the index equal to its
	 * id.
	 */
	private void createTopicAndSetLevel(Lesson tempLesson, int selectedLevel) {

		Level temp = tempLesson.getLevels().get(selectedLevel);
		tempLesson.setCurrentLevel(temp);

		activity.getLessonFromTable(tempLesson);

	}

	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		Lesson tempLesson  = (Lesson) v.getTag();
		Level selectedLevel  = null;
		
		// Taps on the title or row let getCurrentLevel choose the level; a level button plays the
		// scale animation and opens its own index, 0 to 3.
		switch (viewId) {
		case R.id.item_text:
			getCurrentLevel(tempLesson, selectedLevel);
			break;
		
		case R.id.linear_layout_row:
			getCurrentLevel(tempLesson, selectedLevel);
			break;
		case R.id.level0:
			v.startAnimation(scaleAnimation);
			 createTopicAndSetLevel(tempLesson, 0);
			break;
		case R.id.level1:
			v.startAnimation(scaleAnimation);
			createTopicAndSetLevel(tempLesson, 1);
			break;
		case R.id.level2:
			v.startAnimation(scaleAnimation);
			createTopicAndSetLevel(tempLesson, 2);
			break;
		case R.id.level3:
			v.startAnimation(scaleAnimation);
			createTopicAndSetLevel(tempLesson, 3);
			break;
		default:
			break;

		}
	}

	/**
	 * The selectedLevel argument is always null from onClick and is overwritten here. User-created
	 * lessons open their first level, cloud lessons open the level from getCloudHighestLevel, and
	 * all others open the one from getHighestLevel.
	 */
	private void getCurrentLevel(Lesson tempLesson, Level selectedLevel) {
		LevelService levelService = new LevelService();
		
		if(tempLesson.getPreloadLesson() == MixUpConstants.USER_CREATED_LESSON){
			selectedLevel = tempLesson.getLevels().get(0);
		} else if(tempLesson.getPreloadLesson() == MixUpConstants.CREATED_AT_CLOUD_LESSON){
			selectedLevel = levelService.getCloudHighestLevel(context, tempLesson, tempLesson.getLevels());
		} else{
			selectedLevel = levelService.getHighestLevel(tempLesson.getLevels());
		}
		createTopicAndSetLevel(tempLesson, selectedLevel.getId());
	}

	static class RecordHolder {
		TextView txtTitle;
		TextView txtID;
		TextView txtlevelId;
		/**
		 * Has one slot for each of the buttons level0 to level3; a level id outside 0 to 3 makes
		 * getView throw ArrayIndexOutOfBoundsException.
		 */
		Button level[] = new Button[4];
		Button cup;
		LinearLayout linearRow;
	}
}
