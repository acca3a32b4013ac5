/*
 * Handles taps on the word buttons of EditLessonWords: the tapped button's tag becomes
 * Word.selectedWord, then EditLesson replaces the current screen.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Word;

@SuppressLint("ResourceAsColor")
public class EditLessonWordsClickListener implements OnClickListener {
	private EditLessonWords editLessonWords;
	private Utility utility;

	public EditLessonWordsClickListener(EditLessonWords editLessonWords) {

		this.editLessonWords = editLessonWords;
		utility = (Utility) this.editLessonWords.getApplication();

	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {

		Button clickedButton = (Button) v;
		// The tag is the word text set in setWordNameToButton; unfilled rows are INVISIBLE and so
		// receive no taps.
		String selectedWord = (String) clickedButton.getTag();

		Word.selectedWord = selectedWord;

		editLessonWords.startActivity(new Intent(editLessonWords,
				EditLesson.class));
		editLessonWords.finish();
		editLessonWords.overridePendingTransition(R.anim.activity_in,
				R.anim.activity_out);

	}

}
