/*
 * Wires three buttons so each click calls startGame with 1, 2 or 3, which starts MainActivity with
 * that number under the "difficulty" extra. onCreate also keeps the instance in a static field
 * that getInstance returns.
 */
package com.quadatra.clicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

/**
 * Offers difficulty 1, 2 and 3 and opens the game screen with the chosen one.
 */
public class FirstScreen extends ActionBarActivity {

	static FirstScreen firstScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_screen);
		// Overwritten by every onCreate, so getInstance returns the screen created most recently,
		// or null before the first one.
		firstScreen = this;

		findViewById(R.id.difficulty1Button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame(1);
			}
		});

		findViewById(R.id.difficulty2Button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame(2);
			}
		});

		findViewById(R.id.difficulty3Button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startGame(3);
			}
		});
	}

	public void startGame(int difficulty) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("difficulty", difficulty);
		startActivity(intent);
	}

	public static FirstScreen getInstance() {
		return firstScreen;
	}
}
