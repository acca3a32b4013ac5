/*
 * Checked error, since it extends Throwable directly, carrying an id and a message that setMessage
 * can replace; getMessage returns that stored message.
 */
package com.zenbeto.mixup.Util;

public class UserAlreadyExistException extends Throwable {
	
	int errorId;
	String message;
	public UserAlreadyExistException(int errorId,String msg){
		this.errorId=errorId;
		this.message=msg;
	}
	public void setMessage(int errorId,String msg){
		this.errorId=errorId;
		this.message=msg;
	}
	public String getMessage(){
		return this.message;
	}
	public int getId(){
		return this.errorId;
	}
}
