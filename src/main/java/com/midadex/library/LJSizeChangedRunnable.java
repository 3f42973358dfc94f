/*
 * Holds a window handle together with its new and old sizes, so a size change can be posted as a
 * Runnable and delivered later to the native HdlSizeChanged handler on whichever thread runs it.
 */
package com.midadex.library;

public class LJSizeChangedRunnable implements Runnable {

	static {
		System.loadLibrary("native-activity");
	}

	private int iWindow;
	int xNew, yNew, xOld, yOld;

	public LJSizeChangedRunnable(int _iWindow, int _xNew, int _yNew, int _xOld, int _yOld) {
		iWindow = _iWindow;
		xNew = _xNew;
		yNew = _yNew;
		xOld = _xOld;
		yOld = _yOld;
	}

	public void run() {
		HdlSizeChanged(iWindow, xNew, yNew, xOld, yOld);
	}


	public native void HdlSizeChanged(int iWindow, int xNew, int yNew, int xOld, int yOld);
}
