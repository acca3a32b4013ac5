/*
 * Shares a file through an ACTION_SEND chooser, pointed at a Bluetooth app when one can handle the
 * intent.
 */
package com.zenbeto.mixup.filetransfer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

public class BluetoothTransfer extends TransportChannel {

	Activity activity;
	@Override
	public void sendData(Activity activity, File fileToSend) {
		this.activity = activity;
		Intent sendIntent =  new Intent();
		 sendIntent.setAction(Intent.ACTION_SEND);
		 sendIntent.setType("text/plain");
		 Uri.fromFile(fileToSend);
		 Log.e("BluetoothTransfer", ""+fileToSend);
		 sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToSend));
		 
		 // An empty result means no Bluetooth handler was found. The intent then keeps no package,
		 // and the chooser lists every matching app.
		 String activityToSet = getBlueToothPackageName(sendIntent);
		 if(activityToSet.length() > 1)
			 sendIntent.setPackage(activityToSet);
		 
		 activity.startActivity(Intent.createChooser(sendIntent,"Share Lesson"));
	}
	
	/**
	 * Queries every activity that accepts the intent and returns the package of the last one whose
	 * name contains "bluetooth", or an empty string when none does.
	 */
	private String getBlueToothPackageName(Intent sendIntent) {
		List<ResolveInfo> appsList = activity.getPackageManager().queryIntentActivities(sendIntent, 0);
		
		String packageNameToSet = "";
		
        for(int i = 0; i < appsList.size(); i++)
        {
        	ResolveInfo ri = appsList.get(i);
        	String packageName = ri.activityInfo.packageName;
        	
        	if(packageName.contains("bluetooth"))
        	{
        		packageNameToSet = packageName;
        		
        		
        	}
        }
        
        
			return packageNameToSet;
		}
	}
