/*
 * Checked error with an id and a message; getMessage returns the stored field, and setMessage
 * replaces both values at once.
 */
package com.zenbeto.mixup.Util;

public class NoUserExistException  extends Throwable{
    String message;
    int errorId;
    public NoUserExistException(int id,String message){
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
