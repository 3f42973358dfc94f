package com.midadex.library;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements File Picker. Picker aware of different storage types.
 * One instance of this picker will search the base media directories
 * of all file storage devices found in local phone/tablet.
 * Only paths to files are returned, not paths to folders.
 * Hidden files and directories containing a .nomedia file are skipped.
 */
final class FilePickerThread extends Thread {

    private static final class MediaNotMountedException extends RuntimeException {
        MediaNotMountedException(final String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Directories containing a file with this name are skipped.
     */
    private static final String NOMEDIA_FILENAME = ".nomedia";

    private final StorageDevices storageDevices;
    private final FilePickerResultProxy resultProxy;

    /**
     * True - thread terminated normally by interrupt
     * False - thread terminated by unexpected exception
     */
    private final AtomicBoolean abRunNormally;
    private StorageMedia currentStorage;

    FilePickerThread(final StorageDevices _storageDevices, final ConcurrentLinkedQueue<FilePickerResult> resultQueue)
    {
        storageDevices = _storageDevices;
        abRunNormally = new AtomicBoolean(true);
        resultProxy = new FilePickerResultProxy(resultQueue);
    }

    int GetPickedFilesCount()
    {
        return resultProxy.GetFileCount();
    }

    boolean IsRunNormally()
    {
        return abRunNormally.get();
    }

    static ArrayList<String> GetBaseDirectoryTypes()
    {
        final ArrayList<String> directoryTypes = new ArrayList<String>(6);

        directoryTypes.add(Environment.DIRECTORY_PODCASTS);
        directoryTypes.add(Environment.DIRECTORY_PICTURES);
        directoryTypes.add(Environment.DIRECTORY_MOVIES);
        directoryTypes.add(Environment.DIRECTORY_DOWNLOADS);
        directoryTypes.add(Environment.DIRECTORY_DCIM);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              directoryTypes.add(Environment.DIRECTORY_DOCUMENTS);
              //ToDo: add support for:  Environment.DIRECTORY_MUSIC
        }

        return directoryTypes;
    }

    /**
     * contains flush timer per storage
     */
    static private final class FilePickerResultProxy {
        private final ConcurrentLinkedQueue<FilePickerResult> resultQueue;
        private FilePickerResult resultFiles;
        private AtomicInteger aiFilesPut;
        private StorageMedia storage;
        private LJTimeout flushTimeout;

        FilePickerResultProxy(final ConcurrentLinkedQueue<FilePickerResult> _resultQueue)
        {
            resultQueue = _resultQueue;
            // The first batch has null storage, so Flush drops it until SetStorage supplies a
            // device.
            resultFiles = new FilePickerResult(null);
            aiFilesPut = new AtomicInteger(0);
            flushTimeout = new LJTimeout(200);
        }

        void SetStorage(final StorageMedia _storage)
        {
            storage = _storage;
            Flush();
        }

        void Put(final String path)
        {
            resultFiles.get().offer(path);
            // Counts every path put, including ones in batches later dropped, so GetFileCount can
            // exceed what consumers receive.
            aiFilesPut.incrementAndGet();
            FlushTimed();
        }

        void FlushTimed()
        {
            if(flushTimeout.IsTimeout())
                Flush();
        }

        void Flush()
        {
            // Empty batches are never queued; a new batch is created either way, so the queue
            // never sees the same object twice.
            if (!resultFiles.get().isEmpty() && resultFiles.GetStorage() != null)
                resultQueue.add(resultFiles);
            // Uses the storage in effect now; SetStorage sets the field before calling Flush so
            // the new batch belongs to the new device.
            resultFiles = new FilePickerResult(storage);
            flushTimeout.Reset();
        }

        int GetFileCount()
        {
            return aiFilesPut.get();
        }

    }

    @Override
    public void run() {
        try
        {
            ThrowIfInterrupted();
            for (final StorageMedia storage : storageDevices.GetDrives()) {

                try {
                    ThrowIfStorageUnmounted(storage);
                    currentStorage = storage;

                    // Switching storage first flushes paths gathered for the previous device, so
                    // each batch holds paths from one storage only.
                    resultProxy.SetStorage(storage);
                    final Queue<File> directoriesQueue = CollectBaseDirectories(storage);
                    ThrowIfInterrupted();
                    // Breadth-first walk: subdirectories found while listing are appended to this
                    // same queue until none remain.
                    while (!directoriesQueue.isEmpty()) {
                        TraverseNextDirectory(directoriesQueue);
                        ThrowIfInterrupted();
                        // Sends the batch early if the 200 ms flush timer has expired, so results
                        // appear while a large tree is still being scanned.
                        resultProxy.FlushTimed();
                    }
                    ThrowIfInterrupted();
                    // Final flush for this device; an interrupt raised just before it leaves the
                    // last partial batch unsent.
                    resultProxy.Flush();
                } catch (final MediaNotMountedException iex) {
                /* silently ignore not mounted media. it's normally behavior*/
                }
            }
        } catch (final InterruptedException ie) {

        } catch (final Exception ex) {
            /* This exception must be present in every Runnable thread.
                Except implementation errors in this class,
                payload for this thread are set of calls to
                third party storage interface code that unexpectedly can throw many errors.
             */
            Log.d("LJLog", LJDebug.GetMethodName() + " Unexpected exception. Thread will be terminated. ", ex);
            // Marks abnormal termination; an interrupt leaves this true because it counts as a
            // normal stop.
            abRunNormally.set(false);
            // Hands on whatever was gathered before the failure, provided its storage is known.
            resultProxy.Flush();
        }

    }

    /**
     * collect all base directories for single storage device. This method do not collect folders
     * with paths underneath this directories
     * @param storage - storage device to collect the base directories of
     */
    private static Queue<File> CollectBaseDirectories(final StorageMedia storage)
    {
        final Queue<File> baseDirectories = new LinkedList<File>();
        for (final String directoryType: GetBaseDirectoryTypes())
            baseDirectories.add(GetStorageDirectory(storage, directoryType));

        return baseDirectories;
    }

    /**
     * return File handle to desired directory type
     *
     * @param storage - media information about storage device, requested directory will be relative to
     * @param type - one of Environment.DIRECTORY_* constant. String provided to method can be defined here or in your code.
     */
    private static File GetStorageDirectory(final StorageMedia storage, final String type)
    {
        // The primary storage is resolved through the platform's public directory; other devices
        // use the type name relative to their mount point.
        if(storage.IsPrimary())
        {
            return Environment.getExternalStoragePublicDirectory(type).getAbsoluteFile();
        }
        else
        {
            return new File(storage.GetMountPointPath(),type);
        }

    }

    private void TraverseNextDirectory(Queue<File> directoriesQueue) throws MediaNotMountedException,InterruptedException
    {
        final File currentDir = directoriesQueue.poll();

        // listFiles returns null for an unreadable or vanished directory; that case is treated as
        // a possible unmount check, not an error.
        File[] fileList = currentDir.listFiles();

        if(fileList!=null)
        {
            // A directory holding a .nomedia file is skipped whole, together with all its
            // subdirectories.
            if(!IsContainNomedia(fileList))
            {
                for (File f : fileList) {
                    ThrowIfInterrupted();
                    ProcessFile(f, directoriesQueue);
                }
            }
        }
        else
        {
            ThrowIfStorageUnmounted(currentStorage);
        }
    }

    private void ProcessFile(File f,Queue<File> directoriesQueue)throws MediaNotMountedException
    {
        if(!f.isHidden())
        {
            if (f.isFile())
            {
                resultProxy.Put(f.getAbsolutePath());
            }
            else if (f.isDirectory())
            {
                directoriesQueue.add(f);
            }
            else
            {
                // Neither file nor directory may mean the media went away, so mount state is
                // rechecked here.
                ThrowIfStorageUnmounted(currentStorage);
            }
        }
    }

    /**
     * Some directories should be ignored, because in most cases they do not
     * store user files.
     */
    private boolean IsContainNomedia(File[] fileList) throws InterruptedException
    {
        boolean found = false;
        for(File f:fileList)
        {
            ThrowIfInterrupted();
            if(NOMEDIA_FILENAME.equals(f.getName()))
            {
                // Only a regular file named .nomedia counts; a directory of that name does not.
                if(f.isFile())
                {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Throws InterruptedException once this thread has been interrupted.
     * @throws InterruptedException
     */
    private void ThrowIfInterrupted() throws InterruptedException
    {
        if(isInterrupted())
        {
            throw new InterruptedException("Interrupted normally");
        }
    }

    private static void ThrowIfStorageUnmounted(final StorageMedia storage) throws FilePickerThread.MediaNotMountedException
    {
        // Throws on unmount; run catches this per device and moves on to the next drive.
        if (!storage.UpdateMountedState()) {
            throw new FilePickerThread.MediaNotMountedException(storage.GetMountPointPath());
        }
    }

    private static void DumpDirectories(final Queue<File> dirs)
    {
    }

}
