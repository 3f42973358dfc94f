package com.midadex.library;

import android.view.View;

public class LJNativeFocusChangeListener implements View.OnFocusChangeListener
{
  static {
    System.loadLibrary("native-activity");
  }

  public native void nativeFocusChangeListener(int pWindow, int iFocusID);
  //Both ID's must be set in case of one-directional focus change, if never receiving focus on item
  //the other id never gets reported or viceversa. Must have both to ensure either receiving or
  //losing focus call gets triggered.
  private int pWindow;
  private int iFocusID;
  private int iLostFocusID;
  
  public LJNativeFocusChangeListener(int _pWindow, int _iFocusID, int _iLostFocusID)
  {
    pWindow = _pWindow;
    iFocusID = _iFocusID;
    iLostFocusID = _iLostFocusID;
  }

  //a single button or check box, will only need to send
  //focus change or damage event. Lets use that ID for focus/damage.
  public void setFocusID(int _iFocusID){
    iFocusID = _iFocusID;
  }

  public void setLostFocusID(int _iLostFocusID){
    iLostFocusID = _iLostFocusID;
  }
  
  @Override
  public void onFocusChange(View v, boolean hasFocus)
  {
    // -1 means no ID is set for that direction.
    int iFocusIDHandler = -1;

    if (hasFocus) {
      iFocusIDHandler = iFocusID;
    } else {
      iFocusIDHandler = iLostFocusID;
    }

    // A direction set to -1 is never reported. For example, with iLostFocusID -1, only gaining
    // focus reaches native code.
    if (iFocusIDHandler != -1)
      nativeFocusChangeListener(pWindow, iFocusIDHandler);
  }

}
