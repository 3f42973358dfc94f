package com.midadex.library;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Collection of absolute paths to files, picked in a particular storage
 */
final class FilePickerResult {

    /**
     * this object loaded by picker thread with picked paths to file and sent to queue
     */
    private final Queue<String> data;

    /**
     * storage the picked paths belong to
     */
    private final StorageMedia storage;

    FilePickerResult(StorageMedia _storage)
    {
        storage = _storage;
        // The queue is created empty; the picker thread fills it before handing this object on,
        // and a null storage marks a batch that is never sent.
        data = new LinkedList<String>();
    }

    StorageMedia GetStorage()
    {
        return storage;
    }

    Queue<String> get()
    {
        return data;
    }

}
