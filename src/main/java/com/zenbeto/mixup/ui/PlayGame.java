/*
 * Runs one round of a letter-unscrambling game. It loads the lesson's words from PlayService and
 * shows each shuffled word on up to twelve letter tiles. Each tapped tile adds its letter to the
 * answer in setResult. The field nextWordIndex is the shared cursor: clearScreen advances it past
 * words already marked played, and the status markers in updateWordStatus turn green for correct,
 * red for shown and blue for left unsolved. After the last word, a dialog either replays the
 * unsolved words from index 0 or marks them all played; the list is then saved through PlayService
 * and ResultScreen opens after a delay. A TimerUtility countdown runs alongside and can end the
 * round early through updateResultByTimer.
 */
package com.zenbeto.mixup.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbeto.mixup.R;
import com.zenbeto.mixup.Util.MixUpConstants;
import com.zenbeto.mixup.Util.TimerUtility;
import com.zenbeto.mixup.Util.Utility;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.PlayWord;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.PlayService;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class PlayGame extends MixUpBaseActivity implements OnClickListener,
        TimerInterface {

    /**
     * Index into both playWordsList and updateWordStatus of the word on screen; only clearScreen
     * advances it, and skippedWords resets it to 0 for the replay pass.
     */
    private int nextWordIndex = 0;
    /**
     * Set when a word is left unsolved through the next button; checkAndmoveToResultScreen reads
     * it once to offer the replay dialog and clears it.
     */
    private boolean prevString = false;
    /**
     * Set by the dialog's yes button so that skippedWords starts the replay pass.
     */
    private boolean isSkipped = false;
    /**
     * True while the answer shows a revealed or solved word; deleteCharacter and clearScreenAll
     * refuse to edit the answer then.
     */
    private boolean isShowPressed = false;
    private int totalUserScore;
    private Animation skyAnimation, skyAnimationOne, playRotate;
    private Button btnShow, btnSkip, btnHint;
    private Settings settings;
    private TitleBar header;
    private Utility utility;
    private TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, txt12, setResult, txtHint;

    /**
     * Each entry carries the shuffled word, the original word and a played state. The list is
     * written back through PlayService on stop and when the round ends.
     */
    private List<PlayWord> playWordsList = new ArrayList<PlayWord>();
    /**
     * Used as the bound for updateWordStatus indexes, so a lesson must have at most ten words, one
     * per status view.
     */
    private int totalWordsInLesson;
    private TextView txtStatus1, txtStatus2, txtStatus3, txtStatus4, txtStatus5, txtStatus6, txtStatus7, txtStatus8, txtStatus9, txtStatus10;
    private LetterClickListener letterClickListener;

    /**
     * Tiles picked so far, in tap order. While the player is typing, character k of the answer
     * came from revString.get(k), which lets deleteCharacter find the tile to restore from the
     * answer length alone.
     */
    private ArrayList<TextView> revString = new ArrayList<TextView>();
    /**
     * The twelve tiles in fixed order; a word needs at most twelve letters to fit.
     */
    private ArrayList<TextView> letterDisplayTextView = new ArrayList<TextView>();
    private LinearLayout hintLayout;

    private TextView txtScore, txtTotalScore, txtLevel, txtLessonName;
    /**
     * One status marker per word, at the same index as playWordsList.
     */
    private ArrayList<TextView> updateWordStatus = new ArrayList<TextView>();
    private Typeface typeFace, typeFaceComic;
    private WordService wordService = new WordService();
    private PlayService playService = new PlayService();
    private Word word = new Word();
    /**
     * Points earned in this round only, shown in txtScore next to the stored total.
     */
    private int currentPlayingLeveltotal = 0;
    private TimerUtility timerUtility;
    LevelService levelService = new LevelService();
    private String correctWord;
    /**
     * Delays in ms before ResultScreen opens; the timeout path waits 1000 ms so the Time Over
     * toast is on screen before the change.
     */
    private static int NAVIGATION_BY_TIME_OUT = 1000;
    private static int NAVIGATION_NORMAL = 200;

    /**
     * Time left, read from the timer in onPause.
     */
    long balanceAvailableTime;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so these two calls cannot
        // be swapped.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.play_game);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        skyAnimation = AnimationUtils.loadAnimation(this, R.anim.play_anim);
        skyAnimationOne = AnimationUtils.loadAnimation(this, R.anim.play_anim_one);
        playRotate = AnimationUtils.loadAnimation(this, R.anim.play_rotate);
        header = new TitleBar(this);
        // The application object is a Utility; it supplies the user for the score lookup and the
        // current lesson and level.
        utility = (Utility) getApplicationContext();
        playBackgroundMusic();

        txt1 = (TextView) findViewById(R.id.txt_p1);
        txt2 = (TextView) findViewById(R.id.txt_p2);
        txt3 = (TextView) findViewById(R.id.txt_p3);
        txt4 = (TextView) findViewById(R.id.txt_p4);
        txt5 = (TextView) findViewById(R.id.txt_p5);
        txt6 = (TextView) findViewById(R.id.txt_p6);
        txt7 = (TextView) findViewById(R.id.txt_p7);
        txt8 = (TextView) findViewById(R.id.txt_p8);
        txt9 = (TextView) findViewById(R.id.txt_p9);
        txt10 = (TextView) findViewById(R.id.txt_p10);
        txt11 = (TextView) findViewById(R.id.txt_p11);
        txt12 = (TextView) findViewById(R.id.txt_p12);
        btnShow = (Button) findViewById(R.id.btn_show);
        txtLessonName = (TextView) findViewById(R.id.txt_lessonname);
        txtStatus1 = (TextView) findViewById(R.id.txt_status1);
        txtStatus2 = (TextView) findViewById(R.id.txt_status2);
        txtStatus3 = (TextView) findViewById(R.id.txt_status3);
        txtStatus4 = (TextView) findViewById(R.id.txt_status4);
        txtStatus5 = (TextView) findViewById(R.id.txt_status5);
        txtStatus6 = (TextView) findViewById(R.id.txt_status6);
        txtStatus7 = (TextView) findViewById(R.id.txt_status7);
        txtStatus8 = (TextView) findViewById(R.id.txt_status8);
        txtStatus9 = (TextView) findViewById(R.id.txt_status9);
        txtStatus10 = (TextView) findViewById(R.id.txt_status10);

        txtScore = (TextView) findViewById(R.id.txt_play_score);
        txtTotalScore = (TextView) findViewById(R.id.txt_play_total);
        txtLevel = (TextView) findViewById(R.id.txt_play_level);

        updateWordStatus.add(txtStatus1);
        updateWordStatus.add(txtStatus2);
        updateWordStatus.add(txtStatus3);
        updateWordStatus.add(txtStatus4);
        updateWordStatus.add(txtStatus5);
        updateWordStatus.add(txtStatus6);
        updateWordStatus.add(txtStatus7);
        updateWordStatus.add(txtStatus8);
        updateWordStatus.add(txtStatus9);
        updateWordStatus.add(txtStatus10);

        btnSkip = (Button) findViewById(R.id.btn_next);
        btnHint = (Button) findViewById(R.id.btn_hint);
        setResult = (TextView) findViewById(R.id.txt_result);

        txtHint = (TextView) findViewById(R.id.txt_hint);
        hintLayout = (LinearLayout) findViewById(R.id.linear_hint);

        // Needs utility from above, since the score lookup takes the user from it.
        setTotalScore();
        // Fills letterDisplayTextView, which setListenerToLettersText iterates, so it must run
        // first. The listener is created just before that loop so the tiles get a non-null
        // listener.
        addTextViewToArray();

        letterClickListener = new LetterClickListener(this);

        setListenerToLettersText();
        setListenerToOtherButtons();

        // Fonts must be loaded before showFormattedLessonName below, which applies typeFace.
        typeFaceComic = Typeface.createFromAsset(getAssets(), "LDFComicSans.ttf");
        typeFace = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");

        setResult.setTypeface(typeFaceComic);
        txtHint.setTypeface(typeFace);
        btnShow.setTypeface(typeFace);
        btnSkip.setTypeface(typeFace);
        btnHint.setTypeface(typeFace);
        txtScore.setTypeface(typeFace);
        txtTotalScore.setTypeface(typeFace);

        txt1.setTypeface(typeFaceComic);
        txt2.setTypeface(typeFaceComic);
        txt3.setTypeface(typeFaceComic);
        txt4.setTypeface(typeFaceComic);
        txt5.setTypeface(typeFaceComic);
        txt6.setTypeface(typeFaceComic);
        txt7.setTypeface(typeFaceComic);
        txt8.setTypeface(typeFaceComic);
        txt9.setTypeface(typeFaceComic);
        txt10.setTypeface(typeFaceComic);
        txt11.setTypeface(typeFaceComic);
        txt12.setTypeface(typeFaceComic);

        // With an empty word list this starts LessonList and finishes, but the remaining setup
        // calls still run.
        getWordsForLesson();
        showFormattedLessonName();
        showLessonLevel();
        // Depends on totalWordsInLesson, which getWordsForLesson sets.
        statusVisibility();
        // The activity is passed both as context and as the TimerInterface whose
        // updateResultByTimer is called when time runs out.
        timerUtility = new TimerUtility(this, this);
        timerUtility.checkCountDownTimer();
    }

    private void showLessonLevel() {
        Utility utility = (Utility) getApplication();
        Lesson lesson = utility.getCurrentLessonAndLevel();
        int currentLevelId = lesson.getCurrentLevel().getId();
        // Level ids are shown one higher, so id 0 appears as "1".
        txtLevel.setText("" + (currentLevelId + 1));
    }

    private void setTotalScore() {
        ScoreService scoreService = new ScoreService();
        // Total stored score for the current user, kept separate from currentPlayingLeveltotal.
        totalUserScore = scoreService.getTotalScoreForUser(getApplicationContext(), utility.getUser_2());
        txtTotalScore.setText("" + totalUserScore);
    }

    /**
     * Only the markers for existing words become visible; with zero words none change.
     */
    private void statusVisibility() {
        if (totalWordsInLesson > 0) {
            for (int i = 0; i < totalWordsInLesson; i++) {
                updateWordStatus.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stacks the lesson name one character per line, so "Cat" becomes "C\na\nt\n" with a trailing
     * line break. The buffer's initial size is only a capacity and grows to twice the length.
     */
    private void showFormattedLessonName() {
        Utility utility = (Utility) getApplication();
        Lesson lesson = utility.getCurrentLessonAndLevel();
        String strLesson = lesson.getLessonName();
        StringBuffer dest = new StringBuffer(strLesson.length());

        for (int i = 0; i < strLesson.length(); i++) {
            dest.append(strLesson.charAt(i));
            dest.append("\n");
        }
        txtLessonName.setText(dest);
        txtLessonName.setTypeface(typeFace);
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        // Kept null and set on the three buttons to detach them while a reveal or hint is on
        // screen; changeListener attaches this activity again afterwards.
        View.OnClickListener listener = null;
        int id = v.getId();
        switch (id) {
            case R.id.btn_settings:
                settings = new Settings(this);
                break;

            // Branches on the answer length. A full-length wrong answer, for example "TAC" for
            // "CAT", turns the marker blue, stores the typed answer with the word still not
            // played, and moves on. An empty answer does the same without storing. A partial
            // answer shows a toast and re-enables the buttons after 2800 ms.
            case R.id.btn_next:
                buttonClickSound();
                disableShowSkipHint();
                setShowPressed(false);
                if (setResult.getText().toString().length() == getOriginalWord().length()) {
                    if (!setResult.getText().toString().equals(getOriginalWord())) {
                        updateWordStatus.get(nextWordIndex).setBackgroundResource(R.drawable.blue_ans);
                        // Makes checkAndmoveToResultScreen offer the replay dialog at the end.
                        prevString = true;
                        // Keeping WORD_NOT_PLAYED lets the replay pass and clearScreen stop on
                        // this word again.
                        playService.updatePlayWordById(playWordsList, nextWordIndex, PlayWord.WORD_NOT_PLAYED, setResult.getText().toString());
                        clearScreen();
                    }
                } else if (setResult.getText().toString().length() == 0) {
                    prevString = true;
                    updateWordStatus.get(nextWordIndex).setBackgroundResource(R.drawable.blue_ans);
                    clearScreen();
                } else {
                    utility.zenbeToToast(getResources().getString(R.string.str_play_all),
                            getApplicationContext(), getLayoutInflater());
                    // The buttons were disabled above; this restores them once the toast has had
                    // time to show.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeListener();
                            enableShowSkipHint();
                        }
                    }, 2800);
                }

                break;

            case R.id.btn_delete:
                deleteCharacter();
                break;

            case R.id.btn_clear_all:
                clearScreenAll();
                break;

            // Reveals only while a word is on screen. The tiles lose their listener and take the
            // hide colour before receiving the original word's letters. The answer field is set to
            // the word, and isShowPressed blocks any edit of it.
            case R.id.btn_show:
                buttonClickSound();
                disableShowSkipHint();
                if (nextWordIndex < totalWordsInLesson) {
                    btnShow.setOnClickListener(listener);
                    btnSkip.setOnClickListener(listener);
                    btnHint.setOnClickListener(listener);
                    removeListenerAndHideLetters();
                    String originalWord = getOriginalWord();
                    displayMixUpLetters(originalWord);
                    utility.zenbeToToast(originalWord, getApplicationContext(),
                            getLayoutInflater());
                    setShowPressed(true);
                    setResult.setText(originalWord);

                    // A shown word counts as played with "-" as its answer, so neither clearScreen
                    // nor the replay pass offers it again.
                    playService.updatePlayWordById(playWordsList, nextWordIndex, PlayWord.WORD_PLAYED, "-");
                    updateWordStatus.get(nextWordIndex).setBackgroundResource(R.drawable.red_ans);
                    Handler handler = new Handler();
                    // After 2800 ms the screen moves to the next word and the buttons listen
                    // again; the isFinishing check skips this if the activity is closing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                clearScreen();
                                changeListener();
                            }
                        }
                    }, 2800);
                }
                break;

            // Detaches and disables the three buttons for 3000 ms so the hint toast cannot be
            // stacked.
            case R.id.btn_hint:
                buttonClickSound();
                disableShowSkipHint();
                btnShow.setOnClickListener(listener);
                btnSkip.setOnClickListener(listener);
                btnHint.setOnClickListener(listener);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeListener();
                        enableShowSkipHint();
                    }
                }, 3000);
                // Runs after the delayed restore is posted, so the 3000 ms count starts before the
                // hint lookup.
                showHint();

                break;
        }
    }

    /**
     * Disabling the buttons is separate from detaching their listeners; some paths do both, and
     * showNextWord re-enables them.
     */
    private void disableShowSkipHint() {
        btnSkip.setEnabled(false);
        btnShow.setEnabled(false);
        btnHint.setEnabled(false);
    }

    private void enableShowSkipHint() {
        btnSkip.setEnabled(true);
        btnShow.setEnabled(true);
        btnHint.setEnabled(true);
    }

    /**
     * Attaches this activity again as the click listener of the three buttons after they were set
     * to null.
     */
    protected void changeListener() {
        btnSkip.setOnClickListener(this);
        btnShow.setOnClickListener(this);
        btnHint.setOnClickListener(this);
    }

    /**
     * Runs the replay pass from index 0. If word 0 is still unplayed it is shown; otherwise
     * clearScreen advances to the next unplayed word. For five words with 1 and 3 unsolved: 0 is
     * played, so clearScreen shows 1; after 1 it skips 2 and shows 3.
     */
    private void skippedWords() {
        if (isSkipped) {
            btnShow.setOnClickListener(null);
            btnSkip.setOnClickListener(null);
            btnHint.setOnClickListener(null);
            nextWordIndex = 0;
            changeListener();
            isSkipped = false;
            if (playService.getIsPlayed(playWordsList, nextWordIndex) == PlayWord.WORD_NOT_PLAYED) {
                showNextWord(nextWordIndex);
            } else {
                clearScreen();
            }
        }
    }

    /**
     * Checks only once the answer is as long as the target, so partial input gives no feedback. A
     * correct word adds 10 points, is stored as played, is locked like a shown answer, and the
     * screen moves on after 2800 ms unless the screen was left.
     */
    public void checkWordIsCorrect() {
        if (setResult.getText().toString().length() == getOriginalWord().length()) {
            if (setResult.getText().toString().equals(getOriginalWord())) {
                correctAnswerSound();
                disableShowSkipHint();
                currentPlayingLeveltotal = currentPlayingLeveltotal + ScoreService.POINTS_FOR_CORRRECT_ANSWER;
                txtScore.setText("" + currentPlayingLeveltotal);
                setShowPressed(true);
                utility.zenbeToCorrectToast(getResources().getString(R.string.str_correct),
                        getApplicationContext(), getLayoutInflater());
                updateWordStatus.get(nextWordIndex).setBackgroundResource(R.drawable.green_ans);
                playService.updatePlayWordById(playWordsList, nextWordIndex, PlayWord.WORD_PLAYED, setResult.getText().toString());
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            clearScreen();
                        }
                    }
                }, 2800);
            } else {
                wrongAnswerSound();
                utility.zenbeToWrongToast(getResources().getString(R.string.str_wrong),
                        getApplicationContext(), getLayoutInflater());
            }
        }
    }

    /**
     * Reads the list prepared in PlayService; with no words it returns to LessonList instead of
     * showing a word.
     */
    private void getWordsForLesson() {
        playWordsList = PlayService.getPlayWordsListToPlay();
        totalWordsInLesson = playWordsList.size();
        if (totalWordsInLesson > 0) {
            showNextWord(nextWordIndex);
        } else {
            startActivity(new Intent(this, LessonList.class));
            finish();
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }

    }

    /**
     * Removes the last letter and restores its tile. For answer "CA" built from tiles t3 then t1,
     * the answer becomes "C", its length 1 selects t1 in revString, and t1 is made pink, white and
     * clickable again before it leaves the list. A revealed or solved answer gives a toast
     * instead.
     */
    private void deleteCharacter() {
        if (setResult.length() > 0) {
            if (getShowPressed()) {
                utility.zenbeToToast(getResources().getString(R.string.str_show_pressed),
                        getApplicationContext(), getLayoutInflater());
            } else {
                setResult.setText(setResult.getText().toString().substring(0, setResult.getText().toString().length() - 1));
                revString.get(setResult.length()).setBackgroundResource(R.drawable.plypink);
                revString.get(setResult.length()).setOnClickListener(letterClickListener);
                revString.get(setResult.length()).setTextColor(getResources().getColor(R.color.white));
                revString.remove(setResult.length());
            }
        }
    }

    /**
     * Undoes every selected letter from last to first using the same index rule as
     * deleteCharacter, so revString ends empty and all tiles are active again. Like
     * deleteCharacter it leaves a shown answer alone, since that answer is not made of the
     * selected tiles.
     */
    private void clearScreenAll() {
        int length = setResult.length();
        if (length > 0 && !getShowPressed()) {
            length = length - 1;
            // For "CAT" the loop runs three times, restoring the tiles at revString indexes 2, 1
            // and 0.
            for (int i = length; i >= 0; i--) {
                setResult.setText(setResult.getText().toString().substring(0, setResult.getText().toString().length() - 1));
                revString.get(setResult.length()).setBackgroundResource(R.drawable.plypink);
                revString.get(setResult.length()).setOnClickListener(letterClickListener);
                revString.get(setResult.length()).setTextColor(getResources().getColor(R.color.white));
                revString.remove(setResult.length());
            }
        }
    }

    /**
     * Puts the tile in its selected look with hidden text and removes its listener, so each tile
     * can be used only once per word until it is deleted from the answer.
     */
    @SuppressLint("ResourceAsColor")
    public void setSelectedLetter(String letter, TextView txtView) {
        setResult.append(letter);
        txtView.setBackgroundResource(R.drawable.plypinkselected);
        txtView.setTextColor(getResources().getColor(R.color.hide));
        txtView.setOnClickListener(null);
        revString.add(txtView);
    }

    /**
     * The hint is looked up by lesson id, level id and the current word's original text, then
     * shown in a toast.
     */
    private void showHint() {
        Utility utility = (Utility) getApplication();
        Lesson lesson = utility.getCurrentLessonAndLevel();
        Word hint = wordService.getHint(getApplicationContext(), lesson.getID(), lesson.getCurrentLevel().getId(), playService.getOriginalWordById(playWordsList, nextWordIndex));
        utility.zenbeToHintToast("Hint : " + hint.getHint(), getApplicationContext(), getLayoutInflater());
    }

    /**
     * Resets the answer, the hint label and the picked tiles, then advances. Played words are
     * skipped by calling itself again, once per word, until an unplayed word is found or the list
     * ends, which leads to checkAndmoveToResultScreen.
     */
    private void clearScreen() {
        makeAllLettersVisibility(View.GONE);
        setShowPressed(false);
        setResult.setText("");
        txtHint.setText("Hint : ");
        revString.clear();
        nextWordIndex++;
        if (nextWordIndex < totalWordsInLesson) {
            if (playService.getIsPlayed(playWordsList, nextWordIndex) == PlayWord.WORD_NOT_PLAYED) {
                showNextWord(nextWordIndex);
            } else {
                clearScreen();
            }
        } else {
            checkAndmoveToResultScreen();
        }
    }

    /**
     * The parameter shadows the field of the same name. The original word is stored for the answer
     * checks and the shuffled one in word. Listeners and text colour are restored before the
     * letters are drawn, and the buttons are re-enabled for the new word.
     */
    private void showNextWord(int nextWordIndex) {
        PlayWord playWord = playWordsList.get(nextWordIndex);
        String nextShuffledWord = playWord.getShuffledWord();
        String nextOriginalWord = playWord.getOriginalWord();

        setOriginalWord(nextOriginalWord);
        word.setWord(nextShuffledWord);
        revString.clear();
        hintLayout.setVisibility(View.INVISIBLE);
        setDefaultListenerAndShowAllLetters();
        displayMixUpLetters(nextShuffledWord);
        enableShowSkipHint();
    }

    /**
     * Back returns to PlayLessonList and consumes the key; onStop then saves the play state.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean checkKeyDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, PlayLessonList.class));
            finish();
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            checkKeyDown = true;
        } else {
            checkKeyDown = super.onKeyDown(keyCode, event);
        }
        return checkKeyDown;
    }

    /**
     * The dialog can't be cancelled or closed by touching outside, so the player must choose. The
     * skip button is detached while it is open.
     */
    @SuppressLint("CutPasteId")
    protected void showPlaySkippedWordsDialog() {
        btnSkip.setOnClickListener(null);
        final Dialog dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.play_dialog);
        final Button yesButton = (Button) dialog.findViewById(R.id.save_dialog);
        final Button noButton = (Button) dialog.findViewById(R.id.cancel_dialog);
        TextView skipText = (TextView) dialog.findViewById(R.id.txt_skip);
        skipText.setTypeface(typeFace);
        yesButton.setTypeface(typeFace);
        noButton.setTypeface(typeFace);
        // Yes replays the words still marked not played, starting from index 0.
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isSkipped = true;
                btnSkip.setOnClickListener(this);
                skippedWords();
                dialog.dismiss();
            }
        });

        // No marks every unplayed word as played with "-". Because prevString was cleared before
        // the dialog opened, checkAndmoveToResultScreen then saves and opens ResultScreen.
        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < totalWordsInLesson; i++) {
                    if (playService.getIsPlayed(playWordsList, i) == PlayWord.WORD_NOT_PLAYED) {
                        playService.updatePlayWordById(playWordsList, i, PlayWord.WORD_PLAYED, "-");
                    }
                }
                checkAndmoveToResultScreen();
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCancelable(false);
    }

    private void setShowPressed(boolean bShow) {
        isShowPressed = bShow;
    }

    private boolean getShowPressed() {
        return isShowPressed;
    }

    /**
     * correctWord is the original of the word on screen; every answer check compares against it.
     */
    private void setOriginalWord(String originalWord) {
        correctWord = originalWord;
    }

    private String getOriginalWord() {
        return correctWord;
    }

    /**
     * The order fixes the tile index: character i of a word goes to the tile at position i, so
     * txt1 gets the first letter.
     */
    private void addTextViewToArray() {
        letterDisplayTextView.add(txt1);
        letterDisplayTextView.add(txt2);
        letterDisplayTextView.add(txt3);
        letterDisplayTextView.add(txt4);
        letterDisplayTextView.add(txt5);
        letterDisplayTextView.add(txt6);
        letterDisplayTextView.add(txt7);
        letterDisplayTextView.add(txt8);
        letterDisplayTextView.add(txt9);
        letterDisplayTextView.add(txt10);
        letterDisplayTextView.add(txt11);
        letterDisplayTextView.add(txt12);
    }

    private void setListenerToLettersText() {
        int totalTextViewSize = letterDisplayTextView.size();

        for (int i = 0; i < totalTextViewSize; i++) {
            TextView textView = letterDisplayTextView.get(i);
            textView.setOnClickListener(letterClickListener);
        }
    }

    private void setListenerToOtherButtons() {
        btnShow.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnHint.setOnClickListener(this);
    }

    /**
     * Resets the listener and text colour on all twelve tiles but not their background, which
     * displayMixUpLetters sets for the tiles it uses.
     */
    private void setDefaultListenerAndShowAllLetters() {
        int totalTextViewSize = letterDisplayTextView.size();
        for (int i = 0; i < totalTextViewSize; i++) {
            TextView textView = letterDisplayTextView.get(i);
            textView.setOnClickListener(letterClickListener);
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * clearScreen uses this with GONE to hide every tile between words.
     */
    private void makeAllLettersVisibility(int viewVisibility) {
        int totalTextViewSize = letterDisplayTextView.size();
        for (int i = 0; i < totalTextViewSize; i++) {
            TextView textView = letterDisplayTextView.get(i);
            textView.setVisibility(viewVisibility);
        }
    }

    /**
     * Makes the tiles unclickable and gives their text the hide colour while a revealed word is
     * displayed.
     */
    private void removeListenerAndHideLetters() {
        int totalTextViewSize = letterDisplayTextView.size();
        for (int i = 0; i < totalTextViewSize; i++) {
            TextView textView = letterDisplayTextView.get(i);
            textView.setOnClickListener(null);
            textView.setTextColor(getResources().getColor(R.color.hide));
        }
    }

    /**
     * For "DOG", the tiles at positions 0 to 2 get D, O and G and become visible and pink; the
     * other nine are hidden. A word longer than twelve letters would index past the tile list.
     */
    private void displayMixUpLetters(String wordString) {
        int wordLength = wordString.length();
        int totalTextViewSize = letterDisplayTextView.size();
        for (int i = 0; i < wordLength; i++) {
            TextView textView = letterDisplayTextView.get(i);
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.plypink);
            textView.setText(Character.toString(wordString.charAt(i)));
        }
        for (int j = wordLength; j < totalTextViewSize; j++) {
            letterDisplayTextView.get(j).setVisibility(View.GONE);
        }
    }

    /**
     * The play state is saved on every stop, so progress so far survives leaving the screen; the
     * timer is stopped here and recreated in onRestart. A timer only paused resumes in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        playService.addPlayWords(getApplicationContext(), playWordsList);
        timerUtility.stop();
    }

    /**
     * onStop stopped the old timer, so a fresh one is built here; onResume, which follows, then
     * calls restart on it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        startTimer();

    }

    private void startTimer() {
        timerUtility = new TimerUtility(this, this);
        timerUtility.checkCountDownTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        timerUtility.restart();
    }

    /**
     * Sets the shared MixUpConstants.ISPAUSE flag and records the time left before pausing the
     * timer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MixUpConstants.ISPAUSE = true;
        balanceAvailableTime = timerUtility.getAvailableTime();
        timerUtility.pause();
    }

    /**
     * At the end of the list, unsolved words lead to the replay dialog the first time. Otherwise,
     * for example after the player declines the replay, the list is saved and ResultScreen opens
     * after 200 ms.
     */
    private void checkAndmoveToResultScreen() {
        if (prevString) {
            prevString = false;
            showPlaySkippedWordsDialog();
        } else {
            updatePlayWords();
            showResultScreen(NAVIGATION_NORMAL);
        }
    }

    /**
     * Reached through TimerInterface when the countdown ends. It stops the timer, saves the words
     * as they stand and opens ResultScreen after 1000 ms.
     */
    @Override
    public void updateResultByTimer() {
        timerUtility.stop();
        updatePlayWords();
        utility.zenbeToToast("Time Over", getApplicationContext(), getLayoutInflater());
        showResultScreen(NAVIGATION_BY_TIME_OUT);

    }

    /**
     * Writes the played states and typed answers through PlayService.
     */
    private void updatePlayWords() {
        playService.addPlayWords(getApplicationContext(), playWordsList);
    }

    /**
     * The isFinishing check keeps ResultScreen from opening if the activity is already closing,
     * for example after back was pressed during the delay.
     */
    private void showResultScreen(int delayTime) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(new Intent(PlayGame.this, ResultScreen.class));
                    finish();
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            }
        }, delayTime);
    }
}
