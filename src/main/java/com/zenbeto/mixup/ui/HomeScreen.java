/*
 * Runs a full-screen user picker when the app starts. A player can tap an existing player in the
 * grid, tap one of four super-user tiles, or type a new name on the in-dialog keyboard and pick an
 * icon. Whichever path is taken, the chosen user's id, name, icon and super-user flag are written
 * into the application's Utility object, then MainActivity starts and this activity finishes. The
 * dialog also shows the highest game score and who holds it. Back presses from both the activity
 * and the dialog open an exit prompt.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
 * Serves as the click listener for the three icon buttons and as the text watcher for the name
 * field.
 */
public class HomeScreen extends Activity implements OnClickListener, TextWatcher {

    /**
     * The four name views are paired by index with the four tile layouts and icon views, through
     * the parallel lists below.
     */
    private TextView txtSuperUser, txtSuperUser1, txtSuperUser2, txtSuperUser3, txtAdmin;
    private TextView txtUserLeft, txtUserRight;
    private Button btnFunny, btnSmiley, btnSpecky, btnOk, btnExit, btnCanccel;

    private SharedPreferences sPrefs;
    private SharedPreferences.Editor sEdit;

    /**
     * Becomes true once any icon button is pressed; OK reads it to decide whether the new user
     * gets the default icon.
     */
    private boolean isUserIconSelecetd;

    /**
     * userList holds regular users and superUserList holds super users, both loaded from
     * UserService in showUserDialog.
     */
    private ArrayList<User> userList = new ArrayList<User>();
    private ArrayList<User> superUserList = new ArrayList<User>();
    /**
     * A copy of the regular users, handed to the grid adapter.
     */
    private ArrayList<User> userListForGridView = new ArrayList<User>();

    private Utility utility;
    private UserService userService;
    /**
     * The pending new user; the icon buttons and OK fill it in, and the result of addUser replaces
     * it.
     */
    private User user;

    private CheckBox admin;

    private GridView gridView;

    private KeyBoardDialog keyBoard;

    private EditText userName;

    private Activity activity;

    /**
     * Tracks whether the custom keyboard layout is visible; the name field, the keyboard cancel
     * button and OK each flip it.
     */
    private boolean keyboardEnable = false;

    private LinearLayout keyboardLayout, layout1, layout2, layout3, layout4;

    private UserListGridViewAdapter userListGridViewAdapter;

    private Dialog dialog;

    private ImageView superUser1, superUser2, superUser3, superUser4;

    /**
     * layoutList, txtSuperUserList and superUserImageList are parallel: index i is the tile, name
     * view and icon view for superUserList.get(i).
     */
    private ArrayList<LinearLayout> layoutList = new ArrayList<LinearLayout>();

    private ArrayList<TextView> txtSuperUserList = new ArrayList<TextView>();

    private ArrayList<ImageView> superUserImageList = new ArrayList<ImageView>();

    private TextView topScorer;

    private Typeface geraBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home);

        activity = this;
        // Loaded before showUserDialog, because that method applies this typeface to many of its
        // views.
        geraBold = Typeface.createFromAsset(activity.getAssets(),
                "GROBOLD.ttf");

        isUserIconSelecetd = false;

        showUserDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    /**
     * Back opens the exit confirmation and consumes the event, instead of the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApplication();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only while the stored super-user count is below MixUpConstants.MAX_SUPER_USER;
     * once the count reaches the limit, the checkbox is hidden.
     */
    private boolean showSuperUserCheckBox() {
        boolean isCheckBoxVisible = false;
        UserService userService = new UserService();
        int superUserCount = userService.getSuperUserCount(activity.getApplicationContext());
        if (superUserCount < MixUpConstants.MAX_SUPER_USER) {
            isCheckBoxVisible = true;
        }
        return isCheckBoxVisible;
    }


    @SuppressLint("NewApi")
    private void showUserDialog() {

        // The dialog is created first because every view below is looked up in its layout, not in
        // the activity's layout.
        dialog = new Dialog(activity);

        userService = new UserService();
        user = new User();

        sPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        sEdit = sPrefs.edit();

        // The application object, cast to Utility, is where the selected user's fields are stored.
        utility = ((Utility) activity.getApplication());

        // Tapping outside cannot close the picker, so it can only be left by choosing a user or
        // going through the exit prompt.
        dialog.setCanceledOnTouchOutside(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.user);
        keyBoard = new KeyBoardDialog(dialog);

        dialog.getWindow().setWindowAnimations(
                R.style.dialog_animation_fade);
        // Fills the screen and uses a transparent background, so only the user layout is drawn
        // over the activity.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnFunny = (Button) dialog.findViewById(R.id.btn_funny);
        btnFunny.setOnClickListener(this);

        superUser1 = (ImageView) dialog.findViewById(R.id.img_superUser_1);
        superUser2 = (ImageView) dialog.findViewById(R.id.img_superUser_2);
        superUser3 = (ImageView) dialog.findViewById(R.id.img_superUser_3);
        superUser4 = (ImageView) dialog.findViewById(R.id.img_superUser_4);
        superUserImageList.add(superUser1);
        superUserImageList.add(superUser2);
        superUserImageList.add(superUser3);
        superUserImageList.add(superUser4);
        btnSpecky = (Button) dialog.findViewById(R.id.btn_specky);
        btnSpecky.setOnClickListener(this);
        btnSmiley = (Button) dialog.findViewById(R.id.btn_smiley);
        btnSmiley.setOnClickListener(this);
        btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        btnCanccel = (Button) dialog.findViewById(R.id.btn_keboard_cancel);
        btnExit = (Button) dialog.findViewById(R.id.btn_cancel);
        topScorer = (TextView) dialog.findViewById(R.id.topScorer);
        txtUserLeft = (TextView) dialog.findViewById(R.id.user_left);
        txtUserRight = (TextView) dialog.findViewById(R.id.user_right);
        admin = (CheckBox) dialog.findViewById(R.id.check_admin);

        layout1 = (LinearLayout) dialog.findViewById(R.id.layout_1);
        layout2 = (LinearLayout) dialog.findViewById(R.id.layout_2);
        layout3 = (LinearLayout) dialog.findViewById(R.id.layout_3);
        layout4 = (LinearLayout) dialog.findViewById(R.id.layout_4);
        layoutList.add(layout1);
        layoutList.add(layout2);
        layoutList.add(layout3);
        layoutList.add(layout4);

        admin.setTypeface(geraBold);
        // Offers the super-user checkbox only while there is room under the super-user limit.
        if (showSuperUserCheckBox()) {
            admin.setVisibility(View.VISIBLE);
        } else {
            admin.setVisibility(View.GONE);
        }
        userName = (EditText) dialog.findViewById(R.id.edt_username);
        txtSuperUser = (TextView) dialog.findViewById(R.id.item_text_super_user);
        txtSuperUser1 = (TextView) dialog.findViewById(R.id.item_text_super_user1);
        txtSuperUser2 = (TextView) dialog.findViewById(R.id.item_text_super_user2);
        txtSuperUser3 = (TextView) dialog.findViewById(R.id.item_text_super_user3);
        txtAdmin = (TextView) dialog.findViewById(R.id.text_admin);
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
        keyboardLayout = (LinearLayout) dialog
                .findViewById(R.id.keyboard_layout);
        userName.setInputType(InputType.TYPE_NULL); // disable soft input
        keyBoard.setText(userName);

        // Must run after topScorer and txtUserRight are found, because it writes into both.
        setGameLeader();

        gridView = (GridView) dialog.findViewById(R.id.grid_user_list);

        try {
            // A NoUserExistException is logged with its id as the tag, and any other exception is
            // ignored; in both cases the lists keep whatever they held and the grid may have no
            // adapter.
            userList = userService.getAllRegularUser(activity);
            superUserList = userService.getAllSuperUser(activity);

            // The grid adapter is set only when at least one regular user exists.
            if (userList.size() > 0) {

                for (User user : userList) {
                    userListForGridView.add(user);
                }
                userListGridViewAdapter = new UserListGridViewAdapter(activity,
                        R.layout.user_row, userListForGridView);
                gridView.setAdapter(userListGridViewAdapter);

            }
        } catch (NoUserExistException nuser) {
            Log.e(nuser.getId() + "", nuser.getMessage());
        } catch (Exception e) {
        }

        // Shows and fills one tile for each loaded super user, in list order; for example, with
        // two super users only tiles 0 and 1 are set here.
        for (int i = 0; i < superUserList.size(); i++) {
            layoutList.get(i).setVisibility(View.VISIBLE);
            setTextView(txtSuperUserList.get(i), i, superUserImageList.get(i));
        }

        btnExit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                exitApplication();
            }
        });

        // The four tile listeners differ only in the index. Each copies that super user into
        // Utility before starting the main screen.
        layoutList.get(0).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getSuperUserFromUserList(0);
                goToMainScreen();
                dialog.dismiss();
            }
        });

        layoutList.get(1).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getSuperUserFromUserList(1);
                goToMainScreen();
                dialog.dismiss();
            }
        });

        layoutList.get(2).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getSuperUserFromUserList(2);
                goToMainScreen();
                dialog.dismiss();
            }
        });

        layoutList.get(3).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                getSuperUserFromUserList(3);
                goToMainScreen();
                dialog.dismiss();
            }
        });

        // Reads the user's fields back from the row's text views instead of from the list. The id,
        // icon and super-user texts must therefore hold integer strings, or parseInt throws
        // NumberFormatException.
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                TextView tvUserId = (TextView) view.findViewById(R.id.row_id);
                TextView tvUserName = (TextView) view.findViewById(R.id.item_text);

                TextView txtSuperUser = (TextView) view.findViewById(R.id.txt_super_user);
                utility.setUserName(tvUserName.getText().toString());
                utility.setUserIcon(Integer.parseInt(((TextView) view.findViewById(R.id.txt_user_icon)).getText().toString()));
                utility.setUserId(Integer.parseInt(tvUserId.getText().toString()));
                utility.setUser(Integer.parseInt(tvUserId.getText().toString()), tvUserName.getText().toString());
                utility.setUser(utility.getUserId(), utility.getUserName());
                // The flag is first reset to false, then set to true below when the row's
                // super-user value is anything other than MixUpConstants.USER.
                utility.setIsSuperUser(false);
                goToMainScreen();
                dialog.dismiss();
                if (Integer.parseInt(txtSuperUser.getText().toString()) != MixUpConstants.USER) {
                    utility.setIsSuperUser(true);
                }

            }
        });


        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The name is trimmed, so input made only of spaces counts as empty and shows the
                // field error instead.
                String name = userName.getText().toString().trim();

                if (name.length() > 0) {
                    utility.setUserName(name);
                    user.setName(name);
                    // Setting a super user is possible only through the checkbox, which
                    // showUserDialog hides once the limit is reached.
                    if (admin.isChecked()) {
                        utility.setIsSuperUser(true);
                        user.setSuperUser(MixUpConstants.SUPER_USER);
                    } else {
                        user.setSuperUser(MixUpConstants.USER);
                        utility.setIsSuperUser(false);
                    }

                    if (keyboardEnable) {
                        keyboardLayout.setVisibility(View.GONE);
                        keyboardEnable = false;
                    } else {
                        keyboardLayout.setVisibility(View.VISIBLE);
                        keyboardEnable = true;
                    }

                    try {
                        // With no icon pressed, both the pending user and Utility fall back to
                        // USER_ICON_DEFAULT.
                        if (!isUserIconSelecetd) {
                            user.setUserIcon(UserService.USER_ICON_DEFAULT);
                            utility.setUserIcon(UserService.USER_ICON_DEFAULT);
                        }
                        // The returned user carries the stored id that goes into Utility. If the
                        // name already exists, the dialog stays open: the keyboard is shown again
                        // and the exception's message is toasted, so another name can be tried.
                        user = userService.addUser(activity, user);
                        utility.setUser(user.getId(), name);
                        goToMainScreen();
                        dialog.dismiss();
                    } catch (UserAlreadyExistException uae) {

                        keyboardLayout.setVisibility(View.VISIBLE);
                        utility.zenbeToToast(uae.getMessage(), activity.getApplicationContext(), activity.getLayoutInflater());
                    }

                } else {
                    userName.setError("Enter User Name");
                }
            }
        });


        // Tapping the name field toggles the custom keyboard layout; the system keyboard never
        // shows because the input type is TYPE_NULL.
        userName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                hideDefaultKeyboard(userName);
                if (keyboardEnable) {
                    keyboardLayout.setVisibility(View.GONE);
                    keyboardEnable = false;
                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    keyboardEnable = true;
                }


            }
        });

        // The keyboard's cancel button runs the same toggle as tapping the name field.
        btnCanccel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideDefaultKeyboard(userName);
                if (keyboardEnable) {
                    keyboardLayout.setVisibility(View.GONE);
                    keyboardEnable = false;
                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                    keyboardEnable = true;
                }
            }
        });

        dialog.show();

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacts only on ACTION_UP of an uncancelled Back press, so one press opens one
                // prompt; the matching down event returns false and passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    exitApplication();
                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Builds a fresh confirmation dialog on every call. Confirm closes the prompt and the picker,
     * finishes the activity and sends the user to the launcher home screen. Cancel closes only the
     * prompt.
     */
    private void exitApplication() {
        Dialog dialogClose = new Dialog(activity);
        dialogClose.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogClose.setContentView(R.layout.exit_dialog);

        TextView txtDelete = (TextView) dialogClose
                .findViewById(R.id.txt_delete);
        txtDelete.setText(activity.getResources().getString(R.string.exit));
        txtDelete.setTypeface(geraBold);
        Button btnSave = (Button) dialogClose.findViewById(R.id.save_dialog);
        Button btnCancel = (Button) dialogClose
                .findViewById(R.id.cancel_dialog);
        btnSave.setTypeface(geraBold);
        btnCancel.setTypeface(geraBold);
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the prompt and the picker are dismissed before the activity finishes.
                dialogClose.dismiss();
                dialog.dismiss();
                finish();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // FLAG_ACTIVITY_NEW_TASK starts the home screen in its own task rather than on
                // this app's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClose.dismiss();

            }
        });
        dialogClose.show();

    }


    /**
     * Finishing after the start keeps this screen off the back stack, so Back from MainActivity
     * does not return to the picker.
     */
    protected void goToMainScreen() {
        startActivity(new Intent(HomeScreen.this, MainActivity.class));
        finish();
    }

    /**
     * position indexes superUserList. Each of the three known icon ids maps to its own drawable;
     * any other id, including the default, leaves the image background unchanged.
     */
    private void setTextView(TextView textView, int position, ImageView imageView) {
        User user = superUserList.get(position);
        textView.setTypeface(geraBold);
        textView.setText(user.getName().toString());
        textView.setTextColor(activity.getBaseContext().getResources().getColor(R.color.yellow));

        int userIconId = user.getUserIcon();
        if (userIconId == UserService.USER_ICON_FUNNY) {
            imageView.setBackgroundResource(R.drawable.news);
        } else if (userIconId == UserService.USER_ICON_SMILEY) {
            imageView.setBackgroundResource(R.drawable.newa);
        } else if (userIconId == UserService.USER_ICON_SPECKY) {
            imageView.setBackgroundResource(R.drawable.newd);
        }

    }

    /**
     * Marks the session as a super user and copies that user's icon, name and id into Utility. The
     * second setUser call passes the same id and name that were just set.
     */
    private void getSuperUserFromUserList(int position) {
        utility.setIsSuperUser(true);
        User user = superUserList.get(position);
        int userIconId = user.getUserIcon();
        utility.setUserIcon(userIconId);
        utility.setUserName(user.getName().toString());
        utility.setUserId(user.getId());
        utility.setUser(user.getId(), user.getName().toString());
        utility.setUser(utility.getUserId(), utility.getUserName());
    }

    /**
     * Looks up the highest game score. Only when it has a user, that user is reloaded by id to get
     * the name, and the score and name are written into the labels; otherwise the labels keep
     * their layout text.
     */
    private void setGameLeader() {
        ScoreService scoreService = new ScoreService();
        UserService userService = new UserService();
        UserLessonScore userLessonScore = scoreService.getHighestGameScorer(activity.getApplicationContext());
        User user = userLessonScore.getUser();
        if (user != null) {
            user = userService.getUserById(activity.getApplicationContext(), user);
            topScorer.setText(userLessonScore.getScore() + "");
            txtUserRight.setText(user.getName());
        }
    }

    /**
     * Switches the field's raw input type to text and makes its text selectable; it does not
     * change the custom keyboard's visibility.
     */
    @SuppressLint("NewApi")
    private void hideDefaultKeyboard(EditText editText) {
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setTextIsSelectable(true);
    }

    /**
     * Shows the error only at exactly five characters. For example, "abcde" shows it, while "abcd"
     * or "abcdef" clears it.
     */
    public void afterTextChanged(Editable s) {
        if (userName.getText().toString().length() == 5) {
            userName.setError("Reached Maximum Length");
        } else {
            userName.setError(null);
        }
    }

    /**
     * Required by TextWatcher; no work is done before or during a change.
     */
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    /**
     * Handles only the three icon buttons. Each records its icon in both Utility and the pending
     * user, and any other id is ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_funny:
                isUserIconSelecetd = true;
                utility.setUserIcon(UserService.USER_ICON_FUNNY);
                user.setUserIcon(UserService.USER_ICON_FUNNY);
                break;
            case R.id.btn_smiley:
                isUserIconSelecetd = true;
                utility.setUserIcon(UserService.USER_ICON_SMILEY);
                user.setUserIcon(UserService.USER_ICON_SMILEY);
                break;
            case R.id.btn_specky:
                isUserIconSelecetd = true;
                utility.setUserIcon(UserService.USER_ICON_SPECKY);
                user.setUserIcon(UserService.USER_ICON_SPECKY);
                break;

            default:
                break;
        }
    }
}
