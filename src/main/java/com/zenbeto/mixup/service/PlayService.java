/*
 * Builds and keeps the word list for a round. It loads a lesson's words, shuffles their order,
 * scrambles each word's letters and replaces the stored play words with the new list. It also
 * keeps that list in a static field, which getPlayWordsListToPlay returns. The update and lookup
 * methods then address entries by their position in that list.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.PlayDBService;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.PlayWord;
import com.zenbeto.mixup.model.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayService {

	PlayDBService playDBService;
	private WordService wordService = new WordService();
	/**
	 * Static, so the last list built by any PlayService instance is shared; it is null until
	 * getPlayWordsByLesson has run.
	 */
	static List<PlayWord> playWordList;	
	Utility utility;
	public void addPlayWords(Context context,List<PlayWord> playWordList){		
		playDBService=new PlayDBService();
		try{
			// The cast runs before deleteTable, so when the context is not a Utility the exception
			// skips deleteTable and the table is not cleared before the new words are added.
			utility=(Utility)context;
			playDBService.deleteTable(context);
		}catch(Exception e){
			// Ignored: context is not a Utility or the table could not be cleared.
		}
		playDBService.addPlayWords(context,playWordList);
	}
	public PlayWord updatePlayWordById(List<PlayWord> playWordsList,int playWordId,int isPlayed,String shuffledWord){	
		// The id is used as a list index, so it must lie between 0 and size minus 1, or get throws
		// IndexOutOfBoundsException.
		PlayWord playWord=playWordsList.get(playWordId);
		playWord.setIsPlayed(isPlayed);
		playWord.setShuffledWord(shuffledWord);
		return playWord;		
	}
	public int getIsPlayed(List<PlayWord> playWordsList,int playWordId){
		PlayWord playWord=playWordsList.get(playWordId);
		int isPlayed=playWord.getIsPlayed();
		return isPlayed ;
	}	
	public String getOriginalWordById(List<PlayWord> playWordsList,int wordId){
		PlayWord playWord=playWordsList.get(wordId);
		String word=playWord.getOriginalWord();
		return word;
	}
/**
 * Get all play words from database.
 * @param context
 * @return
 */
	public ArrayList<PlayWord> getAll(Context context){
		playDBService=new PlayDBService();
		ArrayList<PlayWord> playWordList=playDBService.getAll(context);			
		return playWordList;
	}

	
/**
 * Get word list to play.
 * @param context
 * @param lesson
 * @return
 */
	public List<PlayWord> getPlayWordsByLesson(Context context,Lesson lesson){
		List<PlayWord> playWordsList=new ArrayList<PlayWord>();
		List<Word> lessonWordsList=new ArrayList<Word>();
		lessonWordsList=wordService.getAll(context, lesson);
		// Shuffles the list returned by getAll in place, so the words come up in random order; an
		// empty result still goes through addPlayWords and is returned as an empty list.
		Collections.shuffle(lessonWordsList);
		
		if(lessonWordsList.size()>0){
			
			for (Word words : lessonWordsList) {
					PlayWord playWord=new PlayWord(words.getWord());
					playWord=createShuffleWord(playWord);
					playWordsList.add(playWord);				
			}
		}
		addPlayWords(context,playWordsList);
		playWordList=playWordsList;
		return playWordsList;
		
	}


	
/**
 * 
 * @return Word list to play.
 */
	public static List<PlayWord> getPlayWordsListToPlay(){
		return playWordList;
	}
	
/**
 * Create a shuffled list.
 * @param playWord
 * @return
 */
	private PlayWord createShuffleWord(PlayWord playWord){
		String originalWord=playWord.getOriginalWord();
		String mixUpWord;
		mixUpWord=shuffleLettersInWord(originalWord);
		// Only one more shuffle is tried when the result equals the original, so a word can still
		// come back unchanged, as a one-letter word or "aa" always does.
		if(mixUpWord.equals(originalWord))			
			mixUpWord=shuffleLettersInWord(originalWord);
		
		playWord.setShuffledWord(mixUpWord);
		return playWord;		
	}

	private String shuffleLettersInWord(String wordToMixUp) {
		List<Character> letters = new ArrayList<Character>();

		for (char c : wordToMixUp.toCharArray()) {
			letters.add(c);
		}
		StringBuilder buffer = new StringBuilder(wordToMixUp.length());
		while (letters.size() != 0) {
			// Picks one of the remaining letters at random and removes it, so each letter is used
			// exactly once; an empty word gives an empty string.
			int randPicker = (int) (Math.random() * letters.size());
			buffer.append(letters.remove(randPicker));
		}
		String mixUpWord=buffer.toString();
		return mixUpWord;
	}
}
