package com.zenbeto.mixup.ui;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * This class is used to show the user input is a alphabet or not.
 */

public class TextValidator {

	private static String lesson;

	/**
	 * This function checks the user input string pattern and shows an error
	 * if needed. It always returns true.
	 */

	boolean isValid(EditText editText) {
		// Both branches return true, so this never blocks input; hasText only sets the error on
		// the field.
		if (hasText(editText))
			return true;
		else
			return true;
	}

	/**
	 * This function is used to show error to the user if the user input is not
	 * a alphabet.
	 */

	public static boolean hasText(EditText editText) {
		boolean lesson1;
		lesson = editText.getText().toString();
		// The pattern needs at least one character, so an empty field is rejected, as are digits
		// and punctuation; "Ann Lee" passes.
		if (!Pattern.matches("[a-zA-Z ]+", lesson)) {
			editText.setError("Accept Alphabets Only.");
			lesson1 = false;
		} else {
			lesson1 = true;
		}
		return lesson1;
	}
}
