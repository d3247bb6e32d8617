package com.quadatra.clicker;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shown when health drops to 0 or below.
 */
public class DeathScreen extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_death_screen);
	}
}
