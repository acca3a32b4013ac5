/*
 * Drives an on-screen QWERTY keyboard made of Buttons in another Activity's layout, and types into
 * one EditText. The constructor loads a typeface, looks up 26 letter buttons and six control
 * buttons by id, styles the letters and calls setKey, which labels the letters and installs click
 * handlers. Letter presses go through this class's own onClick. setText must be called with the
 * target field before any key is pressed, because every handler reads editText. Each press also
 * plays a sound through the ZenbeToMusic singleton.
 */
package com.zenbeto.mixup.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbeto.mixup.ui.ZenbeToMusic;
import com.zenbeto.mixup.ui.R;

import java.util.ArrayList;

public class KeyBoard extends Activity implements View.OnClickListener {

    /**
     * Labels in layout order: index i labels keyButtons[i], so this order must match the ids
     * looked up in setKeyBoardId.
     */
    private String[] cL = {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
            "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V",
            "B", "N", "M"};

    private Button number, btnSound, space, voiceRec, clear, clearRight;

    EditText editText;

    protected SharedPreferences.Editor sEdit;
    SharedPreferences sPrefs;

    MediaPlayer buttonClick;
    Button[] alphabetKeys = new Button[26];
    ArrayList<Button> buttonKey = new ArrayList<Button>();
    /**
     * Control buttons in a fixed order that setKey addresses by index: 0 clear, 1 voice, 2 space,
     * 3 number, 4 sound, 5 right clear.
     */
    private ArrayList<Button> keyArray = new ArrayList<Button>();
    Activity activityWithKeyBoard;
    private Button[] keyButtons = new Button[26];
    private Typeface typeHelvitica;

    /**
     * Binds the keyboard to the key buttons in the layout of the given activity.
     */

    public KeyBoard(Activity attachingActivity) {
        // createFromAsset throws when the font asset is missing, so construction fails in that
        // case.
        typeHelvitica = Typeface.createFromAsset(attachingActivity
                .getAssets(), "HelveticaNeueLTPro-HvCn.otf");
        activityWithKeyBoard = attachingActivity;
        // Must run after activityWithKeyBoard is assigned, since it reads views from that
        // activity.
        setKeyBoardId();
    }

    /**
     * Sets default functionalities and keys of the keyBoard
     */
    public void setKey(final Context ctx, final Button alphabetKeys[],
                       ArrayList<Button> buttonKeys) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        sEdit = sPrefs.edit();
        this.buttonClick = MediaPlayer.create(ctx, R.raw.keypad);
        // Index 1 is the voice button from keyArray; it gets the shift image here and the shift
        // behavior below.
        buttonKeys.get(1).setBackgroundResource(R.drawable.shif);
        // Assumes at most 26 keys, as cL has 26 labels.
        for (int i = 0; i < alphabetKeys.length; i++) {
            alphabetKeys[i].setText(cL[i]);
        }
        this.alphabetKeys = alphabetKeys;
        this.buttonKey = buttonKeys;
        for (Button alphabetKey : alphabetKeys) {
            alphabetKey.setOnClickListener(this);
        }
        /* click function for clear button at left */
        this.buttonKey.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                // Removes the character before the selection end: with "CAT" and the cursor at 3,
                // the text becomes "CA".
                final int edsel = editText.getSelectionEnd();
                if (edsel > 0) {
                    editText.setText(editText.getText().delete(edsel - 1,
                            edsel));
                    // setText moves the cursor, so it is put back one step left, here at 2.
                    editText.setSelection(edsel - 1);
                }
            }
        });

        /* click function for shift button, restores the upper-case letters */
        this.buttonKey.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                KeyBoard.this.buttonKey.get(1).setBackgroundResource(R.drawable.shif);
                // The labels are already upper case, so this applies the same letters again.
                for (int i = 0; i < alphabetKeys.length; i++) {
                    alphabetKeys[i].setText(cL[i]);
                }
            }
        });

        /* space and number keys both insert a space */
        this.buttonKey.get(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTextInEditText(" ");
                playButtonSound();
            }
        });
        this.buttonKey.get(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setTextInEditText(" ");
                playButtonSound();

            }
        });
        /* click function for clear button at right */
        this.buttonKey.get(5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                // Same deletion as the left clear button: "AB" with the cursor at 1 becomes "B".
                final int edsel = editText.getSelectionEnd();
                if (edsel > 0) {
                    editText.setText(editText.getText().delete(edsel - 1,
                            edsel));
                    editText.setSelection(edsel - 1);
                }
            }
        });
    }

    protected void playButtonSound() {
        // Sound goes through the shared ZenbeToMusic instance.
        ZenbeToMusic.getInstance().playButtonSound();
    }

    /**
     * Sets EditText which have to be controlled from keyBoard
     */
    public void setText(EditText editText) {
        this.editText = editText;
    }

    /**
     * This method is used for inserting button text into the edit text
     */
    protected void setTextInEditText(String text) {
        // Inserts at the selection start without removing selected text: with "AB" and "B"
        // selected, pressing C gives "ACB".
        final int startSelection = editText.getSelectionStart();
        editText.getText().insert(startSelection, text);
    }

    @Override
    public void onClick(View v) {
        // Only the letter buttons use this class as their listener, so the cast to Button holds.
        final Button alphabetButton = (Button) v;
        setTextInEditText(alphabetButton.getText().toString());
        playButtonSound();
    }

    /* set the content of onscreen keyboard */
    private void setKeyBoardId() {
        keyButtons[0] = (Button) activityWithKeyBoard.findViewById(R.id.q);
        keyButtons[1] = (Button) activityWithKeyBoard.findViewById(R.id.w);
        keyButtons[2] = (Button) activityWithKeyBoard.findViewById(R.id.e);
        keyButtons[3] = (Button) activityWithKeyBoard.findViewById(R.id.r);
        keyButtons[4] = (Button) activityWithKeyBoard.findViewById(R.id.t);
        keyButtons[5] = (Button) activityWithKeyBoard.findViewById(R.id.y);
        keyButtons[6] = (Button) activityWithKeyBoard.findViewById(R.id.u);
        keyButtons[7] = (Button) activityWithKeyBoard.findViewById(R.id.i);
        keyButtons[8] = (Button) activityWithKeyBoard.findViewById(R.id.o);
        keyButtons[9] = (Button) activityWithKeyBoard.findViewById(R.id.p);
        keyButtons[10] = (Button) activityWithKeyBoard.findViewById(R.id.a);
        keyButtons[11] = (Button) activityWithKeyBoard.findViewById(R.id.s);
        keyButtons[12] = (Button) activityWithKeyBoard.findViewById(R.id.d);
        keyButtons[13] = (Button) activityWithKeyBoard.findViewById(R.id.f);
        keyButtons[14] = (Button) activityWithKeyBoard.findViewById(R.id.g);
        keyButtons[15] = (Button) activityWithKeyBoard.findViewById(R.id.h);
        keyButtons[16] = (Button) activityWithKeyBoard.findViewById(R.id.j);
        keyButtons[17] = (Button) activityWithKeyBoard.findViewById(R.id.k);
        keyButtons[18] = (Button) activityWithKeyBoard.findViewById(R.id.l);
        keyButtons[19] = (Button) activityWithKeyBoard.findViewById(R.id.z);
        keyButtons[20] = (Button) activityWithKeyBoard.findViewById(R.id.x);
        keyButtons[21] = (Button) activityWithKeyBoard.findViewById(R.id.c);
        keyButtons[22] = (Button) activityWithKeyBoard.findViewById(R.id.v);
        keyButtons[23] = (Button) activityWithKeyBoard.findViewById(R.id.b);
        keyButtons[24] = (Button) activityWithKeyBoard.findViewById(R.id.n);
        keyButtons[25] = (Button) activityWithKeyBoard.findViewById(R.id.m);
        this.clear = (Button) activityWithKeyBoard.findViewById(R.id.clear);
        this.clearRight = (Button) activityWithKeyBoard.findViewById(R.id.clear_1);
        this.voiceRec = (Button) activityWithKeyBoard.findViewById(R.id.speach);
        this.number = (Button) activityWithKeyBoard.findViewById(R.id.num);
        this.space = (Button) activityWithKeyBoard.findViewById(R.id.space);
        this.btnSound = (Button) activityWithKeyBoard.findViewById(R.id.btn_sound);
        keyArray.add(this.clear);
        keyArray.add(this.voiceRec);
        keyArray.add(this.space);
        keyArray.add(this.number);
        keyArray.add(this.btnSound);
        keyArray.add(this.clearRight);
        for (int index = 0; index < keyButtons.length; index++) {
            // 28 is in scaled pixels, the unit setTextSize(float) uses.
            keyButtons[index].setTextSize(28.0f);
            keyButtons[index].setTypeface(typeHelvitica);
        }
        // Passes the application context, which setKey uses for the preferences and the click
        // sound player.
        setKey(activityWithKeyBoard.getApplicationContext(), keyButtons, keyArray);
    }

}
