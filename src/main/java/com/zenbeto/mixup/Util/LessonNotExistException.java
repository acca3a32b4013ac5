/*
 * Checked error with an id and a message; callers must catch or declare it, and catch (Exception
 * e) does not reach it.
 */
package com.zenbeto.mixup.Util;

public class LessonNotExistException extends Throwable{

    int errorId;
    String message;
    public LessonNotExistException(int id,String message){
        this.errorId=id;
        this.message=message;
    }
    public void setMessage(int id,String message){
        this.errorId=id;
        this.message=message;
    }
    public String getMessage(){
        return message;
    }
    public int getId(){
        return errorId;
    }
}
