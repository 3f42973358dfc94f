/*
 * Tests the image gallery picker, which lists albums with their image counts and covers drawn by a
 * background thumbnail loader. The setup writes a JPEG with EXIF rotation and a PNG thumbnail into
 * a temporary folder, serves three image rows and that thumbnail through RowsProvider, and starts
 * the screen with Type 1. Covers arrive from the loader thread through the main looper, so
 * settle() runs after each step that reloads the list and before any view is read. The activity is
 * paused after each test.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Images;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midadex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Native graphics, so that ImageDecoder decodes the store's thumbnails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LJCustomGalleryTest {

	/**
	 * Base of the expected image uris: the image with _ID 3 comes back as this prefix followed by
	 * "3".
	 */
	private static final String IMAGES = Images.Media.EXTERNAL_CONTENT_URI + "/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private RowsProvider media;
	private ActivityController<LJCustomGallery> controller;
	private LJCustomGallery activity;

	/** Three images in two albums ("media" authority; the first two are one photo turned by its EXIF data, and only the first has a thumbnail, 6 by 2), then the screen as native code starts it for images. */
	@Before
	public void start() throws Exception {
		// A 4 by 4 JPEG marked ROTATE_90 in its EXIF data; store rows 1 and 2 both point at this
		// file.
		File photo = folder.newFile("a.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		// The 6 by 2 PNG is served only as the store thumbnail of image 1, and once turned by the
		// photo's EXIF data it must show as 2 by 6.
		File thumbnail = folder.newFile("a-thumbnail.png");
		try (FileOutputStream out = new FileOutputStream(thumbnail)) {
			Bitmap.createBitmap(6, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		media = Robolectric.setupContentProvider(RowsProvider.class, "media");
		media.type = "image/png";
		media.files.put(Uri.parse(IMAGES + "1"), thumbnail);
		// Rows 1 and 3 share the bucket "b1" (Beach), and row 2 is alone in "b2" (Alps), which
		// gives the labels "Alps (1)" and "Beach (2)" in that order.
		media.rows = images(new Object[] { photo.getPath(), 1, "Beach", "b1" }, new Object[] { photo.getPath(), 2, "Alps", "b2" }, new Object[] { "/p/c.jpg", 3, "Beach", "b1" });
		controller = Robolectric.buildActivity(LJCustomGallery.class, new Intent().putExtra("com.midadex.library.LJCustomGallery.Type", 1)).setup();
		activity = controller.get();
		settle();
	}

	/** Pausing stops the thumbnail loader thread. */
	@After
	public void stop() {
		controller.pause();
	}

	private static MatrixCursor images(Object[]... rows) {
		MatrixCursor cursor = new MatrixCursor(new String[] { Images.Media.DATA, Images.Media._ID, Images.Media.BUCKET_DISPLAY_NAME, Images.Media.BUCKET_ID });
		for (Object[] row : rows)
			cursor.addRow(row);
		return cursor;
	}

	/**
	 * Reads a private field by reflection, so that settle() can reach the loader thread and its
	 * list of pending thumbnails inside the activity's thumbnailQueue.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Waits until the thumbnail loader thread waits on its empty queue (or has stopped) and the main looper has run all it posted. */
	private void settle() throws Exception {
		// Each round runs the main looper, then, while holding the pending list's lock, checks
		// whether the loader has ended or is waiting with nothing left to load. Up to 1000 rounds
		// run 5 ms apart, about five seconds, before the test fails.
		Object queue = field(activity, "thumbnailQueue");
		Thread loader = (Thread) field(queue, "thumbnailLoaderThread");
		List<?> toLoad = (List<?>) field(queue, "thumbnailsToLoad");
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000; i++) {
			main.idle();
			synchronized (toLoad) {
				ThreadInfo info = ManagementFactory.getThreadMXBean().getThreadInfo(loader.getId());
				// Comparing identity hash codes confirms that the thread waits on this very list,
				// not on some other lock it might block on.
				boolean waits = info != null && info.getThreadState() == Thread.State.WAITING
						&& info.getLockInfo().getIdentityHashCode() == System.identityHashCode(toLoad);
				if (main.isIdle() && (!loader.isAlive() || waits && toLoad.isEmpty()))
					return;
			}
			Thread.sleep(5);
		}
		fail("the thumbnail loader is still busy");
	}

	/**
	 * Returns the grid item at a position; its children are the cover image (0), the check control
	 * (1) and the label (2).
	 */
	private ViewGroup item(int position) {
		return (ViewGroup) ((GridView) activity.findViewById(R.id.galleryImageGrid)).getChildAt(position);
	}

	private List<String> labels() {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < ((GridView) activity.findViewById(R.id.galleryImageGrid)).getChildCount(); i++)
			labels.add(((TextView) item(i).getChildAt(2)).getText().toString());
		return labels;
	}

	private String select() {
		activity.findViewById(R.id.gallerySelectBtn).performClick();
		Intent result = shadowOf(activity).getResultIntent();
		return result == null ? null : result.getStringExtra("paths");
	}

	@Test
	public void checkingAWholeAlbumReturnsAllItsImages() {
		assertEquals(Arrays.asList("Alps (1)", "Beach (2)"), labels());
		assertTrue(item(1).getChildAt(2).getTop() >= item(1).getChildAt(0).getBottom());	// the label below the cover
		// Checking the Beach album chooses both of its images, so the result lists uris 1 and 3.
		item(1).getChildAt(1).performClick();

		assertEquals(IMAGES + "1|" + IMAGES + "3|", select());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingAnAlbumOpensItAndItsCheckedImageIsReturned() throws Exception {
		ImageView cover = (ImageView) item(1).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// A single tap on the Beach cover, with the looper run past the double-tap timeout, opens
		// the album; settle() then waits for that album's thumbnails.
		cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		settle();

		// The opened album shows its two images; checking the second one, image 3, returns only
		// its uri.
		assertEquals(2, labels().size());
		item(1).getChildAt(1).performClick();
		assertEquals(IMAGES + "3|", select());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void selectWithNothingChosenWarnsAndStaysOpen() {
		assertNull(select());
		assertEquals(activity.getString(R.string.L_LJCUSTOMGALLERYWarning), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rescanStartsTheScannerAndListsAgainWhenItReturns() throws Exception {
		// Rescan starts LJMediaScannerActivity for a result; the rows are replaced before
		// RESULT_OK is delivered, so the single "Zoo (1)" label shows that the list was read
		// again.
		activity.findViewById(R.id.galleryRescanBtn).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(LJMediaScannerActivity.class.getName(), scan.getComponent().getClassName());

		media.rows = images(new Object[] { "/p/d.jpg", 4, "Zoo", "b3" });
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, null);
		settle();
		assertEquals(Arrays.asList("Zoo (1)"), labels());
	}

	/** The Beach cover is the photo's store thumbnail, turned by the photo's EXIF data; the loader goes on past the turned Alps cover, which has none, and shows the no-thumbnail image. */
	@Test
	public void coversShowTheirTurnedThumbnailOrTheNoThumbnailImage() {
		// Item 0 is Alps (image 2, which has no store thumbnail) and shows the no-thumbnail
		// drawable; item 1 is Beach, whose cover is image 1's 6 by 2 thumbnail turned to 2 by 6.
		assertEquals(R.drawable.gallery_no_thumbnail, shadowOf(((ImageView) item(0).getChildAt(0)).getDrawable()).getCreatedFromResId());
		Bitmap cover = ((BitmapDrawable) ((ImageView) item(1).getChildAt(0)).getDrawable()).getBitmap();
		assertEquals(Arrays.asList(2, 6), Arrays.asList(cover.getWidth(), cover.getHeight()));
	}
}
