/*
 * Runs a clicker game on one screen. Taps earn gold, and gold buys health, attack points or more
 * gold per tap. Attack points defeat a ladder of seven targets, from tribe up to universe. All
 * game state lives in this activity's fields: setStats seeds them from the difficulty in the
 * starting intent, and the click, attack and buy handlers change them and then refresh the
 * matching text views. On difficulty 2 and 3, taps and purchases can trigger getAttacked, where
 * the first surviving target deals damage. checkDeath and checkWin open the end screens, and
 * saveGame and loadGame keep four of the numbers in a private file.
 */
package com.quadatra.clicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Holds the whole game state in instance fields, and the static mainActivity reference lets other
 * screens reach the current instance through getInstance.
 */
public class MainActivity extends ActionBarActivity {

	private ImageButton click;
	/**
	 * Set in onCreate to the newest instance, and null until the first onCreate runs.
	 */
	static MainActivity mainActivity;	
	/**
	 * Name of the file in app-private storage that saveGame writes and loadGame reads.
	 */
	String FILENAME = "gameDataCiv";
	
	/**
	 * Target chosen on the Attack tab, one of the seven names set in onRadioButtonClicked. While
	 * it is null, attack skips every branch and only runs the death and win checks.
	 */
	String attacking;
	/**
	 * Upgrade chosen on the Upgrade tab: health, attack or perClick. While it is null, buyUpgrade
	 * buys nothing but still rolls for a random attack.
	 */
	String buying;
	int gold = 0;
	int attackPoints = 0;
	int perClick = 0;
	int health = 100;
	/**
	 * Damage each surviving target deals in getAttacked. setStats sets these only for difficulty 2
	 * and 3, so on difficulty 1 they stay 0, and on difficulty 1 getAttacked is never called.
	 */
	int countryDamage;
	int cityDamage;
	int worldDamage;
	int universeDamage;
	/**
	 * Attack points needed to beat each target: attack wins when the target's health is at most
	 * attackPoints. Winning does not spend the points.
	 */
	int tribeHealth;
	int villageHealth;
	int townHealth;
	int cityHealth;
	int countryHealth;
	int worldHealth;
	int universeHealth;
	int townDamage;
	int tribeDamage;
	/**
	 * Damage from the most recent lost battle, from 2 to 16.
	 */
	int damage;
	int villageDamage;
	/**
	 * Either 1, 2 or 3 from the starting intent, and 1 when the extra is absent.
	 */
	int difficulty;
	/**
	 * Last roll for a random attack; only the value 10 triggers one.
	 */
	int chance;
	/**
	 * Defeat flags. A set flag disables that target's radio button and makes getAttacked skip the
	 * target, and all seven together open the win screen. saveGame does not store them.
	 */
	boolean tribeDead;
	boolean villageDead;
	boolean townDead;
	boolean cityDead;
	boolean countryDead;
	boolean worldDead;
	boolean universeDead;
	
	Random rand = new Random();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setContentView(R.layout.activity_main);
		mainActivity = this;
		// Read before setStats, because setStats picks the health and damage tables by difficulty.
		difficulty = intent.getIntExtra("difficulty", 1);
		click = (ImageButton) findViewById(R.id.clickerButton);
		setStats();

		TabHost host = (TabHost)findViewById(R.id.tabHost);
		// setup must run before any addTab, because this TabHost is taken from the layout.
		host.setup();

		//Tab 1
		TabHost.TabSpec spec = host.newTabSpec("Click");
		spec.setContent(R.id.Click);
		spec.setIndicator("Click");
		host.addTab(spec);

		//Tab 2
		spec = host.newTabSpec("Attack");
		spec.setContent(R.id.Attack);
		spec.setIndicator("Attack");
		host.addTab(spec);

		//Tab 3
		spec = host.newTabSpec("Upgrade");
		spec.setContent(R.id.Upgrade);
		spec.setIndicator("Upgrade");
		host.addTab(spec);
		
		// Gives each tab indicator a white background. It runs after the three addTab calls, so
		// every indicator already exists.
		for(int i=0;i<host.getTabWidget().getChildCount();i++) {
			host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		}
		
		// The attack, buy, save and load buttons each call the matching method below.
		findViewById(R.id.attackButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				attack();
			}
		});
		
		findViewById(R.id.buyButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				buyUpgrade();
			}
		});
		
		findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveGame();
			}
		});
		
		findViewById(R.id.loadButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadGame();
			}
		});
		
		// Registers with the ad SDK and prefetches ads, which checkAd later shows.
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(this);
		
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action, and other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Receives a RadioButton, and its id decides whether attacking or buying changes. A value is
	 * set only when the button is checked, so unchecking leaves the earlier choice. Ids not listed
	 * do nothing.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch(view.getId()) {
		case R.id.radio_tribe:
			if (checked) {
				attacking = "tribe";
			} 
			break;
		case R.id.radio_village:
			if (checked) {
				attacking = "village";
			} 
			break;
		case R.id.radio_town:
			if (checked) {
				attacking = "town";
			} 
			break;
		case R.id.radio_city:
			if (checked) {
				attacking = "city";
			} 
			break;
		case R.id.radio_country:
			if (checked) {
				attacking = "country";
			}
			break;
		case R.id.radio_world:
			if (checked) {
				attacking = "world";
			} 
			break;
		case R.id.radio_universe:
			if (checked) {
				attacking = "universe";
			} 
			break;
		case R.id.radio_health:
			if (checked) {
				buying = "health";
			} 
			break;
		case R.id.radio_attackpoint:
			if (checked) {
				buying = "attack";
			} 
			break;
		case R.id.radio_gold:
			if (checked) {
				buying = "perClick";
			} 
			break;
		}
	}
	
	/**
	 * Adds perClick gold per tap, which starts at 1. On difficulty 2 the roll is 1 to 50 and only
	 * 10 triggers getAttacked, a 1 in 50 chance. On difficulty 3 the range is 1 to 25, a 1 in 25
	 * chance. Difficulty 1 never rolls.
	 */
	public void click(View view) {
		gold = gold + perClick;
	
		if (difficulty == 2) {
			chance = rand.nextInt(50) + 1;
			if (chance == 10) {
				getAttacked();
			}
		} else if (difficulty == 3) {
			chance = rand.nextInt(25) + 1;
			if (chance == 10) {
				getAttacked();
			}
		}

		// Runs after the possible attack, since that attack is the only way a tap can lower
		// health.
		checkDeath();
		
		// Gold appears on two text views, one per tab, and both are refreshed.
		TextView goldText = (TextView) findViewById(R.id.goldText);
		String goldFinal = String.valueOf(gold);
		goldText.setText("Gold: " + goldFinal);		
		TextView goldText2 = (TextView) findViewById(R.id.goldText2);
		String goldFinal2 = String.valueOf(gold);
		goldText2.setText("Gold: " + goldFinal2);	
	}
	
	/**
	 * Resets the player to 0 gold, 0 attack points, 1 gold per tap and 100 health, then fills
	 * target health and damage by difficulty. Difficulty 2 keeps the target health of difficulty 1
	 * but adds damage, and difficulty 3 raises both. For any other difficulty target health stays
	 * 0, so every attack wins.
	 */
	public void setStats() {
		gold = 0;
		attackPoints = 0;
		perClick = 1;
		health = 100;
	
		if(difficulty == 1) {
			tribeHealth = 5;
			villageHealth = 25;
			townHealth = 50;
			cityHealth = 100;
			countryHealth = 250;
			worldHealth = 500;
			universeHealth = 1000;
		} else if (difficulty == 2) {
			tribeHealth = 5;
			villageHealth = 25;
			townHealth = 50;
			cityHealth = 100;
			countryHealth = 250;
			worldHealth = 500;
			universeHealth = 1000;
			tribeDamage = 1;
			villageDamage = 3;
			townDamage = 10;
			cityDamage = 15;
			countryDamage = 25;
			worldDamage = 50;
			universeDamage = 100;
		} else if (difficulty == 3) {
			tribeHealth = 25;
			villageHealth = 50;
			townHealth = 100;
			cityHealth = 250;
			countryHealth = 500;
			worldHealth = 1000;
			universeHealth = 2500;
			tribeDamage = 3;
			villageDamage = 10;
			townDamage = 15;
			cityDamage = 25;
			countryDamage = 50;
			worldDamage = 100;
			universeDamage = 250;
		}
	}
	
	/**
	 * Wins when the chosen target's health is at most attackPoints; for example, on difficulty 1
	 * the village needs 25 points, which cost 250 gold at 10 each. A win marks the target dead and
	 * disables its radio button so it cannot be picked again. A loss costs health and leaves the
	 * target unchanged. The seven branches differ only in which fields and radio button they use.
	 */
	public void attack() {	
		if (attacking == "tribe") {
			if (tribeHealth <= attackPoints) {
				tribeDead = true;
				findViewById(R.id.radio_tribe).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				// nextInt(15) gives 0 to 14, so damage runs from 2 to 16, and health can drop
				// below 0.
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "village") {
			if (villageHealth <= attackPoints) {
				villageDead = true;
				findViewById(R.id.radio_village).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "town") {
			if (townHealth <= attackPoints) {
				townDead = true;
				findViewById(R.id.radio_town).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "city") {
			if (cityHealth <= attackPoints) {
				cityDead = true;
				findViewById(R.id.radio_city).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "country") {
			if (countryHealth <= attackPoints) {
				countryDead = true;
				findViewById(R.id.radio_country).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "world") {
			if (worldHealth <= attackPoints) {
				worldDead = true;
				findViewById(R.id.radio_world).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		} else if (attacking == "universe") {
			if (universeHealth <= attackPoints) {
				universeDead = true;
				findViewById(R.id.radio_universe).setEnabled(false);
				Toast.makeText(this, "You have won the battle!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "You have lost the battle!", Toast.LENGTH_LONG).show();
				damage = rand.nextInt(15) + 2;
				health = health - damage;
				Toast.makeText(this, "You have taken " + damage + " damage!", Toast.LENGTH_LONG).show();
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
			}
		}

		checkDeath();
		checkWin();
	}

	/**
	 * Health costs 10 gold and gives 10 health, an attack point costs 10 gold, and one more gold
	 * per tap costs 100. The attack and perClick branches refresh their texts even when the
	 * purchase fails, while the health branch refreshes only on success. Every press, even with no
	 * upgrade chosen, rolls for an attack on difficulty 2 or 3, then checks death and the ad
	 * milestones.
	 */
	public void buyUpgrade() {
		if(buying == "health") {
			// Gold of exactly 10 is enough and leaves 0.
			if (gold >= 10) {
				health = health + 10;
				gold -= 10;
				
				TextView healthText = (TextView) findViewById(R.id.healthText);
				String healthFinal = String.valueOf(health);
				healthText.setText("Health: " + healthFinal);
				
				TextView healthText2 = (TextView) findViewById(R.id.healthText2);
				String healthFinal2 = String.valueOf(health);
				healthText2.setText("Health: " + healthFinal2);
				
				TextView goldText = (TextView) findViewById(R.id.goldText);
				String goldFinal = String.valueOf(gold);
				goldText.setText("Gold: " + goldFinal);
				
				TextView goldText2 = (TextView) findViewById(R.id.goldText2);
				String goldFinal2 = String.valueOf(gold);
				goldText2.setText("Gold: " + goldFinal2);			
			} else {
				Toast.makeText(this, "You do not have enough gold!", Toast.LENGTH_LONG).show();
			}
		} else if (buying == "attack") {
			if (gold >= 10) {
				attackPoints++;
				gold -= 10;
			} else {
				Toast.makeText(this, "You do not have enough gold!", Toast.LENGTH_LONG).show();
			}
			TextView attackText = (TextView) findViewById(R.id.attackText);
			String attackFinal = String.valueOf(attackPoints);
			attackText.setText("Attack Points: " + attackFinal);
			TextView attackText2 = (TextView) findViewById(R.id.attackText2);
			String attackFinal2 = String.valueOf(attackPoints);
			attackText2.setText("Attack Points: " + attackFinal2);
			TextView goldText = (TextView) findViewById(R.id.goldText);
			String goldFinal = String.valueOf(gold);
			goldText.setText("Gold: " + goldFinal);	
			TextView goldText2 = (TextView) findViewById(R.id.goldText2);
			String goldFinal2 = String.valueOf(gold);
			goldText2.setText("Gold: " + goldFinal2);
		} else if (buying == "perClick") {
			if (gold >= 100) {
				perClick++;
				gold -= 100;
			} else {
				Toast.makeText(this, "You do not have enough gold!", Toast.LENGTH_LONG).show();
			}
			TextView goldText = (TextView) findViewById(R.id.goldText);
			String goldFinal = String.valueOf(gold);
			goldText.setText("Gold: " + goldFinal);	
			TextView goldText2 = (TextView) findViewById(R.id.goldText2);
			String goldFinal2 = String.valueOf(gold);
			goldText2.setText("Gold: " + goldFinal2);
		}
		
		// Same odds as in click: 1 in 50 on difficulty 2 and 1 in 25 on difficulty 3.
		if (difficulty == 2) {
			chance = rand.nextInt(50) + 1;
			if (chance == 10) {
				getAttacked();
			}
		} else if (difficulty == 3) {
			chance = rand.nextInt(25) + 1;
			if (chance == 10) {
				getAttacked();
			}
		}
		
		checkDeath();
		// Runs after every buy press, so while attackPoints stays at a milestone each later press
		// shows an ad again.
		checkAd();
	}
	
	/**
	 * Only the first undefeated target strikes, checked in order from tribe to universe. On
	 * difficulty 3, each hit costs 3 health while the tribe stands, and once the tribe falls the
	 * village hits for 10. With all seven defeated no damage is dealt, but the health texts still
	 * refresh. Callers run checkDeath afterwards.
	 */
	public void getAttacked() {
		if (tribeDead == false) {
			health = health - tribeDamage;
			Toast.makeText(this, "You have been attacked by the tribe! " + tribeDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (villageDead == false) {
			health = health - villageDamage;
			Toast.makeText(this, "You have been attacked by the village! " + villageDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (townDead == false) {
			health = health - townDamage;
			Toast.makeText(this, "You have been attacked by the town! " + townDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (cityDead == false) {
			health = health - cityDamage;
			Toast.makeText(this, "You have been attacked by the city! " + cityDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (countryDead == false) {
			health = health - countryDamage;
			Toast.makeText(this, "You have been attacked by the country! " + countryDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (worldDead == false) {
			health = health - worldDamage;
			Toast.makeText(this, "You have been attacked by the world! " + worldDamage + " damage!", Toast.LENGTH_LONG).show();
		} else if (universeDead == false) {
			health = health - universeDamage;
			Toast.makeText(this, "You have been attacked by the universe! " + universeDamage + " damage!", Toast.LENGTH_LONG).show();
		}
		
		TextView healthText = (TextView) findViewById(R.id.healthText);
		String healthFinal = String.valueOf(health);
		healthText.setText("Health: " + healthFinal);
		
		TextView healthText2 = (TextView) findViewById(R.id.healthText2);
		String healthFinal2 = String.valueOf(health);
		healthText2.setText("Health: " + healthFinal2);		
	}
	
	/**
	 * Opens the death screen once health is 0 or below. Callers run it after every step that can
	 * lower health.
	 */
	public void checkDeath() {
		if (health <= 0) {
			Intent intent = new Intent(this, DeathScreen.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Opens the win screen only when all seven targets are defeated, in any order.
	 */
	public void checkWin() {
		if (tribeDead == true && villageDead == true && townDead == true && cityDead == true && countryDead == true && worldDead == true && universeDead == true) {
			Intent intent = new Intent(this, WinScreen.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Stops the music, calls finish on the instances returned by SplashScreen.getInstance and
	 * FirstScreen.getInstance and on this one, then runs the default back handling.
	 */
	public void onBackPressed() {
		// Clears the static reference in MusicService, which ends its loop so that its worker
		// thread stops and releases the player.
		MusicService.destroyService();
		SplashScreen.getInstance().finish();
		FirstScreen.getInstance().finish();
		this.finish();
	    super.onBackPressed();
	}
	
	/**
	 * Returns the instance from the latest onCreate, or null if none has run.
	 */
	public static MainActivity getInstance() {
		return mainActivity;
	}
	
	/**
	 * Shows an ad only when attackPoints is exactly 500, 1000 or 2000; values in between show
	 * nothing.
	 */
	public void checkAd() {
		if (attackPoints ==  500 || attackPoints == 1000 || attackPoints == 2000) {
			AdBuddiz.showAd(this);
		}
	}
	
	/**
	 * Writes gold, health, attackPoints and perClick as one comma-separated line, for example
	 * 120,85,7,2. MODE_PRIVATE replaces any earlier save. Difficulty, target health and defeat
	 * flags are not written, so a load keeps the current ones. A write error is printed and no
	 * toast appears.
	 */
	public void saveGame() {
		String data = String.valueOf(gold) + "," + String.valueOf(health) + "," + String.valueOf(attackPoints) + "," + String.valueOf(perClick);
		FileOutputStream fos;
		try {
			fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
			fos.write(data.getBytes());
			fos.close();
			Toast.makeText(this, "Game Saved", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole save into a buffer sized by available(), parses it into the four stat
	 * fields, then refreshes the gold, health and attack texts on both tabs. With no save file the
	 * exception is printed and loaded stays null, so the stats keep their values, but the texts
	 * still refresh.
	 */
	public void loadGame() {
		String loaded = null;
		FileInputStream fis;
		try {
			fis = openFileInput(FILENAME);
			byte[] dataArray = new byte[fis.available()];
			// Stores the buffer as text after each read that returns bytes. For an empty file the
			// buffer has length 0, so read returns 0, loaded stays null and parseLoad is skipped.
			while(fis.read(dataArray) > 0) {
				loaded = new String(dataArray);
			}
			fis.close();
			Toast.makeText(this, "Game Loaded", Toast.LENGTH_LONG).show();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Nothing was read when no save exists yet
		if (loaded != null) {
			parseLoad(loaded);
		}
		
		TextView goldText = (TextView) findViewById(R.id.goldText);
		String goldFinal = String.valueOf(gold);
		goldText.setText("Gold: " + goldFinal);
		
		TextView goldText2 = (TextView) findViewById(R.id.goldText2);
		String goldFinal2 = String.valueOf(gold);
		goldText2.setText("Gold: " + goldFinal2);
		
		TextView healthText = (TextView) findViewById(R.id.healthText);
		String healthFinal = String.valueOf(health);
		healthText.setText("Health: " + healthFinal);
		
		TextView healthText2 = (TextView) findViewById(R.id.healthText2);
		String healthFinal2 = String.valueOf(health);
		healthText2.setText("Health: " + healthFinal2);
				
		TextView attackText = (TextView) findViewById(R.id.attackText);
		String attackFinal = String.valueOf(attackPoints);
		attackText.setText("Attack Points: " + attackFinal);
		
		TextView attackText2 = (TextView) findViewById(R.id.attackText2);
		String attackFinal2 = String.valueOf(attackPoints);
		attackText2.setText("Attack Points: " + attackFinal2);	
	}

	/**
	 * Splits on commas and assigns fields by position: 0 is gold, 1 health, 2 attackPoints and 3
	 * perClick. For 120,85,7,2 that gives 120 gold, 85 health, 7 points and 2 per tap. Fewer
	 * fields leave the rest unchanged, and extra fields are parsed but ignored. A field that is
	 * not a number throws NumberFormatException after the earlier fields are already set.
	 */
	public void parseLoad(String data) {
		String[] stringArray = data.split(",");
		int[] intArray = new int[stringArray.length];		
		for (int i = 0; i < stringArray.length; i++) {
			// trim drops surrounding whitespace, so spaces or a trailing newline around a number
			// still parse.
			intArray[i] = Integer.parseInt(stringArray[i].trim());
			if (i == 0) {
				gold = intArray[i];
			} 
			if (i == 1) {
				health = intArray[i];
			}
			if (i == 2) {
				attackPoints = intArray[i];
			}
			if (i == 3) {
				perClick = intArray[i];
			}
		}
	}
}
