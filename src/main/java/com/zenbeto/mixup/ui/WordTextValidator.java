/*
 * Validates a word typed into an EditText, setting the field's error text as it goes. It rejects a
 * space by deleting the character just before the cursor, and it also rejects empty text, words
 * that are too short and anything other than letters. The checked text is kept in one static field
 * shared by isValid, isEmpty and checkLength.
 */
package com.zenbeto.mixup.ui;

import android.os.Handler;
import android.widget.EditText;

import com.zenbeto.mixup.Util.MixUpConstants;

import java.util.regex.Pattern;

public class WordTextValidator extends TextValidator {

/**
 * Static and shared by all instances; checkLength reads whatever isValid or isEmpty stored last,
 * so one of them must run first.
 */
private static String word;


@Override
public boolean isValid(EditText editText) {
	word  = editText.getText().toString();

	editText.setError(null);

	if (word .contains(" ")) {

		// Typing a space after "ab" gives "ab " with the cursor at 3; delete(2,3) leaves "ab" and
		// the cursor moves to 2. With the cursor at 0 nothing is removed.
		int selectionEnd = editText.getSelectionEnd();
		if (selectionEnd > 0) {
			editText.setText(editText.getText().delete(selectionEnd - 1,
					selectionEnd));
			editText.setSelection(selectionEnd - 1);
		}

		editText.setError("Space not allowed");

		return false;
	}

	if (word .length() == 0) {
		return false;
	}

	if (!checkLength(editText)) {
		return false;
	}

		if (!Pattern.matches("[a-zA-Z ]+", word)) {
			editText.setError("Accept Alphabets Only.");
			return false;
		}
	
	
	return true;
}
	
	public boolean isEmpty(EditText edtWord){		
	       word =edtWord.getText().toString();
	       edtWord.setError(null);
			if (word.length() == 0) {
				edtWord.setError("Please Enter the Word.");
				return false;
			}
		return true;		
	}
	
	public static boolean checkLength(final EditText editText){
		// At or above MAX_WORD_LENGTH it still returns true, with a message that clears itself
		// after 2000 ms; below MIN_WORD_LENGTH it returns false. new Handler() binds to the
		// calling thread's Looper, so this must run on a thread that has one, such as the UI
		// thread.
		if (word.length() >= MixUpConstants.MAX_WORD_LENGTH) {
			editText.setError("You have reached maximum length allowed 12");
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					editText.setError(null);
				}
			}, 2000);

			return true;
		} else if (word.length() < MixUpConstants.MIN_WORD_LENGTH) {
			editText.setError("Word min length 2");
			return false;
		}
		return true;
	}
	
}
