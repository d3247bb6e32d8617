package com.quadatra.clicker;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;

public class MusicService extends IntentService {
	
    static MusicService musicService;
    public static MediaPlayer mPlayer;

	public MusicService() {
		super("MusicService");
	}

	@Override
	protected void onHandleIntent(Intent arg0) {
	    // Runs on the service's worker thread. The loop restarts playback whenever it stops and
	    // never returns.
	    mPlayer = MediaPlayer.create(this, R.raw.civclickersong);
	    mPlayer.setLooping(true);
	    mPlayer.start();
	    
	    while (true) {
	    	if (mPlayer.isPlaying() == false) {
	    		mPlayer.start();
	    	}
	    }
	}
	
	/**
	 * mPlayer is null until onHandleIntent has run.
	 */
	public static void destroyService() {
		mPlayer.stop();
	}
}
