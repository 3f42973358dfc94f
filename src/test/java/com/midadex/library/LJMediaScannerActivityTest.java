/*
 * Runs LJMediaScannerActivity and LJScanMediaFile against Robolectric's emulated external storage,
 * with the platform MediaProvider registered under the media authority. Tests create empty files
 * in public directories with put(), start a scan, and read the outcome from the latest alert
 * dialog, whose positive button must finish the activity, and from the activity's result code. The
 * single-file scan is checked through the NativeCalls log instead.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.midadex.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LJMediaScannerActivityTest {

	@Before
	public void registerMediaProvider() {
		// Registers MediaProvider so calls on the media authority reach a provider.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		NativeCalls.clear();
	}

	private static File put(String type, String path) throws Exception {
		File f = new File(Environment.getExternalStoragePublicDirectory(type), path);
		f.getParentFile().mkdirs();
		// createNewFile must report a new file, so a name used twice in one test fails here.
		assertTrue(f.createNewFile());
		return f;
	}

	private static String closeLatestDialog(Activity activity) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Title and message joined as "title: message", the form the tests compare.
		String text = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the click's work runs before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return text;
	}

	@Test
	public void scansEveryMediaFileOfTheMountedDriveAndFinishesOk() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		put(Environment.DIRECTORY_PICTURES, "a.jpg");
		put(Environment.DIRECTORY_PICTURES, "trip/b.jpg");
		put(Environment.DIRECTORY_DCIM, "c.jpg");
		// Of the six files, the hidden one and both in the folder holding .nomedia go uncounted:
		// the dialog reports three.
		put(Environment.DIRECTORY_PICTURES, ".hidden.jpg");
		put(Environment.DIRECTORY_DCIM, "thumbs/.nomedia");
		put(Environment.DIRECTORY_DCIM, "thumbs/d.jpg");

		LJMediaScannerActivity activity = Robolectric.buildActivity(LJMediaScannerActivity.class).setup().get();
		TextView status = activity.findViewById(R.id.mediascannerStatusText);
		// The picker thread and the scanner's answers run on their own threads; the model polls on the main looper.
		for (int i = 0; i < 300 && !"Finished.".contentEquals(status.getText()); i++) {
			// Up to 300 rounds of 100 ms looper time plus a 10 ms real sleep for the other
			// threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}

		assertEquals("Finished.", status.getText().toString());
		assertEquals("Finished: MediaScanner has finished. 3 files scanned successfully.", closeLatestDialog(activity));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void withoutMountedStorageShowsErrorAndCancels() {
		// No mounted state is set here, and the activity reports no accessible storage.
		LJMediaScannerActivity activity = Robolectric.buildActivity(LJMediaScannerActivity.class).setup().get();

		assertEquals("Error: MediaScanner cannot be started. No accessible storage found.", closeLatestDialog(activity));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void scanMediaFileReportsTheUriOnlyToAGivenNativeObject() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String path = put(Environment.DIRECTORY_MUSIC, "song.mp3").getPath();

		// Scans run one after the other on the background thread, so the second answer comes last.
		new LJScanMediaFile(RuntimeEnvironment.getApplication(), path, 0);
		// Object 0 gets no report; 7 gets one, with the file's URI logged by its class name.
		new LJScanMediaFile(RuntimeEnvironment.getApplication(), path, 7);
		// Waits up to about five seconds of real time for the background answer.
		for (int i = 0; i < 500 && NativeCalls.read().isEmpty(); i++) {
			Thread.sleep(10);
		}

		assertEquals("native-activity: LJScanMediaFile.nativeOnCompleted(7, HierarchicalUri)\n", NativeCalls.read());
	}
}
