/*
 * Adapts the Android print framework to a native print surface identified by an int handle,
 * forwarding every adapter callback with that handle. The framework calls onStart, then onLayout
 * and onWrite, possibly several times as settings change, and then onFinish. The layout and write
 * callbacks and the cancellation signals are passed through, so native code is responsible for
 * reporting each result through them.
 */
package com.midadex.library;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

public class LJPrintDocumentAdapter  extends PrintDocumentAdapter 
{
	private LJNativeActivity baseActivity;
	private int ipLPrintSurface;

	static 
	{
		System.loadLibrary("native-activity");
	}

	public LJPrintDocumentAdapter(LJNativeActivity _baseActivity, int _ipLPrintSurface) 
	{
        baseActivity = _baseActivity;
        ipLPrintSurface = _ipLPrintSurface;
    }
    @Override
    public void onStart() 
    {
    	nativeOnPrintStart(ipLPrintSurface);
    }
    @Override
    public void onFinish() 
    {
    	nativeOnPrintFinish(ipLPrintSurface);
    }
	@Override
	public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,	LayoutResultCallback callback, Bundle extras) 
	{
		// Only the new attributes are forwarded; the old attributes and the extras are dropped, so
		// native code cannot compare against the previous layout.
		nativeOnPrintLayout(ipLPrintSurface, newAttributes, cancellationSignal, callback);
	}

	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) 
	{
		// Native code receives the requested page ranges and the descriptor to write them into.
		nativeOnPrintWrite(ipLPrintSurface, pages, destination, cancellationSignal, callback);
	}

	private native void nativeOnPrintStart(int ipLPrintSurface);
	private native void nativeOnPrintFinish(int ipLPrintSurface);
	private native void nativeOnPrintLayout(int ipLPrintSurface, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback);
	private native void nativeOnPrintWrite(int ipLPrintSurface, PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback);
}
