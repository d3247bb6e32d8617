/*
 * Robolectric tests that start the app the way a user does, plus helpers reused by EndTest and
 * GameTest. launch builds SplashScreen from the package's launch intent. openFirstScreen advances
 * the main looper past the splash delay and builds the screen the splash started. openGame then
 * clicks a difficulty button and builds MainActivity from the intent that click started. text and
 * shown read label text for assertions and printing.
 */
package com.quadatra.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Start, difficulty and the game screen. With -Ddifficulty=N the game screen test also serves as the
 * app's start: it launches the launcher activity, follows its intents to the game screen at that
 * difficulty and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Activity launch() {
		// The manifest's launch intent gives the splash screen the same intent a launcher would
		// send.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quadatra.clicker");
		return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
	}

	static FirstScreen openFirstScreen(Activity splash) {
		// Advancing two seconds runs the splash screen's 2000 ms delayed runnable, which starts
		// FirstScreen; any shorter wait would leave the next intent null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(FirstScreen.class, next).setup().get();
	}

	/** Starts the app as a user does and picks the difficulty on FirstScreen. */
	static MainActivity openGame(int difficulty) {
		FirstScreen first = openFirstScreen(launch());
		// The button id is looked up by name. getIdentifier returns 0 for a missing name, so only
		// 1, 2 or 3 find a button.
		first.findViewById(first.getResources().getIdentifier("difficulty" + difficulty + "Button", "id",
				first.getPackageName())).performClick();
		Intent next = shadowOf(first).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of a screen whose layout is a single TextView. */
	static String shown(Activity screen) {
		// The first child of the content frame is the layout's root view, which the doc comment
		// expects to be the TextView.
		return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherShowsTitleStartsMusicThenOpensFirstScreen() {
		Activity splash = launch();
		assertEquals(SplashScreen.class, splash.getClass());
		String title = shown(splash);
		assertEquals("Clicker", title);
		System.out.println("SplashScreen shows: " + title);
		assertEquals(MusicService.class.getName(),
				shadowOf(splash).getNextStartedService().getComponent().getClassName());
		// Nothing has been started yet, because FirstScreen only opens after the two-second delay.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		FirstScreen first = openFirstScreen(splash);
		System.out.println("FirstScreen offers: " + text(first, R.id.difficulty1Button) + ", "
				+ text(first, R.id.difficulty2Button) + ", " + text(first, R.id.difficulty3Button));
	}

	@Test
	public void difficultyReachesSetStats() {
		MainActivity game = openGame(3);
		assertEquals(3, game.difficulty);
		assertEquals(25, game.tribeHealth);
		assertEquals(3, game.tribeDamage);
		assertEquals(2500, game.universeHealth);
	}

	@Test
	public void gameScreenShowsTabsAndLabels() {
		// Integer.getInteger reads the system property "difficulty" and falls back to 1 when it is
		// missing or not a number.
		int difficulty = Integer.getInteger("difficulty", 1);
		MainActivity game = openGame(difficulty);
		assertNotNull(game.getSupportActionBar());
		TabHost host = (TabHost) game.findViewById(R.id.tabHost);
		String tabs = "";
		for (int i = 0; i < 3; i++) {
			// Each tab is made current in turn, because getCurrentTabTag only reports the selected
			// tab.
			host.setCurrentTab(i);
			tabs += host.getCurrentTabTag() + " ";
		}
		assertEquals("Click Attack Upgrade ", tabs);
		String labels = text(game, R.id.goldText) + ", " + text(game, R.id.healthText) + ", "
				+ text(game, R.id.attackText);
		assertEquals("Gold: 0, Health: 100, Attack Points: 0", labels);
		System.out.println("Game screen at difficulty " + difficulty + ": tabs " + tabs + "| " + labels);
	}
}
