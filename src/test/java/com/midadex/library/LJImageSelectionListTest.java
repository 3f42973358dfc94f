/*
 * Checks the image grid LJImageSelectionList, its two adapters and the LJPagerView page buttons
 * under Robolectric. Each grid test fills an adapter, shows it through show(), taps items with
 * tap() and advances the main looper 400 ms so tap handling can finish before the NativeCalls log
 * is read. The taps carry explicit times, which is how a test makes two taps count as one double
 * tap. The pager test scrolls a tall child a page at a time and checks the scroll position.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LJImageSelectionListTest {

	private Activity activity;
	private LJImageSelectionList list;

	@Before
	public void createList() {
		NativeCalls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new LJImageSelectionList(activity);
		// A fresh activity and a three-column list are made before every test.
		list.setNumColumns(3);
	}

	@Test
	public void tapAndDoubleTapReachNativeCodeAndSelect() {
		// 30 is logged first in each nativeOnTouchEvent call; handleSelChange and handleDoubleTap
		// set the commands 5 and 6 logged after it.
		LJImageSelectionListAdapter adapter = new LJImageSelectionListAdapter(activity, 30, true);
		for (int i = 0; i < 3; i++)
			adapter.addItem("item " + i, com.midadex.R.drawable.arrow_up, 100 + i);
		adapter.handleSelChange(5);
		adapter.handleDoubleTap(6);
		show(adapter);

		tap(list.getChildAt(1), SystemClock.uptimeMillis());
		// 400 ms lets the single tap be reported; the selected item's image then carries a colour
		// filter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(1, adapter.getSelected());
		assertTrue(((ImageView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getColorFilter() != null);

		long t = SystemClock.uptimeMillis();
		tap(list.getChildAt(2), t);
		// Two taps 100 ms apart on one item form a double tap: native code gets command 6 for item
		// 2 and no single-tap command 5 for it.
		tap(list.getChildAt(2), t + 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals("item 2", adapter.getSelectedString());
		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains("LJImageSelectionListAdapter.nativeOnTouchEvent(30, 5, 1)")
				&& calls.contains("LJImageSelectionListAdapter.nativeOnTouchEvent(30, 6, 2)")
				&& !calls.contains("nativeOnTouchEvent(30, 5, 2)"));

		// After clear no selection is left, reported as -1 and an empty string.
		adapter.clear();
		assertEquals(-1, adapter.getSelected());
		assertEquals("", adapter.getSelectedString());
	}

	@Test
	public void dynamicAdapterAsksNativeCodeForEachShownThumbnailAndPostsTaps() {
		// 40 is logged with touch events and 41 with thumbnail requests.
		LJImageSelectionListDynamicAdapter adapter = new LJImageSelectionListDynamicAdapter(activity, 40, 41);
		for (int i = 0; i < 3; i++)
			adapter.addItem("item " + i, 200 + i);
		adapter.handleSelChange(7);
		show(adapter);
		String calls = NativeCalls.read();
		// Each shown item has its thumbnail asked for with its position and the number given to
		// addItem.
		for (int i = 0; i < 3; i++)
			assertTrue(calls, calls.contains("LJImageSelectionListDynamicAdapter.nativeCreateThumbnail(41, ImageView, " + i + ", " + (200 + i) + ")"));

		tap(list.getChildAt(0), SystemClock.uptimeMillis());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, adapter.getSelected());
		assertTrue(NativeCalls.read(), NativeCalls.read().contains("LJImageSelectionListDynamicAdapter.nativeOnTouchEvent(40, 7, 0)"));
	}

	@Test
	public void itemClickListenerGivesCommandAndPosition() {
		LJImageSelectionListDynamicAdapter adapter = new LJImageSelectionListDynamicAdapter(activity, 40, 41);
		adapter.addItem("item", 0);
		show(adapter);
		list.setOnItemClickListener(new LJNativeISLOnItemClickListener(30, 8));
		// The listener logs the 30 and 8 it was built with, then the clicked position 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(NativeCalls.read(), NativeCalls.read().contains("LJNativeISLOnItemClickListener.nativeOnItemClick(30, 8, 0)"));
	}

	@Test
	public void pagerDownButtonMovesAPageOnAndUpButtonBack() {
		LJPagerView pager = new LJPagerView(activity);
		View tall = new View(activity);
		// Far taller than the screen, so the pager has room to scroll a whole page each way.
		tall.setMinimumHeight(5000);
		((ViewGroup) pager.getInnerView()).addView(tall);
		activity.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();
		View scroll = pager.findViewById(com.midadex.R.id.verticallPager);
		assertTrue(scroll.getHeight() > 0);

		page(pager, com.midadex.R.id.verticallPagerDown);
		// A down click scrolls by exactly the scroll view's height; up returns to the top.
		assertEquals(scroll.getHeight(), scroll.getScrollY());
		page(pager, com.midadex.R.id.verticallPagerUp);
		assertEquals(0, scroll.getScrollY());
	}

	/** Clicks a pager button and draws one frame later: Robolectric draws no frames, which move a smooth scroll on. */
	private void page(LJPagerView pager, int button) {
		pager.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.draw(new Canvas(Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private void show(BaseAdapter adapter) {
		list.setBaseAdapter(adapter);
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(View item, long time) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Down and up 50 ms apart at 10,10 inside the item, starting at the caller's time so
			// double-tap timing can be set.
			MotionEvent event = MotionEvent.obtain(time, time, action, 10, 10, 0);
			item.dispatchTouchEvent(event);
			event.recycle();
			time += 50;
		}
	}
}
