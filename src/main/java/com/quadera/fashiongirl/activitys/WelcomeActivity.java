/*
 * Shows a splash image and runs the animation from R.anim.rotate_image on the root view. When that
 * animation ends, the listener opens NewHomeActivity and finishes this screen. Before that, it
 * turns on device auto-rotate if settings may be written.
 */
package com.quadera.fashiongirl.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quadera.fashiongirl.R;
import com.quadera.fashiongirl.utils.ImageUtil2;

public class WelcomeActivity extends Activity implements Animation.AnimationListener{
	private View view;
	private Animation alphaAnimation = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		// Turns on auto-rotate for the whole device. Writing Settings.System needs the
		// WRITE_SETTINGS permission, which from Android 6 the user may withhold; without it the
		// write would throw, so it is skipped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
			Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 
        		 1); 
		}
		view = findViewById(R.id.welcome_main);
		
		ImageView welimg = (ImageView) findViewById(R.id.welimg);
		welimg.setImageDrawable(new BitmapDrawable(ImageUtil2.getAsset(this, "bg/welcome2.png")));
		
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_image); 
		// Duration and start offset set here override the resource's values, so the splash shows
		// for 3000 ms and then animates for 3000 ms.
		alphaAnimation.setDuration(3000);
		alphaAnimation.setStartOffset(3000);
		alphaAnimation.setFillEnabled(true);
		// Keeps the final animated state on screen until the next activity replaces it.
		alphaAnimation.setFillAfter(true);
        view.setAnimation(alphaAnimation);
        // The listener is attached before any frame is drawn, so onAnimationEnd is not missed.
        alphaAnimation.setAnimationListener(this);
        // Volume keys adjust the music stream while this screen is showing.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		Intent intent = new Intent(this,NewHomeActivity.class);
		this.startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back in the home screen
		// does not return here.
		this.finish();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
}
