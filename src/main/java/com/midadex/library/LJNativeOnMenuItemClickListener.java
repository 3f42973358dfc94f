/*
 * Turns popup menu item clicks into native calls that run later on the Handler's thread, keyed by
 * the window value and the item's ID.
 */
package com.midadex.library;

import android.os.Handler;
import android.view.MenuItem;
import android.widget.PopupMenu;

//Forwards menu item events to be handled on native level
public class LJNativeOnMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	
	private int pWindow;
	private Handler handler;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnMenuItemClickListener(int _pWindow) {
    	pWindow = _pWindow;
    	handler = new Handler();
    }
	
	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		
		// The ID is read now, so the posted runnable does not need the MenuItem.
		final int itemId = item.getItemId();
		Runnable task = new Runnable() {
		    public void run() {
		    	nativeOnMenuItemClick(pWindow, itemId);
		    }
		};	
		handler.post(task);
		
		// Consumes the click straight away; the native result is never read because the call has
		// not yet run.
		return true;
	}
	
	//native method
	public native boolean nativeOnMenuItemClick(int pWindow, int itemId);
}
