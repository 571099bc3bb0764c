package com.quadera.fashiongirl;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Listens, as the doll does, to what the app plays through AudioTrack and tells each code from its
 * tone's pitch (1000 Hz + 100 Hz per code, SendKey's stand-in for the ComAir codes).
 */
public final class Doll implements ShadowAudioTrack.OnAudioDataWrittenListener {
    private final List<Integer> heard = new CopyOnWriteArrayList<Integer>();

    public static Doll listen() {
        Doll doll = new Doll();
        ShadowAudioTrack.addAudioDataListener(doll);
        return doll;
    }

    public void stop() {
        ShadowAudioTrack.removeAudioDataListener(this);
    }

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] pcm, AudioFormat format) {
        int samples = pcm.length / 2;
        int last = 0;
        int rising = 0;
        short previous = 0;
        for (int i = 0; i < samples; i++) {
            short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            if (sample != 0) {
                last = i;
            }
            if (previous < 0 && sample >= 0) {
                rising++;
            }
            previous = sample;
        }
        double hz = rising * (double) format.getSampleRate() / (last + 1);
        heard.add((int) Math.round((hz - 1000) / 100));
    }

    /** The codes heard so far, in order. */
    public List<Integer> heard() {
        return new ArrayList<Integer>(heard);
    }
}
