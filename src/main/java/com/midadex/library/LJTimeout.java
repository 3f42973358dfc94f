/*
 * Reports whether more than a fixed number of milliseconds has passed since construction or the
 * last Reset, measured on the monotonic boot clock.
 */
package com.midadex.library;

import android.os.SystemClock;

final class LJTimeout
{
	private final long tTimeout;
	private long tStart;

	LJTimeout(long _tTimeout)
	{
		tTimeout = _tTimeout;
		Reset();
	}

	boolean IsTimeout()
	{
		return tStart + tTimeout < SystemClock.elapsedRealtime();
	}

	void Reset()
	{
		tStart = SystemClock.elapsedRealtime();
	}
}
