/*
 * Main menu screen: onCreate sets up the full-screen layout, animated title letters, background
 * music and the user's total score, and shows the super-user panel only when Utility reports a
 * super user. Button taps arrive through onClick, which uses the view id to choose a screen or
 * dialog. Screens that need lessons reload the lesson list from LessonService first and show a
 * toast instead when it is empty. Most screen changes finish this activity, and the back key
 * returns to HomeScreen. Download, settings and import/export open dialogs that stay on this
 * activity.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.cloud.DownloadAsyncService;
import com.zenbeto.mixup.filetransfer.FileReaderHelper;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This MainActivity allows the user to play lessons, create lessons, edit lessons,
 * and import or export lessons.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MainActivity extends Activity implements OnClickListener {
	/**
	 * The download dialog is kept in a field so the OK and Cancel listeners in onProceedToDownload
	 * can dismiss it, and each call replaces it.
	 */
	public Dialog dialogClose;
	
	/** The utility. */
	private Utility utility;
	/**
	 * Reloaded in onClick before each lesson-dependent navigation, so its size reflects the stored
	 * lessons at the moment of the tap.
	 */
	private ArrayList<Lesson> lessonList=new ArrayList<Lesson>();
	private LessonService lessonService=new LessonService();

	/** The shared preferences and their editor. */
	private SharedPreferences sPrefs;
	private Editor sEdit;
	private CreateLessonHelper createLessonService;
	private TextView txtScore;
	private Typeface geraBold;
	private Dialog dialog;
	private Activity activity;
	LinearLayout superUser;
	/**
	 * Both are filled by the import branch of onClick from the parsed file and keep the last
	 * successfully parsed data.
	 */
	private JSONArray lessons=null;
	private JSONObject jsonObj;
	private UserScreen userScreen;
	private String AppId = "123456";
	private String AppName = "JsonDemo";
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Kept so the anonymous listeners and dialog code in onProceedToDownload can refer to this
		// activity.
		activity=this;
		// This bold typeface is applied to the download dialog's text and buttons.
		geraBold = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.txtScore=(TextView)findViewById(R.id.txt_score);
		// The constructor looks up the title letters and starts their animations itself, so no
		// reference needs to be kept.
		new MixupAnimations(MainActivity.this);
		CreateAnimations createAnimation=new CreateAnimations(MainActivity.this);
		createAnimation.startAnimationsOnText();
		this.sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		this.sEdit = this.sPrefs.edit();
		superUser=(LinearLayout)findViewById(R.id.linearlayout_user);
		// This cast only works when the application's Application class is Utility; otherwise a
		// ClassCastException ends onCreate here.
		utility=(Utility) getApplicationContext();
		if(MixUpConstants.USERSCREEN)
		{
			MixUpConstants.USERSCREEN=false;
		}
		
		
		// The super-user panel is GONE rather than INVISIBLE, so for normal users it takes no
		// layout space.
		if(utility.getIsSuperUser())
		{
			superUser.setVisibility(View.VISIBLE);
			
		}
		else
		{
			superUser.setVisibility(View.GONE);
		}
		// Music is initialised here before any button tap can call buttonClickSound.
		ZenbeToMusic.getInstance().init(this);
		setTotalScore();
	}
	
	

	private void setTotalScore()
	{
		ScoreService scoreService=new ScoreService();
		// Sums the stored scores for the user returned by utility.getUser_2().
		int score=scoreService.getTotalScoreForUser(getApplicationContext(),utility.getUser_2());
		// The score is appended to the text the view already holds, so a label from the layout
		// stays in front. A second call would add the number again.
		txtScore.append(""+score);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts HomeScreen and finishes this activity, returning true so the default back
		// handling is skipped. Other keys go to the superclass.
		boolean result=true;
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(MainActivity.this,HomeScreen.class));
			finish();
		}
		else
		{
			result=super.onKeyDown(keyCode, event);
		}
		
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	@SuppressLint("ShowToast")
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		// Play opens PlayLessonList only when at least one lesson of any kind is stored.
		case R.id.btn_play:
			ZenbeToMusic.getInstance().buttonClickSound();
			lessonList=lessonService.getAllLesson(getApplicationContext());
			if(lessonList.size()>0){
			startActivity(new Intent(MainActivity.this,PlayLessonList.class));
			finish();
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
			}else{
				utility.zenbeToToast(getResources().getString(R.string.str_no_lesson),getApplicationContext(), getLayoutInflater());
			}
			break;

		// The create button and the six letter buttons all run the same createLesson path.
		case R.id.btn_create:
			createLesson();
			break;
		case R.id.btn_c:
			createLesson();
		    break;
		case R.id.btn_r:
			createLesson();
			break;
		case R.id.btn_e:
			createLesson();
			break;
		case R.id.btn_a:
			createLesson();
			break;
		case R.id.btn_t:
			createLesson();
			break;
		case R.id.btn_ee:
			createLesson();
			break;	
		
				// Edit checks only lessons the user created, so built-in lessons alone still
				// produce the "no lesson to edit" toast.
				case R.id.btn_edit:
					ZenbeToMusic.getInstance().buttonClickSound();
					lessonList=lessonService.getAllCreatedLessonByUser(getApplicationContext());
					Log.e("Lesson List Size", String.valueOf(lessonList.size()));
					if(lessonList.size()>0){
					startActivity(new Intent(MainActivity.this,EditLessonList.class));
					finish();
					overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
					}else{
						utility.zenbeToToast(getResources().getString(R.string.str_no_lesson_to_edit),getApplicationContext(), getLayoutInflater());
					}
					break;
					
		// Adding a lesson needs no existing lessons, so no check is done here.
		case R.id.addlesson:
             ZenbeToMusic.getInstance().buttonClickSound();
             startActivity(new Intent(MainActivity.this,AddLesson.class));
             finish();
             overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
         
             break;
             
		// Export also counts only user-created lessons, and the click sound plays only when there
		// is something to export.
		case R.id.import_export:
			     lessonList=lessonService.getAllCreatedLessonByUser(getApplicationContext());
			     if(lessonList.size()>0){
			     ZenbeToMusic.getInstance().buttonClickSound();
		    	 LessonExport lessonExport=new LessonExport(MainActivity.this);
		    	 lessonExport.showLessonList();
			     } else {
			    	 utility.zenbeToToast("No lesson to export...", getApplicationContext(), getLayoutInflater());
			     }
		         break;  
		         
	    // The imported text must be a JSON object with a "lesson" array. Any exception, such as
	    // unparsable text or a missing key, gives the same toast as an empty array.
	    case R.id.import_import:
		   try
		   {
		    	  FileReaderHelper fileReaderHelper=new FileReaderHelper();
	       		  String importedData =fileReaderHelper.importBlueToothFileData();
	       		  jsonObj=new JSONObject(importedData);
	        	  lessons = jsonObj.getJSONArray("lesson");
	        	  Log.e("lessons path", ""+lessons);
	        	   
	        	 if(lessons.length()>0)
	        	 {
	        	  ZenbeToMusic.getInstance().buttonClickSound();
	        	  LessonImport lessonImport=new LessonImport(MainActivity.this);
	        	  lessonImport.showLessonList();
	        	 
	        	 }else {
	        		 utility.zenbeToToast("No lesson to import...", getApplicationContext(), getLayoutInflater());
	        	 }
	        	   
	         }
		     catch(Exception ex)
		     {
		    	 utility.zenbeToToast("No lesson to import...", getApplicationContext(), getLayoutInflater());
	     	 }
		         break; 
		         
		         
				
         // The UserScreen instance is kept in a field. The score board and Settings are created
         // without being stored.
         case R.id.btn_user_recall:
        	 ZenbeToMusic.getInstance().buttonClickSound();
        	 userScreen=new UserScreen(MainActivity.this);
				break;
			case R.id.showscore:
				       new UserScoreBoard(MainActivity.this);
				       break;

			case R.id.btn_settings:
				// ISMAIN is set to true before Settings opens. MixUpBaseActivity.onCreate resets
				// it to false.
				MixUpConstants.ISMAIN=true;
				ZenbeToMusic.getInstance().buttonClickSound();
				new Settings(MainActivity.this);
			    break;	
		}
	}
	
	
	
	public void onProceedToDownload(View v)
	{
		dialogClose=new Dialog(activity);
		dialogClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogClose.setContentView(R.layout.download_dialog);
		TextView txtDelete=(TextView)dialogClose.findViewById(R.id.txt_delete);
		txtDelete.setText(activity.getResources().getString(R.string.download_lesson_hint));
		txtDelete.setTypeface(geraBold);
		Button btnOk = (Button) dialogClose.findViewById(R.id.save_dialog);
		Button btnCancel = (Button) dialogClose.findViewById(R.id.cancel_dialog);
		btnOk.setTypeface(geraBold);
		btnCancel.setTypeface(geraBold);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A nonzero connectivity status starts DownloadAsyncService, and zero shows the
				// internet warning. The dialog is dismissed in both cases.
				if(Utility.getConnectivityStatus(MainActivity.this)!=0)
				{
					new DownloadAsyncService(MainActivity.this).execute();
					dialogClose.dismiss();
				}
				else
				{
					Toast.makeText(MainActivity.this,getResources().getString(R.string.toast_internet_warning),Toast.LENGTH_SHORT).show();
					dialogClose.dismiss();
				}
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogClose.dismiss();
			}
		});
		dialogClose.show();
	}
	
	/**
	 * Create lesson.
	 */
	private void createLesson(){
		ZenbeToMusic.getInstance().buttonClickSound();
		// The default of true means that when "isActivated" has never been written, the user goes
		// straight to CreateLesson.
		boolean activated=this.sPrefs.getBoolean("isActivated", true);
		if(activated){
			startActivity(new Intent(MainActivity.this,CreateLesson.class));
			finish();
			overridePendingTransition(R.anim.activity_in,R.anim.activity_out);
		}else{
			// When not activated, isCreateLesson is cleared and committed synchronously before
			// CreateLessonHelper shows its save alert.
			this.sEdit.putBoolean("isCreateLesson",false);
			this.sEdit.commit();
			this.createLessonService=new CreateLessonHelper(MainActivity.this);
			createLessonService.showSaveAlert();
		}
	}
	

	
	
	/**
	 * Prints the data to LogCat.
	 *
	 * @param lessonData the lesson data
	 * @return void
	 */
	private void printData(ArrayList<Lesson> lessonData){
		// Walks lesson, then level, then word, and logs each name at error level to trace an
		// insert.
		Log.e("insertLesson lesson size=",""+lessonData.size());
		for (Lesson eachLesson : lessonData) {
			Log.e("insertLesson lesson =",""+eachLesson.getLessonName());
			ArrayList<Level> levelList=eachLesson.getLevels();
			for (Level eachLevel : levelList) {
				Log.e("insertLesson level =",""+eachLevel.getName());
				ArrayList<Word> wordList=eachLevel.getWords();
				for (Word eachWord : wordList) {
					Log.e("insertLesson word =",""+eachWord.getWord());
				}
			}
		}
	}
	
	/*
	 * Shows Updated settings Dialog...
	 */
  private void showSettingDialog(){
	// This full-screen, transparent dialog ignores touches outside it, so only its button closes
	// it.
	final Dialog dialog = new Dialog(this);
	dialog.setCanceledOnTouchOutside(false);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.setting_alert);
	dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
	dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	Button btnSave = (Button) dialog.findViewById(R.id.btn_settings_alert);
	btnSave.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {

			dialog.dismiss();
		}
	});
	dialog.show();
  }
  
  
   
  /**
   * Only defers to the superclass, so configuration changes get the default Activity behaviour.
   */
  @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
  
  
}
