/*
 * Handles a tap on a letter tile: it plays the button sound, hands the tile's text and view to
 * PlayGame, and then has PlayGame check the word.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

/**
 * Plays the button sound and passes the clicked letter to the game
 */
@SuppressLint("ResourceAsColor")
public class LetterClickListener implements View.OnClickListener
{
	private PlayGame playGame;
	public LetterClickListener(PlayGame playGame)
	{
		this.playGame=playGame;
	}
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) 
	{
		ZenbeToMusic.getInstance().playButtonSound();
		// Attach this listener only to TextView tiles, since the cast requires one.
		TextView letterTextView=(TextView) v;
		String selectedLetter=letterTextView.getText().toString();
		playGame.setSelectedLetter(selectedLetter,letterTextView);
		playGame.checkWordIsCorrect();
		
	}

}
