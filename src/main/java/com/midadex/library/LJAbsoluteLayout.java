/*
 * An absolute-position layout that hands drawing, touch and layout events to native code in the
 * "native-activity" library, using int handles set from outside. Drawing is switched on only while
 * a nonzero background handle is set. Touches go first to an optional gesture detector, then to
 * the native mouse handler, and while capture is on they are intercepted before child views see
 * them. Size changes are posted as a runnable that carries a window handle stored as a view tag.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.midadex.R;

public class LJAbsoluteLayout extends AbsoluteLayout {

	/**
	 * Runs once when the class loads, so the native methods at the end are bound before any
	 * instance can call them.
	 */
	static
	{
		System.loadLibrary("native-activity");
	}

	private int pMouseHandler;
	private int pPaintBackground;
	private GestureDetector gestureDetector;
	private LJOnGestureListener gestureListener;
	
	private boolean bIsCapture;

	public LJAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LJAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LJAbsoluteLayout(Context context) {
		super(context);
		// Only this constructor disables drawing up front; the two XML-inflation constructors keep
		// the default until setPaintBackground is called.
		setWillNotDraw(true);
	}
	
	public void setPaintBackground(int _pPaintBackground)
	{
		pPaintBackground = _pPaintBackground;
		// A zero handle means no background, so onDraw is skipped entirely; any nonzero handle
		// turns drawing back on.
		setWillNotDraw(pPaintBackground == 0);
	}
    
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(pPaintBackground != 0)
			nativeOnDraw(pPaintBackground, canvas);	
	}
	
	@Override 
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld)
	{
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		// Size changes are reported only when a window handle was stored under this tag, and they
		// are posted so the runnable runs after the current layout pass.
		Object obj = getTag(R.id.SIZE_CHANGED_PTR);
		if(obj != null)
		{
			final int pActiveWindow = (Integer)obj;		
			post(new LJSizeChangedRunnable(pActiveWindow, xNew, yNew, xOld, yOld));
		}
	}
	
	@Override
	public boolean isOpaque()
	{
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// While capture is on, the native result decides interception; true takes the event away
		// from the children.
		if(pMouseHandler != 0 && bIsCapture == true)
			return nativeOnTouch(pMouseHandler, event);
		
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{	
    	// The gesture detector gets the first look, and an event it consumes never reaches the
    	// native handler.
    	if (gestureDetector != null && gestureDetector.onTouchEvent(event)) 
            return true;
    		
    	if(pMouseHandler != 0)
    		return nativeOnTouch(pMouseHandler, event);
    	
		return false;
	}
	
	@Override
	protected void onLayout(boolean bChanged, int iLeft, int iTop, int iRight, int iBottom)
	{
		// Runs before the children are positioned, and only when the bounds changed.
		if(bChanged)
			nativeOnLayout();
		
		super.onLayout(bChanged, iLeft, iTop, iRight, iBottom);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && bChanged)
		{
			// Requests another layout pass once the current one has finished
			class RequestLayoutRunnable implements Runnable
			{
				private View view;

				RequestLayoutRunnable(View _view)
				{
					view = _view;
				}

				@Override
				public void run()
				{
					view.requestLayout();
				}
			}
			new android.os.Handler().post(new RequestLayoutRunnable(this));
		}
	}
	
	public void SetMouseHandler(int _pMouseHandler)
	{
		pMouseHandler = _pMouseHandler;
	}

	public void SetCapture(boolean _bIsCapture)
	{
		bIsCapture = _bIsCapture;
	}


	public void setGestureListener(GestureDetector.OnGestureListener listener)
    {
        gestureDetector = new GestureDetector(listener);
        // The listener must also be an LJOnGestureListener, or this cast throws ClassCastException
        // after the detector has already been replaced.
        gestureListener = (LJOnGestureListener) listener;

    }

    public void removeGestureListener()
    {
        gestureDetector = null;
        gestureListener = null;
    }

	private native void nativeOnLayout();
	private native boolean nativeOnTouch(int pMouseHandler, MotionEvent e);
	public native void nativeOnDraw(int pPaintBackground, Canvas canvas);	
}
