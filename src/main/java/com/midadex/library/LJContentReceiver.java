package com.midadex.library;

import android.app.Activity;

// Receives content shared to the activity through its launching intent
class LJContentReceiver extends LJContentReceiverBase {

	public LJContentReceiver() {
	}
	
	/**
	 * Init must run before Receive because mime filtering reads mimeTypesArr.
	 */
	public int ContentReceive( final Activity activity, final String sMimeTypes ) {
		Init( activity, sMimeTypes );
		Receive( activity.getIntent() );
		return GetCount();
	}
}
