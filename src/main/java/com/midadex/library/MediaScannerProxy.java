package com.midadex.library;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Client of the system media scanner: takes the paths from the batches that FilePickerThread
 * queues and scans them one at a time. Scanning runs in the handler's thread through its
 * START_SCANNER message; the scanner's answers come on its own thread.
 */
final class MediaScannerProxy implements MediaScannerConnection.MediaScannerConnectionClient {

    enum State { CONNECTING, SCANNING, WAIT_DATA, UNRESPONSIVE }

    private final Handler handler;
    private final ConcurrentLinkedQueue<FilePickerResult> resultQueue;
    private final AtomicInteger aiSuccessCount = new AtomicInteger(0);
    private final AtomicInteger aiFailCount = new AtomicInteger(0);
    private final LJTimeout scanTimeout = new LJTimeout(LJMediaScanner.Constants.tMediaScannerUnresponsiveTimeout);
    private MediaScannerConnection mediaScanner;
    private FilePickerResult currentBatch;
    private volatile State state = State.CONNECTING;
    private volatile String currentPath;

    MediaScannerProxy(final Handler _handler, final ConcurrentLinkedQueue<FilePickerResult> _resultQueue)
    {
        handler = _handler;
        resultQueue = _resultQueue;
    }

    void SetMediaScanner(final MediaScannerConnection _mediaScanner)
    {
        mediaScanner = _mediaScanner;
        mediaScanner.connect();
    }

    /** Scans the next picked path, or looks again after the data interval while there is none. */
    void ScanNextPath()
    {
        if (mediaScanner.isConnected()) {
            final String path = NextPath();
            if (path != null) {
                currentPath = path;
                scanTimeout.Reset();
                state = State.SCANNING;
                mediaScanner.scanFile(path, null);
                return;
            }
            state = State.WAIT_DATA;
        }
        handler.sendEmptyMessageDelayed(LJMediaScanner.MyHandler.START_SCANNER, LJMediaScanner.Constants.tDataUpdateInterval);
    }

    /** Marks the scanner unresponsive while a scan has taken longer than its timeout. */
    void Update()
    {
        if (state == State.SCANNING && scanTimeout.IsTimeout()) {
            state = State.UNRESPONSIVE;
        }
    }

    void Stop()
    {
        mediaScanner.disconnect();
    }

    /**
     * WAIT_DATA with the picker thread terminated is the end of the scan, so WAIT_DATA is not
     * reported while a batch is queued.
     */
    State GetState()
    {
        final State current = state;
        return current == State.WAIT_DATA && !resultQueue.isEmpty() ? State.SCANNING : current;
    }

    int GetFilesProcessedSuccessCount()
    {
        return aiSuccessCount.get();
    }

    int GetFilesProcessedFailCount()
    {
        return aiFailCount.get();
    }

    int GetFilesProcessedTotal()
    {
        return GetFilesProcessedSuccessCount() + GetFilesProcessedFailCount();
    }

    String GetCurrentPath()
    {
        return currentPath;
    }

    @Override
    public void onMediaScannerConnected()
    {
        // Scanning starts with the handler's START_SCANNER message.
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri)
    {
        // A file the scanner gives no uri for has failed.
        (uri != null ? aiSuccessCount : aiFailCount).incrementAndGet();
        handler.sendEmptyMessage(LJMediaScanner.MyHandler.START_SCANNER);
    }

    private String NextPath()
    {
        while (currentBatch == null || currentBatch.get().isEmpty()) {
            currentBatch = resultQueue.poll();
            if (currentBatch == null) {
                return null;
            }
        }
        return currentBatch.get().poll();
    }
}
