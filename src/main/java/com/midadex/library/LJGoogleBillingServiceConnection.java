/*
 * Forwards Google Play in-app billing service binding events to native code, which receives the
 * connected service as an IInAppBillingService interface.
 */
package com.midadex.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 *	implement the ServiceConnection for use with Google Play in-app billing
 *
 */

class LJGoogleBillingServiceConnection
	implements ServiceConnection
{
	static {
		System.loadLibrary("native-activity");
	}

	public LJGoogleBillingServiceConnection ()
	{
		super ();
	}
	
	public void onServiceDisconnected (ComponentName name)
	{
		nativeOnGBOnServiceDisconnected();
	}

	public void onServiceConnected(
		ComponentName name,
		IBinder service)
	{
		// asInterface wraps the raw binder in a typed interface before it is handed to native
		// code.
		nativeOnGBOnServiceConnected (IInAppBillingService.Stub.asInterface (service));
	}

	public native void nativeOnGBOnServiceConnected		(IInAppBillingService service);
	public native void nativeOnGBOnServiceDisconnected	();

}
