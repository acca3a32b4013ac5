/*
 * Checked error with an id and a message; unlike its sibling classes, getId returns the id as
 * text, so id 3 comes back as "3".
 */
package com.zenbeto.mixup.Util;

public class TableCreationException extends Throwable{
    String message;
    int errorId;
    public TableCreationException(int id,String message){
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
    public String getId(){
        return errorId+"";
    }
}
