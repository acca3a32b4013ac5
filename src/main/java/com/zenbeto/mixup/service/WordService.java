/*
 * A thin layer over WordDBService for adding, updating, deleting and reading the words of a
 * lesson. Each method creates a new WordDBService, stores it in mWDBService and calls it, so
 * nothing carries over between calls except that reference. updateByWord is the only method that
 * chains two database calls, and their order matters.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.WordDBService;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;

public class WordService {
	WordDBService mWDBService;
	Lesson mLesson = new Lesson();
	Utility mUtility;
	
	public void addWords( Context context, Lesson lesson ){
		mWDBService = new WordDBService();
		mWDBService.addWords( context, lesson );
	}
	
	public void addWord( Context context, Lesson lesson, Word word ){
		mWDBService = new WordDBService();
		mWDBService.addWord( context, lesson, word );
	}
	
	public void updateWord( Context context, Lesson lesson, Word word, Word origWord ){
		mWDBService = new WordDBService();
		mWDBService.updateWord( context, lesson, word, origWord );
	}
	
	/**
	 * Deletes the entry for origWord before calling updateWords, so the update runs only after the
	 * old entry is gone.
	 */
	public void updateByWord( Context context, Lesson lesson, Word word, Word origWord  ){
		mWDBService = new WordDBService();
		mWDBService.deleteByWord(context, lesson, origWord );	
		mWDBService.updateWords(context, lesson, word, origWord );
	}
	
	public void delete( Context context, Lesson lesson){
		mWDBService = new WordDBService();
		mWDBService.delete( context, lesson );
	}
	
	public Word getByWord( Context context, Lesson lesson, Word word )	{
		mWDBService = new WordDBService();
		Word wd = mWDBService.getByWord(context, lesson, word);
		return wd;
	}
	
	public void deleteByWord( Context context, Lesson lesson, Word word )	{
		mWDBService = new WordDBService();
		mWDBService.deleteByWord(context, lesson, word);
	}
	
	public ArrayList<Word> getAll ( Context context, Lesson lesson ){
		mWDBService = new WordDBService();
		ArrayList<Word> wordList = mWDBService.getAllWordsByLessonAndLevelId(context, lesson);
		
		return wordList;
	}
	
	public int getWordCountForLevel( Context context, Lesson lesson ){
		mWDBService = new WordDBService();
		int numOfWords = mWDBService.getWordCountByLessonAndLevelId( context, lesson );
		return numOfWords;
	}
	
	/**
	 * Looks up the hint by plain lesson and level IDs plus the current word text rather than by a
	 * Lesson object.
	 */
	public Word getHint(Context context, int lessonId, int levelId, String currentWord){
		mWDBService = new WordDBService();
		Word wordWithHint = mWDBService.getHint(context, lessonId, levelId, currentWord);
		return wordWithHint;
	}
	
	/**
	 * Here the lesson and level IDs are passed as strings, not numbers.
	 */
	public boolean isWordExists( Context context, String lessonId,
			String levelId, String word ){
		mWDBService = new WordDBService();
		return mWDBService.isExists( context, lessonId, levelId, word );
	}

}
