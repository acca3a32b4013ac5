/*
 * Lists the lessons held by the Utility application object in a grid, one row per lesson, through
 * DownloadedLessonGridViewAdapter. The adapter is built once in onCreate, after the layout and
 * grid view are found. Both the back key and playButtonClick leave for PlayLessonList and finish
 * this screen.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;

public class DownloadCLoudTopics extends Activity {

	TextView tv_download_list;
	Utility utility;
	private GridView gridViewDownloadLesson;
	private DownloadedLessonGridViewAdapter downloadLessonCustomGridAdapter;
	private Typeface typeFace1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.download_cloud_topic);
		utility = (Utility) getApplicationContext();

		tv_download_list = (TextView) findViewById(R.id.tv_download_list);
		// font
		typeFace1 = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
		// GROBOLD.ttf from assets styles only the heading here; the adapter loads the font again
		// for its row titles.
		tv_download_list.setTypeface(typeFace1);
		gridViewDownloadLesson = (GridView) findViewById(R.id.downloaded_lesson_gridview);

		setAdapter();

	}

	public void setAdapter() {

		// This activity is passed both as the Context and as the owning activity, with the list
		// taken straight from utility.getLessonList().
		downloadLessonCustomGridAdapter = new DownloadedLessonGridViewAdapter(
				this, DownloadCLoudTopics.this,
				R.layout.downloaded_lesson_list_row, utility.getLessonList());
		gridViewDownloadLesson.setAdapter(downloadLessonCustomGridAdapter);

		// Logging only, but every lesson in the list needs a non-null current level, since
		// getCurrentLevel().getId() is called on each one.
		for (int i = 0; i < utility.getLessonList().size(); i++) {
			Log.e("lesson downloadcloud",
					String.valueOf(utility.getLessonList().get(i)
							.getLessonName()));
			Log.e("in downloadcloud id", String.valueOf(utility.getLessonList()
					.get(i).getCurrentLevel().getId()));

		}
	}

	/**
	 * Has the View-parameter shape of a click handler; unlike the back key, it switches screens
	 * without the custom transition.
	 */
	public void playButtonClick(View view) {
		Intent intent = new Intent(this, PlayLessonList.class);
		startActivity(intent);

		finish();

	}

	/**
	 * Back is consumed (returns true) and replaced by a move to PlayLessonList with the slide
	 * animations; other keys keep the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(this, PlayLessonList.class));
			finish();

			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;

	}

}
