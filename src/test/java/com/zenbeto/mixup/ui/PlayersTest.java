/*
 * Robolectric tests that drive the player picker dialog and then check which user the app holds as
 * current and what the main menu shows for them. The picker appears when the home screen starts
 * and when the main menu's user-recall button is tapped. Each test seeds users through UserService
 * or TestData, starts a screen through AppHost, takes the newest dialog from ShadowDialog and
 * clicks views by id as a person would. New users come from the picker's key buttons, icon buttons
 * and admin check box and are read back by name; existing users are picked from the super-user
 * slot or the grid. Each dialog is fetched right after the click that opens it, because
 * getLatestDialog returns only the most recent one.
 */
package com.zenbeto.mixup.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbeto.mixup.AppHost;
import com.zenbeto.mixup.Util.UserAlreadyExistException;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.service.UserService;
import com.zenbeto.mixup.test.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Clicks each key view in the order given, so passing R.id.a, R.id.n, R.id.n enters three
     * letters one tap at a time; the first test later finds the result stored as the upper-case
     * name.
     */
    private static void type(Dialog picker, int... keys) {
        for (int key : keys) {
            picker.findViewById(key).performClick();
        }
    }

    /**
     * Stores a user directly through UserService with the funny icon, without the picker, so a
     * test starts with players already present. The superUser flag is 1 for a super user and 0
     * otherwise in these tests, and the returned user is later compared by id.
     */
    private static User addUser(String name, int superUser) throws UserAlreadyExistException {
        User user = new User();
        user.setName(name);
        user.setSuperUser(superUser);
        user.setUserIcon(UserService.USER_ICON_FUNNY);
        return new UserService().addUser(RuntimeEnvironment.getApplication(), user);
    }

    @Test
    public void newSuperUserIsTypedOnTheKeyboardAndPlaysAsThatUser() throws Throwable {
        HomeScreen home = AppHost.startHome();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The name field must be tapped first so the picker's key layout is visible before any key
        // ids are clicked.
        picker.findViewById(R.id.edt_username).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.keyboard_layout).getVisibility());
        type(picker, R.id.a, R.id.n, R.id.n);
        // The specky icon chosen here is what the stored user must carry afterwards.
        picker.findViewById(R.id.btn_specky).performClick();
        CheckBox admin = picker.findViewById(R.id.check_admin);
        // With no users stored yet the admin box is visible; the next test shows it hidden once
        // super users exist.
        assertEquals(View.VISIBLE, admin.getVisibility());
        admin.setChecked(true);
        picker.findViewById(R.id.btn_ok).performClick();

        MainActivity main = AppHost.next(home, MainActivity.class);
        // The lookup key is a User holding only the name, built by userNamed.
        User stored = new UserService().getUserByName(main, userNamed("ANN"));
        assertEquals(UserService.USER_ICON_SPECKY, stored.getUserIcon());
        assertEquals(1, stored.getSuperUser());
        // The new player becomes getUser_2 on the application object, cast to Utility, and must
        // match the stored row by id.
        assertEquals(stored.getId(), ((Utility) main.getApplication()).getUser_2().getId());
        assertTrue(((TextView) main.findViewById(R.id.txt_score)).getText().toString().endsWith("0"));
        // A super user gets linearlayout_user shown; the grid pick in the next test shows it gone
        // for a plain user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_user).getVisibility());
    }

    /**
     * Builds a lookup key: a bare User with only its name set, as getUserByName takes.
     */
    private static User userNamed(String name) {
        User user = new User();
        user.setName(name);
        return user;
    }

    @Test
    public void blankOrTakenNamesAreRefusedAndThePickerStays() throws Throwable {
        // Seeds one plain and two super users; with super users present the admin check box starts
        // hidden.
        addUser("BOB", 0);
        addUser("ZED", 1);
        addUser("MAX", 1);
        HomeScreen home = AppHost.startHome();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, picker.findViewById(R.id.check_admin).getVisibility());
        EditText name = picker.findViewById(R.id.edt_username);
        // A single space counts as blank: pressing OK sets the field's error text and starts
        // nothing.
        type(picker, R.id.space);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("Enter User Name", name.getError().toString());

        // Clears the field so the next keys spell the seeded plain user's name instead of being
        // appended after the space.
        name.setText("");
        type(picker, R.id.b, R.id.o, R.id.b);
        picker.findViewById(R.id.btn_ok).performClick();
        // A taken name gives a toast while the picker stays open and no activity is started.
        assertEquals("USER ALREADY EXIST EXCEPTION", AppHost.toastText());
        assertTrue(picker.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void existingPlayersArePickedFromTheirSlotOrTheGrid() throws Throwable {
        // A single super user fills the dedicated slot, drawn in the yellow colour; tapping
        // layout_1 picks that player.
        addUser("ZED", 1);
        HomeScreen home = AppHost.startHome();
        Dialog picker = ShadowDialog.getLatestDialog();
        TextView slot = picker.findViewById(R.id.item_text_super_user);
        assertEquals("ZED", slot.getText().toString());
        assertEquals(home.getResources().getColor(R.color.yellow), slot.getCurrentTextColor());
        picker.findViewById(R.id.layout_1).performClick();
        MainActivity main = AppHost.next(home, MainActivity.class);
        assertEquals("ZED", ((Utility) main.getApplication()).getUser_2().getName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_user).getVisibility());

        // Adds a plain user and restarts home so the picker is built again with it; the test
        // expects grid position 0 to hold that user.
        User bob = addUser("BOB", 0);
        home = AppHost.startHome();
        picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.grid_user_list);
        // performItemClick needs a real item view, so the adapter builds the one for position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        main = AppHost.next(home, MainActivity.class);
        assertEquals(bob.getId(), ((Utility) main.getApplication()).getUser_2().getId());
        assertEquals(View.GONE, main.findViewById(R.id.linearlayout_user).getVisibility());
    }

    @Test
    public void thePickerShowsTheLeader() throws Throwable {
        // TestData seeds users and their scores; the picker must show the leader's total in
        // topScorer and the leader's name in user_right.
        TestData testData = new TestData();
        testData.insertTestUsers(RuntimeEnvironment.getApplication());
        testData.insertScores(RuntimeEnvironment.getApplication());
        AppHost.startHome();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("330", ((TextView) picker.findViewById(R.id.topScorer)).getText().toString());
        assertEquals("ROSA", ((TextView) picker.findViewById(R.id.user_right)).getText().toString());
    }

    @Test
    public void leavingAsksFirst() throws Throwable {
        HomeScreen home = AppHost.startHome();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A dialog treats back as pressed only when the up event follows a tracked down event, so
        // both are dispatched.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation closes only that dialog; the picker stays up.
        ask.findViewById(R.id.cancel_dialog).performClick();
        assertFalse(ask.isShowing());
        assertTrue(picker.isShowing());

        // The picker's cancel button asks the same question; confirming with save_dialog finishes
        // home and starts an intent in the home category.
        picker.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_dialog).performClick();
        assertTrue(home.isFinishing());
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }
    @Test
    public void theMainMenuSwitchesPlayerThroughTheSamePicker() throws Throwable {
        addUser("BOB", 0);
        // The false flag starts the main menu as a non-super user, the opposite of the true used
        // where timer settings are needed.
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_user_recall).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = picker.findViewById(R.id.grid_user_list);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Picking from the menu closes the picker and updates the menu's userName text in place.
        assertFalse(picker.isShowing());
        assertEquals("BOB", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.linearlayout_user).getVisibility());

        // Second pass: the name is set directly rather than through key clicks, and with admin
        // ticked the new user shows linearlayout_user and becomes the current user.
        main.findViewById(R.id.btn_user_recall).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.edt_username)).setText("KIM");
        ((CheckBox) picker.findViewById(R.id.check_admin)).setChecked(true);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("KIM", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_user).getVisibility());
        assertEquals("KIM", ((Utility) main.getApplication()).getUser_2().getName());
    }

    @Test
    public void theMainMenuRefusesEditWithoutOwnLessonsAndGoesBackHome() throws Throwable {
        // With no lessons of the player's own, edit shows a toast and starts nothing; back on the
        // main menu then leads to HomeScreen.
        MainActivity main = AppHost.startAs("ANN", false);
        main.findViewById(R.id.btn_edit).performClick();
        assertEquals(main.getString(R.string.str_no_lesson_to_edit), AppHost.toastText());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.next(main, HomeScreen.class);
    }

    @Test
    public void aNewPlayerWithoutAnIconChoiceShowsTheDefaultOnTheScoreBoard() throws Throwable {
        MainActivity main = AppHost.startAs("ANN", false);
        // The score board opens as a dialog; a player started through startAs shows the newa
        // default icon.
        main.findViewById(R.id.showscore).performClick();
        assertEquals(R.drawable.newa, iconOnScoreBoard());

        main.findViewById(R.id.btn_user_recall).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The funny icon is chosen for one new player, then another is added with no icon tap; the
        // second must still get the default, so an earlier choice does not carry over.
        picker.findViewById(R.id.btn_funny).performClick();
        ((EditText) picker.findViewById(R.id.edt_username)).setText("BOB");
        picker.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.btn_user_recall).performClick();
        picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.edt_username)).setText("KIM");
        picker.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.showscore).performClick();
        assertEquals(R.drawable.newa, iconOnScoreBoard());
    }

    /**
     * Reads the resource id the image_user background was created from; valid only while the
     * latest dialog is the score board.
     */
    private static int iconOnScoreBoard() {
        View icon = ShadowDialog.getLatestDialog().findViewById(R.id.image_user);
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }
}
