/*
 * Reports seek bar movement and the end of a touch drag to native code as command numbers for one
 * window; each command is off until its setter gives a value of 0 or more.
 */
package com.midadex.library;

import android.widget.SeekBar;

public class LJNativeOnSeekBarChangeListener implements
SeekBar.OnSeekBarChangeListener {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeOnSeekBarChangeListener(int _pWindow)
	{
		pWindow = _pWindow;
		// -1 means no command is sent for that event.
		iCommandOnChange = -1;
		iCommandOnEnd = -1;
	}

	public void setCommandOnChange(int iCommand) {
		iCommandOnChange = iCommand;
	}
	
	public void setCommandOnEnd(int iCommand) {
		iCommandOnEnd = iCommand;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		// Fires for user and programmatic changes alike; with command 5 and progress 40 the call
		// is nativeOnSeekBarChange(pWindow, 5, 40).
		if (iCommandOnChange >= 0) {
			nativeOnSeekBarChange(pWindow, iCommandOnChange, progress);
		}

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (iCommandOnEnd >= 0) {
			// Sends 0 as the progress, not the bar's current value.
			nativeOnSeekBarChange(pWindow, iCommandOnEnd, 0);
		}
	}

	private int pWindow;
	private int iCommandOnChange;
	private int iCommandOnEnd;

	//native method
	public native void nativeOnSeekBarChange(int pWindow, int iCommand, int iProgress);
}
