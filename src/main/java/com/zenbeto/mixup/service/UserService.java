/*
 * Gives callers one entry point for user records, passing storage work to UserDBService and
 * played-topic lookups to ScoreService. Most reads pass NoUserExistException on to the caller,
 * while getSuperUserCount turns it into a count of zero. Both service objects are created with the
 * instance and reused for every call.
 */
package com.zenbeto.mixup.service;

import android.content.Context;

import com.zenbeto.mixup.DB.UserDBService;
import com.zenbeto.mixup.Util.NoUserExistException;
import com.zenbeto.mixup.Util.UserAlreadyExistException;
import com.zenbeto.mixup.model.Lesson;
import com.zenbeto.mixup.model.User;

import java.util.ArrayList;

public class UserService {
	/**
	 * Icon codes run from 1 to 3, and the default is the smiley, value 1.
	 */
	public static int USER_ICON_SMILEY=1;
	public static int USER_ICON_SPECKY=2;
	public static int USER_ICON_FUNNY=3;
	// using smiley
	public static int USER_ICON_DEFAULT=USER_ICON_SMILEY;
	private UserDBService userDBService = new UserDBService();
	private ScoreService scoreService = new ScoreService();
	
	public UserService(){
		
	}
	
	public User addUser( Context context, User user ) throws UserAlreadyExistException{
		return userDBService.add(context, user);
	}
	
	/**
	 * Counts by fetching the full super-user list; when that lookup throws NoUserExistException,
	 * the count stays 0.
	 */
	public int getSuperUserCount( Context context ){
		int superUserCount = 0;
		try{
			ArrayList<User> superUserList =  userDBService.getAllSuperUser(context);
			superUserCount = superUserList.size();
		} catch( NoUserExistException nue ){
		}
		return superUserCount;
	}
	
	public ArrayList<User> getAllUsers( Context context ) throws NoUserExistException{
		return userDBService.getAll(context);		
	}
	
	public ArrayList<User> getAllSuperUser( Context context ) throws NoUserExistException{
		return userDBService.getAllSuperUser(context);
	}
	
	public ArrayList<User> getAllRegularUser( Context context ) throws NoUserExistException{
		return userDBService.getAllRegularUser(context);
	}
	
	public User getUserByName( Context context, User user ){
		User userFromDB = userDBService.getUserByName( context, user );
		return userFromDB;
	}
	
	public User getUserById( Context context, User user ){
		User userFromDB = userDBService.getUserByID( context, user );
		return userFromDB;
	}
	
	/**
	 * Returns the topics with their levels and scores as assembled by
	 * ScoreService.getAllTopicForUser, including its name lookups.
	 */
	public ArrayList<Lesson> getAllPlayedTopicByUser( Context context, User user ){
		ArrayList<Lesson> lList = scoreService.getAllTopicForUser(context, user);
		return lList;
	}	

}
