/*
 * Holds the uris taken from a share intent and resolves each to a file path, keeping only those
 * whose mime type starts with one of the allowed prefixes. Receive, GetResolved and the mime
 * checks read contentResolver and mimeTypesArr, so Init has to run first. Receive resets the list
 * and refills it from EXTRA_STREAM for a single or multiple send. GetCount reports 0 while no list
 * exists, and the getters index straight into the list.
 */
package com.midadex.library;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Collections;

// Base class for intent uri receivers
class LJContentReceiverBase {
	private static final String dataColumnName = MediaStore.MediaColumns.DATA;
	private static final String[] dataColumnSet = { dataColumnName };
	/**
	 * Used as a split regex, so "image/|video/" and "image/ video/" both give two prefixes; two
	 * separators side by side leave an empty entry, which as a prefix matches every type.
	 */
	protected static final String szMimeTypeDelimiter = "(\\|)|( )";		// Allows for vertical bar or space

	protected ContentResolver contentResolver = null;
	protected ArrayList<Uri> uris = null;
	protected String[] mimeTypesArr = null;
	
	public int GetCount() {
		return (uris != null) ? uris.size() : 0;
	}
	
	public String GetResolved( int uriIndex ) {
		return ResolveContentUri( uris.get( uriIndex ) );
	}

	public Uri GetRawUri( int uriIndex ) {
		return uris.get( uriIndex );
	}
	
	protected void Receive( Intent intent ) {
		uris = null;
		// Intents replayed from the recents list carry the earlier share again, so they are
		// ignored and the list stays null.
		if (intent == null || ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)) {
			return;
		}

		String action = intent.getAction();
		String type = intent.getType();
		if (action == null || type == null)
			return;

		if (Intent.ACTION_SEND.equals( action ) && IsValidMimeType( type )) {
			uris = new ArrayList<Uri>( 1 );
			uris.add( (Uri)intent.getParcelableExtra(Intent.EXTRA_STREAM) );
		} else if (Intent.ACTION_SEND_MULTIPLE.equals( action ) && IsValidMimeType( type )) {
			uris = intent.getParcelableArrayListExtra( Intent.EXTRA_STREAM );
		}
		// removeAll with a null singleton drops every null entry, so a SEND without a stream ends
		// as an empty list and GetCount returns 0.
		if (uris != null)
			uris.removeAll( Collections.singleton( null ));
	}

	protected void Init( Activity activity, String sMimeTypes ) {
		contentResolver = activity.getContentResolver();
    	mimeTypesArr = sMimeTypes.split( szMimeTypeDelimiter );		
	}
	
	private String ResolveContentUri( Uri uri ) {
		String filePath = null;
		
		// Make sure we can actually work with this URI
		String scheme = uri.getScheme();
		// A uri without a scheme cannot be matched to file or content, so it resolves to null.
		if (scheme == null) {
			return null;
		}
		
		// Resolve the URI into a file location
		if (ContentResolver.SCHEME_FILE.equals( scheme ) ) {
			// For file uris the mime type comes from the path's extension, e.g. "/sdcard/a.png" is
			// checked as the type mapped from "png".
			filePath = uri.getPath();
			if (filePath == null || filePath.isEmpty() || !IsValidMimeType( GetMimeType( filePath ) ))
				return null;
		} else if (ContentResolver.SCHEME_CONTENT.equals( scheme ) && IsValidMimeType( contentResolver.getType( uri ) )) {
			// Content uris are looked up by their DATA column; any other scheme, a rejected type
			// or a null cursor leaves filePath null.
			Cursor cursor = contentResolver.query( uri, dataColumnSet, null, null, null );
			if (cursor != null) {
				try {
					if (cursor.moveToFirst())
						filePath = cursor.getString( cursor.getColumnIndex(dataColumnName) );
				} finally {
					cursor.close();		// Don't forget to close your work
				}
				if (filePath == null || filePath.isEmpty())
					return null;
			}
		}

		return filePath;
	}

	private boolean IsValidMimeType( final String mimeType ) {
		return IsValidMimeTypeImpl( mimeType );
	}
		
	private boolean IsValidMimeTypeImpl( final String mimeType ) {
		if (mimeType == null)
			return false;
		
		// Empty mime array state means we aren't being restricted at all
		if (mimeTypesArr.length == 1 && mimeTypesArr[0].isEmpty()) {
			return true;
		}

		for (String s : mimeTypesArr) {
			// Prefix match: "image/" accepts "image/jpeg" and "image/png", while "image/jpeg"
			// accepts only types starting with it.
			if (mimeType.startsWith( s ))
				return true;
		}
		return false;
	}

	private static final String GetExtension( final String url ) {
		int idx = url.lastIndexOf( '.' );
		// Takes the text after the last dot, e.g. "b.tar.gz" gives "gz"; with no dot it returns
		// null, and GetMimeType then returns null.
		return ((idx >= 0) ? url.substring( idx + 1 ) : null);
	}

	private static String GetMimeType( final String uri ) {
		String type = null;
		String extension = GetExtension( uri );
		if (extension != null && !extension.isEmpty()) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension( extension );
		}
		return type;
	}

}
