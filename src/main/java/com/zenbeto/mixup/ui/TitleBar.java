package com.zenbeto.mixup.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * This class is used to show the titlebar to the users.
 */

public class TitleBar implements View.OnClickListener {

	private Button btnHome;
	private Animation skyAnimation;
	private Activity activity;

	/**
	 * This is a constructor method to create the TitleBar
	 */

	public TitleBar(Activity activity) {
		this.activity = activity;
		// The MixupAnimations instance is not kept; only its constructor's effect is used.
		new MixupAnimations(activity);
		setButtonID();
	}

	/**
	 * This method is used to set the buttons to the titlebar. The button
	 * consists of home navigation.
	 */

	private void setButtonID() {
		// activity must already have its content view set and contain btn_home, or findViewById
		// gives null and setOnClickListener throws.
		btnHome = (Button) activity.findViewById(R.id.btn_home);
		skyAnimation = AnimationUtils.loadAnimation(activity, R.anim.title_sky_anim);
		btnHome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// Background music is stopped before going back to MainActivity, and finish() takes the
		// current screen off the back stack.
		ZenbeToMusic.getInstance().stopBackgroundMusic();
		
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}
}
