package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;

/**
 * The Class MixUpBaseActivity. This is a common activity which can be used for the whole
 * application. It provides sounds, toast and common methods
 * needed for the whole application.
 */
public class MixUpBaseActivity extends Activity implements OnClickListener {

	/** The utility. */
	private Utility utility;

	/** The context. */
	final Context context=this;

	/** The shared preferance. */
	protected SharedPreferences sPrefs;
	
	/** The preferance edit. */
	protected Editor sEdit;


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Every screen built on this class clears the flag that MainActivity sets before opening
		// settings.
		MixUpConstants.ISMAIN=false;
		sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sEdit = sPrefs.edit();
		// The application object is cast to Utility, so the app must be declared with that class
		// as its Application.
		utility = (Utility) getApplicationContext();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

	}

	/**
	 *
	 * Method responsible for button click Sound...
	 */
	protected void buttonClickSound(){
		ZenbeToMusic.getInstance().buttonClickSound();
	}

	/**
	 *
	 * Method responsible for correct answer Sound...
	 */
	protected void correctAnswerSound(){

		ZenbeToMusic.getInstance().correctAnswerSound();
	}

	/**
	 * 
	 * Method responsible for playing wrong Sound...
	 */

	protected void wrongAnswerSound(){

		ZenbeToMusic.getInstance().wrongAnswerSound();
	}

	/**
	 * 
	 * Method responsible for pausing Background music...
	 * @return void
	 */
	protected void pauseBackgroundMusic(){
		ZenbeToMusic.getInstance().pauseBackgroundMusic();
	}

	/**
	 * 
	 * Method responsible for playing background music...
	 */
	protected void playBackgroundMusic(){
		ZenbeToMusic.getInstance().playBackgroundMusic();
	}

	/**
	 * Method for showing toast.
	 *
	 * @param message1 the message1
	 * @param message2 the message2
	 * @param message3 the message3
	 * @return void
	 */

	protected void showMixUpMessage(String message1,String message2,String message3){
		utility.zenbeToToast(message1+message2+"\n"+message3, getApplicationContext(), getLayoutInflater());
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ZenbeToMusic.getInstance().pauseBackgroundMusic();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ZenbeToMusic.getInstance().playBackgroundMusic();
	}
}
