/*
 * Tests the dialog classes that pass user actions to native code: popup and options menus, the
 * back and title-back buttons, alert buttons, check boxes and item lists, and the modal message
 * loops of LJModalStack. Calls are read back from NativeCalls. A test sets the
 * "native-activity.answer" property to "true" before the steps where native code must answer true,
 * which decides whether the dialog closes or a menu event counts as handled. The modal loop tests
 * run on their own looper thread.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
public class LJDialogTest {

	private Activity activity;
	private LJDialog dialog;
	private Button button;
	private ImageView chevron;
	private final List<String> log = new ArrayList<String>();

	@Before
	public void showDialog() {
		NativeCalls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The 7 given here is the argument that the tests expect in nativeOnBackPressed and
		// nativeOnTitleBackButton, and the cancel listener's 5 appears in nativeOnCancel.
		dialog = new LJDialog(activity, 0, 7);
		LinearLayout content = new LinearLayout(activity);
		button = new Button(activity);
		button.setId(100);
		chevron = new ImageView(activity);
		chevron.setId(101);
		content.addView(button);
		content.addView(chevron);
		dialog.setContentView(content);
		dialog.setOnCancelListener(new LJNativeDialogOnCancelListener(5));
		dialog.show();
	}

	@Test
	public void popupAndOptionsItemsReachNativeCodeWithHandlerAndId() {
		// The item with id 0 ("Hidden") is left out of both the popup and the options menu, so
		// each of them shows one item.
		dialog.addMenu(3, "Save");
		dialog.addMenu(0, "Hidden");
		dialog.setMenuHandler(9);

		dialog.showMenu(activity, button);
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		LinearLayout items = (LinearLayout) popup.getContentView().findViewById(com.midadex.R.id.popup_content);
		assertEquals(1, items.getChildCount());
		// Clicking item 3 closes the popup and sends the menu handler 9 with the item id 3 to
		// native code.
		items.findViewById(3).performClick();
		assertFalse(popup.isShowing());
		assertTrue(NativeCalls.read(), NativeCalls.read().contains("LJDialog.nativeOnOptionsItemSelected(9, 3)"));

		RoboMenu menu = new RoboMenu(activity);
		// A disabled item 3 shows as disabled in the options menu. onMenuItemSelected returns
		// native code's answer, false and then true, and each selection still reaches native code,
		// which makes three calls with (9, 3) in total.
		dialog.enableMenuItem(3, false);
		dialog.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertFalse(menu.getItem(0).isEnabled());
		assertFalse(dialog.onMenuItemSelected(0, menu.getItem(0)));
		System.setProperty("native-activity.answer", "true");
		assertTrue(dialog.onMenuItemSelected(0, menu.getItem(0)));
		assertEquals(3, NativeCalls.read().split("nativeOnOptionsItemSelected\\(9, 3\\)").length - 1);
	}

	@Test
	public void backCancelsOnlyWhenNativeCodeAnswersTrue() {
		// Without a true answer, back reaches native code but the dialog stays open; with one, the
		// dialog is cancelled, and after the looper runs the cancel listener reaches native code
		// with its 5.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		System.setProperty("native-activity.answer", "true");
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains("LJDialog.nativeOnBackPressed(7)")
				&& calls.contains("LJNativeDialogOnCancelListener.nativeOnCancel(LJDialog, 5)"));
	}

	@Test
	public void titleBackButtonAndChevronAskNativeCode() {
		// The button (100) and the chevron (101) both call nativeOnTitleBackButton(7); the
		// chevron, clicked before the answer is set to true, leaves the dialog open, and the
		// button then closes it.
		dialog.setDialogBackOnClickListener(100, 101);
		chevron.performClick();
		assertTrue(dialog.isShowing());
		System.setProperty("native-activity.answer", "true");
		button.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, NativeCalls.read().split("LJDialog.nativeOnTitleBackButton\\(7\\)").length - 1);
	}

	@Test
	public void alertButtonsAndCheckBoxReachNativeCodeButNotAfterDestroy() {
		// One listener serves both the positive button and the check box: the check box's call
		// carries the long 13 and the new state, and the button's call carries 11, 12 and 1.
		LJNativeAlertDialogOnClickListener ok = new LJNativeAlertDialogOnClickListener(11, 12, 1, 13L);
		CheckBox check = new CheckBox(activity);
		check.setOnCheckedChangeListener(ok);
		AlertDialog alert = new AlertDialog.Builder(activity).setView(check).setPositiveButton("OK", ok).create();
		alert.show();
		check.performClick();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains("nativeCheckboxOnCheckedChange(13, true)")
				&& calls.contains("LJNativeAlertDialogOnClickListener.nativeAlertDialogOnClick(AlertDialog, 11, 12, 1)"));

		NativeCalls.clear();
		// After Destroy, clicking the same button no longer produces any nativeAlertDialogOnClick
		// call.
		ok.Destroy();
		alert.show();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(NativeCalls.read(), NativeCalls.read().contains("nativeAlertDialogOnClick"));
	}

	@Test
	public void alertItemDismissesAndGivesItsIdToNativeCode() {
		AlertDialog alert = new AlertDialog.Builder(activity).setItems(new String[] {"A", "B"},
				new LJNativeOnAlertDialogItemClickListener(21, 2, new Integer[] {40, 41, 42})).create();
		alert.show();
		shadowOf(alert).clickOnItem(1);
		assertFalse(alert.isShowing());
		assertTrue(NativeCalls.read(), NativeCalls.read().contains("LJNativeOnAlertDialogItemClickListener.nativeOnAlertDialogItemClick(21, 41)"));
	}

	@Test
	public void modalLoopRunsPostedWorkAndNestedLoopsStopInnermostFirst() throws Exception {
		// Loop 1 runs a posted task that starts a nested loop 2; the next task stops loop 2,
		// control returns into the first task, and that task stops loop 1. The log shows that each
		// loop is on top while it runs and that loop 1 is no longer on top after it returns.
		List<String> log = onLooperThread(() -> {
			Handler handler = new Handler(Looper.myLooper());
			handler.post(() -> {
				log("outer work", 1);
				handler.post(() -> {
					log("inner work", 2);
					LJModalStack.ModalLoopStop();
				});
				LJModalStack.ModalLoopRun(2);
				log("inner returned", 1);
				LJModalStack.ModalLoopStop();
			});
			LJModalStack.ModalLoopRun(1);
			log("outer returned", 1);
		});
		assertEquals("[outer work true, inner work true, inner returned true, outer returned false]", log.toString());
	}

	@Test
	public void singlePumpRunsPendingWorkAndReturns() throws Exception {
		List<String> log = onLooperThread(() -> {
			new Handler(Looper.myLooper()).post(() -> log("posted", 3));
			// Pump mode 3 is on top of the stack while on; SinglePump runs the already posted work
			// and returns, and turning the mode off takes 3 off the top.
			LJModalStack.SinglePumpModeOn(3);
			LJModalStack.SinglePump();
			log("pumped", 3);
			LJModalStack.SinglePumpModeOff();
			log("off", 3);
		});
		assertEquals("[posted true, pumped true, off false]", log.toString());
	}

	/**
	 * Records the step with whether the given loop is on top of the modal stack at that moment.
	 */
	private void log(String what, int loop) {
		log.add(what + " " + LJModalStack.IsOnTopOfStack(loop));
	}

	/** Runs the caller's part on a thread with its own Looper: Robolectric's main looper swallows the loop's exception. */
	private List<String> onLooperThread(Runnable caller) throws Exception {
		// A throwable from the caller's part is stored here and asserted null after a join of up
		// to 10 seconds, so a failure on the looper thread fails the test.
		Throwable[] failure = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				Looper.prepare();
				caller.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		// A paused background looper otherwise records the exception that ends a modal loop and refuses later messages.
		ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
		try {
			thread.start();
			thread.join(10000);
		} finally {
			ShadowPausedLooper.setIgnoreUncaughtExceptions(false);
		}
		assertEquals(null, failure[0]);
		return log;
	}
}
