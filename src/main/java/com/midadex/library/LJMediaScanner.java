/*
 * Runs a media scan of mounted storage and reports progress to an LJMediaScannerActivity, all
 * driven by main-thread handler messages. Create collects storage devices and gives a
 * FilePickerThread and a MediaScannerProxy one shared ConcurrentLinkedQueue of FilePickerResult;
 * Create must return true before Start is called. Start launches the thread and queues two
 * messages: one begins scanning after tDataUpdateInterval, the other starts an update loop that
 * repeats every tActivityUpdateInterval. The loop refreshes scanner and mount state and the UI
 * until IsFinished holds, then flags the activity to finish and calls Destroy.
 */
package com.midadex.library;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

final class LJMediaScanner {

    private StorageDevices storageDevices;
    private FilePickerThread filePickerThread;
    private MyHandler handler;
    private MediaScannerProxy mediaScannerProxy;
    private LJMediaScannerActivity activity;
    private boolean bFinishActivity;

    boolean Create(final LJMediaScannerActivity _activity) {
        bFinishActivity = false;

        storageDevices = new StorageDevices();
        GetStorageDevices().CollectStorageDevices();
        // On false, activity, thread and handler stay null, so Start must not be called after a
        // failed Create.
        if (GetStorageDevices().GetDrives().length == 0 || !GetStorageDevices().IsAnyStorageMounted()) {
            return false;
        }

        activity = _activity;
        final ConcurrentLinkedQueue<FilePickerResult> filePickerResultQueue = new ConcurrentLinkedQueue<FilePickerResult>();
        filePickerThread = new FilePickerThread(GetStorageDevices(), filePickerResultQueue);
        handler = new MyHandler();
        mediaScannerProxy = new MediaScannerProxy(handler, filePickerResultQueue);
        // The connection is made after the proxy because the proxy is passed in as its client.
        GetMediaScannerProxy().SetMediaScanner(new MediaScannerConnection(activity, GetMediaScannerProxy()));

        return true;
    }

    // Destroys objects.
    void Destroy() {
        activity = null;
        if (GetMediaScannerProxy() != null) {
            GetMediaScannerProxy().Stop();
            mediaScannerProxy = null;
        }
        if (handler != null) {
            // Dropping pending UPDATE_ACTIVITY and START_SCANNER messages keeps them from running
            // after the proxy and handler fields become null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (GetFilePickerThread() == null) {
            return;
        }
        // Interrupt, then join, so Destroy blocks until the picker thread ends; an interrupt of
        // the calling thread during the join is ignored.
        GetFilePickerThread().interrupt();
        try {
            GetFilePickerThread().join();
        } catch (InterruptedException e) {
            // Do nothing
        }
        filePickerThread = null;
    }

    void Start() {
        GetFilePickerThread().start();
        handler.sendEmptyMessageDelayed(MyHandler.START_SCANNER, Constants.tDataUpdateInterval);
        handler.sendEmptyMessageDelayed(MyHandler.UPDATE_ACTIVITY, Constants.tActivityUpdateInterval);
    }

    StorageDevices GetStorageDevices() {
        return storageDevices;
    }

    FilePickerThread GetFilePickerThread() {
        return filePickerThread;
    }

    MediaScannerProxy GetMediaScannerProxy() {
        return mediaScannerProxy;
    }

    boolean IsActivityToFinish() {
        return bFinishActivity;
    }

    private void Update() {
        if (IsActivityToFinish()) {
            return;
        }
        // Update only runs from an UPDATE_ACTIVITY message, and each call posts at most one more,
        // so only one loop is ever pending.
        GetMediaScannerProxy().Update();
        GetStorageDevices().UpdateMountedState();

        if (!IsFinished()) {
            activity.UpdateUI();
            handler.sendEmptyMessageDelayed(MyHandler.UPDATE_ACTIVITY, Constants.tActivityUpdateInterval);
        } else {
            // The flag is set before the last UpdateUI so the activity sees IsActivityToFinish as
            // true; Destroy then removes the handler, which ends the loop.
            bFinishActivity = true;
            activity.UpdateUI();
            Destroy();
        }
    }

    private void StartScanning() {
        // Skips the scan once Destroy has cleared the proxy or a finish is already flagged.
        if (GetMediaScannerProxy() == null || IsActivityToFinish()) {
            return;
        }
        GetMediaScannerProxy().ScanNextPath();
    }

    private boolean IsFinished() {
        // Because && binds tighter than ||, this is true when the finish flag is set, when the
        // proxy is in WAIT_DATA while the picker thread has terminated, or when no storage is
        // mounted.
        return IsActivityToFinish()
                || GetMediaScannerProxy().GetState() == MediaScannerProxy.State.WAIT_DATA && GetFilePickerThread().getState() == Thread.State.TERMINATED
                || !GetStorageDevices().IsAnyStorageMounted();
    }

    final class MyHandler extends Handler {
        static final int UPDATE_ACTIVITY = 1;
        static final int START_SCANNER = 2;

        public void handleMessage(Message message) {
            switch (message.what) {
                case UPDATE_ACTIVITY:
                    Update();
                    break;
                case START_SCANNER:
                    StartScanning();
                    break;
            }
        }
    }

    static final class Constants
    {
        static final long tActivityUpdateInterval = 80; // mSec
        static final long tDataUpdateInterval = 200; // mSec
        static final long tMediaScannerUnresponsiveTimeout = 10000; // mSec
        static final long tUiBlockTimeout = 30; // mSec

        static final File mainStorageFile = new File("/storage");
        static final File emulatedStorageFile = new File("/storage/emulated");

        private Constants() {
        }
    }
}
