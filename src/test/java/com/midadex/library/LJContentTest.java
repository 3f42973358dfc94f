/*
 * Tests the content helpers: starting a share chooser for a file, resolving shares and views to
 * the main activity, and reading image paths from a received intent. It also covers requesting
 * content through a chooser, resolving the returned uris through a content provider, and turning a
 * bitmap by its EXIF orientation. Activities are built with Robolectric, and started intents are
 * read back from the shadow activity instead of being launched.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LJContentTest {

	/**
	 * Unwraps a started chooser: checks its request code and ACTION_CHOOSER, then returns the
	 * wrapped intent from EXTRA_INTENT after checking its action, so that tests can inspect the
	 * inner intent's type and extras.
	 */
	private static Intent chosen(ShadowActivity.IntentForResult started, int requestCode, String action) {
		assertEquals(requestCode, started.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
		Intent inner = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, inner.getAction());
		return inner;
	}

	/** Under the VM policy that the platform sets at start for the app's target. */
	@Test
	public void shareOfAFileStartsTheChooserWithThatFile() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The death-on-file-uri-exposure policy is switched on only for a target of N or later, so
		// the share is checked under the rule that the app's target would run with.
		if (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N)
			StrictMode.enableDeathOnFileUriExposure();
		try {
			assertTrue(LJIntent.ContentShare(activity, 5, "Share", "/sdcard/song.wav", "audio/wav"));
		} finally {
			StrictMode.disableDeathOnFileUriExposure();
		}
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Intent share = chosen(started, 5, Intent.ACTION_SEND);
		assertEquals("Share", started.intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("audio/wav", share.getType());
		assertEquals(Uri.parse("file:///sdcard/song.wav"), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** A share of a file or a view from another app opens the one main activity. */
	@Test
	public void sharesAndViewsResolveToTheMainActivity() {
		Uri song = Uri.parse("file:///sdcard/song.wav");
		// One ACTION_SEND carrying the audio in EXTRA_STREAM and one ACTION_VIEW carrying it as
		// data must both resolve, with MATCH_DEFAULT_ONLY, to LJNativeActivity in singleTask
		// launch mode.
		for (Intent intent : Arrays.asList(new Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, song),
				new Intent(Intent.ACTION_VIEW).setDataAndType(song, "audio/wav"))) {
			ActivityInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
			assertEquals(LJNativeActivity.class.getName(), resolved.name);
			assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, resolved.launchMode);
		}
	}

	@Test
	public void receivedImagesGiveTheirPathsAndOtherSharesNothing() {
		Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM,
				new ArrayList<>(Arrays.asList(Uri.parse("file:///pics/a.jpg"), Uri.parse("file:///pics/b.png"))));
		// The activity is launched with an ACTION_SEND_MULTIPLE of two image file uris, which
		// ContentReceive reads from the activity's intent.
		Activity activity = Robolectric.buildActivity(Activity.class, send).setup().get();
		LJContentReceiver receiver = new LJContentReceiver();

		assertEquals(2, receiver.ContentReceive(activity, "image/"));
		assertEquals("/pics/a.jpg", receiver.GetResolved(0));
		assertEquals("/pics/b.png", receiver.GetResolved(1));

		// The same intent with the type text/plain gives 0, and so does the image intent once it
		// carries FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY.
		activity.setIntent(new Intent(send).setType("text/plain"));
		assertEquals(0, receiver.ContentReceive(activity, "image/"));
		activity.setIntent(new Intent(send).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
		assertEquals(0, receiver.ContentReceive(activity, "image/"));
	}

	@Test
	public void getterAnswerGivesTheUriBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(LJContentGetter.ContentRequest(activity, "", "image/*", 7));
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Intent request = chosen(started, 7, Intent.ACTION_GET_CONTENT);
		assertNull(started.intent.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("image/*", request.getType());
		assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

		// The provider under the "pictures" authority reports the type image/jpeg and returns one
		// "_data" row, from which GetResolved must read "/pics/c.jpg".
		RowsProvider pictures = Robolectric.setupContentProvider(RowsProvider.class, "pictures");
		pictures.type = "image/jpeg";
		pictures.rows = new MatrixCursor(new String[] { "_data" });
		pictures.rows.addRow(new Object[] { "/pics/c.jpg" });
		Uri uri = Uri.parse("content://pictures/7");
		LJContentGetter getter = new LJContentGetter();
		getter.Init(activity, "image/");	// native code's part
		// A single uri in the result's data gives a count of 1, and GetRawUri(0) returns that uri
		// unchanged.
		assertEquals(1, getter.SetResultData(new Intent().setData(uri)));
		assertEquals(uri, getter.GetRawUri(0));
		assertEquals("/pics/c.jpg", getter.GetResolved(0));

		// A result with several choices arrives as ClipData; its two items give a count of 2, and
		// GetRawUri(1) is the second item's uri.
		Intent two = new Intent();
		two.setClipData(new ClipData("", new String[] { "image/jpeg" }, new ClipData.Item(uri)));
		two.getClipData().addItem(new ClipData.Item(Uri.parse("content://pictures/8")));
		assertEquals(2, getter.SetResultData(two));
		assertEquals(Uri.parse("content://pictures/8"), getter.GetRawUri(1));
	}

	@Test
	public void jpegRotated90ComesBackTurned() throws Exception {
		// A 4 by 2 JPEG gets the EXIF orientation ROTATE_90 written back into the file, so
		// GetOrientation must read 90 and ApplyOrientation must return a 2 by 4 bitmap.
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		int orientation = LJBitmapOrientationHelper.GetOrientation(file.getPath());
		assertEquals(ExifInterface.ORIENTATION_ROTATE_90, orientation);
		Bitmap turned = LJBitmapOrientationHelper.ApplyOrientation(BitmapFactory.decodeFile(file.getPath()), orientation);
		assertEquals(2, turned.getWidth());
		assertEquals(4, turned.getHeight());
		file.delete();
	}
}
