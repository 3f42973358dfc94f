/*
 * Forwards pinch-scale steps to a native gesture handler with the focus point, scale factor and
 * whether the pinch is mostly horizontal. After Destroy sets the handler value to 0, onScale
 * returns false without a native call.
 */
package com.midadex.library;

import android.os.Build;
import android.view.ScaleGestureDetector;

public class LJNativeOnScaleGestureListener extends  ScaleGestureDetector.SimpleOnScaleGestureListener {
	private int pGestureHandler;
	public boolean isTouchHandlerActive;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnScaleGestureListener(int _pGestureHandler) {
    	pGestureHandler = _pGestureHandler;
    }
    
    public void Destroy() {
    	pGestureHandler = 0;
    }

	@Override
	public boolean onScale(ScaleGestureDetector detector) {

		boolean bRet;
		
       if(pGestureHandler == 0) {
    	   bRet = false;
       } else {
       		// Below API 11 there are no per-axis span methods, so the pinch is reported as
       		// horizontal.
       		boolean bHorizontal = true;
       		
       		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
       		 
	    			float fXSpan = Math.abs(detector.getCurrentSpanX());
	    			float fYSpan = Math.abs(detector.getCurrentSpanY());

	    			// Equal spans count as vertical; spans of 300 and 120 give horizontal.
	    			if (fXSpan > fYSpan) {
	    				bHorizontal = true;
	    			} else {
	    				bHorizontal = false;
	    			}
       		} 
    	   
    	   // Returning true tells ScaleGestureDetector the event was handled, so the next scale
    	   // factor is measured from this span; false lets the factor keep accumulating.
    	   bRet = nativeOnScale(pGestureHandler, detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(), bHorizontal);
       }
       
       return bRet;
	}
	
	public native boolean nativeOnScale(int pGestureHandler, float fFocusX, float fFocusY, float fScaleFactor, boolean bHorizontal);
	
}
