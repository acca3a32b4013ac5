/*
 * Checked error carrying a numeric id and a message; extending Throwable rather than Exception
 * means catch (Exception e) will not catch it, and getMessage returns the stored field.
 */
package com.zenbeto.mixup.Util;

public class LessonAddingException extends Throwable {
    String message;
    int errorId;

    public LessonAddingException(int id, String message) {
        this.errorId = id;
        this.message = message;
    }

    public void setMessage(int id, String message) {
        this.errorId = id;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getId() {
        return errorId;
    }
}
