/*
 * Grid adapter for the export dialog, with one row per lesson showing its name, id and a checkbox.
 * It writes straight into LessonExport's static lists: ticking a box appends the row's id to
 * checkedValue and unticking removes it. itemChecked keeps each position's tick so that recycled
 * rows redraw it.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonExportGridAdapter extends BaseAdapter  {
	
	Activity context;
	List<Lesson> lessonList;
	/**
	 * Holds one flag per lesson, indexed by position; getView restores the tick from it because
	 * row views are reused.
	 */
	boolean[] itemChecked;
	private Typeface typeFace;
	
	public LessonExportGridAdapter(Activity context, ArrayList<Lesson> lessonList) {
		
		// Both shared lists are emptied here, so earlier contents are lost whenever a new adapter
		// is made; every lesson's id goes into checkedAllValue, drawn or not.
		LessonExport.checkedValue.clear();
		LessonExport.checkedAllValue.clear();
		for (Lesson lesson : lessonList) {
			LessonExport.checkedAllValue.add(String.valueOf(lesson.getID()));
		}
		this.context = context;
		this.lessonList = lessonList;
		itemChecked = new boolean[lessonList.size()];
	}
	
	@Override
	public int getCount() {
		return lessonList.size();
	}

	@Override
	public Object getItem(int position) {

		return lessonList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();

		// A row is inflated only when no recycled view is passed; otherwise the holder in the
		// view's tag supplies the existing views.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.export_row, null);

			holder = new ViewHolder();
			holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
			
			holder.lessonName = (TextView) convertView.findViewById(R.id.tv);
			holder.lessonId = (TextView) convertView.findViewById(R.id.txt_import_lesson_id);
			
			typeFace = Typeface.createFromAsset(context.getAssets(),
					"GROBOLD.ttf");
			holder.lessonName.setTypeface(typeFace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The checkbox id becomes the row position so the "select all" handler can find it
		// with findViewById; a reused row takes its new position.
		holder.ck1.setId(position);
		Lesson lesson = lessonList.get(position);
		
		holder.lessonName.setText(lesson.getLessonName().toString());
		holder.lessonId.setText(String.valueOf(lesson.getID()));
		
		// This runs on every draw, so scrolling a row back into view adds its id again;
		// LessonExport drops the repeats with a HashSet.
		LessonExport.checkedAllValue.add(String.valueOf(lesson.getID()));
		
		if(itemChecked[position]){
			holder.ck1.setChecked(true);
		}else{
			holder.ck1.setChecked(false);
		}
		
		
		// A new listener is set on each draw, so a recycled checkbox reports the position and id
		// it now shows.
		holder.ck1.setOnClickListener( new View.OnClickListener() {  
			        @Override  
			        public void onClick(View v) { 
			        	
			        if(holder.ck1.isChecked()){
			        	itemChecked[position] = true;
			        	LessonExport.checkedValue.add(holder.lessonId.getText().toString());
			        }else{	      
			        	// remove drops one matching entry; an id never added, such as for a box
			        	// ticked by select-all, leaves the list unchanged.
			        	LessonExport.checkedValue.remove(holder.lessonId.getText().toString());
			        	itemChecked[position] = false;
			        }
			        	
			        	
		}});  
		
		return convertView;
	}

	private class ViewHolder {
		TextView lessonName;
		TextView lessonId;
		CheckBox ck1;
		
	}
	

}
