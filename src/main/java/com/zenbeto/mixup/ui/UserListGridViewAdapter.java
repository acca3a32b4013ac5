package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.service.UserService;

import java.util.ArrayList;

/**
 * This class act as adapter for the list grid view to show the User profiles
 * list. It has the information about the users such as user name, super user
 * and user picture icons.
 */

@SuppressLint("ResourceAsColor")
public class UserListGridViewAdapter extends ArrayAdapter<User> {
	private Context context;
	private int layoutResourceId;
	private ArrayList<User> userList = new ArrayList<User>();
	private Typeface typeFace1;
	private int alternateRow = 2;

	/**
	 * This is a constructor method for UserListGridViewAdapter
	 */

	public UserListGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<User> userList) {
		// The same list is handed to ArrayAdapter and kept in userList, so getView and the
		// adapter's count use the same data.
		super(context, layoutResourceId, userList);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.userList = userList;
	}

	/**
	 * This function is used to show the user list in grid format. The item in
	 * the gridview is added with the help of different parameters such as id,
	 * username, user picture icon and superuser.
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		// Views are inflated and their holder created only when no recycled row exists; recycled
		// rows reuse the holder stored in their tag.
		if (row == null) {
			// context has to be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.txtID = (TextView) row.findViewById(R.id.row_id);
			holder.txtUser = (TextView) row.findViewById(R.id.txt_super_user);
			holder.txtIcon = (TextView) row.findViewById(R.id.txt_user_icon);
			typeFace1 = Typeface.createFromAsset(context.getAssets(), "GROBOLD.ttf");
			holder.userIcon = (ImageView) row.findViewById(R.id.img_usericon);
			holder.txtTitle.setTypeface(typeFace1);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		User user = userList.get(position);
		holder.txtTitle.setText(user.getName().toString());
		holder.txtID.setText(String.valueOf(user.getId()));
		holder.txtUser.setText(String.valueOf(user.getSuperUser()));
		int userIconId = user.getUserIcon();
		// The icon id is also written to a text view, so the row keeps the raw value next to the
		// picture.
		holder.txtIcon.setText(userIconId + "");
		// An icon id matching none of the three constants leaves the background unchanged, so a
		// recycled row can keep an earlier user's picture.
		if (userIconId == UserService.USER_ICON_FUNNY)
			holder.userIcon.setBackgroundResource(R.drawable.news);
		else if (userIconId == UserService.USER_ICON_SMILEY)
			holder.userIcon.setBackgroundResource(R.drawable.newa);
		else if (userIconId == UserService.USER_ICON_SPECKY)
			holder.userIcon.setBackgroundResource(R.drawable.newd);

		// alternateRow is 2, so even positions (0, 2, 4) are sky blue and odd positions use the
		// second grid colour.
		if (position % alternateRow == 0) {
			holder.txtTitle.setTextColor(getContext().getResources().getColor(
					R.color.sky_blue));
		} else {

			holder.txtTitle.setTextColor(getContext().getResources().getColor(
					R.color.gridviewtextcolor2));
		}

		return row;

	}

	/**
	 * This method is used to hold the reference of the gridview.
	 */

	static class RecordHolder {
		TextView txtTitle, txtID, txtUser, txtIcon;
		ImageView userIcon;
	}
}
