package com.zenbeto.mixup.filetransfer;

import android.util.Base64;

import org.apache.http.util.EncodingUtils;

import java.nio.charset.StandardCharsets;

public class TransferUtil {

		public static String DATA_FILE_NAME = "ZenbetoMixUp.txt";
		
		
		public static String DATA_FILE_DIRECTORY = "mixUp";
		// encode the lesson data in base 64 format.
		public static String encode(String lesson)
		{
			// Uses UTF-8 and DEFAULT flags, which wrap lines and add a trailing newline.
			String encodedLesson = Base64.encodeToString(lesson.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);     
			
			
			
			return encodedLesson;
		}

		
		// decode the lesson data from base 64 format
		
		public static String  decode(String lesson){
			byte[] decodedLessonBytes  = Base64.decode(lesson.getBytes(), Base64.DEFAULT);
			
			// Reads the result as UTF-8, the charset encode wrote.
			return EncodingUtils.getString(decodedLessonBytes, "UTF-8");
		}
}
