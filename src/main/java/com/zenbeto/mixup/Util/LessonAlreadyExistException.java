/*
 * Checked error with an id and a message, both replaceable later through setMessage; as a direct
 * Throwable subclass it escapes catch (Exception e) blocks.
 */
package com.zenbeto.mixup.Util;

public class LessonAlreadyExistException  extends Throwable{
    String message;
    int errorId;
    public LessonAlreadyExistException(int id,String message){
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
