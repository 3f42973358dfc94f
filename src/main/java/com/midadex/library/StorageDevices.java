package com.midadex.library;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * The storage drives of the device: the primary drive (the external storage directory) and the
 * folders in /storage other than /storage/emulated. A drive that is present but not mounted is
 * still listed.
 */
final class StorageDevices {

    private StorageMedia[] drives;

    StorageDevices()
    {
        drives = new StorageMedia[0];
    }

    void CollectStorageDevices()
    {
        final ArrayList<StorageMedia> found = new ArrayList<StorageMedia>();
        found.add(new StorageMedia(Environment.getExternalStorageDirectory(), true));

        // listFiles returns null where /storage does not exist or cannot be read.
        final File[] folders = LJMediaScanner.Constants.mainStorageFile.listFiles();
        if (folders != null) {
            for (final File folder : folders) {
                if (folder.isDirectory() && !folder.equals(LJMediaScanner.Constants.emulatedStorageFile)) {
                    found.add(new StorageMedia(folder, false));
                }
            }
        }
        drives = found.toArray(new StorageMedia[found.size()]);
    }

    StorageMedia[] GetDrives()
    {
        return drives;
    }

    boolean IsAnyStorageMounted()
    {
        for (final StorageMedia drive : drives) {
            if (drive.IsMounted()) {
                return true;
            }
        }
        return false;
    }

    boolean IsAllStorageMounted()
    {
        for (final StorageMedia drive : drives) {
            if (!drive.IsMounted()) {
                return false;
            }
        }
        return true;
    }

    void UpdateMountedState()
    {
        for (final StorageMedia drive : drives) {
            drive.UpdateMountedState();
        }
    }
}
