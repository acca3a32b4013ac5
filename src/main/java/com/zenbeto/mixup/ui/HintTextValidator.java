/*
 * Validates a hint EditText, showing errors on the field itself. The text is kept in a static
 * field, so checkLength reads whatever isValid or isEmpty last stored, across all instances.
 */
package com.zenbeto.mixup.ui;

import android.os.Handler;
import android.widget.EditText;

import com.zenbeto.mixup.Util.MixUpConstants;

public class HintTextValidator extends TextValidator {

	private static String hint;

	@Override
	public boolean isValid(EditText editText) {
		hint = editText.getText().toString();
		editText.setError(null);
		// Empty text short-circuits, so no length error is shown for it.
		return (hint.length() != 0) && checkLength(editText);
	}

	public boolean isEmpty(EditText editText) {
		hint = editText.getText().toString();
		editText.setError(null);
		if (hint.length() == 0) {
			editText.setError("Please Enter the Hint.");
			return false;
		}
		return true;
	}

	/**
	 * A hint at or above MAX_HINT_LENGTH shows an error for 2000 ms but still returns true; only a
	 * hint under 2 characters, such as "a", returns false. The Handler binds to the calling
	 * thread's looper.
	 */
	public static boolean checkLength(final EditText editText) {
		boolean check = true;

		if (hint.length() >= MixUpConstants.MAX_HINT_LENGTH) {

			editText.setError("You have reached maximum length allowed 40");
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					editText.setError(null);
				}
			}, 2000);

		} else if (hint.length() < 2) {
			editText.setError("Hint min length 2");
			check = false;
		}
		return check;
	}

}
