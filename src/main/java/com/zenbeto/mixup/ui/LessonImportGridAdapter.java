/*
 * Backs the grid in the import dialog, with one row per lesson, each holding a check box and the
 * lesson name. The constructor resets LessonImport's shared static lists and the per-row flags in
 * itemChecked. Ticking a row's box records the name in LessonImport.checkedValue and sets its
 * flag, and getView uses the flag to restore the box when a row view is reused.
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

import com.zenbeto.mixup.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonImportGridAdapter extends BaseAdapter {
	Activity context;
	List<Lesson> lessonList;
	/**
	 * One flag per lesson position, sized from the list at construction, so it stays valid only
	 * while that list keeps its size.
	 */
	boolean itemChecked[];
	private Typeface typeFace; 
	private class ViewHolder {
		CheckBox ck1;
		TextView lessonName;
	}

	public LessonImportGridAdapter(Activity context,
			ArrayList<Lesson> lessonList) {
		// Building the adapter resets the shared selection lists, so a new grid starts with
		// nothing selected; every lesson's name goes into checkedAllValue, drawn or not.
		LessonImport.checkedValue.clear();
		LessonImport.checkedAllValue.clear();
		for (Lesson lesson : lessonList) {
			LessonImport.checkedAllValue.add(lesson.getLessonName());
		}
		this.context = context;
		this.lessonList = lessonList;
		itemChecked = new boolean[lessonList.size()];
	}

	public int getCount() {
		return lessonList.size();
	}

	public Object getItem(int position) {
		return lessonList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		LayoutInflater inflater = context.getLayoutInflater();
		if (convertView == null) {
			// A new row is inflated only when no view is recycled; its views are cached in a
			// ViewHolder stored as the view's tag.
			convertView = inflater.inflate(R.layout.export_row, null);
			holder = new ViewHolder();
			holder.ck1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.lessonName = (TextView) convertView.findViewById(R.id.tv);
			
			typeFace = Typeface.createFromAsset(context.getAssets(), "GROBOLD.ttf");	 
			holder.lessonName.setTypeface(typeFace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// the position is used as id so the select-all box can find the check box again, also
		// in a reused row
		holder.ck1.setId(position);
		Lesson lesson = lessonList.get(position);
		holder.lessonName.setText(lesson.getLessonName().toString());
		LessonImport.checkedAllValue.add(lesson.getLessonName().toString());

		// The check state comes from itemChecked, not from the reused view, because a recycled row
		// may still show another lesson's state. setChecked does not trigger the click listener,
		// so this restore leaves checkedValue alone.
		if (itemChecked[position])
		{
			holder.ck1.setChecked(true);
		}
		else
		{
			holder.ck1.setChecked(false);
		}
		
		final ViewHolder holder1=holder;
		// The listener is set again on every draw so that it captures the current position;
		// unticking removes one occurrence of the name.
		holder.ck1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(holder1.ck1.isChecked()==true)
				{
					itemChecked[position] = true;
					LessonImport.checkedValue.add(holder1.lessonName.getText().toString());
				}
				else
				{
					LessonImport.checkedValue.remove(holder1.lessonName.getText().toString());
					itemChecked[position] = false;
				}
			}
		});
		return convertView;
	}
}
