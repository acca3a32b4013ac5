/*
 * Holds one shared set of sound players for effect sounds, result tunes and looping background
 * music. init must run before any play method, because it reads the preferences and creates the
 * players those methods use; a later init first releases the old players. Effects and result tunes
 * stay silent while the mutekey preference is true, and background music while mute is true; both
 * default to false, so sound plays when a key was never set.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import java.io.IOException;

public class ZenbeToMusic {

	private Activity activity;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;

	/**
	 * The players are static, so each init call releases and replaces the previous set for every
	 * caller of getInstance.
	 */
	private static MediaPlayer wrongAnswerMusic;
	private static MediaPlayer correctAnswerMusic;
	private static MediaPlayer keyButtonClick;
	private static MediaPlayer buttonClicksMusic;
	private static MediaPlayer backgroundMusic;
	private static MediaPlayer playerAvgScore;
	private static MediaPlayer playerGoodScore;

	/**
	 * Created eagerly once; every caller shares this instance and its state.
	 */
	private static final ZenbeToMusic instance = new ZenbeToMusic();
    
	public static ZenbeToMusic getInstance() {
        return instance;
    }
    
	/**
	 * Keeps the last activity passed in, and its preferences, for all later play calls.
	 */
	public void init(Activity activity){
		this.activity = activity;
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        sEdit = sPrefs.edit();
		for (MediaPlayer player : new MediaPlayer[] {wrongAnswerMusic, correctAnswerMusic, keyButtonClick,
				buttonClicksMusic, backgroundMusic, playerGoodScore, playerAvgScore}) {
			if (player != null) {
				player.release();
			}
		}
		
		wrongAnswerMusic = MediaPlayer.create(activity, R.raw.wrong);

		correctAnswerMusic = MediaPlayer.create(activity, R.raw.congrats);

		keyButtonClick = MediaPlayer.create(activity, R.raw.keypad);
		
		buttonClicksMusic = MediaPlayer.create(activity, R.raw.credits);
		
		backgroundMusic = MediaPlayer.create(activity, R.raw.backgroung);
		
		playerGoodScore = MediaPlayer.create(activity, R.raw.goodresult);
		
		playerAvgScore = MediaPlayer.create(activity, R.raw.averageresult);
		
		// Only the background track loops; the others play once per start.
		backgroundMusic.setLooping(true);
	}
	
	public void playButtonSound() {
		if(!sPrefs.getBoolean("mutekey", false)) {
			keyButtonClick.start();
		}
	}

	public void correctAnswerSound() {
		if(!sPrefs.getBoolean("mutekey", false)) {
			correctAnswerMusic.start();
		}
	}
	
	public void wrongAnswerSound() {
		if(!sPrefs.getBoolean("mutekey", false)) {
			wrongAnswerMusic.start();
		}

	}
	
	public void playGoodScore(){
		if(!sPrefs.getBoolean("mutekey", false)) {
			playerGoodScore.start();
		}
	}

	public void playAverageScore(){
		if(!sPrefs.getBoolean("mutekey", false)) {
			playerAvgScore.start();
		}
	}
	
	public void buttonClickSound() {
		if(!sPrefs.getBoolean("mutekey", false)) {
			buttonClicksMusic.start();
		}
	}

	public void playBackgroundMusic() {
		if(!sPrefs.getBoolean("mute", false)){
			backgroundMusic.start();
		}
		if(sPrefs.getBoolean("mutekey", false)){
			
		}
	}

	/**
	 * Pausing keeps the position, so the next start continues from there.
	 */
	public void pauseBackgroundMusic() {
		backgroundMusic.pause();
	}
	
	/**
	 * A stopped player must be prepared again before the next start.
	 */
	public void stopBackgroundMusic() {
		backgroundMusic.stop();
		try {
			backgroundMusic.prepare();
		} catch (IOException e) {
		}
	}

	public void resumeBackgroundMusic() {
	}
	
}
