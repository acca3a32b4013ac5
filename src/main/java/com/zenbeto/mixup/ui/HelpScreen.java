/*
 * Shows a help dialog over the given activity, built from the help_screen layout on a transparent
 * window background. The constructor only stores the activity and loads a font and the default
 * preferences; each showSettingAlert call builds a new Dialog, wires its cancel button to dismiss
 * it, and scrolls the horizontal view before showing it.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.Utility;

public class HelpScreen {

	private Activity activity;

	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;

	private TextView title;

	private Utility utility;

	private Button close; 
	
	private Typeface typeFace;

	private ScrollView scroll;

	private int time ;
	
	public HelpScreen(Activity activity) {
		this.activity = activity;

		utility = (Utility) activity.getApplicationContext();

		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");

		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();

	}

	public void showSettingAlert() {
		
		final Dialog dialog = new Dialog(activity);
		// Taps outside the dialog do not close it, so the cancel button or the back key is the way
		// out.
		dialog.setCanceledOnTouchOutside(false);

		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.help_screen);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		close = (Button) dialog.findViewById(R.id.btn_cancel);
		
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		final HorizontalScrollView hsv = (HorizontalScrollView) dialog.findViewById(R.id.horiscroll);
		
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		// Requests a 1000-pixel scroll to the right before the dialog is shown.
		hsv.smoothScrollBy(1000, 0);
		
		dialog.show();
	}

}
