/*
 * Tests the audio picker screen over a media store of three files, served by a RowsProvider
 * registered under the "media" authority. Each test clicks rows of the list, found by their
 * display names, then presses the select button and reads the "paths" extra of the result intent.
 * That extra is a list of content uris, each built from the store's audio uri and a row's _ID and
 * each ended by "|".
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midadex.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LJCustomAudioTest {

	/**
	 * Base of the expected uris: the file with _ID 11 comes back as this prefix followed by "11".
	 */
	private static final String AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/";

	private LJCustomAudio activity;

	/** Three audio files in the media store ("media" authority), then the screen as native code starts it. */
	@Before
	public void start() {
		RowsProvider media = Robolectric.setupContentProvider(RowsProvider.class, "media");
		media.rows = new MatrixCursor(new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME });
		media.rows.addRow(new Object[] { "/music/a.mp3", 11, "a.mp3" });
		media.rows.addRow(new Object[] { "/music/b.mp3", 12, "b.mp3" });
		media.rows.addRow(new Object[] { "/music/c.mp3", 13, "c.mp3" });
		activity = Robolectric.buildActivity(LJCustomAudio.class).setup().get();
	}

	/**
	 * Finds a list row by the text of its second child, the display name; the tests click the
	 * first child to check that file.
	 */
	private ViewGroup row(String name) {
		ListView list = (ListView) activity.findViewById(R.id.galleryImageGrid);
		for (int i = 0; i < list.getChildCount(); i++) {
			ViewGroup item = (ViewGroup) list.getChildAt(i);
			if (name.equals(((TextView) item.getChildAt(1)).getText().toString()))
				return item;
		}
		throw new AssertionError("no row " + name);
	}

	/**
	 * Returns null when the select button set no result, which is the case the warning test relies
	 * on.
	 */
	private String select() {
		activity.findViewById(R.id.gallerySelectBtn).performClick();
		Intent result = shadowOf(activity).getResultIntent();
		return result == null ? null : result.getStringExtra("paths");
	}

	@Test
	public void checkingTwoFilesReturnsTheirUris() {
		row("a.mp3").getChildAt(0).performClick();
		row("c.mp3").getChildAt(0).performClick();

		String paths = select();
		// The result ends with "|" after the last uri, and the set comparison ignores the order of
		// the two uris 11 and 13.
		assertTrue(paths, paths.endsWith("|"));
		assertEquals(new HashSet<>(Arrays.asList(AUDIO + "11", AUDIO + "13")), new HashSet<>(Arrays.asList(paths.split("\\|"))));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingAGroupOpensItAndItsCheckedFileIsReturned() {
		TextView name = (TextView) row("b.mp3").getChildAt(1);
		long now = SystemClock.uptimeMillis();
		// Taps the name rather than the check control; running the looper past the double-tap
		// timeout lets the tap count as a single tap, which opens the group.
		name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));

		ListView list = (ListView) activity.findViewById(R.id.galleryImageGrid);
		// The opened group lists only b.mp3, so checking its one row returns only the uri ending
		// in "12|".
		assertEquals(1, list.getChildCount());
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(AUDIO + "12|", select());
	}

	@Test
	public void selectWithNothingChosenWarnsAndStaysOpen() {
		// With nothing checked, no result intent is set, the warning toast is shown and the
		// activity keeps running.
		assertNull(select());
		assertEquals(activity.getString(R.string.L_LJCUSTOMGALLERYWarning), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
