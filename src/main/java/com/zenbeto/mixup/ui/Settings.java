/*
 * Constructing a Settings object builds and immediately shows a full-screen, untitled settings
 * dialog over the given activity, so there is no separate call to open it. The dialog reads two
 * booleans from the default shared preferences to pick button images: "mute" for background music
 * and "mutekey" for sound. Each toggle flips its flag, commits it, swaps the image and closes the
 * dialog. The timer button opens TimerSettings only for a super user, and help hands over to
 * HelpScreen. When MixUpConstants.ISMAIN is set, extra credit, terms, site and enquiry controls
 * are shown, and their links open through ACTION_VIEW intents.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;

/**
 * This class is used to show/hide all the settings features in the screen.
 */

public class Settings {

	private Activity activity;
	private TimerSettings timerSettings;
	private HelpScreen help;
	private Utility utility;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	private Typeface typeFace,typeFaceComic;

	/**
	 * This is a constructor method to create the Settings
	 */
	public Settings(Activity activity) {
		this.activity = activity;
		// The timer and help helpers are created once per Settings and reused by the click
		// listeners of the dialog built below.
		timerSettings = new TimerSettings(activity);
		help = new HelpScreen(activity);
		// The application object must be a Utility, or this cast throws ClassCastException.
		utility = (Utility) activity.getApplication();
		// Calling this from the constructor means every new Settings shows a new dialog.
		showSettings();
	}

	/**
	 * This function is used to create the settings layout. The layout consists
	 * of different features such as help, timer settings, music and sound etc..
	 */

	private void showSettings() {

		final Dialog dialog = new Dialog(activity);

		// The preferences and one editor are kept in fields so all toggle listeners share them,
		// and each click re-reads the current value rather than relying on what was shown at open
		// time.
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();

		dialog.setCanceledOnTouchOutside(false);
		// requestWindowFeature must run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.setting_alert);

		typeFace = Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");

		dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
		dialog.getWindow().setLayout(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// A transparent window background lets the full-screen layout's own artwork show instead
		// of the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		final Button btnCancel = (Button) dialog.findViewById(R.id.btn_settings_alert);
		final Button btnCon = (Button) dialog.findViewById(R.id.btn_credits);
		final Button btnTerm = (Button) dialog.findViewById(R.id.btn_terms);
		final Button btnMadBee = (Button) dialog.findViewById(R.id.btn_site);
		final TextView btnEnquiry = (TextView) dialog.findViewById(R.id.btn_enquiry);
		final TextView btnFeedBack = (TextView) dialog.findViewById(R.id.txt_feedback);
		final TextView btnReach = (TextView) dialog.findViewById(R.id.txt_reach);

		btnReach.setTypeface(typeFace);
		btnFeedBack.setTypeface(typeFace);
		btnEnquiry.setTypeface(typeFace);

		// Only in this mode are the extra controls made visible and given their texts.
		if (MixUpConstants.ISMAIN) {
			btnCon.setVisibility(View.VISIBLE);
			btnTerm.setVisibility(View.VISIBLE);
			btnMadBee.setVisibility(View.VISIBLE);
			btnEnquiry.setVisibility(View.VISIBLE);

			final TextView textTerms = (TextView) dialog.findViewById(R.id.text_terms);
			textTerms.setTypeface(typeFace);
			textTerms.setText(activity.getResources().getString(R.string.terms));
			btnFeedBack.setText(activity.getResources().getString(R.string.feedback));
			btnFeedBack.setText(activity.getResources().getString(R.string.feedback));
			btnReach.setText(activity.getResources().getString(R.string.reach));
			// for underline (3 lines).
			String udata=activity.getResources().getString(R.string.info);
			SpannableString content = new SpannableString(udata);
			// The span runs from 0 to the full length, so the whole enquiry text is underlined.
			content.setSpan(new UnderlineSpan(), 0, udata.length(), 0);
			btnEnquiry.setText(content);
		}

		final Button btnSound = (Button) dialog.findViewById(R.id.btn_sound);
		final Button btnBack = (Button) dialog.findViewById(R.id.btn_back);
		final Button btnSettings = (Button) dialog.findViewById(R.id.btn_setting);
		final Button btnHelp = (Button) dialog.findViewById(R.id.btn_help);

		// With no stored value the default false applies, so a first run shows the playing image.
		if (sPrefs.getBoolean("mute", false)) {
			btnBack.setBackgroundResource(R.drawable.backmusic_pause);
		} else {
			btnBack.setBackgroundResource(R.drawable.packmusic_play);
		}

		if (sPrefs.getBoolean("mutekey", false)) {
			btnSound.setBackgroundResource(R.drawable.button_pause);
		} else {
			btnSound.setBackgroundResource(R.drawable.button_play);
		}

		// The settings button looks enabled or disabled according to the super-user flag, matching
		// what its click does.
		if (utility.getIsSuperUser())
			btnSettings.setBackgroundResource(R.drawable.setting_set);
		else
			btnSettings.setBackgroundResource(R.drawable.seting_dis);

		btnCon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Credits are shown as a custom toast through the application object, not as a new
				// screen.
				utility.zenbeToCreditToast(
						activity.getResources().getString(R.string.credits),
						activity.getApplicationContext(),
						activity.getLayoutInflater());
			}
		});

		btnTerm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://studio.example/termsandconditions.php");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		});

		btnEnquiry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://studio.example/contacts.php");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		});

		btnMadBee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://studio.example/products.html");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			}
		});

		btnHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The help alert is shown first and this dialog is then dismissed, so help takes
				// its place.
				help.showSettingAlert();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When music is currently muted, the flag is cleared and playback restarts only if
				// ISMAIN is false. When ISMAIN is true, nothing here restarts it. For example, a
				// stored false becomes true, the music pauses and the image becomes
				// backmusic_pause.
				if (sPrefs.getBoolean("mute", false)) {
					sEdit.putBoolean("mute", false);
					// commit writes synchronously, so the new flag is saved before the dialog
					// closes.
					sEdit.commit();
					if (!MixUpConstants.ISMAIN)
						ZenbeToMusic.getInstance().playBackgroundMusic();
					btnBack.setBackgroundResource(R.drawable.packmusic_play);
					dialog.dismiss();
				} else {
					sEdit.putBoolean("mute", true);
					sEdit.commit();
					ZenbeToMusic.getInstance().pauseBackgroundMusic();
					btnBack.setBackgroundResource(R.drawable.backmusic_pause);
					dialog.dismiss();
				}
			}
		});

		btnSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the flag and the image change here; no sound is started or stopped. Code
				// that plays key sounds must read "mutekey" itself.
				if (sPrefs.getBoolean("mutekey", false)) {
					sEdit.putBoolean("mutekey", false);
					sEdit.commit();
					btnSound.setBackgroundResource(R.drawable.button_play);
					dialog.dismiss();
				}

				else {
					sEdit.putBoolean("mutekey", true);
					sEdit.commit();
					btnSound.setBackgroundResource(R.drawable.button_pause);
					dialog.dismiss();
				}
			}
		});

		btnSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For a super user, the timer dialog opens on top and this dialog stays open
				// beneath it. Anyone else just closes this dialog.
				if (utility.getIsSuperUser())
					timerSettings.showSettingAlert();
				else
					dialog.dismiss();
			}
		});

		dialog.show();
	}
}
