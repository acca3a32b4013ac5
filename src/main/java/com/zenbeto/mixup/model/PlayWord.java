/*
 * Pairs a word with its shuffled form and a played flag, which PlayService sets and reads while a
 * round is in play.
 */
package com.zenbeto.mixup.model;

public class PlayWord {
private String originalWord;
private String shuffledWord;
private int id;
/**
 * Holds WORD_PLAYED or WORD_NOT_PLAYED; the no-argument constructor leaves it at 0, which equals
 * WORD_NOT_PLAYED.
 */
private int isPlayed;
public static final int WORD_PLAYED=1;
public static final int WORD_NOT_PLAYED=0;
public int getId(){
	return id;
}

public void setId(int id){
	this.id=id;
}


public int getIsPlayed(){
	return isPlayed;
}
public void setIsPlayed(int isPlayed){
	this.isPlayed=isPlayed;
}

public PlayWord(){
	
}
public PlayWord(String originalWord){
this.originalWord=originalWord;
this.isPlayed=WORD_NOT_PLAYED;
}

public String getOriginalWord() {
	return originalWord;
}



public void setOriginalWord(String originalWord) {
	this.originalWord = originalWord;
}



public String getShuffledWord() {
	return shuffledWord;
}

public void setShuffledWord(String shuffledWord) {
	this.shuffledWord = shuffledWord;
}

}
