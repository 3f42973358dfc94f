/*
 * Checks that each Java listener, runnable and handler that relays Android events to native code
 * does its job under Robolectric, by reading the text log that NativeCalls keeps of the native
 * calls. Each test wires a relay to a real view, handler or media player, fires the event, and
 * compares NativeCalls.read() with the expected lines, each starting with N. Some relays only post
 * their native call to the main looper, so their line appears only after idle() runs it; several
 * tests read the log both before and after idling. The log is cleared before every test, so each
 * assertion sees only that test's calls.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.midadex.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class LJEventRelaysTest {

	/**
	 * Prefix of every line in the native call log, put before each expected call.
	 */
	private static final String N = "native-activity: ";

	/**
	 * Robolectric's application context, enough for views that need no window.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clear() {
		NativeCalls.clear();
	}

	/**
	 * Runs the tasks now due on the main looper; a posted relay stays queued and logs nothing
	 * until this is called.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void clicksReachNativeCodeButNotWhileOneIsHandled() {
		View view = new View(context);
		LJNativeViewOnClickListener listener = new LJNativeViewOnClickListener(5, 11);
		view.setOnClickListener(listener);
		view.performClick();
		listener.isTouchHandlerActive = true; // native code is still handling a click
		view.performClick();
		// A fresh listener has its own flag, so this click goes through even though the first
		// listener's flag is still set.
		view.setOnClickListener(new LJNativeDisclosureTriangleOnClickListener(5, 12));
		view.performClick();

		// Two lines, not three: the click made while the flag was set is missing.
		assertEquals(N + "LJNativeViewOnClickListener.nativeOnClick(View, 5, 11)\n"
				+ N + "LJNativeDisclosureTriangleOnClickListener.nativeOnClick(View, 5, 12)\n", NativeCalls.read());
	}

	@Test
	public void touchReachesNativeCodeWhoseAnswerConsumesIt() {
		View view = new View(context);
		view.setOnTouchListener(new LJNativeViewOnTouchListener(5, 13));
		View dragSource = new View(context);
		dragSource.setOnTouchListener(new LJNativeOnTouchListener(21));
		// Makes the native side answer true, which both touch listeners hand back, so
		// dispatchTouchEvent reports the event consumed.
		System.setProperty("native-activity.answer", "true");

		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
		assertTrue(view.dispatchTouchEvent(down));
		assertTrue(dragSource.dispatchTouchEvent(down));
		// The two classes pass their arguments in different orders, so the expected lines differ
		// in shape, not just in numbers.
		assertEquals(N + "LJNativeViewOnTouchListener.nativeOnTouch(View, 5, 13, MotionEvent)\n"
				+ N + "LJNativeOnTouchListener.nativeOnTouch(21, View, MotionEvent)\n", NativeCalls.read());
	}

	@Test
	public void dragIsAnsweredAtOnceAndTheDropIsPosted() {
		View target = new View(context);
		// The target is the content view of a running activity, so it is attached to a window
		// while drag events arrive.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(target);
		target.setOnDragListener(new LJNativeOnDragListener(31));

		// DRAG_STARTED is answered false and reaches native code at once, with position 0,0 and no
		// clip, as the next line shows.
		assertFalse(target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build()));
		assertEquals(N + "LJNativeOnDragListener.nativeOnDrag(31, 1, 0, 0, null, null)\n", NativeCalls.read());
		// The drop is accepted with true straight away, but its native call is posted rather than
		// made here.
		assertTrue(target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setX(3).setY(4)
				.setClipData(ClipData.newPlainText("note", "A4")).build()));
		// The log names the clip only by its class name.
		String drop = N + "LJNativeOnDragListener.nativeOnDrag(31, 3, 3, 4, null, ClipData)\n";
		assertFalse(NativeCalls.read().contains(drop));
		// Once the looper runs the posted task, the drop line ends the log.
		idle();
		assertTrue(NativeCalls.read().endsWith(drop));
	}

	@Test
	public void focusChangeReachesNativeCodeButNotAnIdOfMinusOne() {
		FrameLayout parent = new FrameLayout(context);
		View first = new View(context);
		View second = new View(context);
		for (View view : new View[] { first, second }) {
			// setFocusableInTouchMode also makes the view focusable, so requestFocus can move
			// focus between the two siblings.
			view.setFocusableInTouchMode(true);
			parent.addView(view);
		}
		first.setOnFocusChangeListener(new LJNativeFocusChangeListener(5, 41, -1));

		// first gains focus and then loses it to second, two changes, yet only one native call is
		// expected.
		first.requestFocus();
		second.requestFocus();

		assertTrue(second.isFocused());
		assertEquals(N + "LJNativeFocusChangeListener.nativeFocusChangeListener(5, 41)\n", NativeCalls.read());
	}

	@Test
	public void menuClickAndPostedMenuItemReachNativeCode() {
		View anchor = new View(context);
		anchor.setOnClickListener(new LJNativeOnMenuClickListener(5, 51));
		// The menu click is relayed at once.
		anchor.performClick();
		PopupMenu popup = new PopupMenu(context, anchor);
		popup.getMenu().add(0, 52, 0, "Tune");
		popup.setOnMenuItemClickListener(new LJNativeOnMenuItemClickListener(5));

		// The item listener returns true but only posts its native call, so before idling the log
		// holds just the menu click.
		assertTrue(popup.getMenu().performIdentifierAction(52, 0));
		String clicked = N + "LJNativeOnMenuClickListener.nativeOnMenuClick(View, 5, 51)\n";
		assertEquals(clicked, NativeCalls.read());
		idle();
		assertEquals(clicked + N + "LJNativeOnMenuItemClickListener.nativeOnMenuItemClick(5, 52)\n", NativeCalls.read());
	}

	@Test
	public void textChangeReachesNativeCode() {
		EditText text = new EditText(context);
		text.addTextChangedListener(new LJNativeTextWatcher(5, 61));
		// setText fires all three TextWatcher callbacks; one native call is expected, from
		// onTextChanged.
		text.setText("A4");

		assertEquals(N + "LJNativeTextWatcher.nativeOnTextChanged(5, 61)\n", NativeCalls.read());
	}

	@Test
	public void seekBarSendsItsCommandsButNoneOfMinusOne() {
		SeekBar bar = new SeekBar(context);
		// A measured and laid-out 200 by 40 bar gives touches a track width to be mapped onto
		// progress.
		bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 200, 40);
		LJNativeOnSeekBarChangeListener listener = new LJNativeOnSeekBarChangeListener(5);
		bar.setOnSeekBarChangeListener(listener);
		// Progress 30 is set before any command is given, and the expected log has no line for it.
		bar.setProgress(30);
		listener.setCommandOnChange(71);
		listener.setCommandOnEnd(72);

		// x = 500 lies past the 200-pixel track, so the press clamps progress to the default
		// maximum, 100, and command 71 logs that value.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 20, 0));
		// Lifting ends tracking, which logs command 72; its value in the log is 0.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 20, 0));

		assertEquals(100, bar.getProgress());
		assertEquals(N + "LJNativeOnSeekBarChangeListener.nativeOnSeekBarChange(5, 71, 100)\n"
				+ N + "LJNativeOnSeekBarChangeListener.nativeOnSeekBarChange(5, 72, 0)\n", NativeCalls.read());
	}

	@Test
	public void selectionsReachNativeCodeOnlyFromAViewOfTheirWindow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout dialog = new FrameLayout(activity);
		// While this tag is 5, matching the 5 each listener was built with, events are relayed;
		// after it changes to 6 the same events log nothing.
		dialog.setTag(R.id.LDIALOG_PTR, 5);
		Spinner spinner = new Spinner(activity);
		spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[] { "A", "B", "C" }));
		NumberPicker picker = new NumberPicker(activity);
		ListView list = new ListView(activity);
		dialog.addView(spinner);
		dialog.addView(picker);
		dialog.addView(list);
		activity.setContentView(dialog);
		spinner.setOnItemSelectedListener(new LJNativeOnItemSelectedListener(5, 81));
		LJNativeOnValueChangeListener valueListener = new LJNativeOnValueChangeListener(5, 82);
		picker.setOnValueChangedListener(valueListener);
		list.setOnItemClickListener(new LJNativeOnItemClickListener(5, 83));
		idle();

		// idle() runs any layout and notification work the selection queued before the next step.
		spinner.setSelection(2);
		idle();
		valueListener.onValueChange(picker, 0, 1); // as the picker does when turned
		// No view is passed; the listener logs just its two numbers.
		list.performItemClick(null, 0, 0);
		dialog.setTag(R.id.LDIALOG_PTR, 6); // the views now belong to another window
		spinner.setSelection(1);
		idle();
		// With the tag now 6, neither the selection of item 1 nor this change adds a line.
		valueListener.onValueChange(picker, 1, 2);

		assertEquals(N + "LJNativeOnItemSelectedListener.nativeOnItemSelected(TextView, 5, 81)\n"
				+ N + "LJNativeOnValueChangeListener.nativeOnValueChange(5, 82)\n"
				+ N + "LJNativeOnItemClickListener.nativeOnItemClick(5, 83)\n", NativeCalls.read());
	}

	@Test
	public void timerRunsUntilDestroyed() {
		Handler handler = new Handler(Looper.getMainLooper());
		LJNativeTimerTask timer = new LJNativeTimerTask(new View(context), 91, 3, 50);
		handler.postDelayed(timer, 50);
		handler.postDelayed(new LJNativeTimerCallbackTask(92, 5, 50), 50);
		// Advancing 50 ms runs both tasks once, one line each.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		handler.postDelayed(timer, 50);
		// Destroyed before the requeued timer is due, so the second 50 ms adds no line.
		timer.Destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

		assertEquals(N + "LJNativeTimerTask.HdlTimer(91, 3)\n" + N + "LJNativeTimerCallbackTask.HdlTimer(92, 5)\n", NativeCalls.read());
	}

	@Test
	public void postedCommandMessageAndSizeChangeReachNativeCodeWhenRun() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new LJPostCommand(5, 1, 2));
		handler.post(new LJPostMessageRunnable(5, 100, 3, 4));
		handler.post(new LJSizeChangedRunnable(5, 640, 480, 320, 240));
		// Nothing is logged at post time; the three runnables call native code only when the
		// looper runs them, in posting order.
		assertEquals("", NativeCalls.read());
		idle();

		assertEquals(N + "LJPostCommand.HdlPostCommand(5, 1, 2)\n" + N + "LJPostMessageRunnable.HdlInterWinMessage(5, 100, 3, 4)\n"
				+ N + "LJSizeChangedRunnable.HdlSizeChanged(5, 640, 480, 320, 240)\n", NativeCalls.read());
	}

	@Test
	public void queuedMessagesReachNativeCodeWithZeroAfterDestroy() {
		LJQueuedNotifyDataHandler dataHandler = new LJQueuedNotifyDataHandler(93);
		LJThreadQueuedNotifyHandler threadHandler = new LJThreadQueuedNotifyHandler(94);
		dataHandler.sendEmptyMessage(1);
		threadHandler.sendEmptyMessage(1);
		idle();
		dataHandler.sendEmptyMessage(1);
		threadHandler.sendEmptyMessage(1);
		// Messages sent just before Destroy are still delivered, but reach native code with 0 in
		// place of 93 and 94.
		dataHandler.Destroy();
		threadHandler.Destroy();
		idle();

		assertEquals(N + "LJQueuedNotifyDataHandler.nativeHandleMessage(93, Message)\n" + N + "LJThreadQueuedNotifyHandler.nativeHandleMessage(94)\n"
				+ N + "LJQueuedNotifyDataHandler.nativeHandleMessage(0, Message)\n" + N + "LJThreadQueuedNotifyHandler.nativeHandleMessage(0)\n",
				NativeCalls.read());
	}

	@Test
	public void mediaPlayerCompletionAndErrorReachNativeCodeAndTheErrorAnswerReturns() {
		MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(new LJMediaPlayerOnCompletionListener(95));
		player.setOnErrorListener(new LJMediaPlayerOnErrorListener(95));

		shadowOf(player).invokeErrorListener(1, -1004); // unhandled: the player completes as well
		// From here the native side answers true, and the error listener hands that back to the
		// player.
		System.setProperty("native-activity.answer", "true");
		shadowOf(player).invokeErrorListener(1, -1004); // handled: no completion

		String error = N + "LJMediaPlayerOnErrorListener.nativeOnError(95, MediaPlayer, 1, -1004)\n";
		assertEquals(error + N + "LJMediaPlayerOnCompletionListener.nativeOnCompletion(95, MediaPlayer)\n" + error, NativeCalls.read());
	}
}
