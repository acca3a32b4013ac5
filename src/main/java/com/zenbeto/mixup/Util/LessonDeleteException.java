/*
 * Checked error holding a message and an id; there is no getId, so the id can be read only from
 * within this package.
 */
package com.zenbeto.mixup.Util;

public class LessonDeleteException  extends Throwable{
    String message;
    int errorId;
    public LessonDeleteException(int id,String message){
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
}
