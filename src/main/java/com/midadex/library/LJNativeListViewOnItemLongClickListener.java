/*
 * Passes long clicks on list rows to native code. Position 0 is skipped, and the rest move down by
 * one, so position 3 goes as item 2. Nothing is sent for a zero window handle or a negative id.
 */
package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;

public class LJNativeListViewOnItemLongClickListener implements AdapterView.OnItemLongClickListener{
	static {
	    System.loadLibrary("native-activity");
	  }

	  public native void nativeListViewOnItemLongClick(int pWindow, int iID, int pos);
	  private int pWindow;
	  private int iID;
	  private LJListAdapter adapter;
	  
	  public LJNativeListViewOnItemLongClickListener(int _pWindow, int _iID, LJListAdapter _adapter)
	  {
	    pWindow = _pWindow;
	    iID = _iID;
	    adapter = _adapter;
	  }
	  public boolean onItemLongClick (AdapterView<?> parent, View view, int pos, long id)
	  {
		if(pWindow != 0 && iID >= 0 && pos > 0)
	  	  nativeListViewOnItemLongClick(pWindow, iID, --pos);
	    
		// Returns true for every long click, even one not passed on, so the event is always
		// consumed.
		return true;
	  }
}
