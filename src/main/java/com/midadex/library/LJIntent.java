package com.midadex.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class LJIntent {
    /**
     * Starts a share chooser for a local file path. The return value is true only if the chooser
     * was launched; any exception produces false.
     */
    public static boolean ContentShare(Activity activity, int requestCode, String caption, String filePath, String type)
    {
        boolean retvalue = false;

        // Use Intent to share the file - see http://developer.android.com/training/sharing/index.html
        try {
            // Create the new Intent using the 'Send' action.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // Set the MIME type
            shareIntent.setType(type);

            // Add the file to the Intent
            Uri fileUri = Uri.parse("file://" + filePath);
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

            // Start the chooser for the Intent.
            activity.startActivityForResult(Intent.createChooser(shareIntent, caption), requestCode);
            retvalue = true;
        }
        catch (Exception e) {
        }

        return retvalue;
    }
}
