/*
 * Passes every click on its view to native code with the window handle and id fixed at
 * construction. There is no zero check on either value.
 */
package com.midadex.library;

import android.view.View;

public class LJNativeDisclosureTriangleOnClickListener implements View.OnClickListener 
{
  static {
    System.loadLibrary("native-activity");
  }
  
  public native void nativeOnClick(View v, int pWindow, int iID);
  
  private int pWindow;
  private int iID;
  
  public LJNativeDisclosureTriangleOnClickListener(int _pWindow, int _iID)
  {
    pWindow = _pWindow;
    iID = _iID;
  }
  
  @Override
  public void onClick(View v)
  {
    nativeOnClick(v, pWindow, iID);
  }

}
