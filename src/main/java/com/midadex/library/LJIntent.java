package com.midadex.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

class LJIntent {
    /**
     * Starts a share chooser for a local file path. The return value is true only if the chooser
     * was launched; any exception produces false.
     */
    public static boolean ContentShare(Activity activity, int resultcode, String caption, String imagename, String type)
    {
        boolean retvalue = false;

        // Use Intent to share the file - see http://developer.android.com/training/sharing/index.html
        try {
            // Create the new Intent using the 'Send' action.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            // Set the MIME type
            shareIntent.setType(type);

            // Add the file to the Intent
            Uri imageUri = Uri.parse("file://" + imagename);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

            // Start the chooser for the Intent.
            activity.startActivityForResult(Intent.createChooser(shareIntent, caption), resultcode);
            retvalue = true;
        }
        catch (Exception e) {
        }

        return retvalue;
    }
}
