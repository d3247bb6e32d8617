package com.quadatra.clicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

/**
 * The title screen. It starts the music, then opens the difficulty screen after a short pause. It
 * stays open underneath until the game screen finishes it.
 */
public class SplashScreen extends ActionBarActivity {

	static SplashScreen splashScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		splashScreen = this;
		startService(new Intent(this, MusicService.class));

		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashScreen.this, FirstScreen.class));
			}
		}, 2000);
	}

	public static SplashScreen getInstance() {
		return splashScreen;
	}
}
