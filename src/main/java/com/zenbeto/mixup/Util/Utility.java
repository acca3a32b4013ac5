/*
 * Application subclass that holds the session state activities share by casting getApplication():
 * the current user, lesson and level, lesson lists and several flags, as TimerUtility does to read
 * the current lesson. Its getters and setters only store values in memory, with no checks, so they
 * last only as long as the process. It also offers a static connectivity check and toast helpers
 * that each inflate a custom layout, set a font loaded from assets and show the toast centred.
 */
package com.zenbeto.mixup.Util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.UserService;
import com.zenbeto.mixup.ui.R;

import java.util.ArrayList;

public class Utility extends Application {
	private boolean isLessonName = false;
	private boolean isWord = false;
	private boolean isSuperUser;
	/**
	 * One User object is created with the application; setUser changes its id and name in place
	 * and getUser_2 returns that same object. setUser does not touch the separate userName and
	 * userId fields.
	 */
	private User user = new User();
	public boolean flag;
	private Lesson currentLessonAndLevel;
	private String userName;
	private int userId;
	private int userIcon;
	private Integer size;
	private String resultWord;

	private long lesson_key;

	/**
	 * Both setters keep the caller's list itself, not a copy, so later changes by the caller show
	 * up here.
	 */
	private ArrayList<Lesson> lessonId;
	private ArrayList<Lesson> lessonList;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public ArrayList<Lesson> getLessonId() {
		return lessonId;
	}

	public void setLessonId(ArrayList<Lesson> lessonId) {
		this.lessonId = lessonId;
	}

	public ArrayList<Lesson> getLessonList() {
		return lessonList;
	}

	public void setLessonList(ArrayList<Lesson> lessonList) {
		this.lessonList = lessonList;
	}

	/**
	 * Codes returned by getConnectivityStatus; they are this class's own values, not
	 * ConnectivityManager's.
	 */
	public static int TYPE_WIFI = 1;
	public static int TYPE_MOBILE = 2;
	public static int TYPE_NOT_CONNECTED = 0;

	/**
	 * No active network returns TYPE_NOT_CONNECTED, and so does any network that is neither wifi
	 * nor mobile. Wifi is matched by comparing getType() with TYPE_WIFI, whose value 1 equals
	 * ConnectivityManager.TYPE_WIFI; a mobile network returns 2 although
	 * ConnectivityManager.TYPE_MOBILE is 0.
	 */
	public static int getConnectivityStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork) {
			if (activeNetwork.getType() == TYPE_WIFI)
				return TYPE_WIFI;

			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
		}
		return TYPE_NOT_CONNECTED;
	}

	/**
	 * TimerUtility reads this lesson and its current level without a null check, so it must be set
	 * before a timer is built.
	 */
	public Lesson getCurrentLessonAndLevel() {
		return currentLessonAndLevel;
	}

	public void setCurrentLessonAndLevel(Lesson currentLessonAndLevel) {
		this.currentLessonAndLevel = currentLessonAndLevel;
	}

	/**
	 * The Long is unboxed into lesson_key, so passing null throws NullPointerException.
	 */
	public void setkey(Long itr) {
		this.lesson_key = itr;
	}

	public void setUser(int userId, String userName) {
		this.user.setId(userId);
		this.user.setName(userName);
	}

	public User getUser_2() {
		return this.user;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return this.userId;
	}

	public void setUserIcon(int userIcon) {
		this.userIcon = userIcon;
	}

	public int getUserIcon() {
		return this.userIcon;
	}

	public void setIsLessonName(boolean isLessonName) {
		this.isLessonName = isLessonName;
	}

	public boolean getIsLessonName() {
		return this.isLessonName;
	}

	public void setIsWord(boolean isWord) {
		this.isWord = isWord;
	}

	public boolean getIsWord() {
		return this.isWord;
	}

	public void setIsSuperUser(boolean isSuperUser) {
		this.isSuperUser = isSuperUser;
	}

	public boolean getIsSuperUser() {
		return this.isSuperUser;
	}

	public long getkey() {
		return this.lesson_key;
	}

	public void setHint(String str) {
	}

	public void setResultText(String resultText) {
		this.resultWord = resultText;
	}

	public String getResultText() {
		return this.resultWord;
	}

	public void setSize(Integer length) {
		this.size = length;
	}

	public Integer getSize() {
		return this.size;
	}

	/**
	 * Each call loads the font from assets again, inflates the layout with no parent and shows it
	 * centred for the short duration; the layout must contain a TextView with id textToShow.
	 */
	public void zenbeToToast(String message, Context context, LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "SHOWG.TTF");
		View layout = inflater.inflate(R.layout.common_toast, null);
		TextView toastText = (TextView) layout.findViewById(R.id.textToShow);
		toastText.setText(message);
		toastText.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Same steps as zenbeToToast but with the credits layout, red text and the long duration.
	 */
	public void zenbeToCreditToast(String message, Context context, LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "SHOWG.TTF");
		View layout = inflater.inflate(R.layout.credeits, null);
		TextView toastText = (TextView) layout.findViewById(R.id.textToShow);
		toastText.setText(message);
		toastText.setTextColor(getResources().getColor(R.color.red));
		toastText.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Same steps as zenbeToToast except for the inflated layout, correct_toast.
	 */
	public void zenbeToCorrectToast(String message, Context context, LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "SHOWG.TTF");
		View layout = inflater.inflate(R.layout.correct_toast, null);
		TextView toastText = (TextView) layout.findViewById(R.id.textToShow);
		toastText.setText(message);
		toastText.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Same steps as zenbeToToast except for the inflated layout, wrong_toast.
	 */
	public void zenbeToWrongToast(String message, Context context, LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "SHOWG.TTF");
		View layout = inflater.inflate(R.layout.wrong_toast, null);
		TextView toastText = (TextView) layout.findViewById(R.id.textToShow);
		toastText.setText(message);
		toastText.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Uses GROBOLD.ttf and looks the text up by txt_hint instead of textToShow.
	 */
	public void zenbeToHintToast(String message, Context context, LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
		View layout = inflater.inflate(R.layout.hint_toast, null);
		TextView toastText = (TextView) layout.findViewById(R.id.txt_hint);
		toastText.setText(message);
		toastText.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * The score shown is the current level's, read from lesson, while totalLessonScore comes from
	 * the caller; the badge is level_completed only when the level status equals
	 * LevelService.LEVEL_COMPLETED, otherwise tryagain. lesson must have a current level.
	 */
	public void zenbeToScoreToast(User user, Lesson lesson, int totalLessonScore, Context context,
			LayoutInflater inflater) {

		Typeface mhsBold = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
		View layout = inflater.inflate(R.layout.score_toast, null);
		TextView txtUserName = (TextView) layout.findViewById(R.id.txt_toast_user_name);
		TextView txtScore = (TextView) layout.findViewById(R.id.txt_toast_score);
		TextView txtTotalScore = (TextView) layout.findViewById(R.id.txt_toast_total_score);
		TextView txtLevelCompleted = (TextView) layout.findViewById(R.id.txt_completed_level);
		ImageView userimgIcon = (ImageView) layout.findViewById(R.id.image_user);
		Level level = lesson.getCurrentLevel();
		if (level.getLevelStatus() == LevelService.LEVEL_COMPLETED) {
			txtLevelCompleted.setBackgroundResource(R.drawable.level_completed);
		} else {
			txtLevelCompleted.setBackgroundResource(R.drawable.tryagain);
		}

		// Only the three known icon ids set an image; any other id leaves the layout's own
		// background.
		int userIconId = user.getUserIcon();
		if (userIconId == UserService.USER_ICON_FUNNY) {
			userimgIcon.setBackgroundResource(R.drawable.news);
		} else if (userIconId == UserService.USER_ICON_SMILEY) {
			userimgIcon.setBackgroundResource(R.drawable.newa);
		} else if (userIconId == UserService.USER_ICON_SPECKY) {
			userimgIcon.setBackgroundResource(R.drawable.newd);
		}

		// Concatenating with "" turns the score numbers into text and turns a null name into
		// "null".
		txtUserName.setText("" + user.getName());
		txtScore.setText("" + level.getScore());
		txtTotalScore.setText("" + totalLessonScore);

		txtUserName.setTypeface(mhsBold);
		txtScore.setTypeface(mhsBold);
		txtTotalScore.setTypeface(mhsBold);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

}
