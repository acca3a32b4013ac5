/*
 * Drives an on-screen QWERTY keyboard laid out inside a Dialog, typing into one EditText. The
 * constructor finds the 26 letter buttons and six control buttons in the dialog, styles the
 * letters and hands both sets to setKey, which labels the letters from cL and wires every
 * listener. Letter presses go through onClick and control presses through inline listeners. All
 * edits land in the EditText given to setText, which must be called before any key is pressed,
 * since every handler reads that field.
 */
package com.zenbeto.mixup.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenbeto.mixup.ui.R;

import java.util.ArrayList;

public class KeyBoardDialog extends Activity implements View.OnClickListener {
    /**
     * Labels in the same QWERTY row order as keyButtons, so cL[i] is the text for keyButtons[i];
     * setKey reads it by index, so any key array passed in must hold at most 26 buttons.
     */
    private String cL[] = {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"};
    Button alphabetKeys[] = new Button[26];
    ArrayList<Button> buttonKey = new ArrayList<Button>();
    /**
     * Control buttons in fixed order: clear, voiceRec, space, number, btnSound, clearRight. setKey
     * addresses them by position 0 to 5, so reordering the adds in setKeyBoardId changes which
     * button does what.
     */
    private ArrayList<Button> keyArray = new ArrayList<Button>();
    protected SharedPreferences.Editor sEdit;
    SharedPreferences  sPrefs;

    EditText editText;
    private Button btnSound;
    private Button[] keyButtons = new Button[26];
    private Button clearRight, clear, voiceRec, number, space;
    private Typeface typeHelvitica;
    MediaPlayer buttonClick;
    Dialog activityWithKeyBoard;

    /**
     * Looks up the buttons at once, so the dialog's layout must already be set; a missing id
     * leaves a null in keyButtons and the styling loop then throws.
     */
    public KeyBoardDialog(Dialog activity) {
        activityWithKeyBoard = activity;
        setKeyBoardId();
    }

    public void setKey(final Button[] alphabetKeys, final ArrayList<Button> buttonKeys) {

        buttonKeys.get(1).setBackgroundResource(R.drawable.shif);

        for (int i = 0; i < (alphabetKeys.length); i++) {
            alphabetKeys[i].setText(cL[i]);
        }

        this.alphabetKeys = alphabetKeys;
        this.buttonKey = buttonKeys;
        for (int i = 0; i < alphabetKeys.length; i++) {
            alphabetKeys[i].setOnClickListener(this);
        }
        // Position 0 (clear) deletes the character just before the cursor: with "CAT" and the
        // cursor at 3, the range 2 to 3 goes, leaving "CA" with the cursor put back at 2. At
        // position 0 nothing happens. The cursor is set again because setText replaces the text.
        buttonKey.get(0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int cursorPosition = editText.getSelectionEnd();

                if (cursorPosition > 0) {
                    editText.setText(editText.getText().delete(
                                    cursorPosition - 1, cursorPosition)
                    );
                    editText.setSelection(cursorPosition - 1);
                }
            }
        });
        // Position 1 (voiceRec) restores the shift drawable and rewrites every letter label from
        // cL; since onClick inserts a key's current label, this decides the letter typed.
        buttonKey.get(1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buttonKey.get(1).setBackgroundResource(R.drawable.shif);
                for (int i = 0; i < (alphabetKeys.length); i++) {
                    alphabetKeys[i].setText(cL[i]);
                }
            }
        });
        // Positions 2 (space) and 3 (number) each insert a single space at the cursor; position 4
        // (btnSound) gets no listener here.
        buttonKey.get(2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTextInEditText(" ");
            }
        });

        buttonKey.get(3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setTextInEditText(" ");
            }
        });

        // Position 5 (clearRight) deletes backwards exactly like position 0.
        buttonKey.get(5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int posi = editText.getSelectionEnd();

                if (posi > 0) {
                    editText.setText(editText.getText()
                                    .delete(posi - 1, posi)
                    );
                    editText.setSelection(posi - 1);
                }
            }
        });
    }

    public void setText(EditText word) {
        editText = word;
    }

    /**
     * Inserts at the selection start without removing any selected text: with "CT" and the cursor
     * at 1, inserting "A" gives "CAT".
     */
    protected void setTextInEditText(String string) {
        int startSelection = editText.getSelectionStart();

        editText.getText().insert(startSelection, string);
    }

    /**
     * Shared by all letter keys; the inserted text is the key's label at the moment of the click,
     * not a fixed letter.
     */
    @Override
    public void onClick(View v) {
        final Button key = (Button) v;
        setTextInEditText(key.getText().toString());
    }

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
        clear = (Button) activityWithKeyBoard.findViewById(R.id.clear);
        clearRight = (Button) activityWithKeyBoard.findViewById(R.id.clear_1);
        voiceRec = (Button) activityWithKeyBoard.findViewById(R.id.speach);
        number = (Button) activityWithKeyBoard.findViewById(R.id.num);
        space = (Button) activityWithKeyBoard.findViewById(R.id.space);
        btnSound = (Button) activityWithKeyBoard.findViewById(R.id.btn_sound);

        keyArray.add(clear);
        keyArray.add(voiceRec);
        keyArray.add(space);
        keyArray.add(number);
        keyArray.add(btnSound);
        keyArray.add(clearRight);

        // setTextSize with a bare number uses scaled pixels, so the letters are 28sp.
        for (int j = 0; j < keyButtons.length; j++) {
            keyButtons[j].setTextSize(28);
            keyButtons[j].setTypeface(typeHelvitica);
        }
        setKey(keyButtons, keyArray);
    }
}
