/*
 * Keeps one process-wide SoundPool with four loaded sounds, created lazily from the application
 * context so that no activity is held by it.
 */
package com.quadera.fashiongirl.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.quadera.fashiongirl.R;

/**
 * The app's short sounds: 1 select, 2 click, 3 putout, 4 scroll.
 */
public class PlaySoundPool {
	private static PlaySoundPool instance = null;
	private SoundPool soundPool;
	/**
	 * Slot 0 stays empty so the play index 1 to 4 reads its sound id directly.
	 */
	private int[] soundIds = new int[5];

	private PlaySoundPool(Context context) {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds[1] = soundPool.load(context, R.raw.select, 1);
		soundIds[2] = soundPool.load(context, R.raw.click, 1);
		soundIds[3] = soundPool.load(context, R.raw.putout, 1);
		soundIds[4] = soundPool.load(context, R.raw.scroll, 1);
	}

	public static synchronized PlaySoundPool getInstance(Context context) {
		if (instance == null) {
			instance = new PlaySoundPool(context.getApplicationContext());
		}
		return instance;
	}

	public void play(int index, int loop) {
		// Full volume on both channels, priority 0, normal rate; loop 0 plays once and -1 repeats
		// until stopped.
		soundPool.play(soundIds[index], 1, 1, 0, loop, 1);
	}
}
