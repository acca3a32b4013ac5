/*
 * Gives the app one entry point for lesson data and passes most calls straight to LessonDBService.
 * Update and delete also reach the lesson-level, word and score stores, and the cloud lesson
 * lookup fills in each lesson's levels before returning. Each method takes the Android Context
 * that the database services need.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.LessonDBService;
import com.zenbeto.mixup.DB.LessonLevelDBService;
import com.zenbeto.mixup.DB.ScoreDBService;
import com.zenbeto.mixup.Util.LessonNotExistException;
import com.zenbeto.mixup.model.Lesson;

import java.util.ArrayList;

public class LessonService {
	LessonLevelService levelService = new LessonLevelService();
	LessonDBService lessondbservice = new LessonDBService();
	WordService wordService = new WordService();
	ArrayList<Lesson> lessonList;
	Lesson lesson = new Lesson();

	

	public Lesson getLessonById(Context context,Lesson lesson){
		return lessondbservice.getLessonById(context,lesson);
	}
	public Lesson addLesson(Context context, Lesson lesson) {
		return lessondbservice.add(context, lesson);
	}

	/**
	 * Updates the lesson record first, then the lesson-level records, both from the same lesson
	 * object.
	 */
	public void updateLesson(Context context, Lesson lesson) {
		lessondbservice.update(context, lesson);
		new LessonLevelDBService().update(context, lesson);
	}

	/**
	 * Clears this lesson's scores, then its words and its lesson-level records, and deletes the
	 * lesson record itself last.
	 */
	public void deleteLesson(Context context, Lesson lesson) {
		LessonLevelDBService lessonLevelDBService = new LessonLevelDBService();
		ScoreDBService scoreDbService = new ScoreDBService();
		scoreDbService.delete(context, lesson);
		wordService.delete(context, lesson);
		lessonLevelDBService.delete(context, lesson);
		lessondbservice.delete(context, lesson);
	}

	public ArrayList<Lesson> getAllLesson(Context context) {
		ArrayList<Lesson> lessons = lessondbservice.getAll(context);
		return lessons;
	}

	public boolean isLessonExists(Context context, String lessonName) {
		
		return lessondbservice.isExists(context,lessonName);
	}
	
	public Lesson getLessonId(Context context,Lesson lesson)throws LessonNotExistException{
		return lessondbservice.getLessonId(context,lesson);
	}
	
	public Lesson getLessonByName(Context context,Lesson lesson)throws LessonNotExistException{
		return lessondbservice.getLessonByName(context,lesson);
	}
	
	public ArrayList<Lesson> getAllLessonToExport(Context context) {
		
		ArrayList<Lesson> lessons = lessondbservice.getLessonsToExport(context);
		return lessons;
	}

public ArrayList<Lesson> getAllCreatedLessonByUser(Context context){
	ArrayList<Lesson> lessons = lessondbservice.getAllCreated(context);
	return lessons;
	}

public boolean isPreLoaded(Context context, String lessonName) {

	return lessondbservice.isPreLoaded(context,lessonName);

}

/**
 * Fetches the lessons created at the cloud, then has LessonLevelService attach their levels, so
 * callers receive lessons whose levels are already filled in.
 */
public ArrayList<Lesson> getAllCloudLesson(Context context) {
	ArrayList<Lesson> lessons = lessondbservice.getAllCreatedAtCloud(context);
	return levelService.getAllLevelForLesson(context, lessons);
}

public Lesson addLessonFromServer(Context context, Lesson lesson) {

	return lessondbservice.addLessonFromDBServer(context, lesson);
}


}
