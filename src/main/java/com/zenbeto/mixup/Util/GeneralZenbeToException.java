package com.zenbeto.mixup.Util;

/** Custom exception of the app, carrying an error id and a message.
 */
public class GeneralZenbeToException extends Throwable {
	/**
	 * Kept so callers can tell failures apart by code rather than by message text.
	 */
	int errorId;
	String message;


	public GeneralZenbeToException(int errID, String message) {
		errorId = errID;
		this.message = message;
      }
	
	/**
	 * Replaces both the code and the message, so one instance can be reused.
	 */
	public void setMessage(int errID, String message) {
		errorId = errID;
		this.message = message;
	}

	public String getMessage() {
		return this.message;
	}


}
