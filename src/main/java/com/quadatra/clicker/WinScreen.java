package com.quadatra.clicker;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shown when all seven enemies are beaten.
 */
public class WinScreen extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win_screen);
	}
}
