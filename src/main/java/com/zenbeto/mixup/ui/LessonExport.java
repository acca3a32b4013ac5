/*
 * Shows a dialog that lists exportable lessons, each with a checkbox, and sends the chosen ones
 * over Bluetooth. showLessonList fills the grid through LessonExportGridAdapter, and that adapter
 * shares this class's two static id lists: checkedValue holds ids ticked row by row, and
 * checkedAllValue holds every lesson's id. On export, the select-all box decides which list is
 * used. After a delay, fileTransfer turns those ids into JSON through JsonUtil, writes it to a
 * file and hands the file to BluetoothTransfer.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.filetransfer.BluetoothTransfer;
import com.zenbeto.mixup.filetransfer.FileWriterHelper;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.WordService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class LessonExport {
	
	JsonUtil jsonUtil;
	
	private Typeface typeFace;
	
	private Activity activity;
	private ArrayList<Lesson> lessonListForGridView = new ArrayList<Lesson>();
	private ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
	private LessonService lessonService = new LessonService();
	private Word word;
	private String dataToSend = "";
	
	private WordService wordService = new WordService();
	private CheckBox selectAll;
	
	/**
	 * These lists are static, so one selection is shared by every LessonExport and by the adapter;
	 * both are emptied each time a LessonExportGridAdapter is built.
	 */
	public static ArrayList<String> checkedValue = new ArrayList<String>();
	public static ArrayList<String> checkedAllValue = new ArrayList<String>();
	
	Button btnExport;
	GridView gridView;
	
	private Utility utility;
	
	public LessonExport(Activity activity) {
		this.activity = activity;
		// The application object must be a Utility, or this cast throws ClassCastException.
		utility = (Utility)activity.getApplicationContext();
	}
	public void showLessonList(){

		final Dialog dialog = new Dialog(activity);
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.export_lesson);

		selectAll = (CheckBox) dialog.findViewById(R.id.check_select_all);
		
		btnExport = (Button) dialog.findViewById(R.id.export_import);
		
		typeFace = Typeface.createFromAsset(activity.getAssets(),
				"GROBOLD.ttf");
		btnExport.setTypeface(typeFace);
		try{
			lessonList = lessonService.getAllLessonToExport(activity);
			for(Lesson lessons : lessonList){
				lessonListForGridView.add(lessons);
				// These names do not last: the adapter built below clears checkedAllValue, and it
				// then holds every lesson's id.
				checkedAllValue.add(lessons.getLessonName());
			}
			
			gridView = (GridView) dialog.findViewById(R.id.gridView1);
			
			// Building the adapter also empties checkedValue, so ticks left from an earlier dialog
			// are dropped here.
			LessonExportGridAdapter Adapter = new LessonExportGridAdapter(activity, lessonList);
			gridView.setAdapter(Adapter);
		}catch(Exception e){
			
		}
		selectAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Row checkboxes get their position as view id in the adapter, so ids 0 to count-1
				// find them here; rows not drawn have no checkbox to find.
				int count = gridView.getAdapter().getCount();
				for(int i = 0; i < count; i++){
					
					CheckBox c=(CheckBox) gridView.findViewById(i);
					if(c == null){
						continue;
					}
					// setChecked does not fire the rows' OnClickListener, so checkedValue and the
					// adapter's itemChecked stay unchanged; the export handler reads selectAll
					// itself instead.
					if(selectAll.isChecked()){
						c.setChecked(true);
					}else{
						c.setChecked(false);
					}
					
				}
			}
		});
		btnExport.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Select-all takes precedence over single ticks: while it is checked, every lesson
				// is sent, even if some rows were unticked afterwards.
				if(selectAll.isChecked()){
					utility.zenbeToToast("Turn on bluetooth in receiving device..", activity.getApplicationContext(), activity.getLayoutInflater());
					dialog.dismiss();
					// The Handler is bound to the thread running onClick, the UI thread, so the
					// runnable runs there 2800 ms after the dialog closes.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
			            public void run() {
			            	
			            	// checkedAllValue gains an id each time the adapter draws a row, so it
			            	// can hold repeats. Passing it through a HashSet keeps one of each, in
			            	// the set's order rather than the grid's.
			            	HashSet<String> hs = new HashSet<String>();
			   		     	hs.addAll(checkedAllValue);
			   		     	checkedAllValue.clear();
			   		     	checkedAllValue.addAll(hs);
			   		     	jsonUtil = new JsonUtil(activity, checkedAllValue);
			    			fileTransfer();
			            }
			        }, 2800);
					
				}else if(checkedValue.size() > 0){
					utility.zenbeToToast("Turn on bluetooth in receiving device..", activity.getApplicationContext(), activity.getLayoutInflater());
					dialog.dismiss();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
			            public void run() {
			            	jsonUtil = new JsonUtil(activity, checkedValue);
			    			fileTransfer();
			            }
			        }, 2800);
					
				}else{
					utility.zenbeToToast("Select Lesson..", activity.getApplicationContext(), activity.getLayoutInflater());
				}
			}
		});
		dialog.show();
		
	}
	
	protected void fileTransfer() {
		
		// jsonUtil must be set first; both export runnables assign it just before calling here.
		dataToSend = jsonUtil.toJSon();
		FileWriterHelper fileWriterHelper = new FileWriterHelper();
		File fileToSend = fileWriterHelper.writeToExtFile(dataToSend);
		BluetoothTransfer bluetoothTransfer = new BluetoothTransfer();
		bluetoothTransfer.sendData(activity, fileToSend);
	}


}
