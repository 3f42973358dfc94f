package com.midadex.library;

import android.media.MediaPlayer;

public class LJMediaPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

    private int pMediaPlayerNotify;

    public LJMediaPlayerOnCompletionListener(int _pMediaPlayerNotify) {
        // The native pointer is held as an int, which limits this to 32-bit pointers.
        pMediaPlayerNotify = _pMediaPlayerNotify;   //A pointer to a previously assigned MediaPlayerNotify object on the native side
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Forwards completion, together with the player, to the native notify object given at
        // construction.
        nativeOnCompletion(pMediaPlayerNotify, mp);
    }

    public native void nativeOnCompletion(int pCallback, MediaPlayer mp);

    // Load Native shared library on the Java side
    static {
        System.loadLibrary("native-activity");
    }
}
