/*
 * Edits a lesson name, edits one word and its hint, or adds a new word, all on the create_lesson
 * layout. The mode is chosen once in onCreate from the static Word.addWord and Word.selectedWord
 * values. It decides which rows are shown, what the fields start with and what the save button
 * does. Text is typed through the app's KeyBoard, and each field is wrapped in a MixUpEditText
 * that applies a length cap and a validator. A successful save writes through LessonService or
 * WordService and restarts EditLessonWords, which is also where the back key leads.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.WordService;

public class EditLesson extends Activity implements View.OnClickListener {

	private Button btnSave, btnNext, btnPrevious, btnAddwords, btnBack,
			btnDeleteLesson;
	final Context context = this;
	private Button btnSound;
	private EditText lessonName, edtWord, edtHint;
	private Utility utility;
	private Lesson lesson;
	private WordService wordService;
	private LessonService lessonService;
	private Word oldWord;
	/**
	 * At most one of these flags is true; both false means a new word is being added.
	 */
	private boolean isWordToEdit = false;
	private boolean isLessonToEdit = false;
	private SharedPreferences sPrefs;
	private SharedPreferences.Editor sEdit;
	private Typeface typeHelvitica, tyfaceAcc, typeHelviticaNormal;
	private LinearLayout llLessonNum, llLessonName, llWordHint;
	private KeyBoard keyBoard;
	private TextView textLessonNam, textLessonNameTitlte;
	private InputMethodManager inputMethodManager;
	private MixUpEditText lessonMixUpEditText;
	private MixUpEditText wordMixUpEditText;
	private MixUpEditText hintMixUpEditText;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_lesson);
		
		titleBar = new TitleBar(this);
		oldWord = new Word();
		lesson = new Lesson();
		wordService = new WordService();
		lessonService = new LessonService();

		sPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sEdit = sPrefs.edit();
		utility = (Utility) getApplicationContext();
		typeHelvitica = Typeface.createFromAsset(getAssets(),
				"HelveticaNeueLTPro-HvCn.otf");
		typeHelviticaNormal =Typeface.createFromAsset(getAssets(),
				"HelveticaNeue.ttf");
		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		// The current lesson from Utility is replaced by the one LessonService returns for it, and
		// that returned lesson supplies the id, name and current level used below.
		lesson = utility.getCurrentLessonAndLevel();
		lesson = lessonService.getLessonById(getApplicationContext(), lesson);
		// The old word is looked up from the static selected word in every mode, even when only
		// the lesson name or a new word is being handled.
		oldWord.setWord(Word.selectedWord);
		oldWord = wordService.getByWord(context, lesson, oldWord);
		// Order matters: the mode flags must be set before setWordHintText reads them, and the
		// fields must be found before setEditTextWrapper wraps them.
		checkLessonOrWordToEdit();
		setLessonLayout();
		setWordHintText();
		setButtonId();
		// KeyBoard must exist before setEditTextWrapper, which hands the same instance to all
		// three wrappers.
		keyBoard = new KeyBoard(this);
		setListener();
		setEditTextWrapper();
		
	}

	private void setEditTextWrapper(){
		// Each wrapper pairs one field with the shared KeyBoard, a MixUpConstants length cap and a
		// validator that isValid() checks on save.
		lessonMixUpEditText = new MixUpEditText(this,lessonName,keyBoard, MixUpConstants.MAX_LESSON_LENGTH);
		LessonTextValidator lessonTextValidator = new LessonTextValidator();
		lessonMixUpEditText.setValidator(lessonTextValidator);
		
		wordMixUpEditText = new MixUpEditText(this,edtWord,keyBoard, MixUpConstants.MAX_WORD_LENGTH);
		WordTextValidator wordTextValidator = new WordTextValidator();
		wordMixUpEditText.setValidator(wordTextValidator);
		
		hintMixUpEditText = new MixUpEditText(this,edtHint,keyBoard, MixUpConstants.MAX_HINT_LENGTH);
		HintTextValidator hintTextValidator = new HintTextValidator();
		hintMixUpEditText.setValidator(hintTextValidator);
	}

	private void setLessonLayout() {
		
		llLessonNum = (LinearLayout) findViewById(R.id.llword_num);
		// The lesson number row is INVISIBLE, so it still takes space, unlike the GONE rows below.
		llLessonNum.setVisibility(View.INVISIBLE);
		llLessonName = (LinearLayout) findViewById(R.id.lesson_name_layout);
		llWordHint = (LinearLayout) findViewById(R.id.llWordHint);
	
	}

	private void setWordHintText() {

		tyfaceAcc = Typeface.createFromAsset(getAssets(),
				"AccidentalPresidency.ttf");
		
		lessonName = (EditText) findViewById(R.id.edit_lesson);
		edtWord = (EditText) findViewById(R.id.editword);
		edtHint = (EditText) findViewById(R.id.edithint);
		
		textLessonNam = (TextView) findViewById(R.id.text_lessonname);
		textLessonNameTitlte = (TextView) findViewById(R.id.text_lessonname_txt);
		// TYPE_NULL keeps the system keyboard from opening; text is entered through the
		// KeyBoard instead.
		lessonName.setInputType(InputType.TYPE_NULL);
		lessonName.setTypeface(typeHelvitica);

		
		edtWord.setInputType(InputType.TYPE_NULL);
		edtWord.setTypeface(typeHelviticaNormal);

		
		edtHint.setInputType(InputType.TYPE_NULL);
		edtHint.setTypeface(typeHelviticaNormal);

		textLessonNameTitlte.setTypeface(tyfaceAcc);
		textLessonNam.setTypeface(typeHelvitica);

		// Appends the separator to whatever title text the layout supplies.
		textLessonNameTitlte.append(" : ");

		if (isLessonToEdit) {
			lessonName.setText(lesson.getLessonName());
			// Puts the cursor at the end of the existing name.
			lessonName.setSelection(lessonName.getText().toString().length());
		} else if (isWordToEdit) {
			// The lesson name row is removed in word modes.
			llLessonName.setVisibility(View.GONE);
			llWordHint.setVisibility(View.VISIBLE);
			// In word-edit mode getByWord must have found the word, since getWord() is called on
			// the result.
			int wordLength = oldWord.getWord().length();
			if(wordLength > 0){
				edtWord.setText(oldWord.getWord());
				// The cursor lands before the last character: for "apple", length 5, the selection
				// is 4.
				edtWord.setSelection(wordLength-1);
			}
			// A null hint leaves the field empty.
			edtHint.setText(oldWord.getHint());

		} else {
			llLessonName.setVisibility(View.GONE);
			llWordHint.setVisibility(View.VISIBLE);
			// Add mode starts with both fields empty.
			edtWord.setText("");
			edtHint.setText("");
		}

	}

	private void setButtonId() {

		btnSave = (Button) findViewById(R.id.btn_save);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnPrevious = (Button) findViewById(R.id.btn_previous);
		btnAddwords = (Button) findViewById(R.id.btn_addwords);
		btnBack = (Button) findViewById(R.id.btn_back);

		// Save is the only forward action on this screen, so next and add-words are removed from
		// the shared layout.
		btnNext.setVisibility(View.GONE);
		btnAddwords.setVisibility(View.GONE);
		btnSave.setVisibility(View.VISIBLE);

	}

	private void setListener() {
		btnSave.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnPrevious.setOnClickListener(this);
	}

	private void checkLessonOrWordToEdit() {
		// Word.addWord is a one-shot flag; clearing it makes the next opening of this screen fall
		// back to the selected-word check.
		if (Word.addWord) {
			isLessonToEdit = false;
			isWordToEdit = false;
			Word.addWord = false;
		} else {

			String selectedWord = Word.selectedWord;

			// A non-empty selected word means word edit, and an empty one means lesson-name edit;
			// Word.selectedWord must not be null here.
			if (selectedWord.length() > 0) {
				isWordToEdit = true;
				isLessonToEdit = false;
			} else {
				isLessonToEdit = true;
				isWordToEdit = false;
			}

		}
	}

	@SuppressLint("NewApi")
	private void hideDefaultKeyboard(EditText editText) {
		editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		editText.setTextIsSelectable(true);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// btn_save serves all three modes, told apart by the flags set in checkLessonOrWordToEdit.
		switch (v.getId()) {
		
		case R.id.btn_settings:
			ZenbeToMusic.getInstance().buttonClickSound();
			new Settings(this);

			break;

		case R.id.btn_save:
			if (isLessonToEdit) {
				// If validation fails, nothing is saved and the screen stays open.
				if (lessonMixUpEditText.isValid()) {
					try {
						// A name that LessonService reports as existing is rejected with an error
						// on the name field.
						if (lessonService.isLessonExists(
								getApplicationContext(), lessonName.getText()
										.toString())) {
							lessonName.setError(getResources().getString(
									R.string.str_lesson_exist));
						} else {
							// The update builds a new Lesson from the typed name and the existing
							// lesson id.
							lessonService.updateLesson(
									getApplicationContext(), new Lesson(
											lessonName.getText().toString(),
											lesson.getID()));

							utility.setIsLessonName(false);
							startActivity(new Intent(this,
									EditLessonWords.class));
							finish();
							overridePendingTransition(R.anim.activity_in,
									R.anim.activity_out);
						}

					} catch (Exception e) {

					}
				}

			} else if (isWordToEdit) {

				// Word first, then hint: the save goes ahead only when both validators pass.
				if (!wordMixUpEditText.isValid()) {

				} else if (!hintMixUpEditText.isValid()) {

				} else {
					// Existence is checked inside the lesson's current level, with both ids passed
					// as strings.
					if (wordService.isWordExists(getApplicationContext(), ""
							+ lesson.getID(), ""
							+ lesson.getCurrentLevel().getId(), edtWord
							.getText().toString())) {
						// An existing word is accepted only when it is the unchanged old word with
						// a new hint. Example: old "cat"/"pet" typed as "cat"/"animal" saves.
						// "cat" with the same hint, or "dog" when "dog" already exists, shows the
						// word-exists error.
						if (!edtHint.getText().toString().equals(oldWord.getHint())
								&& oldWord.getWord().equals(edtWord.getText().toString())) {

							Word editedWord = new Word();
							editedWord.setWord(edtWord.getText().toString());
							editedWord.setHint(edtHint.getText().toString());
							lesson.setID(lesson.getID());

							wordService.updateWord(getApplicationContext(),
									lesson, editedWord, oldWord);
							startActivity(new Intent(this,
									EditLessonWords.class));
							finish();
							overridePendingTransition(R.anim.activity_in,
									R.anim.activity_out);
						} else {
							edtWord.requestFocus();
							edtWord.setError(getResources().getString(
									R.string.str_word_exist));
						}
					} else if (!wordService.isWordExists(
							getApplicationContext(), "" + lesson.getID(), ""
									+ lesson.getCurrentLevel().getId(), edtWord
									.getText().toString())) {
						Word editedWord = new Word();
						editedWord.setWord(edtWord.getText().toString());
						editedWord.setHint(edtHint.getText().toString());
						lesson.setID(lesson.getID());

						wordService.updateWord(getApplicationContext(),
								lesson, editedWord, oldWord);
						startActivity(new Intent(this, EditLessonWords.class));
						finish();
						overridePendingTransition(R.anim.activity_in,
								R.anim.activity_out);
					} else {
						edtWord.requestFocus();
						edtWord.setError(getResources().getString(
								R.string.str_word_exist));
					}

				}
			} else {
				// Add mode needs a valid word, then a valid hint, and a word not already in the
				// current level.
				if (!wordMixUpEditText.isValid()) {

				} else {

					edtHint.requestFocus();
					if (!hintMixUpEditText.isValid()) {

					} else if (wordService.isWordExists(getApplicationContext(),
							"" + lesson.getID(),
							"" + lesson.getCurrentLevel().getId(), edtWord
									.getText().toString())) {
						edtWord.requestFocus();
						edtWord.setError(getResources().getString(
								R.string.str_word_exist));
					} else {

						Word newWord = new Word();
						newWord.setWord(edtWord.getText().toString());
						newWord.setHint(edtHint.getText().toString());
						lesson.setID(lesson.getID());

						// The new word goes into the reloaded lesson at its current level, and
						// EditLessonWords is then restarted.
						wordService
								.addWord(getApplicationContext(), lesson, newWord);

						startActivity(new Intent(this, EditLessonWords.class));
						finish();
						overridePendingTransition(R.anim.activity_in,
								R.anim.activity_out);
					}

				}

			}
		default:
			break;
		}
	}

	/**
	 * Back is consumed and leads to EditLessonWords without saving; other keys keep the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(this, EditLessonWords.class));
			finish();
			overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Returning false from onCheckIsTextEditor tells the framework this view is not a text editor,
	 * so no soft input method is brought up for it.
	 */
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
