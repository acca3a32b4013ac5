/*
 * Turns the word and hint slots that CreateLesson keeps in the default shared preferences into a
 * stored lesson. showSaveAlert reads slots 0 through "size", keeps each word at least
 * MixUpConstants.MIN_WORD_LENGTH long, and shows a dialog with the lesson name and those words.
 * Saving adds the lesson, attaches the words as level 0, inserts them through the lesson-level and
 * word services, clears the slots and opens the next screen two seconds later. Cancelling may also
 * clear the slots and restart lesson creation.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbeto.mixup.Util.LessonAddingException;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;

public class CreateLessonHelper {

	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	private Activity activity;
	private Word word;

	private WordService wordService = new WordService();
	private Utility utility;
	private LessonService lessonService = new LessonService();
	private String strLesssonName;

	LessonLevelService lessonLevelService;

	public CreateLessonHelper(Activity activity) {
		this.activity = activity;
		// The application object must be a Utility, which supplies the custom toast used by
		// showMixUpMessage.
		utility = (Utility) activity.getApplicationContext();
		sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit = sPrefs.edit();
	}

	public void showSaveAlert() {
		ArrayList<Word> wordList = createWordFromSharedPreference();
		showSaveDialog(wordList);
	}

	private ArrayList<Word> createWordFromSharedPreference() {
		ArrayList<Word> wordList = new ArrayList<Word>();
		int size = sPrefs.getInt("size", 0);

		// Short or empty slots are skipped, so the list can hold fewer words than size + 1; hints
		// are copied as stored without a length check.
		for (int j = 0; j <= size; j++) {
			String strWord = sPrefs.getString("word" + j, "");
			if (strWord.length() >= MixUpConstants.MIN_WORD_LENGTH) {
				word = new Word();
				word.setWord(sPrefs.getString("word" + j, ""));
				word.setHint(sPrefs.getString("hint" + j, ""));
				wordList.add(word);
			}
		}
		return wordList;
	}

	private ArrayList<String> getOnlyWords(ArrayList<Word> words) {
		int numOfWords = words.size();
		ArrayList<String> onlyWordsList = new ArrayList<String>();
		// Keeps the order of the word list, so the dialog rows match the words that will be saved.
		for (int j = 0; j < numOfWords; j++) {
			Word word = words.get(j);
			onlyWordsList.add(word.getWord());
		}
		return onlyWordsList;
	}

	private void showMixUpMessage(String message1, String message2,
			String message3) {
		utility.zenbeToToast(message1 + message2 + message3, activity.getApplicationContext(),
				activity.getLayoutInflater());
	}

	// show save dialog
	private void showSaveDialog(final ArrayList<Word> wordList) {

		final ArrayList<String> showWordsList = getOnlyWords(wordList);

		final Dialog dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		// setting custom layout to dialog
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.alertdialog_save);

		// adding click listener to save and cancel button

		Button btnSave = (Button) dialog.findViewById(R.id.save_dialog);
		Button btnCancel = (Button) dialog.findViewById(R.id.cancel_dialog);

		ListView list_word = (ListView) dialog.findViewById(R.id.list_word);
		TextView dialoglessonName = (TextView) dialog
				.findViewById(R.id.dialog_lesson_name);
		TextView txtlessonName = (TextView) dialog
				.findViewById(R.id.dialog_txt_lesson_name);

		// When isCreateLesson is false or absent, the dialog is relabelled as an unsaved-lesson
		// prompt with Yes and No buttons.
		boolean createLesson = sPrefs.getBoolean("isCreateLesson", false);
		if (!createLesson) {
			((TextView) dialog.findViewById(R.id.unsaved_lesson_name))
					.setText(R.string.str_unsavedLesson);
			txtlessonName.setText("Lesson Name");
			btnSave.setText(R.string.yes);
			btnCancel.setText(R.string.no);
		}

		strLesssonName = sPrefs.getString("lessonName", "");
		dialoglessonName.setText(strLesssonName);

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, showWordsList);
		list_word.setAdapter(arrayAdapter);

		// save the lesson with its words and close the dialog
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The returned Lesson replaces the local one; if addLesson throws, the local
				// object with only name and type set is used in the steps below.
				Lesson lesson = new Lesson();
				lesson.setLessonName(strLesssonName);
				lesson.setPreloadLesson(MixUpConstants.USER_CREATED_LESSON);
				try {
					lesson = lessonService.addLesson(
							activity.getApplicationContext(), lesson);
				} catch (Exception e) {

				}

				// setting level 0 data in word table as per sequence
				Level level = new Level();
				// All words of a user lesson go into a single level with id
				// LevelService.LEVEL_ID0.
				level.setId(LevelService.LEVEL_ID0);
				level.setName("LEVEL0");
				level.setWords(wordList);

				// setting word and level in current lesson to add it in Word
				// table
				lesson.setCurrentLevel(level);
				try {

					// Inserting lesson, level and words in database
					lessonLevelService = new LessonLevelService();
					// The lesson-level rows are inserted before the words; a LessonAddingException
					// from either call is logged and the flow goes on to navigation.
					lessonLevelService.addLesson(activity, lesson);

					wordService.addWords(activity, lesson);
				} catch (LessonAddingException lae) {
					Log.e(" LESSON EXCE:", "" + lae.getMessage());
				}
				// Read with a default of true here, so a missing flag leads to MainActivity; the
				// value is captured before the delayed task runs.
				final boolean createLesson = sPrefs
						.getBoolean("isCreateLesson", true);
				Handler handler = new Handler();
				// Navigation waits 2000 ms, while the toast and the clearing below happen at once.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (createLesson) {
							activity.startActivity(new Intent(activity,
									MainActivity.class));
							activity.finish();
							activity.overridePendingTransition(
									R.anim.activity_in, R.anim.activity_out);
						} else {
							activity.startActivity(new Intent(activity,
									CreateLesson.class));
							activity.finish();
							activity.overridePendingTransition(
									R.anim.activity_in, R.anim.activity_out);
						}
					}
				}, 2000);
				showMixUpMessage(strLesssonName, " ", "Activated");
				// Removes the word and hint keys so a later lesson starts empty.
				clearSharedPreference();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the lesson is marked as created, cancel only closes the dialog and keeps the
				// slots for further editing; otherwise the slots are cleared and the lesson screen
				// restarts.
				boolean createLesson = sPrefs
						.getBoolean("isCreateLesson", true);
				if (createLesson) {
					dialog.dismiss();
				} else {
					dialog.dismiss();
					clearSharedPreference();
					activity.startActivity(new Intent(activity,
							CreateLesson.class));
					activity.finish();
				}
			}
		});
		// for showing the dialog
		dialog.show();
	}

	private void clearSharedPreference() {

		// Removes isActivated and the word and hint keys for indices 0 up to MAX_WORD - 1;
		// lessonName, size and isCreateLesson are left in place.
		sEdit.remove("isActivated");
		sEdit.commit();
		for (int j = 0; j < MixUpConstants.MAX_WORD; j++) {
			sEdit.remove("word" + j);
			sEdit.remove("hint" + j);
			sEdit.commit();
		}
	}
}
