/*
 * Forwards a tap on an alert dialog's list to native code, dismissing the dialog and turning the
 * tapped position into an ID from a table copied at construction.
 */
package com.midadex.library;

import android.content.DialogInterface;

public class LJNativeOnAlertDialogItemClickListener implements
		DialogInterface.OnClickListener {
    static {
        System.loadLibrary("native-activity");
    }
	private int pWindow;
	private Integer[] arIDs;
		
	public LJNativeOnAlertDialogItemClickListener(int _pWindow, int iSize, Integer[] _arIDs) {
        pWindow = _pWindow;
        arIDs = new Integer[iSize];
        // Copies the first iSize IDs into a new array; an iSize larger than _arIDs.length throws
        // IndexOutOfBoundsException.
        System.arraycopy (_arIDs, 0, arIDs, 0, iSize);
	}

	public void onClick(DialogInterface dialog, int which) {
		// The 'which' argument contains the index position
		// of the selected item
		dialog.dismiss();
		// which is the row index, so with IDs {7, 9, 12} tapping the second row sends 9; a null
		// entry throws when unboxed.
		nativeOnAlertDialogItemClick(pWindow, this.arIDs[which].intValue());
	}
	
	//native method
	public native boolean nativeOnAlertDialogItemClick(int pWindow, int iID);
}
