/*
 * Handles selection in a list whose adapter is an LJListAdapter wrapped in a
 * HeaderViewListAdapter. It stores the selected index, shifted down by one, on the inner adapter,
 * then tells native code the selected view, window handle and fixed id.
 */
package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

public class LJNativeListViewOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
	  static {
	    System.loadLibrary("native-activity");
	  }

	  public native void nativeListViewOnItemSelected(View v, int pWindow, long iID);
	  private int pWindow;
	  private int iID;
	  
	  public LJNativeListViewOnItemSelectedListener(int _pWindow, int _iID)
	  {
	    pWindow = _pWindow;
	    iID = _iID;
	  }
	  /**
	   * The casts throw if the adapter is not wrapped this way. Position 0 is stored as -1, and no
	   * position goes to native code.
	   */
	  public void onItemSelected (AdapterView parent, View view, int pos, long id)
	  {
		((LJListAdapter)((HeaderViewListAdapter)parent.getAdapter()).getWrappedAdapter()).setCurSelected(--pos);
	    nativeListViewOnItemSelected(view, pWindow, iID);
	  }
	  
	  /**
	   * A cleared selection is neither stored nor reported.
	   */
	  public void onNothingSelected(AdapterView parent)
	  {
	  }
}
