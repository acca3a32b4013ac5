package com.zenbeto.mixup.filetransfer;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the shared lesson file into its folder on external storage.
 */
public class FileWriterHelper {

	/**
	 * Writes the text to DATA_FILE_NAME in the DATA_FILE_DIRECTORY folder and returns that file.
	 */
	public File writeToExtFile(String data) {
		File dir = new File(Environment.getExternalStorageDirectory(), TransferUtil.DATA_FILE_DIRECTORY);
		// The result is not checked; if the folder cannot be made, the write below fails and is
		// only logged.
		dir.mkdirs();
		File myFile = new File(dir, TransferUtil.DATA_FILE_NAME);
		try {
			FileWriter fWriter = new FileWriter(myFile);
			fWriter.write(data);
			fWriter.close();
		} catch (IOException e) {
			Log.e("FileWriterHelper", "" + e.getMessage());
		}
		// Returned even when the write failed, so the file may be missing or partly written.
		return myFile;
	}
}
