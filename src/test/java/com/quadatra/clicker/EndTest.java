/*
 * Robolectric tests that drive the game to its death and win screens and check the music. shown
 * checks that an intent targets the expected screen, then builds that screen and reads its single
 * text view. playMusic registers the song with the shadow player and runs the service's
 * onHandleIntent on a worker thread, and waitUntil polls until playback has started. The music
 * tests then stop playback and join the worker.
 */
package com.quadatra.clicker;

import static com.quadatra.clicker.GameTest.press;
import static com.quadatra.clicker.StartTest.openGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * The end screens, leaving the game and the music.
 */
@RunWith(RobolectricTestRunner.class)
public class EndTest {

	/**
	 * Fails early if the intent names another activity, before a screen is built from it.
	 */
	static String shown(Class<? extends Activity> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return StartTest.shown(Robolectric.buildActivity(screen, intent).setup().get());
	}

	@Test
	public void fatalLostBattleOpensDeathScreen() {
		MainActivity game = openGame(1);
		game.health = 2;
		press(game, R.id.radio_tribe);
		press(game, R.id.attackButton);
		assertEquals("You have died!", shown(DeathScreen.class, shadowOf(game).getNextStartedActivity()));
	}

	@Test
	public void beatingAllSevenEnemiesOpensWinScreen() {
		MainActivity game = openGame(1);
		game.attackPoints = 1000;
		int[] enemies = {R.id.radio_tribe, R.id.radio_village, R.id.radio_town, R.id.radio_city, R.id.radio_country,
				R.id.radio_world, R.id.radio_universe};
		for (int enemy : enemies) {
			// Checked before each battle, so the win screen must not open before the seventh enemy
			// falls.
			assertNull(shadowOf(game).getNextStartedActivity());
			press(game, enemy);
			press(game, R.id.attackButton);
		}
		assertEquals("You have conquered the universe!", shown(WinScreen.class, shadowOf(game).getNextStartedActivity()));
	}

	/** Does the host's part: runs the service's intent on a worker thread, as Android does. */
	static Thread playMusic(Intent started) throws InterruptedException {
		// The shadow player can only prepare a data source that has registered media info; here
		// the song has a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.quadatra.clicker/" + R.raw.civclickersong),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		MusicService service = Robolectric.buildService(MusicService.class, started).create().get();
		Thread worker = new Thread(() -> service.onHandleIntent(started));
		// A daemon thread cannot keep the JVM alive if the worker is still blocked in
		// onHandleIntent.
		worker.setDaemon(true);
		worker.start();
		waitUntil(() -> MusicService.mPlayer != null && MusicService.mPlayer.isPlaying());
		return worker;
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, and the assert below fails if the
		// condition is still false.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void backStopsTheMusicAndFinishesEveryScreen() throws Exception {
		MainActivity game = openGame(1);
		Thread worker = playMusic(shadowOf(SplashScreen.getInstance()).getNextStartedService());
		game.onBackPressed();
		worker.join(5000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(MusicService.mPlayer).getState());
		assertTrue(SplashScreen.getInstance().isFinishing());
		assertTrue(FirstScreen.getInstance().isFinishing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicPlaysLoopedAndIsRestartedWhenItStops() throws Exception {
		Thread worker = playMusic(shadowOf(StartTest.launch()).getNextStartedService());
		MediaPlayer player = MusicService.mPlayer;
		assertTrue(player.isLooping());
		// Pausing stops the player, and the test then waits for the service to set it playing
		// again.
		player.pause();
		waitUntil(player::isPlaying);
		// Stops the service before the join, which waits at most five seconds for the worker to
		// end.
		MusicService.destroyService();
		worker.join(5000);
	}
}
