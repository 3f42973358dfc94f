package com.midadex.library;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/** The media provider stand-in for tests (register it with Robolectric.setupContentProvider): every query gets its rows, every uri its type, and a uri in files opens that file. */
class RowsProvider extends MediaProvider {
	MatrixCursor rows;
	String type;
	final Map<Uri, File> files = new HashMap<>();

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return type;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (!files.containsKey(uri))
			throw new FileNotFoundException(uri.toString());
		return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}
}
