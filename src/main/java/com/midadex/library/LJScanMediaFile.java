/*
 * Asks the Android media scanner to index one file and passes the resulting content URI to native
 * code. The constructor starts the connection, onMediaScannerConnected issues the scan once the
 * service is bound, and onScanCompleted disconnects and hands the URI to the native object given
 * at construction.
 */
package com.midadex.library;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class LJScanMediaFile implements MediaScannerConnection.MediaScannerConnectionClient {

    static {
        System.loadLibrary("native-activity");
    }

    private MediaScannerConnection mediaScanner;
    private String filePath;
    private int iNativeObject;

    public LJScanMediaFile(Context context, String _filePath, int _iNativeObject) {
        filePath = _filePath;
        iNativeObject = _iNativeObject;
        mediaScanner = new MediaScannerConnection(context, this);
        mediaScanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // The scan can only be issued after the connection callback, which is why it is not done
        // in the constructor; no MIME type is passed.
        mediaScanner.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScanner.disconnect();
        // only notify native code when a native object was given
        if (iNativeObject != 0) {
            nativeOnCompleted(iNativeObject, uri);
        }
    }

    private native void nativeOnCompleted(int iNativeObject, Uri uri);
}
