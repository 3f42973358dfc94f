package com.midadex.library;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * One storage drive: its mount point, whether it is the primary drive, and its mounted state.
 * Read from the picker thread and from the UI thread, so the state is volatile and updated under
 * the object's lock.
 */
final class StorageMedia {

    private final File mountPoint;
    private final boolean bPrimary;
    private volatile boolean bMounted;
    private volatile boolean bStateChanged;

    StorageMedia(final File _mountPoint, final boolean _bPrimary)
    {
        mountPoint = _mountPoint;
        bPrimary = _bPrimary;
        bMounted = IsMountedNow();
    }

    String GetMountPointPath()
    {
        return mountPoint.getAbsolutePath();
    }

    boolean IsPrimary()
    {
        return bPrimary;
    }

    boolean IsMounted()
    {
        return bMounted;
    }

    /**
     * Updates the mounted state and returns whether the drive is mounted now. Going unmounted marks
     * the state changed, which the activity reports; being mounted again clears that mark.
     */
    synchronized boolean UpdateMountedState()
    {
        final boolean bMountedNow = IsMountedNow();
        if (bMountedNow != bMounted) {
            bStateChanged = !bMountedNow;
            bMounted = bMountedNow;
        }
        return bMountedNow;
    }

    boolean IsStateChanged()
    {
        return bStateChanged;
    }

    synchronized void SetStateUnchanged()
    {
        bStateChanged = false;
    }

    private boolean IsMountedNow()
    {
        if (bPrimary) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }
        // The state of another drive is known from Lollipop on; before it a readable mount point
        // counts as mounted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(mountPoint));
        }
        return mountPoint.canRead();
    }
}
