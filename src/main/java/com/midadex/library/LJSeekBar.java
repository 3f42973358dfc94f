/*
 * Makes a SeekBar that, on every touch, asks its parent chain not to intercept touch events, so a
 * scrolling container around it does not take over drags on the bar.
 */
package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class LJSeekBar extends SeekBar
{
    static {
        System.loadLibrary("native-activity");
    }

    public LJSeekBar(Context _context) {
        super(_context);
    }

    public LJSeekBar(Context _context, AttributeSet attrs) {
        super(_context, attrs);
    }

    public LJSeekBar(Context _context, AttributeSet attrs, int defStyle) {
        super(_context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
