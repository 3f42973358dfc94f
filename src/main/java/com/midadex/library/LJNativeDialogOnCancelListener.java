package com.midadex.library;

import android.content.DialogInterface;

/**
 * Reports a dialog cancel to the native window given at construction.
 */
public class LJNativeDialogOnCancelListener implements DialogInterface.OnCancelListener
{
  static {
    System.loadLibrary("native-activity");
  }

  public native void nativeOnCancel(DialogInterface dialog, int pWindow);

    //ptr to the window to notify on cancel
    private int pWindow;
    
   /**
    * Dialog On Cancel Listener
    * 
    * @param _pWindow a pointer to the window
    */    
    public LJNativeDialogOnCancelListener(int _pWindow)
    {
      pWindow = _pWindow;
    }

    /**
     * Method to clear the reference
     *
     */    
    public void Destroy()
    {
      // After this, cancels no longer reach native code.
      pWindow = 0;
    }
    
    /**
     * Call the native call back method, and pass in the window
     */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		if(pWindow != 0)
			nativeOnCancel(dialog, pWindow);
	}
}
