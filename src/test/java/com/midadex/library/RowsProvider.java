package com.midadex.library;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.android.providers.media.MediaProvider;

/** The media provider stand-in for tests (register it with Robolectric.setupContentProvider): every query gets its rows, every uri its type. */
class RowsProvider extends MediaProvider {
	MatrixCursor rows;
	String type;

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return type;
	}
}
