/*
 * Custom view that draws through native code on the canvas it is given and relays touches,
 * gestures and pinch scaling, using an int handle stored in the PAINT_CONTROL_PTR_KEY tag.
 * InitPaintControl must be called with a nonzero window value before any drawing or touch reaches
 * native code. Scale events go to this view's own ScaleGestureDetector unless an LJScrollView
 * ancestor exists, in which case that scroll view receives the detector. During a pinch the
 * gesture detector is bypassed until a pointer lifts. Otherwise moves go to native code directly,
 * and downs and ups are posted as copies.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.midadex.R;

public class LJPaintControl extends View 
{
	/**
	 * Kept for building the ScaleGestureDetector in setScaleGestureListener.
	 */
	private Context context;

	private int pWindow;
	
	/**
	 * False when the scale detector has been handed to a parent LJScrollView, so that onTouchEvent
	 * does not feed it as well.
	 */
	private boolean bHandleScaleEvent = true;
	private boolean bIsOpaque = true;
	/**
	 * When true, each touch asks the parent not to intercept, which keeps the whole gesture in
	 * this view.
	 */
	private boolean bIsCapture = false;	
	/**
	 * True from the moment a pinch is seen in progress until a pointer-up or up action; meanwhile
	 * it blocks the gesture detector.
	 */
	private boolean bScaling = false;	

	private GestureDetector gestureDetector;
	private LJNativeOnGestureListener gestureListener;
	private ScaleGestureDetector scaleGestureDetector;
	private LJNativeOnScaleGestureListener scaleGestureListener;

    static 
    {
        System.loadLibrary("native-activity");
    }

	
	public LJPaintControl(Context _context) 
	{
		super(_context);
		context = _context;
	}

	public LJPaintControl(Context _context, AttributeSet attrs) 
	{
		super(_context, attrs);
		context = _context;
	}

	public LJPaintControl(Context _context, AttributeSet attrs, int defStyle) 
	{
		super(_context, attrs, defStyle);
		context = _context;
	}

	// API
	public void InitPaintControl(int _pWindow)
	{
		pWindow = _pWindow;
		// Drawing is enabled here, so onDraw runs only after native code can handle it.
		setWillNotDraw(false);
	}
	public void setIsOpaque(boolean _bIsOpaque)
	{
		bIsOpaque = _bIsOpaque;
	}
	/**
	 * Reported to the framework, which may skip drawing what lies behind an opaque view; call
	 * setIsOpaque(false) for content with transparency.
	 */
	@Override
	public boolean isOpaque()
	{
		return bIsOpaque;
	}
	public void setCapture(boolean _bIsCapture)
	{
		bIsCapture = _bIsCapture;
	}
	private void DestroyPaintControl() 
	{
		pWindow = 0;

		// Release the gesture listeners

		if (gestureListener != null) 
		{
			gestureListener.Destroy();
			gestureListener = null;
		}

		if (scaleGestureListener != null) 
		{
			scaleGestureListener.Destroy();
			scaleGestureListener = null;
		}
	}
    /**
     * Returns the nearest LJScrollView ancestor, or null when the walk reaches a parent that is
     * not a View, such as the top of the hierarchy.
     */
    public static View findParentScrollView(View childView) 
	{
    	View parentView = null;
    	View thisView = childView;

    	// walk up the ancestors until an LJScrollView is found
    	while(thisView != null) 
		{
    		ViewParent v = thisView.getParent();
    		if(v instanceof View) 
			{
    			thisView = (View)v;

    			if(thisView instanceof LJScrollView) 
				{
    				parentView = thisView;
    				break;
    			}
    		}
    		else 
			{
    			break;
    		}
    	}

    	return parentView;
    }
	public void setGestureListener(GestureDetector.OnGestureListener listener) 
	{
		gestureDetector = new GestureDetector(listener);
		gestureListener = (LJNativeOnGestureListener) listener;
	}
	

	/**
	 * Both listeners must be of the LJ native listener types, or the casts throw. This must run
	 * after the view is attached; otherwise no ancestor is found and scaling stays with this view.
	 */
	public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) 
	{
		scaleGestureDetector = new ScaleGestureDetector(context, listener);
		scaleGestureListener = (LJNativeOnScaleGestureListener) listener;

		View parentView = findParentScrollView(this);
        if(parentView != null) 
		{
            bHandleScaleEvent = false;

            LJScrollView parentScrollView = (LJScrollView)parentView;
            parentScrollView.setScaleGestureDetector(scaleGestureDetector);
		}
		else 
		{
			bHandleScaleEvent = true;
        }
	}


	// Paint Callback implementation
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		if (pWindow != 0) 
		{
			Object obj = getTag(R.id.PAINT_CONTROL_PTR_KEY);
			if (obj != null) 
			{
				int pPaintControl = ((Integer) (obj)).intValue();

				nativeOnDraw(pPaintControl, canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean bHandled = false;

		if (pWindow == 0 || !isEnabled()) 
		{
			return false;
		}

		if (bIsCapture) 
		{
	    	getParent().requestDisallowInterceptTouchEvent(true);
		}

        // The detector must also report isInProgress, so an event fed to it outside a pinch, such
        // as a one-finger drag, still falls through to the steps below.
        if (bHandleScaleEvent && (scaleGestureDetector != null) && scaleGestureDetector.onTouchEvent(event) && scaleGestureDetector.isInProgress()) 
		{
        	bScaling = true;
			return true;
		}

		// When the gesture detector consumes the event, the parent is told not to intercept, so a
		// scrolling parent does not take over a recognised gesture.
		if (!bScaling && gestureDetector != null && gestureDetector.onTouchEvent(event)) 
		{
			getParent().requestDisallowInterceptTouchEvent(true);

			return true;
		} 
		else if (pWindow != 0) 
		{
			// The masked action strips the pointer index bits, so a secondary finger lifting also
			// ends scaling.
			int iAction = event.getActionMasked();
	    	if(iAction ==  MotionEvent.ACTION_POINTER_UP ||	iAction == MotionEvent.ACTION_UP) 
	    	{
	    		bScaling = false;
	    	}

			if(iAction == MotionEvent.ACTION_MOVE) 
			{
				Object obj = getTag(R.id.PAINT_CONTROL_PTR_KEY);
				if (obj != null) 
				{
					int pPaintControl = ((Integer) (obj)).intValue();
					nativeOnTouch(pPaintControl, event);
				}
				bHandled = true;
			} 
			else if (iAction == MotionEvent.ACTION_DOWN || iAction == MotionEvent.ACTION_UP) 
			{
				// Copied because the framework may reuse the original event after dispatch; the
				// task runs later on the UI thread.
				final MotionEvent newEvent = MotionEvent.obtainNoHistory(event);

		        Runnable task = new Runnable() 
				{
		        	public void run() 
					{
		        		if (pWindow != 0) 
						{
		        			if (gestureListener != null) 
							{
		        				// Skips this event while another posted touch is still inside
		        				// native handling.
		        				if (gestureListener.isTouchHandlerActive) 
								{
		        					return;
		        				} 
								else 
								{
		        					gestureListener.isTouchHandlerActive = true;
		        				}
		        			}

		        			Object obj = getTag(R.id.PAINT_CONTROL_PTR_KEY);
		        			if (obj != null) 
							{
		        				int pPaintControl = ((Integer) (obj)).intValue();
		        				nativeOnTouch(pPaintControl, newEvent);
		        			}

		        			if (gestureListener != null) 
							{
		        				gestureListener.isTouchHandlerActive = false;
		        			}
		        		}
		        	}
		        };

		        // deliver the copied event to the native side later on the UI thread
		        post(task);

		        bHandled = true;
			}
		}
		return bHandled;
	}

	// JNI callbacks
    public native void nativeOnDraw(int pControl, Canvas canvas);
    public native void nativeOnTouch(int pControl, MotionEvent event);
}
