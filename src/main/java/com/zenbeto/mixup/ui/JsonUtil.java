/*
 * Builds a JSON string for the given lesson ids. For each id it loads the lesson and its words,
 * looks each word up again to get its hint, and writes one object per lesson with "lessonname" and
 * entries "word0", "word1" and so on. Each of those entries holds "word" and "hint". All lesson
 * objects go into an array under "lesson". The lesson and oldWord fields are reused and
 * overwritten on every pass.
 */
package com.zenbeto.mixup.ui;

import android.content.Context;

import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.Word;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.LevelService;
import com.zenbeto.mixup.service.WordService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    ArrayList<String> lessonList = new ArrayList<>();
    private Lesson lesson = new Lesson();
    private LessonService lessonService = new LessonService();
    private List<Word> listOfWordsInLesson = new ArrayList<>();
    private WordService wordService = new WordService();
    private Word oldWord = new Word();
    Context context;

    public JsonUtil(Context context, ArrayList<String> lessonList) {
        this.lessonList = lessonList;
        this.context = context;
    }

    /**
     * Returns null if building the JSON throws a JSONException.
     */
    public String toJSon() {
        JSONObject json = null;
        JSONArray lessonArray = null;
        String s = null;

        try {

            json = new JSONObject();
            lessonArray = new JSONArray();

            for (int j = 0; j < lessonList.size(); j++) {
                JSONObject lessonJson = new JSONObject();
                // Each id string goes through Integer.parseInt, so a non-numeric entry throws
                // NumberFormatException, which is not caught here.
                lesson.setID(Integer.parseInt(lessonList.get(j)));
                lesson = lessonService.getLessonById(context, lesson);
                Level level = new Level();
                level.setId(LevelService.LEVEL_ID0);
                level.setName("LEVEL0");
                // The loaded lesson is given a LEVEL0 level before its words are read.
                lesson.setCurrentLevel(level);
                lessonJson.put("lessonname", lesson.getLessonName());
                listOfWordsInLesson = wordService.getAll(context, lesson);
                for (int i = 0; i < listOfWordsInLesson.size(); i++) {
                    JSONObject wordJson = new JSONObject();
                    Word currentWord = listOfWordsInLesson.get(i);
                    String wordName = currentWord.getWord();
                    oldWord.setWord(wordName);
                    oldWord = wordService.getByWord(context, lesson, oldWord);
                    wordJson.put("word", wordName);
                    // Appending "" turns the hint into a string, so a null hint is written as
                    // "null".
                    wordJson.put("hint", oldWord.getHint() + "");
                    // Keys are built from the word's position; for example, the third word is
                    // stored under "word2".
                    lessonJson.put("word" + i, wordJson);
                }
                lessonArray.put(lessonJson);
            }


            json.put("lesson", lessonArray);
            s = json.toString();

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return s;
    }
}
