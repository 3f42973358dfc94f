/*
 * Forwards GLSurfaceView renderer callbacks, which arrive on the renderer's GL thread, to native
 * code under a control id set by SetControlID. Surface creation and size changes are forwarded
 * even when the id is 0, but frames are drawn only once the id is nonzero. isReady turns true
 * after the native creation call returns.
 */
package com.midadex.library;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class LJOpenGLRenderer implements GLSurfaceView.Renderer 
{
    private int iSurfaceControl = 0;

	private boolean bReady = false;	


    static 
    {
        System.loadLibrary("native-activity");
    }

	public LJOpenGLRenderer() 
	{
		super();
	}
	public void SetControlID(int iControl)
	{
		iSurfaceControl = iControl;
	}

	// Paint Callback implementation
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		int pControl = iSurfaceControl;
		nativeOnSurfaceCreated(pControl);
		bReady = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		int pControl = iSurfaceControl;
		nativeOnSurfaceChanged(pControl, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		int pControl = iSurfaceControl;
		if(pControl != 0) nativeOnDraw(pControl);
	}

	// JNI 
    public native void nativeOnSurfaceCreated(int pControl);
	public native void nativeOnSurfaceChanged(int pControl, int iWidth, int iHeight); 
    public native void nativeOnDraw(int pControl);

	public boolean isReady()
	{
		return bReady;
	}
}
