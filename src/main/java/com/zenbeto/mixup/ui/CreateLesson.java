/*
 * Runs the screen for building a user lesson: the user enters a lesson name, steps through
 * numbered word-and-hint slots, and saves them through CreateLessonHelper. Each slot is kept in
 * the inherited shared preferences under the keys "word"+index and "hint"+index, next to
 * "lessonName", "size" and a few flags, so it survives moving back and forth and can be read by
 * the helper. The nextWord field is the index of the slot on screen, and the next and previous
 * buttons move it by one while storing the fields. Text is typed through a custom KeyBoard that
 * MixUpEditText wrappers bind to each field, each with a length limit and a validator.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.Util.KeyBoard;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;

public class CreateLesson extends MixUpBaseActivity implements
		View.OnClickListener {

	private EditText edtLessonName;
	private EditText edtWord;
	private EditText edtHint;
	private TextView textLessonNam;
	private TextView textLessonNameTitlte;
	private Button btnSave;
	private Button btnAddwords;
	private Button btnPrevious;
	private Button btnNext;
	private TextView textWordInd;
	private Button btnPartialSave;

	private LinearLayout llWordHint;
	private LinearLayout llLessonText;
	private LinearLayout llLessonName;

	/**
	 * Zero-based index of the slot being edited; after the first step forward the counter shows it
	 * plus one.
	 */
	private int nextWord = 0;
	private String strWord;
	private LessonService lessonService;
	private Level level;
	private LevelService levelService;
	private Lesson lesson;
	private InputMethodManager inputMethodManager;

	private Typeface tyface_acc;
	private Typeface typeHelvitica;
	private Typeface typeHelviticaNormal;

	private MixUpEditText lessonMixUpEditText;
	private MixUpEditText wordMixUpEditText;
	private MixUpEditText hintMixUpEditText;

	private KeyBoard keyBoard;

	private LessonTextValidator lessonTextValidator;
	private WordTextValidator wordTextValidator;
	private HintTextValidator hintTextValidator;

	private TitleBar titleBar;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_lesson);
		titleBar = new TitleBar(this);
		keyBoard = new KeyBoard(this);
		lessonService = new LessonService();
		levelService = new LevelService();
		playBackgroundMusic();
		// Records this screen as the last active one in the shared preferences.
		sEdit.putString("activityName", "CreateLesson");
		sEdit.commit();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view lookups must run before the listeners, fonts and wrappers are set up, since
		// those steps use the fields the lookups fill.
		setLessonLayout();
		setWordHintText();
		setButtonId();
		setListener();
		setTypeface();
		setEditTextWrapper();
	}

	private void setTypeface() {
		// Fonts are loaded from the app's assets on each creation and applied to the three input
		// fields and the two lesson-name labels.
		typeHelvitica = Typeface.createFromAsset(getAssets(),
				"HelveticaNeueLTPro-HvCn.otf");
		typeHelviticaNormal = Typeface.createFromAsset(getAssets(),
				"HelveticaNeue.ttf");
		tyface_acc = Typeface.createFromAsset(getAssets(),
				"AccidentalPresidency.ttf");
		edtLessonName.setTypeface(typeHelvitica);
		edtWord.setTypeface(typeHelviticaNormal);
		edtHint.setTypeface(typeHelviticaNormal);
		textLessonNameTitlte.setTypeface(tyface_acc);
		textLessonNam.setTypeface(typeHelvitica);
	}

	private void setLessonLayout() {
		llLessonText = (LinearLayout) findViewById(R.id.lllesson_text);
		llLessonName = (LinearLayout) findViewById(R.id.lesson_name_layout);
		llWordHint = (LinearLayout) findViewById(R.id.llWordHint);
	}

	private void setWordHintText() {
		edtLessonName = (EditText) findViewById(R.id.edit_lesson);
		edtWord = (EditText) findViewById(R.id.editword);
		edtHint = (EditText) findViewById(R.id.edithint);
		textLessonNam = (TextView) findViewById(R.id.text_lessonname);
		textLessonNameTitlte = (TextView) findViewById(R.id.text_lessonname_txt);
		textWordInd = (TextView) findViewById(R.id.word_num);
		// TYPE_NULL keeps the system input method from editing these fields; text arrives through
		// the KeyBoard attached in setEditTextWrapper.
		edtLessonName.setInputType(InputType.TYPE_NULL);
		edtWord.setInputType(InputType.TYPE_NULL);
		edtHint.setInputType(InputType.TYPE_NULL);
		// Appends a colon separator to whatever text the layout gave the title label.
		textLessonNameTitlte.append(" : ");
	}

	private void setButtonId() {

		btnSave = (Button) findViewById(R.id.btn_save);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnPrevious = (Button) findViewById(R.id.btn_previous);
		btnAddwords = (Button) findViewById(R.id.btn_addwords);
		btnPartialSave = (Button) findViewById(R.id.btn_partial_save);
	}

	private void setListener() {

		btnSave.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnPrevious.setOnClickListener(this);
		btnAddwords.setOnClickListener(this);
		btnPartialSave.setOnClickListener(this);
	}

	private void setEditTextWrapper() {
		// Each wrapper ties one field to the shared KeyBoard with its own length limit from
		// MixUpConstants and its own validator; the click handler checks these wrappers' getString
		// and isValid.
		lessonMixUpEditText = new MixUpEditText(CreateLesson.this,
				edtLessonName, keyBoard, MixUpConstants.MAX_LESSON_LENGTH);
		lessonTextValidator = new LessonTextValidator();
		lessonMixUpEditText.setValidator(lessonTextValidator);

		wordMixUpEditText = new MixUpEditText(CreateLesson.this, edtWord,
				keyBoard, MixUpConstants.MAX_WORD_LENGTH);
		wordTextValidator = new WordTextValidator();
		wordMixUpEditText.setValidator(wordTextValidator);

		hintMixUpEditText = new MixUpEditText(CreateLesson.this, edtHint,
				keyBoard, MixUpConstants.MAX_HINT_LENGTH);
		hintTextValidator = new HintTextValidator();
		hintMixUpEditText.setValidator(hintTextValidator);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_settings:
			buttonClickSound();
			new Settings(CreateLesson.this);
			break;
		case R.id.btn_addwords:
			// The lesson name goes forward only when both the validator and the wrapper accept it.
			if (lessonTextValidator.isEmpty(edtLessonName)
					&& lessonMixUpEditText.isValid()) {
				try {
					// Spaces are stripped only for the existence check, e.g. "My Words" is looked
					// up as "MyWords", while the name stored under "lessonName" keeps its spaces.
					String newLesson = lessonMixUpEditText.getString()
							.replaceAll(" ", "");
					boolean isLessonExist = lessonService.isLessonExists(
							getApplicationContext(), newLesson);
					if (isLessonExist) {
						edtLessonName.setError(getResources().getString(
								R.string.str_lesson_exist));
						// Leaves the switch with the error on the name field; the base-class
						// onClick at the end still runs.
						break;
					} else {
						sEdit.putString("lessonName",
								lessonMixUpEditText.getString());
						sEdit.commit();
						// Switches from the name step to the word step, showing the saved name
						// above the word and hint fields.
						textLessonNam.setText(sPrefs.getString("lessonName", ""));
						llLessonName.setVisibility(View.GONE);
						btnAddwords.setVisibility(View.GONE);
						llLessonText.setVisibility(View.VISIBLE);
						llWordHint.setVisibility(View.VISIBLE);
						btnNext.setVisibility(View.VISIBLE);
						showMixUpMessage(lessonMixUpEditText.getString(), " ",
								"Created");
						// If slot nextWord already holds a word left in the preferences, its word
						// and hint are restored; otherwise the fields start empty.
						strWord = sPrefs.getString("word" + nextWord, "");
						if (!strWord.equals("")) {
							edtWord.setText(sPrefs.getString("word" + nextWord,
									""));
							edtHint.setText(sPrefs.getString("hint" + nextWord,
									""));

						} else {
							edtWord.setText("");
							edtHint.setText("");
						}
						edtWord.requestFocus();
					}
				} catch (Exception e) {
				}
			}
			break;
		// added for previous word button
		case R.id.btn_previous:
			// A word or hint shorter than 2 characters removes the slot's keys after previousWord
			// has stored the current fields, so the short text is not kept.
			if (wordMixUpEditText.getString().length() >= 2
					&& hintMixUpEditText.getString().length() >= 2) {

				previousWord();

			} else {

				previousWord();
				// previousWord has already decremented nextWord, so nextWord + 1 is the slot the
				// user just left.
				sEdit.remove("word" + (nextWord + 1));
				sEdit.remove("hint" + (nextWord + 1));
				sEdit.commit();

			}
			// if its the first word hide previous button
			if (nextWord == 0) {
				nextWord = 0;
				btnNext.setVisibility(View.VISIBLE);
				btnPrevious.setVisibility(View.INVISIBLE);
			}
			break;

		case R.id.btn_next:
			llLessonName.setVisibility(View.GONE);
			llLessonText.setVisibility(View.VISIBLE);
			llWordHint.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			edtWord.requestFocus();
			// A word stored in another slot is rejected before any validation, while a word equal
			// to the one already in this slot passes.
			String wordToCheck = wordMixUpEditText.getString();
			if (isWordExistInSharedPreference(wordToCheck)) {
				edtWord.setError(getResources().getString(
						R.string.str_word_exist));
			} else if (wordTextValidator.isEmpty(edtWord)
					&& wordMixUpEditText.isValid()) {
				edtHint.requestFocus();
				// The slot is stored only when word and hint both validate; otherwise nothing is
				// written and nextWord stays put.
				if (hintTextValidator.isEmpty(edtHint)
						&& hintMixUpEditText.isValid()) {
					// CreateLessonHelper reads isCreateLesson to choose its dialog labels and the
					// screen it opens after saving.
					sEdit.putBoolean("isActivated", false);
					sEdit.commit();
					sEdit.putBoolean("isCreateLesson", true);
					sEdit.commit();
					sEdit.putString("word" + nextWord,
							wordMixUpEditText.getString());
					sEdit.putString("hint" + nextWord,
							hintMixUpEditText.getString());
					sEdit.commit();
					edtWord.requestFocus();
					btnPrevious.setVisibility(View.VISIBLE);
					showMixUpMessage(wordMixUpEditText.getString(), " ", "Saved");
					// Advances to the next slot; e.g. after storing slot 0, nextWord becomes 1 and
					// the counter shows 2.
					nextWord += 1;
					partialSave();
					textWordInd.setText("" + (nextWord + 1));
					strWord = sPrefs.getString("word" + nextWord, "");
					// A slot filled earlier, before the user went back, is reloaded with the
					// cursor at the end of the word; otherwise size is set to the new index and
					// the fields are cleared.
					if (!strWord.equals("")) {
						edtWord.setText(sPrefs.getString("word" + nextWord, ""));
						edtHint.setText(sPrefs.getString("hint" + nextWord, ""));
						edtWord.setSelection(wordMixUpEditText.getString()
								.length());
					} else {
						sEdit.putInt("size", nextWord);
						sEdit.commit();
						edtWord.setText("");
						edtHint.setText("");
					}
				}
			}
			// Runs whatever the validation result above; once nextWord is 9, the next button gives
			// way to save, so slot 9 is finished through btn_save.
			if (nextWord == 9) {
				edtWord.requestFocus();
				btnNext.setVisibility(View.GONE);
				btnPrevious.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);

			}
			break;

		// Stores the current slot with the same checks as the final save, then opens the save
		// dialog before all slots are filled.
		case R.id.btn_partial_save:
			buttonClickSound();
			String word = wordMixUpEditText.getString();
			word.replaceAll(" ", "%20");
			if (isWordExistInSharedPreference(word)) {
				edtWord.setError(getResources().getString(
						R.string.str_word_exist));
			} else if (wordTextValidator.isEmpty(edtWord)
					&& wordMixUpEditText.isValid()) {
				edtHint.requestFocus();
				if (hintTextValidator.isEmpty(edtHint)
						&& hintMixUpEditText.isValid()) {
					sEdit.putString("word" + nextWord,
							wordMixUpEditText.getString());
					sEdit.putString("hint" + nextWord,
							hintMixUpEditText.getString());
					// size is the index of the last stored slot, not a count; readers loop from 0
					// through size inclusive.
					sEdit.putInt("size", nextWord);
					sEdit.commit();
					showMixUpMessage("word", nextWord + " ", "Created");
					showSaveAlert();
				}
			}
			break;
		// Final save: same duplicate check, validation and storing as partial save, after which
		// the helper's dialog lists the stored slots.
		case R.id.btn_save:
			String newWord = wordMixUpEditText.getString();
			newWord.replaceAll(" ", "%20");
			if (isWordExistInSharedPreference(newWord)) {
				edtWord.setError(getResources().getString(
						R.string.str_word_exist));
			} else if (wordTextValidator.isEmpty(edtWord)
					&& wordMixUpEditText.isValid()) {
				edtHint.requestFocus();
				if (hintTextValidator.isEmpty(edtHint)
						&& hintMixUpEditText.isValid()) {
					sEdit.putString("word" + nextWord,
							wordMixUpEditText.getString());
					sEdit.putString("hint" + nextWord,
							hintMixUpEditText.getString());
					sEdit.putInt("size", nextWord);
					sEdit.commit();
					showMixUpMessage("word", nextWord + " ", "Created");
					showSaveAlert();
				}
			}
			break;
		}
		// Every click, including one that left the switch early, is also passed to the base
		// activity's onClick.
		CreateLesson.super.onClick(v);
	}

	private void partialSave() {
		// Shows the partial-save button once nextWord reaches MixUpConstants.MIN_WORD, hides it on
		// the slot where nextWord + 1 equals MAX_WORD, and keeps it hidden below MIN_WORD.
		if (nextWord >= MixUpConstants.MIN_WORD) {
			btnPartialSave.setVisibility(View.VISIBLE);
			if (nextWord + 1 == MixUpConstants.MAX_WORD) {
				btnPartialSave.setVisibility(View.INVISIBLE);
			}
		} else {
			btnPartialSave.setVisibility(View.INVISIBLE);
		}
	}

	private boolean isWordExistInSharedPreference(String newWord) {
		boolean isWordExist = false;

		// A word identical to the one already stored in the current slot counts as new, so
		// re-saving an unchanged slot after going back is allowed.
		if (!newWord.equals(sPrefs.getString("word" + nextWord, ""))) {
			int size = sPrefs.getInt("size", 0);
			// Scans slots 0 through size inclusive; e.g. with size 3 it compares against word0 to
			// word3 and stops at the first match.
			for (int j = 0; j <= size; j++) {
				String wordInSharedPreference = sPrefs.getString("word" + j, "");
				if (newWord.equals(wordInSharedPreference)) {
					isWordExist = true;
					break;
				}
			}
		}
		return isWordExist;
	}

	private void previousWord() {
		// The current fields are written to their slot before moving back, so those edits are
		// still there when the user moves forward again.
		sEdit.putString("word" + nextWord, wordMixUpEditText.getString());
		sEdit.putString("hint" + nextWord, hintMixUpEditText.getString());
		sEdit.commit();

		// Set before decrementing, so it shows the one-based number of the slot being moved to;
		// e.g. leaving slot 3 displays 3 for slot 2.
		textWordInd.setText("" + nextWord);
		nextWord -= 1;
		partialSave();
		// The word step is shown and the slot loaded only for an index of 0 or more; an empty slot
		// leaves the fields with their current text.
		if (nextWord >= 0) {
			// This file shows save only once nextWord reaches 9, so it is hidden again after
			// moving back.
			btnSave.setVisibility(View.GONE);
			llLessonName.setVisibility(View.GONE);
			llLessonText.setVisibility(View.VISIBLE);
			llWordHint.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
			btnPrevious.setVisibility(View.VISIBLE);
			strWord = sPrefs.getString("word" + nextWord, "");
			if (!strWord.equals("")) {
				edtWord.setText(sPrefs.getString("word" + nextWord, ""));
				edtHint.setText(sPrefs.getString("hint" + nextWord, ""));
				edtWord.setSelection(wordMixUpEditText.getString().length());
			}
		}
	}

	@SuppressLint("CutPasteId")
	private void showSaveAlert() {
		CreateLessonHelper createLessonService = new CreateLessonHelper(this);
		createLessonService.showSaveAlert();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainActivity and closes this screen, leaving the slots in the shared
		// preferences; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public class NoImeEditText extends EditText {
		public NoImeEditText(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean onCheckIsTextEditor() {
			return false;
		}
	}
}
