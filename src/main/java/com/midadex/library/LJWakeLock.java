package com.midadex.library;

import android.content.Context;
import android.os.PowerManager;

/**
 * A partial wake lock that native code holds while the device must not suspend.
 * Releasing or destroying a lock that is not held does nothing.
 */
public class LJWakeLock {

	private PowerManager.WakeLock wakeLock;

	public void Acquire(Context context)
	{
		if (wakeLock == null)
		{
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (pm == null)
				return;
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LJWakeLock");
			wakeLock.setReferenceCounted(false);
		}
		wakeLock.acquire();
	}

	public void Release()
	{
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
	}

	public void Destroy()
	{
		Release();
		wakeLock = null;
	}
}
