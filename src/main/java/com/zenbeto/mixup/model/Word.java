/*
 * Represents a word in one of two ways: as a single word with its hint and id, or as parallel
 * lists of words and hints. The lists come from the list constructor or the list overloads of
 * setWord and setHint. The two forms sit in separate fields and never affect each other.
 */
package com.zenbeto.mixup.model;

import java.util.ArrayList;

// This word list hold all words in the level.
public class Word {
/**
 * Static, so this value and addWord are shared by every Word and by all code that reads them.
 */
public static String selectedWord;
public static boolean addWord=false;
private String word;
private String hint;
private int id;
private ArrayList<String> wordList;
private ArrayList<String> hintList;

public Word(ArrayList<String> wordList, ArrayList<String> hintList) {
	this.wordList = wordList;
	this.hintList = hintList;
}

public Word(String word) {
	this.word = word;
	
}

public Word() {
	
}

public String getWord() {
	return word;
}

public void setWord(String word) {
	this.word = word;
}

public String getHint() {
	return hint;
}

public void setHint(String hint) {
	this.hint = hint;
}

public int getWordId(){
	return id;
}
public void setWordId(int id){
	this.id = id;
}

public void setWord(ArrayList<String> wordList){
	
		this.wordList=wordList;
		
	}

public void setHint(ArrayList<String> hintList) {

	this.hintList = hintList;
}

public ArrayList<String> getWords(){
	
	return this.wordList;
	
}
public ArrayList<String> getHints(){
	
	return this.hintList;
	
}
}
