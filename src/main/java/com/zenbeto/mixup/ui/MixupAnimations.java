/*
 * Finds the five title-letter TextViews in the activity's current layout and attaches animations
 * loaded from resources. The content view must already be set. The constructor does all the work.
 */
package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class MixupAnimations {
	TextView txtM;
	TextView txtI;
	TextView txtX;
	TextView txtU;
	TextView txtP;
	private Animation scaleAnimation;
	
	private Animation scaleAnimationOne;
	private Animation rotate;
	
	
	
	public MixupAnimations(Activity activity){
		
		// scaleAnimation is loaded but not assigned to any view below.
		scaleAnimation = AnimationUtils.loadAnimation(activity, R.anim.scale);
		scaleAnimationOne = AnimationUtils.loadAnimation(activity, R.anim.speedscale);
		rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
		 
		txtM=(TextView)activity.findViewById(R.id.txt_m);
		txtI=(TextView)activity.findViewById(R.id.txt_i);
		txtX=(TextView)activity.findViewById(R.id.txt_x);
		txtU=(TextView)activity.findViewById(R.id.txt_u);
		txtP=(TextView)activity.findViewById(R.id.txt_p);
		
		startAnimationsOnText();
		
		
		
	}
	
	private void startAnimationsOnText(){
		
		// M, I, U and P share one Animation instance, so they scale in step. X rotates on its own.
		txtM.setAnimation(this.scaleAnimationOne);
		txtI.setAnimation(this.scaleAnimationOne);
		txtX.setAnimation(this.rotate);
		txtU.setAnimation(this.scaleAnimationOne);
		txtP.setAnimation(this.scaleAnimationOne);
	}
	
}
