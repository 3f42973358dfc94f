/*
 * Hosts an EGL window surface with an OpenGL ES 2 context on a SurfaceView and relays surface,
 * draw and touch events to native code through an int handle read from the view's
 * PAINT_CONTROL_PTR_KEY tag. surfaceCreated builds the display, surface and context,
 * surfaceChanged records the size and flags a viewport reset, and surfaceDestroyed tears the EGL
 * objects down. startPaint makes the context current and applies any pending viewport, and
 * endPaint swaps buffers; both do nothing while no display exists. Touch events go first to an
 * optional gesture detector, and only unconsumed moves, downs and ups reach the native side.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.midadex.R;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class LJOpenGLControl extends SurfaceView implements SurfaceHolder.Callback 
{
	/**
	 * bIsSurfaceChanged marks a size not yet applied to the viewport; bIsSurfaceInitialized marks
	 * that some viewport has been set since the surface was last destroyed. startPaint consumes
	 * both.
	 */
	private boolean bIsSurfaceChanged, bIsSurfaceInitialized;
	private boolean bReady = false;	
		// set once the EGL surface and context have been created

	private int iViewWidth, iViewHeight;

	/**
	 * Nonzero once InitPaintControl has run; while it is zero, getControlPointer yields 0 and
	 * onTouchEvent declines every event.
	 */
	private int pWindow;
	/**
	 * EGL attribute key that, paired with the value 2 in surfaceCreated, requests an OpenGL ES 2
	 * context.
	 */
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
	/**
	 * Renderable-type bit for ES 2, so eglChooseConfig returns only configs that can back an ES 2
	 * context.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;


	private GestureDetector gestureDetector;
	private LJNativeOnGestureListener gestureListener;

    // Private members.
    private EGLDisplay mEglDisplay;
    /**
     * Null until surfaceCreated succeeds and null again after surfaceDestroyed; isSurfaceValid
     * reads this field.
     */
    private EGLSurface mEglSurface;
    private EGLContext mEglContext;

    /**
     * Loads the native library before any native method of this class can be called.
     */
    static 
    {
        System.loadLibrary("native-activity");
    }

	public LJOpenGLControl(Context context) 
	{
		super(context);

			// Install a SurfaceHolder.Callback so we get notified when the
			// underlying surface is created and destroyed.
		getHolder().addCallback(this);
	}

	// API
	public void InitPaintControl(int _pWindow)
	{
		pWindow = _pWindow;
	}
	/**
	 * Clears the window handle, which stops touch delivery and makes getControlPointer return 0,
	 * and releases the gesture listener.
	 */
	private void DestroyPaintControl() 
	{
		pWindow = 0;
		// Release the gesture listener
		if (gestureListener != null) 
		{
			gestureListener.Destroy();
			gestureListener = null;
		}
	}
	public boolean isSurfaceValid()
	{
		return mEglSurface != null;
	}

	/**
	 * Makes the EGL context current on the calling thread, which the GL calls need. On the first
	 * call after surfaceChanged it sets the viewport to the stored size, for example 1080 by 1920,
	 * and swaps once. If no size has arrived since the surface was created, it sets an empty 0 by
	 * 0 viewport instead. It does nothing when the display is null.
	 */
	public void startPaint() 
	{
		if (mEglDisplay != null)
		{
			// start drawing
			EGL10 mEgl = (EGL10) EGLContext.getEGL();
			mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);

			if (bIsSurfaceChanged)
			{
				bIsSurfaceChanged = false;

				GL10 mGL = (GL10) mEglContext.getGL();
				mGL.glViewport(0, 0, iViewWidth, iViewHeight);
				mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
			}
			else if(!bIsSurfaceInitialized)
			{
				bIsSurfaceInitialized = true;

				GL10 mGL = (GL10) mEglContext.getGL();
				mGL.glViewport(0, 0, 0, 0);
				mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);					
			}
		}
	}
	/**
	 * Presents the frame drawn since startPaint; skipped when no display exists, as after a failed
	 * config search.
	 */
	public void endPaint() 
	{
		if (mEglDisplay != null)
		{
			EGL10 mEgl = (EGL10) EGLContext.getEGL();

			// present current frame on screen
			mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
		}
	}
	/**
	 * Returns the native handle stored as an Integer tag, or 0 when the window is unset or the tag
	 * is absent; the native callbacks receive this 0 rather than being skipped.
	 */
	private int getControlPointer() 
	{
		int pControl = 0;
		if (pWindow != 0) 
		{
			Object tag = getTag(R.id.PAINT_CONTROL_PTR_KEY);
			if (tag != null) 
			{
				pControl = ((Integer) (tag)).intValue();
			}
		}
		return pControl;
	}

	/**
	 * The listener must be an LJNativeOnGestureListener, or the cast throws; its
	 * isTouchHandlerActive flag guards the posted touch task.
	 */
	public void setGestureListener(GestureDetector.OnGestureListener listener) 
	{
		gestureDetector = new GestureDetector(listener);
		gestureListener = (LJNativeOnGestureListener) listener;
	}

	public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) 
	{
		
	}
	// Surface Callbacks implementation
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		// Pass surface changes to native side.
		iViewWidth = width;
		iViewHeight = height;
		// Both flags are set, so the next startPaint applies this size rather than the empty
		// viewport.
		bIsSurfaceChanged = true;
		bIsSurfaceInitialized = true;
		// The native side is notified even when the handle is 0.
		int pControl = getControlPointer();
		nativeOnSurfaceChanged(pControl);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// Use the surface holder as an OpenGL surface and create EGL context.
		EGL10 mEgl = (EGL10) EGLContext.getEGL();
		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

		int version[] = new int[2];
		mEgl.eglInitialize(mEglDisplay, version);

		// Asks for one config with 8 bits per color channel that supports ES 2; num_config reports
		// how many matched, so 0 means no such config exists.
		EGLConfig configs[] = new EGLConfig[1];
		int num_config[] = new int[1];
		int configSpec[] = new int[] 
		{
			EGL10.EGL_BLUE_SIZE, 8, 
			EGL10.EGL_GREEN_SIZE, 8, 
			EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_NONE 
		};
		mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, configs.length, num_config);
		if (num_config[0] <= 0)
		{
			// epic fail 
			Log.e("NCH", "LJOpenGLControl.surfaceCreated OpenGL ES 2.0 is not supported");

			// Terminating and nulling the display makes startPaint, endPaint and surfaceDestroyed
			// skip every EGL call, and bReady is left as it was.
			mEgl.eglTerminate(mEglDisplay);
			mEglDisplay = null;
			return;
		}

		int buffer_size[] = new int[1];
		mEgl.eglGetConfigAttrib(mEglDisplay, configs[0], EGL10.EGL_BUFFER_SIZE, buffer_size);

		EGLConfig mEglConfig = configs[0];
		// The holder serves as the native window, so rendering goes to this view's surface; the
		// context shares with no other context and asks for client version 2.
		mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, holder, null);
		mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, 
			new int[] { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE });

		// Set only on success; surfaceDestroyed does not clear it.
		bReady = true;
	}
	public boolean isReady()
	{
		return bReady;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		
		// Cleared so that a startPaint on a recreated surface applies the empty viewport until
		// surfaceChanged supplies a size.
		bIsSurfaceInitialized = false;
		EGL10 mEgl = (EGL10) EGLContext.getEGL();
		// The context is released from this thread before it and the surface are destroyed. A
		// surfaceCreated that found no ES 2 config has already terminated EGL.
		if (mEglDisplay != null) {
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroyContext(mEglDisplay, mEglContext);
			mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
			mEgl.eglTerminate(mEglDisplay);
		}

		mEglDisplay = null; // this one is used for detecting whether
		mEglSurface = null; // surface is valid or not in Android UI
		mEglContext = null; // thread

		// The native side is told after the EGL objects are gone, with 0 if no handle is set.
		int pControl = getControlPointer();
		nativeOnSurfaceDestroyed(pControl);
	}

	// Paint Callback implementation
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);

		// The Canvas is passed to native code even when the handle is 0.
		int pControl = getControlPointer();
		nativeOnDraw(pControl, canvas);
	}

	// Touch Callback implementation
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean bHandled = false;

		// Returning false lets parents receive the event while the view has no window handle or is
		// disabled.
		if (pWindow == 0 || !isEnabled()) 
		{
			return false;
		}

	    // An event that the gesture detector consumes never reaches nativeOnTouch.
	    if (gestureDetector != null && gestureDetector.onTouchEvent(event)) 
		{
	    	bHandled = true;
		} 
		else if (pWindow != 0) 
		{
			Object obj = getTag(R.id.PAINT_CONTROL_PTR_KEY);
			if (obj != null) 
			{
				int pPaintControl = ((Integer) (obj)).intValue();
				// The pointer count goes to native code for every unconsumed event, before its
				// action is checked.
				nativeUpdatePointerCount(pPaintControl, event.getPointerCount());

				// getAction keeps the pointer index bits, so secondary-pointer downs and ups match
				// neither branch and leave bHandled false.
				if (event.getAction() == MotionEvent.ACTION_MOVE) 
				{
					// Moves are delivered synchronously, using the framework's own event.
					nativeOnTouch(pPaintControl, event);
					bHandled = true;
				} 
				else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) 
				{
					// A copy without history is taken because the framework may reuse the original
					// after this method returns; the posted task owns the copy and recycles it.
					final MotionEvent newEvent = MotionEvent.obtainNoHistory(event);

		            Runnable task = new Runnable() 
					{
			        	public void run() 
						{
			        		// The handle is checked again because it can change before the task
			        		// runs; isTouchHandlerActive drops this event while another touch is
			        		// still in native handling.
			        		if (pWindow != 0) 
							{
			        			if (gestureListener != null) 
								{
			        				if (gestureListener.isTouchHandlerActive) 
									{
			        					newEvent.recycle();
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
			        		newEvent.recycle();
			        	}
			        };
			        post(task);
			        bHandled = true;
				}
			}
		}

		return bHandled;
	}

	// JNI callbacks
    public native void nativeOnDraw(int pControl, Canvas canvas);
    public native void nativeOnSurfaceChanged(int pControl);
    public native void nativeOnSurfaceDestroyed(int pControl);
	public native void nativeOnTouch(int pControl, MotionEvent event);
	public native void nativeUpdatePointerCount(int pControl, int iPointerCount); 
}
