package com.zenbeto.mixup.model;

/**
 * A score that one user holds, for one lesson or for the whole game.
 */
public class UserLessonScore {
	private User user;
	private Lesson lesson;
	/**
	 * The score for the lesson, or the user's total when the record stands for the whole game.
	 */
	private int score;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Lesson getLesson() {
		return lesson;
	}

	public void setLesson(Lesson lesson) {
		this.lesson = lesson;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
