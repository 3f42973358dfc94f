package com.midadex.library;

import android.media.MediaPlayer;

public class LJMediaPlayerOnErrorListener implements MediaPlayer.OnErrorListener {

    private int pMediaPlayerNotify;

    public LJMediaPlayerOnErrorListener(int _pMediaPlayerNotify) {
        pMediaPlayerNotify = _pMediaPlayerNotify;   //A pointer to a previously assigned MediaPlayerNotify object on the native side
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The native result is returned unchanged; in MediaPlayer, false causes the completion
        // listener to be called as well.
        return nativeOnError(pMediaPlayerNotify, mp, what, extra);
    }

    public native boolean nativeOnError(int pCallback, MediaPlayer mp, int what, int extra);

    // Load Native shared library on the Java side
    static {
        System.loadLibrary("native-activity");
    }
}
