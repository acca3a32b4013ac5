/*
 * Builds and shows, as soon as it is constructed, a full-screen dialog with the current user's
 * name, icon and total score, plus a grid of lessons with their scores. The constructor calls
 * showUserDialog, which looks up the views and fills the header from the application-level
 * Utility. Then getTotalscore and setBadgeIfHighestScorer style the total, and getLessonList
 * assembles the lessons handed to UserScoreBoardListGridViewAdapter. The Facebook button snapshots
 * the board to a PNG on external storage and passes that file to FaceBookTransfer.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.Util.NoUserExistException;
import com.zenbeto.mixup.Util.ZenbeToLog;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.filetransfer.FaceBookTransfer;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.TopicService;
import com.zenbeto.mixup.service.UserService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserScoreBoard {
	private ArrayList<Lesson> lessonListForGridView=new ArrayList<Lesson>();
	UserScoreBoardListGridViewAdapter userListGridViewAdapter;

	
	private  Activity activity;
	private TextView txtUserName;
	private boolean keyboardEnable =false;
	private TextView txtTotalScore;
	private int userTotalGameScore;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	  int i;
	  private Typeface geraBold;
	  
	  LessonService  lessonService=new LessonService();
	 User user;
	 private Utility utility;
	 private GridView gridView;
	 
	/**
	 * Any NoUserExistException from building the dialog is only printed, so construction still
	 * finishes and the caller gets an object whose dialog may never have been shown.
	 */
	public UserScoreBoard(Activity activity) {
		this.activity=activity;
		geraBold=Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		try {
			showUserDialog();
		} catch (NoUserExistException e) {
			e.printStackTrace();
		}
	}
	private void showUserDialog() throws NoUserExistException 
	{
		final Dialog  dialog;
		dialog = new Dialog(activity);
		user=new User();
		new LessonLevelService();
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
		// The application object must be a Utility or this cast throws ClassCastException; it
		// supplies the user name, icon and user record used by the rest of the class.
		utility = (Utility) activity.getApplicationContext();
		// Touching outside does not dismiss the board; the close button below calls dismiss.
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.user_score_board);
		Button close = (Button) dialog.findViewById(R.id.btn_keboard_cancel);
		Button shareFacebook=(Button) dialog.findViewById(R.id.btn_facebook);
		 ImageView imageView = (ImageView) dialog.findViewById(R.id.image_user);
		 txtTotalScore=(TextView)dialog.findViewById(R.id.txt_toast_total_score);
		 txtUserName=(TextView) dialog.findViewById(R.id.user_name);
		dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
		// Full-screen size with a transparent window background, so only the layout's own drawing
		// is visible.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		geraBold = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		txtUserName.setTypeface(geraBold);
		txtUserName.setText(utility.getUserName());
		
		int userIconId = utility.getUserIcon();
		
		// An icon id matching none of the three constants leaves the image view's background as
		// the layout defines it.
		if (userIconId == UserService.USER_ICON_FUNNY) {
			imageView.setBackgroundResource(R.drawable.news);
		} else if (userIconId == UserService.USER_ICON_SMILEY) {
			imageView.setBackgroundResource(R.drawable.newa);
		} else if (userIconId == UserService.USER_ICON_SPECKY) {
			imageView.setBackgroundResource(R.drawable.newd);
		}
		txtTotalScore.setTypeface(geraBold);
		txtTotalScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		// Must run after txtTotalScore and utility are assigned above, since it writes into that
		// view and reads the user from utility.
		getTotalscore();
		
		
		gridView = (GridView) dialog.findViewById(R.id.grid_score_list);
		
		// Any exception while loading lessons or building the adapter is logged by its message
		// only, and the dialog still opens with an empty grid.
		try
		  {   
			  
			  lessonListForGridView=getLessonList();
			  userListGridViewAdapter=new UserScoreBoardListGridViewAdapter(activity, R.layout.user_total_score_board_row,lessonListForGridView);
			  gridView.setAdapter(userListGridViewAdapter);  
			
		  }
		  catch(Exception e)
		  {
			  ZenbeToLog.printData(e.getMessage());
		  }
		
		dialog.show();
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		shareFacebook.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Capture the scoreboard view as a bitmap, save it and hand it to the sharer
				View rootView = dialog.findViewById(R.id.scoreboard);
				
				
				
				rootView.getDrawingCache();
				
				
				activity.getWindow().getDecorView().getRootView();
				
				
				
				// Enabling the drawing cache lets the next getDrawingCache call return a bitmap of
				// the scoreboard view as it is currently drawn.
				rootView.setDrawingCacheEnabled(true);
				Bitmap bitMap = rootView.getDrawingCache();
				// The file name is fixed, so each share overwrites the previous snapshot.
				String savePath = Environment.getExternalStorageDirectory() + File.separator + "Pictures/scoreboard.png";
				
				
				File imagePath = new File(savePath);
				FileOutputStream fos;
				// If writing fails the error is logged and nothing is shared.
				try {
				    fos = new FileOutputStream(imagePath);
				    
				    // PNG is lossless, so the quality value 100 has no effect on the output.
				    bitMap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				    Log.e("bitMap",""+bitMap);
				    fos.flush();
				    fos.close();
				} catch (FileNotFoundException e) {
				    Log.e("GREC", e.getMessage(), e);
				    return;
				} catch (IOException e) {
				    Log.e("GREC", e.getMessage(), e);
				    return;
				}
				// Reached only after the file was written, flushed and closed.
				FaceBookTransfer faceBookTransfer = new FaceBookTransfer();
				faceBookTransfer.sendData(activity, imagePath);
			}
	});
		}
	/**
	 * Builds the grid data in stages, each later step consuming the earlier result. It starts with
	 * all lessons, then attaches their levels and then per-level word counts. Next it fetches the
	 * lessons the current user has played and merges them with TopicService into one list, and
	 * LevelService sets the level statuses last.
	 */
	protected  ArrayList<Lesson> getLessonList() 
	{
		ArrayList<Lesson> availableLessonList = new ArrayList<Lesson>();
		ArrayList<Lesson>	lessonListFromService = new ArrayList<Lesson> ();
		ArrayList<Lesson> userPlayedLessons=new ArrayList<Lesson> ();
		
		LessonService lessonService = new LessonService();
		LessonLevelService lessonLevelService = new LessonLevelService();
		LevelService levelService = new LevelService();
		UserService userService = new UserService();
		TopicService topicService = new TopicService();
		
		lessonListFromService=lessonService.getAllLesson(activity.getApplicationContext());
	
		lessonListFromService=lessonLevelService.getAllLevelForLesson(activity.getApplicationContext(), lessonListFromService);
		lessonListFromService=lessonLevelService.fillLevelWithWordCount(activity.getApplicationContext(),lessonListFromService);

		User user = utility.getUser_2();
		
		userPlayedLessons = userService.getAllPlayedTopicByUser(activity,user);

		availableLessonList = topicService.mergeAllLessonAndUserPlayedLessons(activity,lessonListFromService,userPlayedLessons);
	
		levelService.setLevelStatusForTopics(availableLessonList);
		
		return availableLessonList;
	}
	private void getTotalscore()
	{
		ScoreService scoreService=new ScoreService();
		// The total is stored in userTotalGameScore before setBadgeIfHighestScorer runs, because
		// that method compares against it.
		userTotalGameScore=scoreService.getTotalScoreForUser(activity.getApplicationContext(),utility.getUser_2());
		txtTotalScore.setText(""+userTotalGameScore);
		setBadgeIfHighestScorer();
	}
	private void setBadgeIfHighestScorer()
	{
		ScoreService scoreService=new ScoreService();
		new UserService();
		UserLessonScore userLessonScore=scoreService.getHighestGameScorer(activity.getApplicationContext());
		
		int gameHighestScore=userLessonScore.getScore();
		// Ties count: a total of 120 against a highest score of 120 still gets the badge.
		if(userTotalGameScore>=gameHighestScore)
		{
			txtTotalScore.setBackgroundResource(R.drawable.score_bant);
			txtTotalScore.setGravity(Gravity.CENTER);
			// Negative top padding lifts the number within the badge background.
			txtTotalScore.setPadding(0, -14, 0, 0);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			txtTotalScore.setLayoutParams(layoutParams);
		}
	}

}
