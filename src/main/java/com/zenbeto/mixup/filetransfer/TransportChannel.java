/*
 * Base for channels that send a file on behalf of an activity.
 */
package com.zenbeto.mixup.filetransfer;

import android.app.Activity;

import java.io.File;

public abstract class TransportChannel {

	protected abstract void sendData(Activity activity, File fileToSend);
}
