package com.zenbeto.mixup.ui;

import android.os.Handler;
import android.widget.EditText;

import com.zenbeto.mixup.Util.MixUpConstants;

/**
 * This Class Will help in Lesson Validating Like Blank Or Length More Than 12 
 */
public class LessonTextValidator  extends TextValidator{
	/**
	 * The text is held in a static field because the static checkLength reads it, so isValid or
	 * isEmpty must run before checkLength.
	 */
	private static String lesson;
	@Override
	public boolean isValid(EditText editText) {
		boolean flag=true;
		editText.setError(null);
		lesson = editText.getText().toString();
		
		// Empty text fails without any error message; isEmpty is the method that shows one.
		if (lesson.length() == 0) {
			flag=false;
		} else {
			if(checkLength(editText))
			{
				flag=true;
			}
			else
			{
				flag=false;
			}
		}
		return flag;
	}
	/**
	 * Checks for whether the edittext has any lesson or not and gives error message if lesson is empty
	 * @param edtLesson
	 * @return
	 */
	public boolean isEmpty(EditText edtLesson) 
	{
		boolean flag=true;
		lesson = edtLesson.getText().toString();
		edtLesson.setError(null);
		if (lesson.length() == 0) 
		{
			edtLesson.setError("Please Enter the Word.");
			flag=false;
		}
		return flag;
	}
	/**
	 * Warns for two seconds when the lesson reaches 12 letters and rejects lessons shorter than 2 letters
	 * @param editText
	 * @return
	 */
	public static boolean checkLength(final EditText editText) 
	{
		boolean flag=true;
		
		// 12 letters or more still pass; the error is only a warning and is cleared after 2000 ms.
		if (lesson.length() >= MixUpConstants.MAX_LESSON_LENGTH) 
		{
			editText.setError("You have reached maximum length allowed 12");
			// Creating the Handler needs a thread with a Looper, so this must run on the UI
			// thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
			public void run() {
			editText.setError(null);
			}
			}, 2000);
		} 
		else if(lesson.length() < 2)
		{
			// A single letter fails, for example "a" gives length 1.
			editText.setError("Minimum Length of Lesson should be 2");
			flag=false;
		}
		
		return flag;
	}
}
