/*
 * Makes a ScrollView that also forwards each touch event to an optional ScaleGestureDetector, so
 * pinch gestures can be recognised over scrollable content. The detector is attached after
 * construction with setScaleGestureDetector; until then, or when it is set to null, the view
 * behaves as a plain ScrollView.
 */
package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ScrollView;

public class LJScrollView extends ScrollView {

    private ScaleGestureDetector scaleGestureDetector;

    public LJScrollView(Context context) {
        super(context);
        scaleGestureDetector = null;
    }

    public LJScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleGestureDetector = null;
    }

    public LJScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleGestureDetector = null;
    }

    public void setScaleGestureDetector(ScaleGestureDetector _scaleGestureDetector) {
        scaleGestureDetector = _scaleGestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // pass touch event to base class first
        boolean handled = super.dispatchTouchEvent(ev);
        // if we have a scale gesture detector, send event to that too
        if (scaleGestureDetector != null) {
            // When a detector is set, its result replaces the scroll view's, so the return value
            // reflects only the scale detector.
            handled = scaleGestureDetector.onTouchEvent(ev);
        }
        return handled;
    }
}
