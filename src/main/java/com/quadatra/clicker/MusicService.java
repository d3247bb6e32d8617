package com.quadatra.clicker;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;

public class MusicService extends IntentService {
	
    static volatile MusicService musicService;
    public static MediaPlayer mPlayer;

	public MusicService() {
		super("MusicService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
	    // Runs on the service's worker thread. The loop restarts playback whenever it stops, until
	    // destroyService ends it.
	    musicService = this;
	    mPlayer = MediaPlayer.create(this, R.raw.civclickersong);
	    mPlayer.setLooping(true);
	    mPlayer.start();
	    
	    while (musicService == this) {
	    	if (mPlayer.isPlaying() == false) {
	    		mPlayer.start();
	    	}
	    }
	    mPlayer.stop();
	    mPlayer.release();
	}
	
	/**
	 * Ends the loop in onHandleIntent, which then stops and releases the music on its own thread, so
	 * that it is not restarted.
	 */
	public static void destroyService() {
		musicService = null;
	}
}
