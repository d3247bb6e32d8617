/*
 * Robolectric tests that play the game screen through its buttons and radio choices, then check
 * MainActivity's fields, toasts and labels. press clicks a view by id. labels reads the gold,
 * health and attack point text and asserts that the second copy of each agrees. STRIKE replaces
 * game.rand so that every strike roll hits. Several tests set fields such as gold, health or the
 * dead flags directly to reach a state quickly.
 */
package com.quadatra.clicker;

import static com.quadatra.clicker.StartTest.openGame;
import static com.quadatra.clicker.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * The game screen's jobs, played through its own views, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** A roll that always gives the enemy strike (chance == 10). */
	static final Random STRIKE = new Random() {
		// Ignores the bound and returns 9, so every roll the game makes through rand gives the
		// same result.
		public int nextInt(int bound) {
			return 9;
		}
	};

	static void press(MainActivity game, int id) {
		// performClick runs the view's click listener synchronously, so the game's state is
		// already updated when press returns.
		game.findViewById(id).performClick();
	}

	/** The gold, health and attack point labels, once each pair on its two tabs is seen to agree. */
	static String labels(MainActivity game) {
		String shown = text(game, R.id.goldText) + " " + text(game, R.id.healthText) + " " + text(game, R.id.attackText);
		assertEquals(shown, text(game, R.id.goldText2) + " " + text(game, R.id.healthText2) + " " + text(game, R.id.attackText2));
		return shown;
	}

	@Test
	public void clickEarnsGold() {
		MainActivity game = openGame(1);
		// Difficulty 1 never strikes, even on the roll that strikes on 2 and 3.
		game.rand = STRIKE;
		press(game, R.id.clickerButton);
		press(game, R.id.clickerButton);
		assertEquals("Gold: 2 Health: 100 Attack Points: 0", labels(game));
	}

	@Test
	public void firstUnbeatenEnemyStrikesOnDifficulty2() {
		MainActivity game = openGame(2);
		// The tribe is the first unbeaten enemy; at difficulty 2 its strike takes 1 health, while
		// the click still earns its 1 gold.
		game.rand = STRIKE;
		press(game, R.id.clickerButton);
		assertEquals("You have been attacked by the tribe! 1 damage!", ShadowToast.getTextOfLatestToast());
		assertEquals("Gold: 1 Health: 99 Attack Points: 0", labels(game));
	}

	@Test
	public void enemyAndUpgradeChoicesAreKeptApart() {
		MainActivity game = openGame(1);
		press(game, R.id.radio_village);
		press(game, R.id.radio_gold);
		assertEquals("village", game.attacking);
		assertEquals("perClick", game.buying);
	}

	@Test
	public void attackIsWonWithEnoughAttackPointsElseLost() {
		MainActivity game = openGame(1);
		// 50 gold buys five attack points at 10 each and leaves 0 gold, enough to win against the
		// tribe.
		game.gold = 50;
		press(game, R.id.radio_attackpoint);
		for (int i = 0; i < 5; i++) {
			press(game, R.id.buyButton);
		}
		press(game, R.id.radio_tribe);
		press(game, R.id.attackButton);
		assertEquals("You have won the battle!", ShadowToast.getTextOfLatestToast());
		// A beaten enemy's radio button is disabled so it cannot be picked again, while a lost
		// battle leaves the button enabled.
		assertFalse(game.findViewById(R.id.radio_tribe).isEnabled());

		press(game, R.id.radio_village);
		press(game, R.id.attackButton);
		// The lost battle's damage is random, so it is read back from health and only bounded to 2
		// through 16 at difficulty 1.
		int damage = 100 - game.health;
		assertTrue(damage >= 2 && damage <= 16);
		assertEquals("You have taken " + damage + " damage!", ShadowToast.getTextOfLatestToast());
		assertEquals("Gold: 0 Health: " + game.health + " Attack Points: 5", labels(game));
		assertTrue(game.findViewById(R.id.radio_village).isEnabled());
	}

	@Test
	public void threeUpgradesForTheirGold() {
		MainActivity game = openGame(1);
		// 120 gold pays exactly for the three upgrades. An attack point costs 10 and health at
		// least 10, and the refusal test shows that the gold upgrade needs at least 100, so the
		// costs must be 10, 10 and 100. Health rises from 100 to 110 and perClick from 1 to 2.
		game.gold = 120;
		press(game, R.id.radio_health);
		press(game, R.id.buyButton);
		press(game, R.id.radio_attackpoint);
		press(game, R.id.buyButton);
		press(game, R.id.radio_gold);
		press(game, R.id.buyButton);
		assertEquals(2, game.perClick);
		assertEquals("Gold: 0 Health: 110 Attack Points: 1", labels(game));
	}

	@Test
	public void adIsShownAtExactly500AttackPoints() {
		MainActivity game = openGame(1);
		game.gold = 20;
		// Starting from 498, the first purchase reaches 499 and shows no ad, and the second
		// reaches exactly 500 and shows one.
		game.attackPoints = 498;
		press(game, R.id.radio_attackpoint);
		press(game, R.id.buyButton);
		assertEquals(0, adsShown());
		press(game, R.id.buyButton);
		assertEquals(1, adsShown());
	}

	static long adsShown() {
		// Counts the messages under the "AdBuddiz" tag that begin with "ad shown", which showAd
		// logs once per call.
		return ShadowLog.getLogsForTag("AdBuddiz").stream().filter(l -> l.msg.startsWith("ad shown")).count();
	}

	@Test
	public void saveThenLoadRestoresTheGame() throws Exception {
		MainActivity game = openGame(1);
		// With no save file yet, loading leaves the starting values.
		press(game, R.id.loadButton);
		assertEquals("Gold: 0 Health: 100 Attack Points: 0", labels(game));
		// An empty save, as an interrupted save leaves, loads nothing. A load that never returns
		// ends the test run.
		new File(game.getFilesDir(), "gameDataCiv").createNewFile();
		// If the load hangs on the empty file, the main thread never reaches an assertion, so
		// after 30 seconds halt ends the whole JVM with status 1. Interrupting the watchdog once
		// the load returns ends it through the empty catch.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(30000);
				System.err.println("Load never returned on an empty save");
				Runtime.getRuntime().halt(1);
			} catch (InterruptedException e) {
			}
		});
		watchdog.start();
		press(game, R.id.loadButton);
		watchdog.interrupt();
		assertEquals("Gold: 0 Health: 100 Attack Points: 0", labels(game));
		game.gold = 120;
		game.health = 85;
		game.attackPoints = 7;
		game.perClick = 2;
		press(game, R.id.saveButton);
		assertEquals("Game Saved", ShadowToast.getTextOfLatestToast());
		// A save writes gold, health, attack points and perClick, in that order, as one
		// comma-separated line.
		assertEquals("120,85,7,2", new String(Files.readAllBytes(new File(game.getFilesDir(), "gameDataCiv").toPath())));
		game.setStats();
		press(game, R.id.loadButton);
		assertEquals(2, game.perClick);
		assertEquals("Gold: 120 Health: 85 Attack Points: 7", labels(game));
	}

	@Test
	public void settingsMenuItemIsHandled() {
		MainActivity game = openGame(1);
		// Idling the main looper lets the deferred options menu be built before the toolbar's menu
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Toolbar bar = (Toolbar) game.findViewById(android.support.v7.appcompat.R.id.action_bar);
		assertEquals("Settings", bar.getMenu().findItem(R.id.action_settings).getTitle());
		assertTrue(shadowOf(game).clickMenuItem(R.id.action_settings));
	}

	@Test
	public void enemiesStrikeInOrderOfTheFirstUnbeaten() {
		MainActivity game = openGame(3);
		game.rand = STRIKE;
		// With tribe and village beaten, the town is the first unbeaten enemy and strikes for 15
		// at difficulty 3. Pressing buy is enough to trigger the strike roll.
		game.tribeDead = true;
		game.villageDead = true;
		press(game, R.id.buyButton);
		assertEquals("You have been attacked by the town! 15 damage!", ShadowToast.getTextOfLatestToast());
		// With all seven enemies beaten nothing strikes, so health stays at 50 despite the STRIKE
		// roll.
		game.townDead = game.cityDead = game.countryDead = game.worldDead = game.universeDead = true;
		game.health = 50;
		press(game, R.id.buyButton);
		assertEquals("Gold: 0 Health: 50 Attack Points: 0", labels(game));
	}

	@Test
	public void parseLoadAppliesFieldsByPosition() {
		MainActivity game = openGame(1);
		// Only two fields are given, so gold and health are set and perClick keeps its starting 1.
		game.parseLoad("40,90");
		assertEquals(40, game.gold);
		assertEquals(90, game.health);
		assertEquals(1, game.perClick);
		// The bad second field throws after gold has already become 7, so health keeps its 90.
		assertThrows(NumberFormatException.class, () -> game.parseLoad("7,x,3"));
		assertEquals(7, game.gold);
		assertEquals(90, game.health);
	}

	@Test
	public void eachUpgradeIsRefusedWithoutEnoughGold() {
		MainActivity game = openGame(1);
		// 99 gold is one short of the 100 that the gold upgrade needs, and 9 is one short of the
		// 10 for health and for an attack point. The three refusals give three toasts and change
		// nothing.
		game.gold = 99;
		press(game, R.id.radio_gold);
		press(game, R.id.buyButton);
		assertEquals("You do not have enough gold!", ShadowToast.getTextOfLatestToast());
		game.gold = 9;
		press(game, R.id.radio_health);
		press(game, R.id.buyButton);
		press(game, R.id.radio_attackpoint);
		press(game, R.id.buyButton);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(1, game.perClick);
		assertEquals("Gold: 9 Health: 100 Attack Points: 0", labels(game));
	}
}
