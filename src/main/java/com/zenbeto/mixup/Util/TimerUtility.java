/*
 * Drives a level's countdown with phased music and background animation. The constructor finds the
 * two timer text views, starts the first animation, prepares three looping players and fixes the
 * 50, 70 and 90 percent elapsed-time marks from the level's minutes; nothing counts down until
 * checkCountDownTimer is called. Each one-second tick writes minutes and seconds to the views and
 * to MixUpConstants, then checkElapsedTimeAndPlayMusic moves music and animation on once per mark.
 * pause, restart and stop share the timer, the players and the phase flags, and onFinish hands the
 * result to TimerInterface.updateResultByTimer.
 */
package com.zenbeto.mixup.Util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.ui.R;
import com.zenbeto.mixup.ui.TimerInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtility {

	private static final long CONVESRSION_SECONDS_TO_MILLISECONDS = 1000;
	private static final long CONVERSION_MINUTE_TO_SECONDS = 60;
	/**
	 * The tick interval works out as (0 + 1 + 0) * 1000 = 1000 ms in getCountDownInMilliSeconds.
	 */
	private static final long COUNT_DOWN_MIILISECONDS = 0;
	private static final long COUNT_DOWN_SECONDS = 1;
	private static final long COUNT_DOWN_MINUTES = 0;
	/**
	 * Percent marks of the level time: music and animation change once elapsed time passes 50, 70
	 * and 90 percent.
	 */
	private static final long START_MILE = 50;
	private static final long FEW_MILE = 70;
	private static final long LAST_MILE = 90;

	/**
	 * Extra seconds added to the level's minutes in both timeout calculations; it is 0 unless set
	 * from outside, so by default the level time is whole minutes.
	 */
	public long TIME_OUT_SECONDS = 0;
	private long TIME_OUT_MINUTES;
	private long COUNT_DOWN_IN_MILLISECONDS;
	private long TIME_OUT_IN_MILLISECONDS;

	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;

	private TextView timerTxtMinutes;
	private TextView timerTxtSeconds;
	private CountDownTimer countDownTimer;
	private MediaPlayer startingTempoMusic;
	private MediaPlayer fewMileToGoMusic;
	private MediaPlayer lastMileMusic;

	private TimerInterface timerActivity;
	private Activity activity;

	/**
	 * Elapsed-time thresholds in milliseconds, set once by calculateTimeRanges in the constructor.
	 */
	private long startingTempoReached;
	private long fewMileToGoReached;
	private long lastMileReached;

	private AnimationDrawable initialAnimation;
	private AnimationDrawable middleAnimation;
	private AnimationDrawable endAnimation;
	private AnimationDrawable finalAnimation;

	/**
	 * Scratch values recomputed on every tick from millisUntilFinished.
	 */
	long totalTimeInSeconds;
	long timeToShowInMinutes;
	long timeToShowInSeconds;
	long timeInMinutesAsSeconds;
	/**
	 * Milliseconds left at the most recent tick, 0 before the first tick.
	 */
	long availableTime;

	/**
	 * Each flag turns false when its phase first triggers, so a phase fires once per instance;
	 * restart reads them to choose which player to resume.
	 */
	boolean initialMusicNotPlayed = true;
	boolean fewMileMusicNotPlayed = true;
	boolean lastMileMusicNotPlayed = true;
	/**
	 * Set by pause() and cleared by restart(), which does nothing while it is false.
	 */
	boolean paused = false;

	public long getAvailableTime() {
		return availableTime;
	}

	public void setBalanceAvailableTime(long balanceTime) {
	}

	/**
	 * Order matters: sPrefs must be set before calculateTimeRanges, which reads the level time
	 * through getTimeForCurrentLevel and so may read the "minutes" preference. The activity must
	 * contain timerTextMinutes, timerTextSeconds and timer_loop, and its Application must be
	 * Utility with a current lesson set.
	 */
	public TimerUtility(Activity activity, TimerInterface timerActivity) {
		this.activity = activity;
		this.timerActivity = timerActivity;
		timerTxtMinutes = (TextView) activity.findViewById(R.id.timerTextMinutes);
		timerTxtSeconds = (TextView) activity.findViewById(R.id.timerTextSeconds);

		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();

		initialAnimationDrawable();
		initTimerMusic();

		calculateTimeRanges();

		setAvailableTime();
	}

	private void setAvailableTime() {

		Utility utility = (Utility) activity.getApplication();
		Lesson currentLesson = utility.getCurrentLessonAndLevel();
		Level currentLevel = currentLesson.getCurrentLevel();
		String minutes = "";
		if (currentLesson.getPreloadLesson() == MixUpConstants.PRELOADED_LESSON) {
			minutes = LevelService.getLevelTime(currentLevel.getId());
		} else {
			minutes = sPrefs.getString("minutes", "");
		}

	}

	/**
	 * Preloaded lessons (getPreloadLesson() == 0) read minutes from LevelService; others read
	 * the "minutes" preference, which may come back empty.
	 */
	private String getTimeForCurrentLevel() {
		Utility utility = (Utility) activity.getApplication();
		Lesson currentLesson = utility.getCurrentLessonAndLevel();
		Level currentLevel = currentLesson.getCurrentLevel();
		String minutes = "";
		if (currentLesson.getPreloadLesson() == MixUpConstants.PRELOADED_LESSON) {
			minutes = LevelService.getLevelTime(currentLevel.getId());
		} else {
			minutes = sPrefs.getString("minutes", "");
		}
		return minutes;
	}

	/**
	 * Replaces the timer_loop background with the start animation; the cast needs that drawable to
	 * be an animation list.
	 */
	private void initialAnimationDrawable() {
		LinearLayout zenbeToImage = (LinearLayout) activity.findViewById(R.id.timer_loop);
		zenbeToImage.setBackgroundResource(R.drawable.timer_loop_start);
		initialAnimation = (AnimationDrawable) zenbeToImage.getBackground();
		initialAnimation.start();
	}

	/**
	 * All three players are created up front and set to loop, so a phase's music repeats until a
	 * later phase stops it or pause() pauses it.
	 */
	private void initTimerMusic() {
		startingTempoMusic = MediaPlayer.create(
				activity.getApplicationContext(), R.raw.startingtempo);
		fewMileToGoMusic = MediaPlayer.create(activity.getApplicationContext(),
				R.raw.fewmiletempo);
		lastMileMusic = MediaPlayer.create(activity.getApplicationContext(),
				R.raw.lastmiletempo);
		startingTempoMusic.setLooping(true);
		fewMileToGoMusic.setLooping(true);
		lastMileMusic.setLooping(true);
	}

	/**
	 * Elapsed time is measured against the full level time, not the shorter time a resumed timer
	 * counts from, so after a resume it still counts from the level's start. Marks are tested from
	 * highest down and elapsed must strictly exceed one, so a tick fires at most one phase; e.g.
	 * with 120000 ms total and 30000 left, elapsed 90000 passes 84000 but not 108000, starting the
	 * few-mile phase.
	 */
	private void checkElapsedTimeAndPlayMusic(long timeRemaining) {
		long totalTime = getTimeOutInMilliSecondsPlayMusic();
		long elapsedTime = totalTime - timeRemaining;
		availableTime=timeRemaining;
		if (elapsedTime > lastMileReached) {
			if (lastMileMusicNotPlayed) {
				playLastMileMusic();
				showLastMileMusic();
				lastMileMusicNotPlayed = false;
			}
		} else if (elapsedTime > fewMileToGoReached) {
			if (fewMileMusicNotPlayed) {
				playFewMileMusic();
				showFewMileMusic();
				fewMileMusicNotPlayed = false;
			}
		} else if (elapsedTime > startingTempoReached) {
			if (initialMusicNotPlayed) {
				playIntialMileMusic();
				showIntialMileMusic();
				initialMusicNotPlayed = false;
			}
		}
	}

	/**
	 * Stops the start animation and swaps the middle one onto timer_loop.
	 */
	private void showIntialMileMusic() {
		initialAnimation.stop();
		LinearLayout zenbeToImage = (LinearLayout) activity.findViewById(R.id.timer_loop);
		zenbeToImage.setBackgroundResource(R.drawable.timer_loop_middle);
		middleAnimation = (AnimationDrawable) zenbeToImage.getBackground();
		middleAnimation.start();
	}

	private void showFewMileMusic() {
		showIntialMileMusic();
		middleAnimation.stop();
		LinearLayout zenbeToImage = (LinearLayout) activity.findViewById(R.id.timer_loop);
		zenbeToImage.setBackgroundResource(R.drawable.timer_loop_end);
		endAnimation = (AnimationDrawable) zenbeToImage.getBackground();
		endAnimation.start();
	}

	/**
	 * Calls showFewMileMusic, which calls showIntialMileMusic, so a late first trigger still steps
	 * through the middle and end animations, giving each stop() a started animation, before the
	 * final one starts.
	 */
	private void showLastMileMusic() {
		showFewMileMusic();
		endAnimation.stop();

		LinearLayout zenbeToImage = (LinearLayout) activity.findViewById(R.id.timer_loop);
		zenbeToImage.setBackgroundResource(R.drawable.timer_loop_final);
		finalAnimation = (AnimationDrawable) zenbeToImage.getBackground();
		finalAnimation.start();

	}

	private void playIntialMileMusic() {
		startingTempoMusic.start();
	}

	/**
	 * A stopped MediaPlayer needs prepare() before it can start again, so once a phase is passed
	 * its music is not played again on this instance.
	 */
	private void playFewMileMusic() {
		startingTempoMusic.stop();
		fewMileToGoMusic.start();
	}

	private void playLastMileMusic() {
		fewMileToGoMusic.stop();
		lastMileMusic.start();
	}

	/**
	 * Each mark is the level time divided by 100, then multiplied by its percent; e.g. 2 minutes =
	 * 120000 ms gives 1200 per percent, so marks at 60000, 84000 and 108000 ms. The integer
	 * division drops any remainder below 100 ms first.
	 */
	private void calculateTimeRanges() {
		long timeOutMilliseconds = getTimeOutInMilliSecondsPlayMusic();
		lastMileReached = (timeOutMilliseconds / 100) * LAST_MILE;
		fewMileToGoReached = (timeOutMilliseconds / 100) * FEW_MILE;
		startingTempoReached = (timeOutMilliseconds / 100) * START_MILE;
	}

	/**
	 * Always uses the level's configured time, ignoring any paused remainder, and updates
	 * TIME_OUT_MINUTES and TIME_OUT_IN_MILLISECONDS on the way. Empty text falls back to 2
	 * minutes; e.g. "3" gives 3 * 60 * 1000 = 180000 ms plus TIME_OUT_SECONDS * 1000. Text that is
	 * not an integer makes Integer.parseInt throw NumberFormatException.
	 */
	private long getTimeOutInMilliSecondsPlayMusic() {
		
		String minute = getTimeForCurrentLevel();
		if(minute.length()>0)
		TIME_OUT_MINUTES=Integer.parseInt(minute);
		else
		TIME_OUT_MINUTES=2;

		TIME_OUT_IN_MILLISECONDS = (TIME_OUT_MINUTES
				* CONVERSION_MINUTE_TO_SECONDS
				* CONVESRSION_SECONDS_TO_MILLISECONDS)
				+ (TIME_OUT_SECONDS * CONVESRSION_SECONDS_TO_MILLISECONDS);
		return TIME_OUT_IN_MILLISECONDS;
	}

	/**
	 * When MixUpConstants.ISPAUSE is true the timer starts from the minutes and seconds the last
	 * tick stored there, e.g. 1 and 25 give 85000 ms, so any part of a second left at pause is
	 * dropped; otherwise it computes the full level time as getTimeOutInMilliSecondsPlayMusic
	 * does.
	 */
	private long getTimeOutInMilliSeconds() {
		if (MixUpConstants.ISPAUSE) {
			TIME_OUT_IN_MILLISECONDS = (MixUpConstants.TIME_OUT_MINUTES * CONVERSION_MINUTE_TO_SECONDS * CONVESRSION_SECONDS_TO_MILLISECONDS)
					+ (MixUpConstants.TIME_OUT_SECONDS * CONVESRSION_SECONDS_TO_MILLISECONDS);
		} else {
			
			String minute = getTimeForCurrentLevel();
			if(minute.length()>0)
			TIME_OUT_MINUTES=Integer.parseInt(minute);
			else
			TIME_OUT_MINUTES=2;
			
			TIME_OUT_IN_MILLISECONDS = (TIME_OUT_MINUTES
					* CONVERSION_MINUTE_TO_SECONDS * CONVESRSION_SECONDS_TO_MILLISECONDS)
					+ (TIME_OUT_SECONDS * CONVESRSION_SECONDS_TO_MILLISECONDS);
		}
		return TIME_OUT_IN_MILLISECONDS;
	}

	private long getCountDownInMilliSeconds() {
		
		COUNT_DOWN_IN_MILLISECONDS = (COUNT_DOWN_MINUTES
				+ COUNT_DOWN_SECONDS + COUNT_DOWN_MIILISECONDS)
				* CONVESRSION_SECONDS_TO_MILLISECONDS;
		
		return COUNT_DOWN_IN_MILLISECONDS;
	}

	/**
	 * Builds a CountDownTimer for the time from getTimeOutInMilliSeconds, ticking every 1000 ms,
	 * starts it and keeps it in countDownTimer so pause and stop can cancel it.
	 */
	public void checkCountDownTimer() {
		countDownTimer = new CountDownTimer(getTimeOutInMilliSeconds(),getCountDownInMilliSeconds()) {
			@Override
			public void onTick(long millisUntilFinished) {

				// Splits the time left into whole minutes and seconds; e.g. 125400 ms gives 125 s,
				// 2 minutes, 120 s, so 5 seconds, shown as " 02" and " 05".
				totalTimeInSeconds = millisUntilFinished / CONVESRSION_SECONDS_TO_MILLISECONDS;
				timeToShowInMinutes = totalTimeInSeconds / CONVERSION_MINUTE_TO_SECONDS;
				timeInMinutesAsSeconds = timeToShowInMinutes * CONVERSION_MINUTE_TO_SECONDS;
				timeToShowInSeconds = totalTimeInSeconds - timeInMinutesAsSeconds;
				// Storing the split values in MixUpConstants is what lets getTimeOutInMilliSeconds
				// resume from them when ISPAUSE is set.
				MixUpConstants.TIME_OUT_MINUTES = timeToShowInMinutes;
				MixUpConstants.TIME_OUT_SECONDS = timeToShowInSeconds;
				timerTxtMinutes.setText(" "+ String.format("%02d",timeToShowInMinutes));
				timerTxtSeconds.setText(" "+ String.format("%02d",timeToShowInSeconds));
				checkElapsedTimeAndPlayMusic(millisUntilFinished);
				
			}

			@Override
			public void onFinish() {
				// Runs only when the countdown reaches zero; a cancelled CountDownTimer does not
				// call onFinish.
				timerActivity.updateResultByTimer();
			}

		}.start();
	}

	/**
	 * Resumes a paused timer from the time left at its last tick (the caller sets ISPAUSE) and
	 * the phase music that was playing; a running or stopped timer is left as it is.
	 */
	public void restart() {
		if (paused) {
			paused = false;
			checkCountDownTimer();
			// The latest phase is checked first, because once a later phase has fired, its player
			// is the one that was sounding when paused.
			if (!lastMileMusicNotPlayed) {
				lastMileMusic.start();
			} else if (!fewMileMusicNotPlayed) {
				fewMileToGoMusic.start();
			} else if (!initialMusicNotPlayed) {
				startingTempoMusic.start();
			}
		}
	}

	/**
	 * Cancels the timer and pauses its music but keeps both, so restart() can still use them.
	 * stop() differs by clearing the reference and releasing the music.
	 */
	public void pause() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			paused = true;
			// Only players currently playing are paused, so restart resumes the one that was
			// sounding.
			for (MediaPlayer music : new MediaPlayer[] {startingTempoMusic, fewMileToGoMusic, lastMileMusic}) {
				if (music.isPlaying()) {
					music.pause();
				}
			}
		}
	}

	/**
	 * Release frees the players, so they cannot be used again on this instance; clearing
	 * countDownTimer makes a second stop(), or a later pause(), do nothing.
	 */
	public void stop() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
			startingTempoMusic.release();
			fewMileToGoMusic.release();
			lastMileMusic.release();
		}
	}

	@SuppressWarnings("deprecation")
	private String formatTime() {
		String myFormat = "mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		Date d = new Date(0, 0, 0, 2, 3);
		return sdf.format(d);
	}
}
