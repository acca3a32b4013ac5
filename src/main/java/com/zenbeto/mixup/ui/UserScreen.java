/*
 * Builds and shows a full-screen login dialog on the given Activity. The dialog lists regular
 * users in a grid, shows super users in four fixed slots and shows the top game scorer. It also
 * lets a new user be created from a name typed on an in-dialog keyboard. Whether the player taps a
 * super-user slot, taps a grid row or confirms a new name with OK, the chosen identity is written
 * into the application-wide Utility object and appended to the activity's name label, and the
 * activity's super-user layout is shown or hidden to match. The constructor opens the dialog at
 * once, and the icon buttons go through this class's own onClick, which stores the icon in the
 * pending User before OK saves it.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.KeyBoardDialog;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.NoUserExistException;
import com.zenbeto.mixup.Util.UserAlreadyExistException;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.UserService;

import java.util.ArrayList;

/**
 * Serves as the text watcher for the name field and as the shared click handler for the three icon
 * buttons.
 */
public class UserScreen implements TextWatcher,OnClickListener{
	private Activity activity;
	private TextView txtUserName;
	private Utility utility;
	
	private Button btnBack,btnCanccel;
	private Button btnFunny,btnSpecky,btnSmiley,btnOk;
	private Typeface geraBold;
	private EditText userName;
	
	/**
	 * The image, layout and text-view lists are filled in the same order in showUserDialog, so
	 * index i in each refers to super-user slot i, matching superUserList.get(i).
	 */
	private ArrayList<ImageView> superUserImageList =new ArrayList<ImageView>();
	private ArrayList<User> userList = new ArrayList<User>();
	private ArrayList<User> superUserList = new ArrayList<User>();
	private ArrayList<User> userListForGridView=new ArrayList<User>();
	
	private ImageView superUser1,superUser2,superUser3,superUser4;
	private LinearLayout layout1,layout2,layout3,layout4;	
	private CheckBox admin;
	private LinearLayout superUser;
	private UserService userService;
	UserListGridViewAdapter userListGridViewAdapter;
	private GridView gridView;
	/**
	 * Flipped together with keyboardLayout's visibility on every toggle, so it tracks whether the
	 * custom keyboard panel is showing.
	 */
	private boolean keyboardEnable=false;
	private LinearLayout keyboardLayout;
	private KeyBoardDialog keyBoard;
	/**
	 * Pending new user that the icon buttons and OK fill in; it is replaced by the object addUser
	 * returns.
	 */
	private User user;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	
	private ArrayList<LinearLayout> layoutList=new ArrayList<LinearLayout>();
	private TextView txtSuperUser,txtSuperUser1,txtSuperUser2,txtSuperUser3,txtAdmin;
	private ArrayList<TextView> txtSuperUserList=new ArrayList<TextView>();
	private TextView topScorer,txtUserLeft,txtUserRight;
	
	/**
	 * Set by any icon button; if it is still false when OK is pressed, the default icon is stored
	 * instead.
	 */
	private boolean isUserIconSelecetd;
	
	public UserScreen(Activity activity){
		this.activity=activity;
		
		geraBold =Typeface.createFromAsset(activity.getAssets(), "GROBOLD.ttf");
		
		txtUserName=(TextView)activity.findViewById(R.id.userName);
		// Cleared first because every login path appends the chosen name to this label rather than
		// replacing it.
		txtUserName.setText("");
		superUser =(LinearLayout)activity.findViewById(R.id.linearlayout_user);
		
		isUserIconSelecetd=false;
			showUserDialog();
	
	}

	private boolean showSuperUserCheckBox(){
		UserService userService=new UserService();
		// True only while the stored super-user count is below MixUpConstants.MAX_SUPER_USER; this
		// decides whether the admin check box is offered.
		if(userService.getSuperUserCount(activity.getApplicationContext())<MixUpConstants.MAX_SUPER_USER){
			return true;
		}
		return false;
	}
	
	@SuppressLint("NewApi") 
	private void showUserDialog(){
		// Declared final because the listeners created below dismiss it.
		final Dialog dialog=new Dialog(activity);
		userService=new UserService();
		user=new User();
		sPrefs=PreferenceManager.getDefaultSharedPreferences(activity);
		sEdit=sPrefs.edit();
		
		// The Application object is cast to Utility, which holds the session's name, id, icon and
		// super-user flag.
		utility=(Utility)activity.getApplication();
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.user);
		
		keyBoard = new KeyBoardDialog(dialog);
		
		dialog.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	
		btnFunny=(Button)dialog.findViewById(R.id.btn_funny);
		superUser1=(ImageView)dialog.findViewById(R.id.img_superUser_1);
		superUser2=(ImageView)dialog.findViewById(R.id.img_superUser_2);
		superUser3=(ImageView)dialog.findViewById(R.id.img_superUser_3);
		superUser4=(ImageView)dialog.findViewById(R.id.img_superUser_4);
		
		superUserImageList.add(superUser1);
		superUserImageList.add(superUser2);
		superUserImageList.add(superUser3);
		superUserImageList.add(superUser4);
		
		btnFunny.setOnClickListener(this);
		btnSpecky=(Button)dialog.findViewById(R.id.btn_specky);
		btnSpecky.setOnClickListener(this);
		btnSmiley=(Button)dialog.findViewById(R.id.btn_smiley);
		btnSmiley.setOnClickListener(this);
		btnOk=(Button)dialog.findViewById(R.id.btn_ok);
		
		btnCanccel=(Button)dialog.findViewById(R.id.btn_keboard_cancel);
		btnBack=(Button)dialog.findViewById(R.id.btn_cancel);
		
		topScorer=(TextView) dialog.findViewById(R.id.topScorer);
		txtUserLeft=(TextView) dialog.findViewById(R.id.user_left);
		txtUserRight=(TextView) dialog.findViewById(R.id.user_right);
		
		
		admin=(CheckBox)dialog.findViewById(R.id.check_admin);
		layout1=(LinearLayout)dialog.findViewById(R.id.layout_1);
		layout2=(LinearLayout)dialog.findViewById(R.id.layout_2);
		layout3=(LinearLayout)dialog.findViewById(R.id.layout_3);
		layout4=(LinearLayout)dialog.findViewById(R.id.layout_4);
		
		layoutList.add(layout1);
		layoutList.add(layout2);
		layoutList.add(layout3);
		layoutList.add(layout4);
		
		admin.setTypeface(geraBold);
		
		// Once the super-user limit is reached the box is removed, so it stays unchecked and OK
		// registers the name as a regular user.
		if(showSuperUserCheckBox()){
			admin.setVisibility(View.VISIBLE);
		}else{
			admin.setVisibility(View.GONE);
		}
		
		userName=(EditText)dialog.findViewById(R.id.edt_username);
		
		txtSuperUser=(TextView)dialog.findViewById(R.id.item_text_super_user);
		txtSuperUser1=(TextView)dialog.findViewById(R.id.item_text_super_user1);
		txtSuperUser2=(TextView)dialog.findViewById(R.id.item_text_super_user2);
		txtSuperUser3=(TextView)dialog.findViewById(R.id.item_text_super_user3);
		txtAdmin=(TextView)dialog.findViewById(R.id.text_admin);
		
		userName.addTextChangedListener(this);
		userName.setTypeface(geraBold);
		txtAdmin.setTypeface(geraBold);
		topScorer.setTypeface(geraBold);
		txtUserLeft.setTypeface(geraBold);
		txtUserRight.setTypeface(geraBold);
		
		txtSuperUserList.add(txtSuperUser);
		txtSuperUserList.add(txtSuperUser1);
		txtSuperUserList.add(txtSuperUser2);
		txtSuperUserList.add(txtSuperUser3);
		
		
		keyboardLayout=(LinearLayout) dialog.findViewById(R.id.keyboard_layout);
		
		// TYPE_NULL stops the system keyboard from opening; text comes from the KeyBoardDialog
		// bound on the next line.
		userName.setInputType(InputType.TYPE_NULL);
		keyBoard.setText(userName);
		
		
		// Runs before the user lists load; it fills topScorer and txtUserRight independently of
		// the grid.
		setGameLeader();
		// load user and super user 
		gridView=(GridView)dialog.findViewById(R.id.grid_user_list);
		
		// If getAllRegularUser throws, superUserList is never reloaded and keeps its initial empty
		// list. NoUserExistException is logged, and any other exception is swallowed.
		try {
			userList = userService.getAllRegularUser(activity);	
			superUserList=userService.getAllSuperUser(activity);
				
			// The adapter is attached only when at least one regular user exists, so with none the
			// grid has no adapter.
			if(userList.size() > 0){
				for(User user :userList){
					userListForGridView.add(user);
				}
				
				userListGridViewAdapter = new UserListGridViewAdapter(activity, R.layout.user_row, userListForGridView);
				gridView.setAdapter(userListGridViewAdapter);	
			}
			
			
		} catch (NoUserExistException nuser) {
			Log.e(""+nuser.getId(),nuser.getMessage() );	
		} catch(Exception e){
			
		}

		// Makes one slot visible for each loaded super user and fills in its name and icon; the
		// other slots keep the visibility set in the layout.
		for(int i=0;i<superUserList.size();i++){
			layoutList.get(i).setVisibility(View.VISIBLE);
			setTextView(txtSuperUserList.get(i), i,superUserImageList.get(i));
		}
		
		//layout onclick
		layoutList.get(0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSuperUserFromUserList(0);
				dialog.dismiss();
			
			}
		}); 
		
		// Closes the dialog without choosing anyone, so Utility keeps whatever it held before.
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		layoutList.get(1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSuperUserFromUserList(1);
				dialog.dismiss();
			
			}
		});
		
		layoutList.get(2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSuperUserFromUserList(2);
				dialog.dismiss();
			
			}
		});
		
		layoutList.get(3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getSuperUserFromUserList(3);
				dialog.dismiss();
			
			}
		});
		
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's hidden text views carry the user's id, icon, name and super-user flag;
				// the id, icon and flag are parsed with Integer.parseInt, so they must hold
				// decimal integers.
				TextView tvUserId = (TextView)view.findViewById(R.id.row_id);
				TextView userIcon= (TextView)view.findViewById(R.id.txt_user_icon);
				TextView tvUserName = (TextView)view.findViewById(R.id.item_text);
				TextView txtSuperUser = (TextView)view.findViewById(R.id.txt_super_user);
				
				utility.setUserName(tvUserName.getText().toString());
				utility.setUserIcon(Integer.parseInt(userIcon.getText().toString()));
				utility.setUserId(Integer.parseInt(tvUserId.getText().toString()));
				utility.setUser(Integer.parseInt(tvUserId.getText().toString()), tvUserName.getText().toString());
				txtUserName.append(utility.getUserName());
				utility.setUser(utility.getUserId(), utility.getUserName());
				// Cleared first and set back to true only when the row's flag differs from
				// MixUpConstants.USER.
				utility.setIsSuperUser(false);
				dialog.dismiss();
				if(Integer.parseInt(txtSuperUser.getText().toString())==MixUpConstants.USER){
					superUser.setVisibility(View.GONE);
				}else{
					superUser.setVisibility(View.VISIBLE);
					utility.setIsSuperUser(true);
				}				
			}
		});
		
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A name that is empty after trimming shows an error on the field and keeps the
				// dialog open.
				String name=userName.getText().toString().trim();
				
				if(name.length() > 0){
					utility.setUserName(name);
					user.setName(name);
					if(admin.isChecked()){
						superUser.setVisibility(View.VISIBLE);
						utility.setIsSuperUser(true);
						user.setSuperUser(MixUpConstants.SUPER_USER);
					}else{
						superUser.setVisibility(View.GONE);
						user.setSuperUser(MixUpConstants.USER);
						utility.setIsSuperUser(false);
						
					}
					
					// The keyboard panel toggles on each OK press that has a name, before saving.
					// On success the dialog closes anyway, and a duplicate name forces the panel
					// visible again so the name can be edited.
					if(keyboardEnable){
						keyboardLayout.setVisibility(View.GONE);
						keyboardEnable=false;
					}else{
						keyboardLayout.setVisibility(View.VISIBLE);
						keyboardEnable=true;
					}
					
					// Unless an icon button was pressed, both the pending user and Utility get
					// UserService.USER_ICON_DEFAULT before the save.
					try {
						if(!isUserIconSelecetd){
							user.setUserIcon(UserService.USER_ICON_DEFAULT);
							utility.setUserIcon(UserService.USER_ICON_DEFAULT);
						}
						// The returned user carries the stored id that goes into Utility. A
						// UserAlreadyExistException skips the dismiss and shows its message as a
						// toast.
						user= userService.addUser(activity, user);
						utility.setUser(user.getId(), name);
						txtUserName.append(utility.getUserName());
						dialog.dismiss();
						
					} catch (UserAlreadyExistException uae) {
						keyboardLayout.setVisibility(View.VISIBLE);
						utility.zenbeToToast(uae.getMessage(), activity.getApplicationContext(), activity.getLayoutInflater());
					}
				
				}
				else{
					userName.setError("Enter User Name");
				}
			}
		});
		
		// Tapping the name field toggles the custom keyboard panel; the system keyboard stays off
		// because the input type is TYPE_NULL.
		userName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideDefaultKeyboard(userName);
				if(keyboardEnable){
					keyboardLayout.setVisibility(View.GONE);
					keyboardEnable=false;
				}else{
					keyboardLayout.setVisibility(View.VISIBLE);
					keyboardEnable=true;
				}
				
			}
		});
		
		// Toggles the same panel as the name field, so pressing it while the panel is hidden opens
		// it again.
		btnCanccel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideDefaultKeyboard(userName);
				if(keyboardEnable){
					keyboardLayout.setVisibility(View.GONE);
					keyboardEnable=false;
				}else{
					keyboardLayout.setVisibility(View.VISIBLE);
					keyboardEnable=true;
				}
			}
		});
		
		
		dialog.show();
		// Set after show; with cancel-on-touch-outside already off, only the listeners above can
		// close the dialog.
		dialog.setCancelable(false);
	}
	
	private void setTextView(TextView textView,int position,ImageView imageView){
		// Fills slot position from superUserList with the name in bold yellow and a background
		// chosen by icon id. An icon id that matches none of the three constants leaves the
		// image's background unchanged.
		User user =superUserList.get(position);
		textView.setTypeface(geraBold);
		textView.setText(user.getName().toString());
		textView.setTextColor(activity.getBaseContext().getResources()
					.getColor(R.color.yellow));
		
		int userIconId=user.getUserIcon();
		
		if(userIconId ==UserService.USER_ICON_FUNNY){
			imageView.setBackgroundResource(R.drawable.news);
		}else if(userIconId == UserService.USER_ICON_SMILEY){
			imageView.setBackgroundResource(R.drawable.newa);
		}else if(userIconId == UserService.USER_ICON_SPECKY){
			imageView.setBackgroundResource(R.drawable.newd);
		}
	}
	
	private void getSuperUserFromUserList(int position){
		// Makes the same Utility updates as a grid tap, but also marks the session as super user
		// and shows the super-user layout. It does not dismiss the dialog; the slot listeners do
		// that.
		superUser.setVisibility(View.VISIBLE);		
		utility.setIsSuperUser(true);
		
		User user=superUserList.get(position);
		int userIconId =user.getUserIcon();
		utility.setUserIcon(userIconId);
		utility.setUserName(user.getName().toString());
		utility.setUserId(user.getId());
		utility.setUser(user.getId(), user.getName().toString());
		txtUserName.append(utility.getUserName());
		utility.setUser(utility.getUserId(), utility.getUserName());
	}
	
	private void setGameLeader(){
		ScoreService scoreService=new ScoreService();
		UserService userService= new UserService();
		// The scorer's User serves only as a lookup key; getUserById loads the full record before
		// its name is shown. When there is no user, both labels keep their layout text.
		UserLessonScore userLessonScore= scoreService.getHighestGameScorer(activity.getApplicationContext());
		User user =userLessonScore.getUser();
		if(user !=null){
			user = userService.getUserById(activity.getApplicationContext(), user);
			topScorer.setText(""+userLessonScore.getScore());
			txtUserRight.setText(user.getName());
		}
	}
	
	@SuppressLint("NewApi") 
	 private void hideDefaultKeyboard(EditText editText) {
	     editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
	     editText.setTextIsSelectable(true);
	 }
	
	@Override
	public void afterTextChanged(Editable s) {
		
		// The error appears only when the length is exactly 5 and clears at any other length; for
		// example, 4 or 6 characters show no error.
		if(userName.getText().toString().length() ==5){
			userName.setError("Reached Maximum Length");
		}
		else{
			userName.setError(null);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the three icon buttons use this listener. Each one records its icon in both Utility
		// and the pending user and marks an icon as chosen, so OK will not overwrite it with the
		// default.
		int id=v.getId();
		switch(id){
		
		case R.id.btn_funny:
			isUserIconSelecetd=true;
			utility.setUserIcon(UserService.USER_ICON_FUNNY);
			user.setUserIcon(UserService.USER_ICON_FUNNY);
			break;
		case R.id.btn_smiley:
			utility.setUserIcon(UserService.USER_ICON_SMILEY);
			user.setUserIcon(UserService.USER_ICON_SMILEY);
			isUserIconSelecetd=true;
			
			break;
		case R.id.btn_specky:
			utility.setUserIcon(UserService.USER_ICON_SPECKY);
			user.setUserIcon(UserService.USER_ICON_SPECKY);
			isUserIconSelecetd=true;
			break;
		}
		
	}
}
