package com.zenbeto.mixup.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zenbeto.mixup.Util.ExceptionList;
import com.zenbeto.mixup.Util.NoUserExistException;
import com.zenbeto.mixup.Util.UserAlreadyExistException;
import com.zenbeto.mixup.model.User;

import java.util.ArrayList;

/**
 * Reads and writes rows of the user table. Each call opens its own helper and connection.
 */
public class UserDBService {

	/**
	 * Reassigned by every call; each call builds a fresh helper from the context it is given.
	 */
	DatabaseHandler dbHandler;

	/**
	 * Stores the user and returns it with its new id; a name already taken is refused.
	 */
	public User add(Context ctx, User user) throws UserAlreadyExistException {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		// Name is UNIQUE, so a taken name makes insert return -1.
		long userID = db.insert(DatabaseHandler.TABLE_USER, null, getValues(user));
		// Closed before the check, so the connection is released on the refused path too.
		db.close();
		if (userID == -1) {
			throw new UserAlreadyExistException(ExceptionList.ID_USER_ALREADY_EXIST_EXCEPTION,
					ExceptionList.MESSAGE_USER_ALREADY_EXIST_EXCEPTION);
		}
		// The row id is narrowed to int, the type User keeps its id in.
		user.setId((int) userID);
		return user;
	}

	/**
	 * Inserts every user over one connection and writes each new row id back into its user. A name
	 * already taken throws nothing here; that user's id becomes -1 instead.
	 */
	public void addMany(Context ctx, ArrayList<User> users) {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		for (User user : users) {
			user.setId((int) db.insert(DatabaseHandler.TABLE_USER, null, getValues(user)));
		}
		db.close();
	}

	/**
	 * The id is not put, so insert leaves the table to assign one.
	 */
	private ContentValues getValues(User user) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHandler.USER_NAME, user.getName());
		values.put(DatabaseHandler.SUPER_USER, user.getSuperUser());
		values.put(DatabaseHandler.USER_ICON, user.getUserIcon());
		return values;
	}

	public ArrayList<User> getAll(Context ctx) throws NoUserExistException {
		return getUsers(ctx, null, null);
	}

	public ArrayList<User> getAllSuperUser(Context ctx) throws NoUserExistException {
		// Matches the 1 that User keeps for a super user; regular users hold 0.
		return getUsers(ctx, DatabaseHandler.SUPER_USER + " = ?", new String[]{"1"});
	}

	public ArrayList<User> getAllRegularUser(Context ctx) throws NoUserExistException {
		return getUsers(ctx, DatabaseHandler.SUPER_USER + " = ?", new String[]{"0"});
	}

	/**
	 * Throws NoUserExistException only when the table holds no user at all, so an empty list
	 * means that users of the other kind exist.
	 */
	private ArrayList<User> getUsers(Context ctx, String selection, String[] args)
			throws NoUserExistException {
		ArrayList<User> userList = new ArrayList<User>();
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		Cursor cursor = db.query(DatabaseHandler.TABLE_USER, null, selection, args, null, null,
				DatabaseHandler.USER_ID);
		if (cursor.moveToFirst()) {
			do {
				userList.add(readUser(cursor, new User()));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Counts the whole table, not the filtered rows, and must run before the database is
		// closed.
		long userCount = DatabaseUtils.queryNumEntries(db, DatabaseHandler.TABLE_USER);
		db.close();
		if (userCount == 0) {
			throw new NoUserExistException(ExceptionList.ID_NO_USER_EXIST_EXCEPTION,
					ExceptionList.MESSAGE_NO_USER_EXIST_EXCEPTION);
		}
		return userList;
	}

	/**
	 * Fills the given user from the row with its name; with no match it comes back unchanged.
	 */
	public User getUserByName(Context ctx, User user) {
		return getUser(ctx, user, DatabaseHandler.USER_NAME, user.getName());
	}

	public User getUserByID(Context ctx, User user) {
		// The id is matched as text through the bound argument.
		return getUser(ctx, user, DatabaseHandler.USER_ID, String.valueOf(user.getId()));
	}

	private User getUser(Context ctx, User user, String column, String value) {
		dbHandler = new DatabaseHandler(ctx);
		SQLiteDatabase db = dbHandler.getWritableDatabase();
		Cursor cursor = db.query(DatabaseHandler.TABLE_USER, null, column + " = ?",
				new String[]{value}, null, null, null);
		// Only the first matching row is read into the user.
		if (cursor.moveToFirst()) {
			readUser(cursor, user);
		}
		cursor.close();
		db.close();
		return user;
	}

	// Indexes follow the create order: 0 is userid, 1 is Name, 2 is SuperUser, 3 is UserIcon.
	private User readUser(Cursor cursor, User user) {
		user.setId(cursor.getInt(0));
		user.setName(cursor.getString(1));
		user.setSuperUser(cursor.getInt(2));
		user.setUserIcon(cursor.getInt(3));
		return user;
	}
}
