/*
 * Reads shared lesson data from ZenbetoMixUp.txt in a Bluetooth folder at the top of external
 * storage. getBlueToothDirPath finds the folder and readZenbeToFile reads the file from it.
 */
package com.zenbeto.mixup.filetransfer;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileReaderHelper {

	public String importBlueToothFileData()
	{
	
		String filePath = getBlueToothDirPath();
		return readZenbeToFile(filePath);
	}
	
	/**
	 * Only the first line is returned, so the data must sit on one line. A missing or unreadable
	 * file yields "NONE". An empty file yields null, because readLine hits end of file.
	 */
	public String readZenbeToFile(String filePath)
	{
		String readFile_contents = "NONE";
		File myFile = new File(filePath, TransferUtil.DATA_FILE_NAME);
		try 
		{
			FileReader fReader = new FileReader(myFile);
			BufferedReader bReader = new BufferedReader(fReader);
			readFile_contents = bReader.readLine();
			bReader.close();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		
		return readFile_contents;
	}

	/**
	 * Returns the first directory, in listFiles order, directly under external storage whose
	 * absolute path contains "Bluetooth" or "bluetooth". Returns an empty string if there is none.
	 */
	public String getBlueToothDirPath() {
		File externalStoragePath = Environment.getExternalStorageDirectory();
		
		File [] listOfFiles = externalStoragePath.listFiles();
		// listFiles returns null when storage cannot be listed; no folder is found then.
		int len = listOfFiles == null ? 0 : listOfFiles.length;
		
		String blueToothDirPath = "";
	
		String blueToothDirName = "Bluetooth";
		String blueToothDirName_2 = "bluetooth";
		
		for(int i = 0; i < len; i++)
		{
			File f = listOfFiles[i];
			boolean isDir = f.isDirectory();
			
			if(isDir == true)
			{
				String dirPath = f.getAbsolutePath();
				
				if(dirPath.contains(blueToothDirName) || dirPath.contains(blueToothDirName_2))
				{
					blueToothDirPath = dirPath;
					break;
				}
			}
		}
		
		
		return blueToothDirPath;
		
	}
	
}
