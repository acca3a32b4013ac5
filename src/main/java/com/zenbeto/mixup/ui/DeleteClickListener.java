/*
 * Handles delete taps on the lesson-editing screen, for either a whole lesson or a single word. A
 * tap on a view tagged "LESSON" asks to delete the current lesson, and any other tag is read as
 * the word to delete from the current lesson. Both paths reuse the edit_dialog layout with a
 * different message and act only when its save button is pressed. Cancel just closes the dialog.
 * After a delete, the screen that should show the result is started and the current activity
 * finishes.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.WordService;

@SuppressLint("ResourceAsColor")
public class DeleteClickListener implements View.OnClickListener {
	private LessonService lessonService;
	private WordService wordService;
	/**
	 * Set when the lesson dialog opens, so the save handler deletes the lesson that was current at
	 * that moment, not when save is tapped.
	 */
	private Lesson lessonToDelete;
	private EditLessonWords editLessonWords;
	private Utility utility;

	public DeleteClickListener(EditLessonWords editLessonWords) {

		this.editLessonWords = editLessonWords;
		lessonService = new LessonService();
		wordService = new WordService();
		// The application context must be the Utility subclass, which holds the current lesson and
		// level shared between screens.
		utility = (Utility) editLessonWords.getApplicationContext();

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {

		Button selectedWordButton = (Button) v;
		// Every view using this listener must carry a String tag, either the literal "LESSON" or
		// the word text itself.
		if (((String) v.getTag()).equals("LESSON")) {

			deleteLesson();
		} else {
			String selectedWord = (String) selectedWordButton.getTag();
			// Records the tapped word in the static Word.selectedWord, which EditLesson later
			// reads to pick its mode and the word to load.
			Word.selectedWord = selectedWord;
			Word word = new Word(selectedWord);
			// The word is removed from whichever lesson and level Utility currently holds.
			Lesson lesson = utility.getCurrentLessonAndLevel();
			deleteWord(lesson, word);
		}

	}

	void deleteWord(final Lesson lesson, final Word word) {

		final Dialog dialog = new Dialog(editLessonWords);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.edit_dialog);

		TextView txtDelete = (TextView) dialog.findViewById(R.id.txt_delete);

		txtDelete.setText(editLessonWords.getResources().getString(
				R.string.str_delete_word));
		Button btnSave = (Button) dialog.findViewById(R.id.save_dialog);
		Button btnCancel = (Button) dialog.findViewById(R.id.cancel_dialog);
		// Deletion runs only on confirm, and the dialog is dismissed before the service call.
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				wordService.deleteByWord(
						editLessonWords.getApplicationContext(), lesson, word);

				// Starting a new EditLessonWords and finishing this one reloads the word list
				// after the delete.
				editLessonWords.startActivity(new Intent(editLessonWords,
						EditLessonWords.class));
				editLessonWords.finish();
				editLessonWords.overridePendingTransition(R.anim.activity_in,
						R.anim.activity_out);

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	void deleteLesson() {

		lessonToDelete = utility.getCurrentLessonAndLevel();
		final Dialog dialog = new Dialog(editLessonWords);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.edit_dialog);
		TextView txtDelete = (TextView) dialog.findViewById(R.id.txt_delete);

		txtDelete.setText(editLessonWords.getResources().getString(
				R.string.str_delete_lesson));
		Button btnSave = (Button) dialog.findViewById(R.id.save_dialog);
		Button btnCancel = (Button) dialog.findViewById(R.id.cancel_dialog);
		btnSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
				lessonService.deleteLesson(
						editLessonWords.getApplicationContext(), lessonToDelete);

				// The toast shows at once, while the move to EditLessonList runs 2000 ms later
				// through a Handler bound to the thread that handled the click.
				utility.zenbeToToast("Lesson deleted...",
						editLessonWords.getApplicationContext(),
						editLessonWords.getLayoutInflater());
				Handler handler = new Handler();

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						editLessonWords.startActivity(new Intent(
								editLessonWords, EditLessonList.class));
						editLessonWords.finish();
						editLessonWords.overridePendingTransition(
								R.anim.activity_in, R.anim.activity_out);
					}
				}, 2000);

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

}
