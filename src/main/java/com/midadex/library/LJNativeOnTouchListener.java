/*
 * Passes each touch event on a view to native code, together with the drag source value given at
 * construction.
 */
package com.midadex.library;

import android.view.MotionEvent;
import android.view.View;

//Forwards touch events to be handled on native level
public class LJNativeOnTouchListener implements View.OnTouchListener {
	
	private int pDragSource;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnTouchListener(int _pDragSource) {
    	pDragSource = _pDragSource;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
    	// True consumes the event, so the view's own onTouchEvent is skipped; false lets the view
    	// handle it.
    	return nativeOnTouch(pDragSource, view, event);
    }
	
	//native method
	public native boolean nativeOnTouch(int pDragSource, View view, MotionEvent event);

}
