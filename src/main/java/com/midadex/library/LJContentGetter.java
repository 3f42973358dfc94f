package com.midadex.library;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

// Requests content through a chooser and keeps the uri returned as the result
class LJContentGetter extends LJContentReceiverBase {

	/**
	 * Returns false if the chooser can't be started, for example when no activity handles the
	 * request.
	 */
	public static boolean ContentRequest( final Activity activity, final String sChooserTitle, final String sMimeTypes, final int iRequestCode ) {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType( sMimeTypes );
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
			// An empty title passes null so the system's default chooser title is used.
			activity.startActivityForResult( Intent.createChooser(intent, sChooserTitle.isEmpty() ? null : sChooserTitle), iRequestCode);
		} catch( Exception e ) {
			return false;
		}
		return true;
	}
	
	/**
	 * Keeps the uris of a multiple selection, given as ClipData, or else the single getData uri.
	 * Returns 0 and leaves previous uris untouched when there is no data.
	 */
	public int SetResultData( Intent data ) {
		final ClipData clip = (data != null) ? data.getClipData() : null;
		if (data == null || (data.getData() == null && clip == null))
			return 0;

		uris = new ArrayList<Uri>( 1 );
		if (clip != null)
			for (int i = 0; i < clip.getItemCount(); i++)
				uris.add( clip.getItemAt( i ).getUri() );
		else
			uris.add( data.getData() );
		return GetCount();
	}
}
