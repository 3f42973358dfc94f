package com.midadex.library;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

// Package-level helper for applying exif orientation to bitmaps
final class LJBitmapOrientationHelper {

/*
	Attempt to extract the exif orientation tag if available.

	Returns 0 if the file could not be read.
*/
	static int GetOrientation( String szFile ) {
		int iRet = 0;
		ExifInterface ei;

		// Attempt to extract the exif orientation tag if available.
		try {
 			ei = new ExifInterface( szFile );
			// Tags that are absent or unparseable fall back to 0, the same value returned when the
			// file can't be opened, so callers can't tell those cases apart.
			iRet = ei.getAttributeInt( ExifInterface.TAG_ORIENTATION, 0 );
		} catch (IOException ie) {
			Log.d( "AppLog", "LJBitmapOrientationHelper.GetOrientation IOException occurred:", ie );
		}

		return iRet;
	}

/*
	Apply the given exif orientation to the bitmap.

	If a transform is applied, the Bitmap passed in will be recycled and the
	transformed copy returned, or null if there was not enough memory.
*/
	static Bitmap ApplyOrientation( Bitmap bmp, int iOrient ) {
		Matrix orientMatrix;
		Bitmap bmpRet;

		// Create matrix for our expected orientations
		orientMatrix = new Matrix();

		// Any value outside the seven cases below, including 0 and ORIENTATION_NORMAL, leaves the
		// bitmap untouched and returns it as is.
		switch (iOrient) {
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			orientMatrix.setScale( -1, 1 );
			break;

		case ExifInterface.ORIENTATION_ROTATE_180:
			orientMatrix.setRotate( 180 );
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			// Rotating 180 then mirroring horizontally gives a vertical flip.
			orientMatrix.setRotate( 180 );
			orientMatrix.postScale( -1, 1 );
			break;

		case ExifInterface.ORIENTATION_TRANSPOSE:
			// Transpose is a 90 degree rotation followed by a horizontal mirror applied after it,
			// so the order of setRotate and postScale matters.
			orientMatrix.setRotate( 90 );
			orientMatrix.postScale( -1, 1 );
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			orientMatrix.setRotate( 90 );
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			// Transverse is the same as transpose but rotating the other way.
			orientMatrix.setRotate( -90 );
			orientMatrix.postScale( -1, 1 );
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			orientMatrix.setRotate( -90 );
			break;

		default:
			// The bitmap should be in the correct orientation and not
			// need transforming.
			orientMatrix = null;
			break;
		}

		// Apply orientation
		if (orientMatrix != null) {
			// The source bitmap is only recycled after the copy succeeds, so on OutOfMemoryError
			// the caller still owns a usable original even though null is returned.
			try {
				// Orientation needs to be applied
				bmpRet = Bitmap.createBitmap( bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), orientMatrix, true );

				// Recycle old bitmap
				bmp.recycle();
			} catch (OutOfMemoryError e) {
				Log.e( "AppLog", "LJBitmapOrientationHelper.ApplyOrientation OutOfMemoryError occurred:", e );

				// No memory to support creating orientation transform
				bmpRet = null;
			}
		} else {
			// Orientation already set
			bmpRet = bmp;
		}

		return bmpRet;
	}

	// Hide default constructor
	private LJBitmapOrientationHelper() { }
}
