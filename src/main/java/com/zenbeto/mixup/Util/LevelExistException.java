/*
 * Checked error holding an id and a message; only the message has a public getter, and setMessage
 * overwrites both together.
 */
package com.zenbeto.mixup.Util;

public class LevelExistException extends Throwable{

    String message;
    int errorId;
    public LevelExistException(int errorId,String message){
        this.errorId=errorId;
        this.message=message;
    }
    public void setMessage(int errorId,String message){
        this.errorId=errorId;
        this.message=message;
    }
    public String getMessage(){
        return message;
    }
}
