/*
 * Loads one animation resource and attaches that single Animation object to six buttons found in
 * the given activity's layout. The constructor looks the buttons up by id, so it must run after
 * the activity has set its content view. startAnimationsOnText then assigns the shared animation
 * to each of those buttons.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class CreateAnimations {

	private Animation scaleAnimation;
	private Button btnC;
	private Button btnR;
	private Button btnE;
	private Button btnA;
	private Button btnT;
	private Button btnEe;
	
	public CreateAnimations(Activity activity) {
	
		scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_one);
		btnC = (Button) activity.findViewById(R.id.btn_c);
		btnR = (Button) activity.findViewById(R.id.btn_r);
		btnE = (Button) activity.findViewById(R.id.btn_e);
		btnA = (Button) activity.findViewById(R.id.btn_a);
		btnT = (Button) activity.findViewById(R.id.btn_t);
		btnEe = (Button) activity.findViewById(R.id.btn_ee);
		
	}
	
	public void startAnimationsOnText(){
		
		btnC.setAnimation(scaleAnimation);
		btnR.setAnimation(scaleAnimation);
		btnE.setAnimation(scaleAnimation);
		btnA.setAnimation(scaleAnimation);
		btnT.setAnimation(scaleAnimation);
		btnEe.setAnimation(scaleAnimation);
		
	}
	
}
