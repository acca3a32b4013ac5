/*
 * Passes the request for all played words straight to a PlayService and returns its list as is.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.model.PlayWord;

import java.util.ArrayList;

public class ResultService {

	PlayService ps = new PlayService();

	public ResultService() {

	}

	public ArrayList<PlayWord> getAll(Context context) {
		ArrayList<PlayWord> wordList = ps.getAll(context);

		return wordList;
	}
}
