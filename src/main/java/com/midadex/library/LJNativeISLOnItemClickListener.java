/*
 * Passes each item click in an AdapterView to native code with the window handle and command id
 * given to the constructor. The position goes as reported, with no shift and no check.
 */
package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;

public class LJNativeISLOnItemClickListener implements AdapterView.OnItemClickListener {
  static {
    System.loadLibrary("native-activity");
  }

  public native void nativeOnItemClick(int pWindow, int iCommandID, int pos);

  private int pWindow;
  private int iCommandID;

  public LJNativeISLOnItemClickListener(int _pWindow, int _iCommandID) {
    pWindow = _pWindow;
    iCommandID = _iCommandID;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int pos, long id) {
	nativeOnItemClick(pWindow, iCommandID, pos);
  }

}
