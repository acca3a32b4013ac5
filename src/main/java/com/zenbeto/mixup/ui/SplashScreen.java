/*
 * This launch screen plays two frame animations and a signature sound, and after
 * MixUpConstants.SPLASH_SCREEN_TIME milliseconds it moves to HomeScreen and finishes itself. At
 * the same time an AsyncTask opens the database through DatabaseHandler and loads the preloaded
 * lessons via PreTopicService. When that task ends, the loading-text animation is stopped and
 * hidden. The timed jump does not wait for the task, and the back key is swallowed so the screen
 * cannot be left early.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenbeto.mixup.DB.DatabaseHandler;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.service.PreTopicService;
import com.zenbeto.mixup.test.TestData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * This class act as the splash screen which is used for showing the loading
 * screen when the user starts the application.
 */

@TargetApi(11)
public class SplashScreen extends Activity {

	private AnimationDrawable zenbeToAnimation, loadingAnimation;
	ImageView zenbeToImage;
	private MediaPlayer mPlayer;
	private ImageView loadingImage;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splashsereen);

		zenbeToImage = (ImageView) findViewById(R.id.loading);

		zenbeToImage.setBackgroundResource(R.drawable.loading);
		// The cast only works if the loading drawable is an animation list. The same holds for the
		// loading-text drawable below.
		zenbeToAnimation = (AnimationDrawable) zenbeToImage.getBackground();
		zenbeToAnimation.start();

		// MediaPlayer.create returns an already prepared player, so start can follow directly.
		mPlayer = MediaPlayer.create(this, R.raw.signature);
		mPlayer.start();

		loadingImage = (ImageView) findViewById(R.id.image_loading);
		loadingImage.setBackgroundResource(R.drawable.text_loading_loop);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();

		// The Handler is created on the UI thread, so the delayed runnable also runs there and may
		// start activities.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The signature sound is released here, before leaving, so it does not keep playing
				// over the next screen.
				mPlayer.release();
				// The shared flag is set before HomeScreen starts, so it is in place when that
				// screen reads it.
				MixUpConstants.USERSCREEN = true;
				startActivity(new Intent(SplashScreen.this, HomeScreen.class));
				// finish removes the splash from the back stack. The transition override must
				// follow startActivity/finish to apply the custom animations.
				finish();
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
		}, MixUpConstants.SPLASH_SCREEN_TIME);

		// execute runs doInBackground on a worker thread, then onPostExecute on the UI thread.
		new AsyncTaskClass().execute();
	}

    public boolean onKeyDown(int keyCode, KeyEvent event)  { 
        // Returning true consumes the back key so it cannot close the splash. Every other key goes
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK))  
        {  
             return true;
        }
		return super.onKeyDown(keyCode, event);  
   }

	// testing....
	private void testWithTestData() {
		TestData testData = new TestData();
		testData.insertTestUsers(getApplicationContext());
		testData.insertScores(getApplicationContext());
	}

	class AsyncTaskClass extends AsyncTask<String, String, String> {

		public AsyncTaskClass() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				Log.e(" MAIN ACTIVITY", "doInBackground");

				DatabaseHandler databaseHandler = new DatabaseHandler(getApplicationContext());
				// Opening the database for writing creates or upgrades the schema before lessons
				// are inserted. It is closed once the insert is done, and any exception ends the
				// task quietly with a null result.
				SQLiteDatabase db = databaseHandler.getWritableDatabase();
				insertPreloadedLessonsForGame();
				db.close();

			} catch (Exception e) {

			}
			return null;
		}

		private void insertPreloadedLessonsForGame() {
			try {
				PreTopicService preTopicService = new PreTopicService();
				Log.e(" MAIN ACTIVITY LOADING 1", " sss");
				ArrayList<Lesson> lessons = preTopicService
						.prepareData(getApplicationContext());
				// Lessons are prepared from the context first, then written in one bulk call. A
				// failure in either step is only logged.
				preTopicService.processDataBulk(getApplicationContext(),
						lessons);
			} catch (Exception e) {
				Log.e(" MAIN ACTIVITY", e.getMessage());
			}

		}

		@Override
		protected void onPostExecute(String result) {

			// This can run after the timed jump has already finished the activity, because the two
			// are not linked.
			loadingAnimation.stop();
			loadingImage.setVisibility(View.INVISIBLE);
			Log.e(" MAIN ACTIVITY", "onPostExecute");

		}

	}

	/**
	 * Copies the mixUpDB database file from the app's data directory to the root of external
	 * storage, but only when that storage is writable. Any error is shown as a long toast with the
	 * exception text.
	 */
	public void copyDBIntoExternal() {
		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				String currentDBPath = "//data//"
						+ getPackageName()
						+ "//databases//mixUpDB";
				String backupDBPath = "mixUpDB";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();
				// Transferring from position 0 for src.size() bytes copies the whole file in one
				// call.
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();

			}

		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
		}

	}

}
