/*
 * Checks under Robolectric how the button, radio button and toolbar controls pass touches and
 * clicks on to native code, and how the toolbar lays out its buttons. Each test builds its
 * controls directly and drives them with single touch events or clicks. It runs the main looper so
 * that posted work completes, then compares the native calls read back from NativeCalls. setUp
 * clears that log, so each test sees only its own calls.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.midadex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LJButtonsTest {

	private Context context;

	@Before
	public void setUp() {
		System.loadLibrary("native-activity");	// loaded before native code creates any control
		// Clearing the log before each test keeps calls from earlier tests out of the strings that
		// the assertions compare exactly.
		NativeCalls.clear();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Sends one event at point (1, 1), with the current uptime as both the down time and the event
	 * time, so a tap needs separate ACTION_DOWN and ACTION_UP calls.
	 */
	private static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	@Test
	public void coolButtonPressReachesNativeCodeAndStaysPressedUntilFinishCommand() {
		// The tag 1234 under COOL_BUTTON_PTR_KEY and the id 55 are the two numbers that the
		// expected native call carries, as (1234, 55).
		LJCoolButton button = new LJCoolButton(context, 9);
		button.setTag(R.id.COOL_BUTTON_PTR_KEY, 1234);
		button.setId(55);

		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
		// The native call is only in the log after the main looper runs, so the assertions follow
		// idle().
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("native-activity: LJCoolButton.nativeOnCoolButtonClick(1234, 55)\n", NativeCalls.read());
		// The button stays pressed after the up event, and only finishCommand releases it.
		assertTrue(button.isPressed());
		button.finishCommand();
		assertFalse(button.isPressed());
	}

	@Test
	public void dropDownAndUpDownButtonsSendTheirCommands() {
		LJCoolButton dropDown = new LJCoolButton(context, 9);
		dropDown.setTag(R.id.COOL_BUTTON_PTR_KEY, 1234);
		dropDown.setId(55);
		// As a drop-down with command 300, the down touch alone produces a native call with 300
		// instead of the id 55; no up event is sent to this button.
		dropDown.setDropdown(true);
		dropDown.setDropDownCommandID(300);
		LJImageButton upDown = new LJImageButton(context, 9);
		upDown.setTag(R.id.COOL_BUTTON_PTR_KEY, 5678);
		// For the down-then-up sequence, the expected log lists 400 before 401.
		upDown.SetUpDown(401, 400);

		touch(dropDown, MotionEvent.ACTION_DOWN);
		touch(upDown, MotionEvent.ACTION_DOWN);
		touch(upDown, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("native-activity: LJCoolButton.nativeOnCoolButtonClick(1234, 300)\n"
				+ "native-activity: LJImageButton.nativeOnCoolButtonClick(5678, 400)\n"
				+ "native-activity: LJImageButton.nativeOnCoolButtonClick(5678, 401)\n", NativeCalls.read());
	}

	@Test
	public void radioClickChecksOnlyThatButtonOfItsGroupAndReachesNativeCode() {
		// The group carries 99 under LDIALOG_PTR, which becomes the second native argument; each
		// radio's string tag ("10" to "13") becomes the third argument, so the click on radio 0
		// sends 10.
		LJRadioGroup dialog = new LJRadioGroup(context);
		dialog.setTag(R.id.LDIALOG_PTR, 99);
		LJRadioButton[] radios = new LJRadioButton[4];
		for (int i = 0; i < radios.length; i++) {
			radios[i] = new LJRadioButton(context);
			radios[i].setId(i + 1);
			radios[i].setTag(Integer.toString(i + 10));
			dialog.addView(radios[i]);
			// A child view tagged "group" after radio 1 splits the children into two groups:
			// radios 0 and 1, then radios 2 and 3.
			if (i == 1) {
				View groupStart = new View(context);
				groupStart.setTag("group");
				dialog.addView(groupStart);
			}
		}
		// Radios 1 and 2 both start checked because they sit in different groups, so a click on
		// radio 0 must uncheck radio 1 but leave radio 2 checked.
		radios[1].setChecked(true);
		radios[2].setChecked(true);

		radios[0].performClick();

		assertTrue(radios[0].isChecked());
		assertFalse(radios[1].isChecked());
		assertTrue(radios[2].isChecked());	// another group
		assertEquals("native-activity: LJRadioButton.nativeOnClick(LJRadioButton, 99, 10)\n", NativeCalls.read());

		// Radio 0 is unchecked by a click on radio 1, so the first group begins at child 0 even
		// though no "group" marker comes before it.
		radios[1].performClick();
		assertFalse(radios[0].isChecked());	// the first group starts at child 0
	}

	@Test
	public void toolbarPadsItsButtonsToFillItsWidthAndDropsPaddingWhenTheyDoNotFit() {
		// A width of 2000 leaves room for extra padding; a width of 20 is too narrow for the two
		// buttons even without padding.
		for (int width : new int[] { 2000, 20 }) {
			LJToolBar toolbar = new LJToolBar(context);
			Button open = new Button(context);
			open.setText("Open");
			Button save = new Button(context);
			save.setText("Save");
			toolbar.addView(open);
			toolbar.addView(save);

			toolbar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
			toolbar.layout(0, 0, width, 100);

			String expected = width > 20 ? "24,24,5" : "0,0,0";	// both paddings at their maximum, or none
			for (Button b : new Button[] { open, save })
				assertEquals(expected, b.getPaddingLeft() + "," + b.getPaddingRight() + "," + b.getCompoundDrawablePadding());
		}
	}
}
