/*
 * Robolectric tests for the library's value-entry widgets: the combobox and its popup list, the
 * date/time field and time picker, the edit text's Enter key, and a decibel edit that couples a
 * text view with a seek bar. Before each test, setUp loads the native library, clears the native
 * calls recorded in system properties (read through NativeCalls), and builds a fresh activity.
 * comboTouchedAt builds a filled combobox, shows it in that activity and taps it. The combo tests
 * then find its popup as the latest ListPopupWindow that Robolectric recorded for the application.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midadex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LJValueFieldsTest {

	private Activity activity;

	@Before
	public void setUp() {
		System.loadLibrary("native-activity");	// native code is loaded before it drives any control
		// Clearing before each test keeps earlier calls out of the exact-string comparison in
		// enterReachesNativeCodeOncePerPress.
		NativeCalls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Inflates the combobox layout as native code does, fills it, types text and touches it left or on the arrow. */
	private LJComboBox comboTouchedAt(String text, boolean onArrow) {
		LJComboBox combo = (LJComboBox) LayoutInflater.from(activity).inflate(R.layout.combobox, null);
		List<LJPDLItem> items = new ArrayList<LJPDLItem>();
		for (int i = 0; i < 30; i++)
			items.add(new LJPDLItem("Item " + i, i));
		combo.setAdapter(new LJComboBoxAdapter<LJPDLItem>(activity, R.layout.nch_spinner, items));
		activity.setContentView(combo);
		// Idling runs layout, so getWidth below is the real width and the arrow touch lands on the
		// right edge.
		shadowOf(Looper.getMainLooper()).idle();
		combo.setText(text);
		// The arrow touch uses the rightmost pixel (width - 1); the other touch uses pixel 1 at
		// the left edge, with y 5 near the top in both cases.
		float x = onArrow ? combo.getWidth() - 1 : 1;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make one tap.
		combo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		combo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
		return combo;
	}

	@Test
	public void comboArrowTouchOpensTheListAtTheFirstItemStartingWithTheText() {
		comboTouchedAt("item 15", false);
		// A tap away from the arrow opens no popup, so none has been recorded yet.
		assertNull(shadowOf(activity.getApplication()).getLatestListPopupWindow());

		LJComboBox combo = comboTouchedAt("item 15", true);
		ListPopupWindow list = shadowOf(activity.getApplication()).getLatestListPopupWindow();
		assertTrue(list.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		// The text matches "Item 15" even though its case differs; that item sits at index 15 of
		// the 30 items, so the list is scrolled to show it first.
		assertEquals(15, list.getListView().getFirstVisiblePosition());

		// Any list adapter serves, not only LJComboBoxAdapter.
		list.dismiss();
		// The popup was dismissed above, yet the same object must show again after a single up
		// event, so the combo reuses it with the new adapter.
		combo.setAdapter(new ArrayAdapter<String>(activity, R.layout.nch_spinner, Arrays.asList("item 1", "item 15")));
		long now = SystemClock.uptimeMillis();
		combo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, combo.getWidth() - 1, 5, 0));
		assertTrue(list.isShowing());
	}

	@Test
	public void comboPickSetsTheTextAndReachesNativeCodeAndListeners() {
		final List<String> picked = new ArrayList<String>();
		LJComboBox combo = comboTouchedAt("", true);
		// 77 and 5 become the first two arguments of the native call checked below, and the
		// clicked position is the third.
		combo.setWindowPointer(77);
		combo.setOnItemClickCommand(5);
		combo.addCBItemClickedListener(new LJComboBoxItemClickedInterfaceListener() {
			public void ItemClicked(LJComboBoxItemClickedEvent e) {
				picked.add(e.getIndexClicked() + ":" + e.getStringClicked());
			}
		});
		ListPopupWindow list = shadowOf(activity.getApplication()).getLatestListPopupWindow();

		// Position 1 holds "Item 1".
		assertTrue(list.performItemClick(1));

		assertEquals("Item 1", combo.getText().toString());
		assertFalse(list.isShowing());
		// Passing the recorded calls as the message shows them all if the assertion fails.
		assertTrue(NativeCalls.read(), NativeCalls.read().contains("LJComboBox.nativeOnItemClick(77, 5, 1)"));
		assertEquals(Arrays.asList("1:Item 1"), picked);
	}

	@Test
	public void dateAndTwelveHourTimeShowAsSetAndReadBack() {
		LJDateTimeField date = new LJDateTimeField(activity);
		date.initDateOnly();
		// Calendar.MARCH is 2, but the text shows 03, so the field displays a one-based month with
		// zero padding.
		date.setDateTime(2024, Calendar.MARCH, 5, 0, 0, 0);
		assertEquals("2024/03/05", date.getText().toString());
		LJDateTimeField time = new LJDateTimeField(activity);
		time.initTimeOnly(false);
		time.setDateTime(2024, Calendar.MARCH, 5, 13, 5, 9);
		// In 12-hour mode, 13:05:09 shows as 01:05:09 PM.
		assertEquals("01:05:09 PM", time.getText().toString());
		Calendar back = Calendar.getInstance();
		back.setTime(time.getDateTime());
		// getDateTime must return hour 13 in 24-hour form, not the 1 that is displayed.
		assertEquals(Arrays.asList(2024, Calendar.MARCH, 5, 13, 5, 9), Arrays.asList(back.get(Calendar.YEAR),
				back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH), back.get(Calendar.HOUR_OF_DAY),
				back.get(Calendar.MINUTE), back.get(Calendar.SECOND)));

		LJTimePicker picker = new LJTimePicker(activity);
		picker.setIs24HourView(false);
		// These hours fall after noon, at midnight and at noon, where a 12-hour view has to map
		// the hour; each one must still read back unchanged.
		for (int hour : new int[] { 13, 0, 12 }) {
			picker.setCurrentHour(hour);
			picker.setCurrentMinute(5);
			picker.setCurrentSecond(9);
			assertEquals(Arrays.asList(hour, 5, 9), Arrays.asList(picker.getCurrentHour(), picker.getCurrentMinute(), picker.getCurrentSecond()));
		}
	}

	@Test
	public void enterReachesNativeCodeOncePerPress() {
		LJEditText edit = new LJEditText(activity, 42);
		// 42 from the constructor and 7 from this call become the two arguments of the native
		// call.
		edit.HandleEnterPressed(7);

		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

		// The exact equality fails if either the down or the up event also produced a call.
		assertEquals("native-activity: LJEditText.nativeOnEnterPressed(42, 7)\n", NativeCalls.read());
	}

	@Test
	public void dbEditFollowsBothWaysAndReadsLooseText() {
		ViewGroup group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dbedit, null);
		TextView text = (TextView) group.getChildAt(0);
		SeekBar bar = (SeekBar) group.getChildAt(1);
		// A minimum of -60 shifts the scale, so progress 20 shows as -60 + 20 = -40 followed by
		// "db".
		bar.setTag(R.id.TRACKBAR_MIN_VALUE, -60);
		LJNativeOnDBEditChangeListener listener = new LJNativeOnDBEditChangeListener(group);
		bar.setOnSeekBarChangeListener(listener);
		text.addTextChangedListener(listener);

		bar.setProgress(20);
		assertEquals("-40db", text.getText().toString());
		assertEquals(20, bar.getProgress());

		text.setText("-30");
		// "-30" gives progress -30 - (-60) = 30, and the text keeps what was typed: it gets no
		// "db" suffix back from the bar's change.
		assertEquals(30, bar.getProgress());
		assertEquals("-30", text.getText().toString());
		text.setText("-");
		// A lone "-" reads as 0, giving progress 0 - (-60) = 60.
		assertEquals(60, bar.getProgress());
		text.setText("-40db");
		// The "db" suffix is ignored when reading, so -40 gives progress 20.
		assertEquals(20, bar.getProgress());
	}
}
