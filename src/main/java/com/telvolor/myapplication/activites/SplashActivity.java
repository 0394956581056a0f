/*
 * Shows the splash layout without a title bar and colors the status bar. After SPLASH_TIME_OUT
 * milliseconds (3000) it opens MenuActivity and finishes itself. The pending launch is queued on
 * splashHandler, so onDestroy can cancel it.
 */
package com.telvolor.myapplication.activites;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.telvolor.myapplication.R;

public class SplashActivity extends Activity {

	public SplashActivity() {
	}
	public static final int STARTUP_DELAY = 300;
	public static final int ANIM_ITEM_DURATION = 1000;
	public static final int ITEM_DELAY = 300;
	ImageView imageView;
	private boolean animationStarted = false;
	// Splash screen timer
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Created on the main thread while the activity is constructed, so the posted runnable runs on
	 * the UI thread.
	 */
	private final Handler splashHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		setTaskBarColored(SplashActivity.this);

		splashHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start your app main activity
				Intent i = new Intent(SplashActivity.this, MenuActivity.class);
				startActivity(i);

				// Finishing takes the splash off the back stack, so pressing back from the menu
				// does not return here.
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	@Override
	protected void onDestroy() {
		// Dropping every pending callback cancels the delayed launch if the splash is destroyed
		// before the timeout, so the menu does not open after the user has left.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void setTaskBarColored(Activity activity){
		// The status bar color is applied only from SDK 21; older devices keep the default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();

			window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
		}
	}

}
