/*
 * Sends the server the cloud lessons already stored, each with its highest saved level, and turns
 * the reply into new lessons on screen. onPreExecute shows a blocking progress dialog.
 * doInBackground builds the request JSON and posts it on the worker thread. onPostExecute then
 * runs on the UI thread and hands ConnectionService.response to TopicParserService, which sets the
 * Utility flag that chooses between a "nothing new" toast and opening DownloadCLoudTopics. The
 * reply is shared through that static response field, not through the task's result.
 */
package com.zenbeto.mixup.cloud;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.ui.DownloadCLoudTopics;
import com.zenbeto.mixup.ui.MainActivity;
import com.zenbeto.mixup.ui.R;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAsyncService extends AsyncTask<String, Void, String> {
	
	private static final String TAG=DownloadAsyncService.class.getSimpleName();
	private MainActivity mActivity;
	private ConnectionService mConnection;
	private ProgressDialog mProgressDialog;
	private TopicParserService parseService;
    private static final String KEY_PROGRESS_DATA="Please Wait...";
	private LessonService lessonService;
	private ArrayList<Lesson> lessonListofCloud;
	private LessonLevelService lessonLevelService;
	private ArrayList<Lesson> lessonListWithLevels;
	Utility utility;
	
	/**
	 * The application context is cast to Utility, so the app's Application class must be Utility
	 * or the constructor throws ClassCastException.
	 */
	public DownloadAsyncService(MainActivity activity){
		this.mActivity=activity;
		parseService=new TopicParserService(mActivity);
		lessonService=new LessonService();
		lessonListofCloud=new ArrayList<Lesson>();
		lessonLevelService=new LessonLevelService();
		lessonListWithLevels=new ArrayList<Lesson>();
		utility=(Utility)mActivity.getApplicationContext();
	}

	@Override
	protected String doInBackground(String... params) {
		String availableTopics=getAvailableTopics();
        Log.e("my topics are", availableTopics);         
            try {
				mConnection = new ConnectionService("https://topics-cloud.example/data/Getallnewtopicsformixup", ConnectionService.REQUEST_TYPE_POST);
				mConnection.prepareDataAndPostRequest("Availabletopics", availableTopics);
			} catch (TimeoutException e1) {
				// No request was sent, so no earlier reply may be parsed; the toast needs the UI thread.
				ConnectionService.response = null;
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mActivity, mActivity.getResources().getString(R.string.server_timeout_exception), Toast.LENGTH_LONG).show();
					}
				});
			}
      
        
		// The result is unused: onPostExecute reads the reply from ConnectionService.response
		// instead of its parameter.
		return null;
	}
	
	/**
	 * Builds the request body from stored cloud lessons, for example
	 * {"cloud":[{"TopicName":"Fruits","MaxLevelId":"2"}]}. With no cloud lessons the array holds
	 * one empty object, giving {"cloud":[{}]}. If a put throws, the error is printed and the
	 * object is returned without the cloud array, as {}.
	 */
	private String getAvailableTopics(){
		lessonListofCloud=lessonService.getAllCloudLesson(mActivity);
		JSONObject cloudObj=new JSONObject();
		ArrayList<JSONObject> innerList=new ArrayList<JSONObject>();
		try{
		 if(lessonListofCloud.size()!=0){
		 for(int i=0;i<lessonListofCloud.size();i++){
			 JSONObject job = new JSONObject(); 
		 Log.e("lessonNmae", lessonListofCloud.get(i).getLessonName());
		 String lessonName=lessonListofCloud.get(i).getLessonName();
		   Log.e("maxlevel", String.valueOf(lessonLevelService.getMaxLevelForLesson(mActivity, lessonListofCloud.get(i))));
		   int maxId=lessonLevelService.getMaxLevelForLesson(mActivity, lessonListofCloud.get(i));
				  job.put("TopicName",lessonName);
				  job.put("MaxLevelId",String.valueOf(maxId));
				  innerList.add(job);
		      }
		   }
		 else{
			 Log.e("Size","Default Size : "+lessonListofCloud.size());
		 JSONObject job = new JSONObject(); 
			 innerList.add(job);
		         }
		  cloudObj.put("cloud", new JSONArray(innerList));
		} catch (JSONException e) {
			e.printStackTrace();
		}          
		return cloudObj.toString();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		 mProgressDialog=ProgressDialog.show(mActivity, "Downloading Lessons...", KEY_PROGRESS_DATA, true,true);
		 // Clears the cancelable flag that show() was given, so the user cannot dismiss the dialog
		 // while the request runs.
		 mProgressDialog.setCancelable(false);
	}
	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		mProgressDialog.dismiss();
		// Has to run before the flag check, because buildModelAndUpdateDB resets the Utility flag
		// and then sets it from this reply.
		parseService.buildModelAndUpdateDB(ConnectionService.response);
		if(utility.isFlag()==false){
		  	
			Toast.makeText(mActivity,"No New Lesson available to download!!!", Toast.LENGTH_SHORT).show();
			mActivity.dialogClose.dismiss();
			
		}
		else{
			Toast.makeText(mActivity,"Lessons Added Successfully!!!", Toast.LENGTH_SHORT).show();
		// When there are new lessons, the main activity is replaced by DownloadCLoudTopics.
		Intent i = new Intent(mActivity,DownloadCLoudTopics.class);
	    mActivity.startActivity(i); 
	    mActivity.finish();
		}
	
		
	}

}
