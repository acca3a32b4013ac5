/*
 * Seeds the database with fixed sample data: insertTestUsers builds User objects from three
 * parallel arrays and stores them in one addMany call, and insertScores builds UserLessonScore
 * records from four other parallel arrays and stores them in one addManyScore call. Each insert
 * method creates its own DB service and needs a caller-supplied Context.
 */
package com.zenbeto.mixup.test;

import android.content.Context;

import com.zenbeto.mixup.DB.ScoreDBService;
import com.zenbeto.mixup.DB.UserDBService;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.Level;
import com.zenbeto.mixup.model.User;
import com.zenbeto.mixup.model.UserLessonScore;
import com.zenbeto.mixup.service.LessonService;
import com.zenbeto.mixup.service.ScoreService;
import com.zenbeto.mixup.service.UserService;

import java.util.ArrayList;

public class TestData {

    LessonService lessonService;
    ScoreService scoreService;
    UserService userService;

    /**
     * Position i in preLoadUsers, isSuperUser and userIcons describes the same user, so all three
     * arrays must stay the same length.
     */
    private String [] preLoadUsers = {"ROSA", "TIMO", "LENA"};
    private int [] isSuperUser = {1, 0, 0};

    private int [] userIcons = {UserService.USER_ICON_FUNNY,
                                UserService.USER_ICON_SPECKY,
                                UserService.USER_ICON_SMILEY};
    /**
     * Read column-wise: index 7 gives user 3, lesson 3, level 0, score 50.
     */
    private int [] usersIds = {1,1,1,1,2,2,2,3,1};
    private int [] userLessons = {1,1,1,1,1,1,1,3,2};
    private int [] userLevels = {0,1,2,3,0,1,2,0,0};
    private int [] userScores = {60,70,80,90,90,90,90,50,30};

    public void TestData()
    {
        userService = new UserService();
        scoreService = new ScoreService();
        lessonService = new LessonService();
    }

    public void insertTestUsers(Context context)
    {
        ArrayList<User> testUsers = prepareTestUsers(context);
        UserDBService userDBService = new UserDBService();
        userDBService.addMany(context, testUsers);
    }

    public void insertScores(Context context)
    {
        // The loop length comes from userScores alone, so usersIds, userLessons and userLevels
        // must each have at least as many entries.
        int numOfScores = this.userScores.length;
        ArrayList<UserLessonScore> testUserLessonScore = new ArrayList<UserLessonScore>();
        Lesson lesson;
        Level level;
        User user;

        ScoreDBService scoreDBService = new ScoreDBService();

        for (int i=0; i< numOfScores; i++)
        {
            // New objects on every pass keep each record separate, since the list stores
            // references and shared objects would all show the last row's values.
            lesson = new Lesson();
            level = new Level();
            lesson.setID(this.userLessons[i]);
            level.setId(this.userLevels[i]);
            level.setScore(this.userScores[i]);
            lesson.setCurrentLevel(level);
            user = new User();
            user.setId(this.usersIds[i]);
            UserLessonScore userLessonScore = new UserLessonScore();
            userLessonScore.setLesson(lesson);
            userLessonScore.setUser(user);
            testUserLessonScore.add(userLessonScore);
        }
        // All records go to the database in one call, after the whole list is built.
        scoreDBService.addManyScore(context,testUserLessonScore);
    }

    /**
     * Create testUsers
     */
    private ArrayList<User> prepareTestUsers(Context context)
    {

        int numOfUsers = this.preLoadUsers.length;
        ArrayList<User> testUser = new ArrayList<User>();
        User currentUser;
        for (int i=0; i< numOfUsers; i++)
        {
            currentUser = new User();
            currentUser.setName(this.preLoadUsers[i]);
            // Element 0 (ROSA) gets the flag 1; the other two get 0.
            currentUser.setSuperUser(this.isSuperUser[i]);
            currentUser.setUserIcon(this.userIcons[i]);
            testUser.add(currentUser);
        }
        return testUser;
    }
}
