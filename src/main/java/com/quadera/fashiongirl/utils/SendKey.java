package com.quadera.fashiongirl.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.quadera.fashiongirl.broadcast.Actions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ComAir sound-code library, which can't be had: the doll hears each code as a
 * short tone through the phone's speaker, its pitch computed from the code's number
 * (TONE_BASE_HZ + TONE_STEP_HZ * code), each followed by a short silence. Calls are queued and
 * played one after another off the main thread; when a call's codes have played,
 * Actions.ACTION_SEND_END is broadcast.
 */
public class SendKey {
	private static final int SAMPLE_RATE = 44100;
	private static final int TONE_BASE_HZ = 1000;
	private static final int TONE_STEP_HZ = 100;
	private static final int TONE_MS = 150;
	private static final int GAP_MS = 50;

	private final ExecutorService player = Executors.newSingleThreadExecutor();

	public void PlayComAirCmdList(Context context, final int[] codes) {
		final Context appContext = context.getApplicationContext();
		player.execute(new Runnable() {
			@Override
			public void run() {
				play(codes);
				appContext.sendBroadcast(new Intent(Actions.ACTION_SEND_END));
			}
		});
	}

	private void play(int[] codes) {
		int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
				AudioTrack.MODE_STREAM);
		track.play();
		int frames = 0;
		for (int code : codes) {
			byte[] pcm = tone(TONE_BASE_HZ + TONE_STEP_HZ * code);
			track.write(pcm, 0, pcm.length);
			frames += pcm.length / 2;
		}
		// write() returns once the last samples are buffered: wait until they have been heard.
		long end = SystemClock.uptimeMillis() + frames * 1000L / SAMPLE_RATE + TONE_MS;
		while (track.getPlaybackHeadPosition() < frames && SystemClock.uptimeMillis() < end) {
			SystemClock.sleep(10);
		}
		track.stop();
		track.release();
	}

	/**
	 * 16-bit little-endian PCM: TONE_MS of a sine at hz, then GAP_MS of silence.
	 */
	private static byte[] tone(int hz) {
		int toneSamples = SAMPLE_RATE * TONE_MS / 1000;
		byte[] pcm = new byte[(toneSamples + SAMPLE_RATE * GAP_MS / 1000) * 2];
		for (int i = 0; i < toneSamples; i++) {
			short sample = (short) (Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 0.8 * Short.MAX_VALUE);
			pcm[2 * i] = (byte) sample;
			pcm[2 * i + 1] = (byte) (sample >> 8);
		}
		return pcm;
	}
}
