/*
 * Builds one grid row per Lesson, showing the title colored by row parity, the lesson ID, and a
 * level button for each of levels 0 to 3 that the lesson has. Each getView call inflates a new row
 * from the given layout, fills a RecordHolder with its views and stores the holder as the row tag.
 * The Lesson itself is set as the tag of the title and of the row layout, so click handlers on
 * those views can recover which lesson was touched.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.ScoreService;

import java.util.ArrayList;

public class DownloadedLessonGridViewAdapter extends ArrayAdapter<Lesson> {
	private Context context;
	private int layoutResourceId;
	private ArrayList<Lesson> lessonList = new ArrayList<Lesson>();
	private DownloadCLoudTopics activity;
	ScoreService scoreService;
	Lesson lesson;
	private Typeface typeFace1;
	private Animation scaleAnimation;

	/**
	 * Divisor for alternating title colors, so even and odd positions get different colors.
	 */
	private int alternateRow = 2;

	public DownloadedLessonGridViewAdapter(Context context,
			DownloadCLoudTopics activity, int layoutResourceId,
			ArrayList<Lesson> lessonList) {
		super(context, layoutResourceId, lessonList);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		// The same list backs the ArrayAdapter, so the item count and positions follow it.
		this.lessonList = lessonList;
	}

	/**
	 * Shared field reassigned on every getView, so it always refers to the holder of the row built
	 * last.
	 */
	private RecordHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		LayoutInflater inflater = ((Activity) context).getLayoutInflater();

		row = inflater.inflate(layoutResourceId, parent, false);
		holder = new RecordHolder();

		holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
		holder.txtID = (TextView) row.findViewById(R.id.row_id);
		holder.txtlevelId = (TextView) row.findViewById(R.id.txt_level_id);

		holder.level0 = (Button) row.findViewById(R.id.level0);
		holder.level1 = (Button) row.findViewById(R.id.level1);
		holder.level2 = (Button) row.findViewById(R.id.level2);
		holder.level3 = (Button) row.findViewById(R.id.level3);

		holder.linearRow = (LinearLayout) row
				.findViewById(R.id.linear_layout_row);
		// The font is read from assets each time a row is built.
		typeFace1 = Typeface.createFromAsset(context.getAssets(),
				"GROBOLD.ttf");
		holder.txtTitle.setTypeface(typeFace1);
		row.setTag(holder);

		// position indexes lessonList directly and must be below its size.
		lesson = lessonList.get(position);
		lesson.getLevels();
		Level level = new Level();
		// getLessonName() must not be null here, since toString() is called on it.
		holder.txtTitle.setText(lesson.getLessonName().toString());
		holder.txtID.setText(String.valueOf(lesson.getID()));
		Log.e("in gridadapter less na",
				String.valueOf(lesson.getLessonName()));
		Log.e("in gridadapter id", String.valueOf(lesson.getID()));
		Log.e("in gridadaptersize", String.valueOf(lesson.getLevels().size()));
		holder.txtTitle.setTag(lesson);
		holder.linearRow.setTag(lesson);
		// Example: positions 0 and 2 get sky_blue, positions 1 and 3 get gridviewtextcolor2.
		if (position % alternateRow == 0) {
			holder.txtTitle.setTextColor(getContext().getResources().getColor(
					R.color.sky_blue));
		} else {
			holder.txtTitle
					.setTextColor(getContext().getResources().getColor(
							R.color.gridviewtextcolor2));
		}

		// Only level ids 0 to 3 map to buttons; any other id matches no case and is ignored, and
		// buttons for levels the lesson lacks keep the visibility the layout gives them.
		for (int j = 0; j < lesson.getLevels().size(); j++) {
			level = lesson.getLevels().get(j);
			switch (level.getId()) {
			case 0:
				holder.level0.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.level1.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.level2.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.level3.setVisibility(View.VISIBLE);
				break;

			}
		}

		return row;
	}

	/**
	 * Per-row view references; getView fills the text fields, the row layout and level0 to level3.
	 */
	static class RecordHolder {
		TextView txtTitle;
		TextView txtID;
		Button[] level = new Button[4];
		Button cup;
		Button level0;
		Button level1;
		Button level2;
		Button level3;
		TextView txtlevelId;
		LinearLayout linearRow;
	}
}
