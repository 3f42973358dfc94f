package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;

public class LJNativeListViewOnItemClickListener implements AdapterView.OnItemClickListener {
	  static {
	    System.loadLibrary("native-activity");
	  }

	  public native void nativeListViewOnItemClick(int pWindow, int iID, int pos);
	  private int pWindow;
	  private int iID;
	  private LJListAdapter adapter;
	  
	  public LJNativeListViewOnItemClickListener(int _pWindow, int _iID, LJListAdapter _adapter)
	  {
	    pWindow = _pWindow;
	    iID = _iID;
	    adapter = _adapter;
	  }
	  /*
	   * positions are shifted by one, the first list row is not an item
	   */
	  public void onItemClick(AdapterView parent, View view, int pos, long id)
	  {
		// This runs even for pos 0, so the adapter can receive -1. Toggling the check needs pos
		// above 0 and a non-grid, check style.
		adapter.setOnItemClick(pos - 1);
		
		//during onItemClick, only check for non gridview
		if(!adapter.isStyleGridView() && adapter.isStyleCheckWhenItemClicked() && adapter.isStyleCheck() && pos>0)
		  adapter.setCheck(pos - 1, !adapter.getCheck(pos - 1));
		
		// Row 0 is never reported, and indexes shift down by one. For example, a click on row 3
		// reports item 2.
		if(pWindow != 0 && iID >= 0 && pos > 0)
			nativeListViewOnItemClick(pWindow, iID, pos - 1);
	  }
}
