/*
 * Passes drag events for one drop target to native code. Drop and drag-end events are copied into
 * a runnable posted to a Handler, so their native call runs after onDrag has returned, and onDrag
 * reports true for them. Every other action is forwarded at once, and the native result becomes
 * onDrag's return value.
 */
package com.midadex.library;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Handler;
import android.view.DragEvent;
import android.view.View;

//Forwards drag events to be handled on native level
public class LJNativeOnDragListener implements View.OnDragListener {
	private int pDropTarget;
	private Handler handler;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnDragListener(int _pDropTarget) {
    	pDropTarget = _pDropTarget;
    	// A Handler built with no arguments posts to the Looper of the constructing thread, so
    	// this object must be created on a thread that has one.
    	handler = new Handler();
    }

	@Override
	public boolean onDrag(View v, DragEvent event) {

		final ClipDescription description = event.getClipDescription();
		final ClipData data = event.getClipData();
		boolean bRet;
		
		if (event.getAction() == DragEvent.ACTION_DROP || 
			event.getAction() == DragEvent.ACTION_DRAG_ENDED) {
			// drop and drag end are handled later on the handler's thread
			final int action = event.getAction();
			final float x = event.getX();
			final float y = event.getY();
			
			Runnable task = new Runnable() {
			    public void run() {
			    	nativeOnDrag(pDropTarget, action, x, y, description, data);
			    }
			};	

			handler.post(task);
			bRet = true;
		} else {
			// For ACTION_DRAG_STARTED, this return value tells the framework whether the view
			// wants the rest of the drag's events.
			bRet = nativeOnDrag(pDropTarget, event.getAction(), event.getX(), event.getY(), description, data);
		}
		return bRet;
	}
	
	//native method
	public native boolean nativeOnDrag(int pDropTarget, int iAction, float fX, float fY, 
							ClipDescription description, ClipData data);

}
