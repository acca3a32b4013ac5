package com.zenbeto.mixup.model;

/**
 * A player: superUser is 1 for a super user and 0 for a regular one.
 */
public class User {
	private int id;
	private String name;
	/**
	 * An int, so it maps straight onto the SuperUser column; queries match the strings "1" and
	 * "0".
	 */
	private int superUser;
	private int userIcon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSuperUser() {
		return superUser;
	}

	public void setSuperUser(int superUser) {
		this.superUser = superUser;
	}

	public int getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(int userIcon) {
		this.userIcon = userIcon;
	}
}
