/*
 * Shows a dialog for choosing a time in whole minutes from 2 to 10, stored as a string under
 * "minutes" in the default shared preferences. Each showSettingAlert call builds a fresh dialog,
 * rebinds the view fields and loads the saved value (2 when unset) into the shared time field.
 * Plus and minus change it by one within those bounds, and only OK saves it.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeto.mixup.Util.Utility;

/**
 * This class is used to show timer setting to the user.
 */

public class TimerSettings {

	private Button btnOk, btnCancel, btnAdd, btnDelete, btnText;
	private TextView settings;
	private int time;
	private Activity activity;
	private Utility utility;
	private Typeface typeFace;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;

	/**
	 * This is a constructor method to create the TimerSetting
	 */

	public TimerSettings(Activity activity) {
		this.activity = activity;
		// The application context must be a Utility for this cast to succeed.
		utility = (Utility) activity.getApplicationContext();
		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
	}

	/**
	 * This function is used to create timer settings screen. For the settings
	 * the time period is set in the preferences varaiable name as minutes.
	 */

	public void showSettingAlert() {

		final Dialog dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.timer_settings);
		btnOk = (Button) dialog.findViewById(R.id.btn_ok);
		btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		btnAdd = (Button) dialog.findViewById(R.id.btn_add);
		btnDelete = (Button) dialog.findViewById(R.id.btn_delete);
		btnText = (Button) dialog.findViewById(R.id.btn_txt);
		settings = (TextView) dialog.findViewById(R.id.txt_time_settings);

		btnOk.setTypeface(typeFace);
		btnCancel.setTypeface(typeFace);
		btnAdd.setTypeface(typeFace);
		btnDelete.setTypeface(typeFace);
		btnText.setTypeface(typeFace);
		settings.setTypeface(typeFace);

		// An empty string means nothing was saved yet. In that case time starts at 2 and shows "2
		// : 00". A saved "5" shows "5 : 00".
		String minute = sPrefs.getString("minutes", "");
		if (minute.length() > 0) {
			btnText.setText(minute + " : 00");
			time = Integer.parseInt(minute);
		} else {
			time = 2;
			btnText.setText(time + " : 00");
		}

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The time is saved as text, so 7 is stored as "7". Cancel skips this and the
				// change is lost.
				sEdit.putString("minutes", "" + time);
				sEdit.commit();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The upper bound is 10: from 9 a tap gives 10 and shows "10 : 00", and further
				// taps do nothing.
				if (time < 10) {
					time = time + 1;
					btnText.setText(time + " : 00");
				}
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lower bound is 2: from 3 a tap gives 2, and further taps leave it at 2.
				if (time > 2) {
					time = time - 1;
					btnText.setText(time + " : 00");
				}

			}
		});
		dialog.show();
	}

}
