/*
 * Shares a score image through an ACTION_SEND chooser with a fixed subject, text and title. The
 * chooser is narrowed to one package when getSharePackageName finds one.
 */
package com.zenbeto.mixup.filetransfer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

public class FaceBookTransfer extends TransportChannel {

	Activity activity;
	@Override
	public void sendData(Activity activity, File fileToSend) {
		this.activity = activity;
		Intent sendIntent =  new Intent();
		 sendIntent.setAction(Intent.ACTION_SEND);
		 sendIntent.setType("image/*");
		 sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My Score In MixUp");
		 sendIntent.putExtra(Intent.EXTRA_TEXT, "My Score In MixUp");
		 sendIntent.putExtra(Intent.EXTRA_TITLE, "My Score In MixUp");
		 Uri.fromFile(fileToSend);
		 Log.e("BluetoothTransfer", ""+fileToSend);
		 sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToSend));
		 
		 String activityToSet = getSharePackageName(sendIntent);
		 if(activityToSet.length() > 1)
			 sendIntent.setPackage(activityToSet);
		 
		 activity.startActivity(Intent.createChooser(sendIntent,"Share Lesson"));
	}
	
	/**
	 * Returns the last resolved package whose name contains both "facebook" and "gmail". If no
	 * package name holds both, it returns an empty string.
	 */
	private String getSharePackageName(Intent sendIntent) {
		List<ResolveInfo> appsList = activity.getPackageManager().queryIntentActivities(sendIntent, 0);
		
		String packageNameToSet = "";
		
        for(int i = 0; i < appsList.size(); i++)
        {
        	ResolveInfo ri = appsList.get(i);
        	String packageName = ri.activityInfo.packageName;
        	
        	if(packageName.contains("facebook") && packageName.contains("gmail"))
        	{
        		packageNameToSet = packageName;
        		
        		
        	}
        }
        
        
			return packageNameToSet;
		}
	}
