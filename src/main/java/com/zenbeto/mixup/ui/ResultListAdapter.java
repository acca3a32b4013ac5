/*
 * Turns two parallel string lists into result rows, one per position: the correct word and the
 * user's answer. Each row shows both strings in the bundled font and gets a correct or a wrong
 * background, depending on whether the two strings match exactly.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultListAdapter extends BaseAdapter {

	private Activity activity;
	
    /**
     * getView reads both lists at the same index for every position below resultList.size(), so
     * playedList must be at least as long or it throws IndexOutOfBoundsException.
     */
    private ArrayList<String> resultList;
    private ArrayList<String> playedList;
    private Typeface typeFace1;
    private Context context;
	  
	public ResultListAdapter(Context context, ArrayList<String> resultList, ArrayList<String> playedList) {
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		this.context = context;
		this.resultList = resultList;
		this.playedList = playedList;
	}
		
	public int getCount() { 
		return resultList.size(); 
	}
		
	public Object getItem(int position) {
		return resultList.get(position);
	} 
		 
	public long getItemId(int position) {
	    return position;
	}
 
	public View getView(int position, View convertView, ViewGroup parent) {
	     String listItems = resultList.get(position);
	     String playedItems = playedList.get(position);
	     View v = convertView;

	     // A recycled row is reused as is; only when none is given is a new one inflated.
	     if (v == null) {
	    	 LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 v = layoutInflater.inflate(R.layout.result_row, null);
	     }

	     TextView txtword = (TextView) v.findViewById(R.id.txt_org_word);
	     TextView txtplayed = (TextView) v.findViewById(R.id.txt_ans_word);
	     TextView txtres = (TextView) v.findViewById(R.id.txt_res);

	     typeFace1 = Typeface.createFromAsset(context.getAssets(), "AintNothingFancy.ttf");
	     txtword.setTypeface(typeFace1);
	     txtplayed.setTypeface(typeFace1);
	     txtres.setTypeface(typeFace1);
	     
	     txtword.setText(listItems);
	     txtplayed.setText(playedItems);
	     
	     activity.getWindowManager().getDefaultDisplay().getWidth();
	     
	     // equals is exact and case-sensitive, so "Cat" against "cat" gets the wrong background.
	     if(listItems.equals(playedItems)){
	    	 txtres.setBackgroundResource(R.drawable.correct);
	     }else{
	    	 txtres.setBackgroundResource(R.drawable.wrong);
	     }

	     return v; 

	}

}
