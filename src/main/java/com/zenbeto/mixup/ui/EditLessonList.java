/*
 * Lesson list screen for editing. It reuses LessonList and changes only where the lessons come
 * from and what happens when one is chosen. The list is built from
 * LessonService.getAllCreatedLessonByUser, then enriched with levels and per-level word counts.
 * Choosing a lesson opens EditLessonWords only when it is marked as user-created.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.service.LessonLevelService;
import com.zenbeto.mixup.service.LessonService;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class EditLessonList extends LessonList {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ArrayList<Lesson> getLessonList() {
		ArrayList<Lesson> lessonList = new ArrayList<Lesson>();

		LessonService lessonService = new LessonService();
		LessonLevelService lessonLevelService = new LessonLevelService();

		lessonList = lessonService
				.getAllCreatedLessonByUser(getApplicationContext());

		lessonList = lessonLevelService.getAllLevelForLesson(
				getApplicationContext(), lessonList);

		lessonList = lessonLevelService.fillLevelWithWordCount(
				getApplicationContext(), lessonList);

		utility.getUser_2();

		return lessonList;
	}

	@Override
	protected void getLessonIdAndMoveToNextScreen() {

		// Only user-created lessons can be edited
		if (lesson.getPreloadLesson() == MixUpConstants.USER_CREATED_LESSON) {

			Intent intent = new Intent(this, EditLessonWords.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

		} else {
			Log.e("unable to edit", "unable to edit");
		}
	}

}
