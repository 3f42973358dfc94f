/*
 * Robolectric tests drive LJNativeActivity and its LJAbsoluteLayout drawing surface through menus,
 * permissions, clicks, back presses, intents, lifecycle, power and touch. They check the native
 * calls this produces as text read from NativeCalls, one line "native-activity:
 * Class.method(args)" per call in call order, with objects shown by class name. Most tests begin
 * with start(), which leaves the record holding only calls the test itself causes. Some tests set
 * the system property native-activity.answer to "true" so that native methods returning a boolean
 * answer yes.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.midadex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LJNativeActivityTest {

	/**
	 * Kept by start() so a test can later send new intents, configuration changes and lifecycle
	 * steps to the same activity.
	 */
	private ActivityController<LJNativeActivity> controller;

	private LJNativeActivity start() {
		// The first clear drops calls left by earlier tests. The second clear, after setup and
		// idle, drops the create, start, resume and layout calls.
		NativeCalls.clear();
		controller = Robolectric.buildActivity(LJNativeActivity.class).setup();
		// Runs posted work such as the first layout pass so that its native calls land before the
		// record is cleared.
		idle();
		NativeCalls.clear();
		return controller.get();
	}

	private static void idle() {
		// The main looper is paused, so anything posted by an action runs only when a test calls
		// this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LJAbsoluteLayout surface(Activity activity) {
		// The surface is taken to be the first child of the content frame; if anything else sits
		// there, the cast throws ClassCastException.
		return (LJAbsoluteLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static boolean touch(ViewGroup view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both "now", with one pointer. Going through
		// dispatchTouchEvent runs the group's interception and child dispatch as a real touch
		// would, and the result tells whether any view consumed it.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void startShowsTheDrawingSurfaceAndTellsNativeCode() {
		// Clears the record itself instead of calling start(), because the create, start and
		// resume calls checked here are the ones start() wipes.
		NativeCalls.clear();
		LJNativeActivity activity = Robolectric.buildActivity(LJNativeActivity.class).setup().get();

		assertTrue(activity.findViewById(android.R.id.content) instanceof android.view.ViewGroup);
		assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof LJAbsoluteLayout);
		String calls = NativeCalls.read();
		int create = calls.indexOf("LJNativeActivity.nativeOnCreate()");
		int start = calls.indexOf("LJNativeActivity.nativeOnStart()");
		int resume = calls.indexOf("LJNativeActivity.nativeOnResume()");
		// Only the relative order is checked, so other calls may fall between them. If create is
		// found and comes before start, start and resume are found as well; passing calls as the
		// message prints the record on failure.
		assertTrue(calls, create >= 0 && create < start && start < resume);
	}

	// --- menus

	private static LJNativeActivity withMenu(LJNativeActivity activity) {
		// Handler 33 comes back as the first argument of nativeOnOptionsItemSelected. The "-"
		// entry with id 0 adds no row, so these three addMenu calls give two items, and item 8
		// starts disabled.
		activity.setMenuHandler(33);
		activity.addMenu(7, "Open");
		activity.addMenu(0, "-");
		activity.addMenu(8, "Save");
		activity.enableMenuItem(8, false);
		return activity;
	}

	@Test
	public void optionsMenuShowsItemsAndReportsPickAndMenuKey() {
		LJNativeActivity activity = withMenu(start());
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertTrue(menu.findItem(7).isEnabled());
		assertFalse(menu.findItem(8).isEnabled());

		// The pick goes through the activity's item selection, and idle runs anything it posts.
		// The MENU key-up is consumed (true) and records nativeOnMenuEvent with no arguments.
		shadowOf(activity).clickMenuItem(7);
		idle();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertEquals("native-activity: LJNativeActivity.nativeOnOptionsItemSelected(33, 7)\n"
				+ "native-activity: LJNativeActivity.nativeOnMenuEvent()\n", NativeCalls.read());

		// After clearMenu, a freshly created options menu gets no items.
		activity.clearMenu();
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(0, menu.size());
	}

	@Test
	public void popupMenuShowsItemsAndTapDismissesAndReports() {
		LJNativeActivity activity = withMenu(start());
		// The surface serves as the anchor. The application shadow's latest popup window is the
		// one this call opened.
		activity.showMenu(activity, surface(activity));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(popup.getContentView().getBackground() instanceof ColorDrawable);	// rows are not drawn over the screen
		LinearLayout content = (LinearLayout) popup.getContentView().findViewById(R.id.popup_content);
		assertEquals(2, content.getChildCount());
		assertFalse(content.findViewById(8).isEnabled());

		// Clicking a row dismisses the popup and reports the same selection call as the options
		// menu: handler 33, item 7.
		content.findViewById(7).performClick();
		assertFalse(popup.isShowing());
		assertEquals("native-activity: LJNativeActivity.nativeOnOptionsItemSelected(33, 7)\n", NativeCalls.read());
	}

	// --- permissions

	@Test
	public void permissionsAreAskedAndTheAnswerReachesNativeCode() {
		LJNativeActivity activity = start();
		// Return values seen in this test: 3 when a request goes out, 1 after both requested
		// permissions have been granted, and 2 for the unknown code 9.
		assertEquals(3, activity.requestPermissions(new int[] {1, 3}));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		// Native code gets the asked codes [1 3] and the results mapped as granted to 1 and denied
		// to 2, so GRANTED, DENIED becomes [1 2].
		assertEquals("native-activity: LJNativeActivity.nativeOnRequestPermissionsResult([1 3], [1 2], 2)\n", NativeCalls.read());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		assertEquals(1, activity.requestPermissions(new int[] {1, 2}));
		// an unknown code is refused before anything is asked
		assertEquals(2, activity.requestPermissions(new int[] {9}));
		// Because the last request is still the first one, neither the all-granted call nor the
		// unknown-code call asked the system again.
		assertEquals(request, shadowOf(activity).getLastRequestedPermission());
	}

	// --- clicks

	@Test
	public void clicksSendTheNearestWindowAndTheIdOrTag() {
		LJNativeActivity activity = start();
		FrameLayout window = new FrameLayout(activity);
		// Both the outer frame (77) and the inner layout (78) carry a window pointer. Every
		// expected line shows 78, so the search stops at the first tagged ancestor going up from
		// the clicked view.
		window.setTag(R.id.LDIALOG_PTR, 77);
		LinearLayout inner = new LinearLayout(activity);
		inner.setTag(R.id.LDIALOG_PTR, 78);
		Button plain = new Button(activity);
		plain.setId(5);
		Button tagged = new Button(activity);
		tagged.setId(6);
		// A string tag replaces the id in onClick and onClickControl, so this button reports 42
		// rather than 6.
		tagged.setTag("42");
		inner.addView(plain);
		inner.addView(tagged);
		window.addView(inner);
		surface(activity).addView(window);

		activity.onClick(plain);
		activity.onClick(tagged);
		activity.onClickControl(tagged);
		// onClickStandardButton reports the id 6 even though the button has a tag.
		activity.onClickStandardButton(tagged);
		assertEquals("native-activity: LJNativeActivity.nativeOnClick(Button, 78, 5)\n"
				+ "native-activity: LJNativeActivity.nativeOnClick(Button, 78, 42)\n"
				+ "native-activity: LJNativeActivity.nativeOnClickControl(Button, 78, 42)\n"
				+ "native-activity: LJNativeActivity.nativeOnClick(Button, 78, 6)\n", NativeCalls.read());
	}

	@Test
	public void clickOutsideAnyWindowSendsNothing() {
		LJNativeActivity activity = start();
		// Views placed straight on the surface have no window-tagged ancestor, and the last Button
		// is never attached at all. None of them records anything, and neither does a click on an
		// LJRadioButton.
		Button button = new Button(activity);
		LJRadioButton radio = new LJRadioButton(activity);
		surface(activity).addView(button);
		surface(activity).addView(radio);

		activity.onClick(button);
		activity.onClickControl(button);
		activity.onClickStandardButton(button);
		activity.onClick(new Button(activity));
		radio.performClick();
		assertEquals("", NativeCalls.read());
	}

	// --- back, intents, configuration, results, lifecycle

	@Test
	public void backFinishesOnlyWhenNativeCodeAgrees() {
		LJNativeActivity activity = start();
		// With no answer property set, nativeOnBackPressed answers false and the activity stays.
		// Once the property is "true", the second press finishes it, and both presses are
		// recorded.
		activity.onBackPressed();
		idle();
		assertFalse(activity.isFinishing());
		System.setProperty("native-activity.answer", "true");
		activity.onBackPressed();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals("native-activity: LJNativeActivity.nativeOnBackPressed()\n"
				+ "native-activity: LJNativeActivity.nativeOnBackPressed()\n", NativeCalls.read());
	}

	@Test
	public void intentsConfigurationAndResultsReachNativeCode() {
		LJNativeActivity activity = start();
		// The ACTION_VIEW intent's data Uri reaches native code as text; the MAIN intent carries
		// no data and arrives as null.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/a.mid")));
		controller.newIntent(new Intent(Intent.ACTION_MAIN));
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		idle();
		// A relayout after the configuration change must not add a second
		// nativeOnConfigurationChanged, which the count below checks.
		surface(activity).requestLayout();
		idle();
		Intent asked = new Intent("pick");
		activity.startActivityForResult(asked, 5);
		// RESULT_OK is -1, so the record reads (5, -1, Intent) for request code 5.
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent());
		String calls = NativeCalls.read();
		assertTrue(calls, calls.startsWith("native-activity: LJNativeActivity.nativeOnNewIntent(file:///sdcard/a.mid)\n"
				+ "native-activity: LJNativeActivity.nativeOnNewIntent(null)\n"));
		// Split with limit -1 keeps trailing empty pieces, so pieces minus one equals the number
		// of matches; "aXb".split("X", -1) gives 2 pieces for 1 match.
		assertEquals(calls, 1, calls.split("nativeOnConfigurationChanged\\(Configuration\\)", -1).length - 1);
		assertTrue(calls, calls.endsWith("native-activity: LJNativeActivity.nativeOnActivityResult(5, -1, Intent)\n"));
	}

	@Test
	public void lifecycleStepsReachNativeCode() {
		start();
		// Each step maps to one native call in order: userLeaving gives nativeOnUserLeaveHint, and
		// restart is followed by start and resume before the second pause, stop and destroy.
		controller.userLeaving().pause().stop().restart().resume().pause().stop().destroy();
		assertEquals("native-activity: LJNativeActivity.nativeOnUserLeaveHint()\n"
				+ "native-activity: LJNativeActivity.nativeOnPause()\n"
				+ "native-activity: LJNativeActivity.nativeOnStop()\n"
				+ "native-activity: LJNativeActivity.nativeOnRestart()\n"
				+ "native-activity: LJNativeActivity.nativeOnStart()\n"
				+ "native-activity: LJNativeActivity.nativeOnResume()\n"
				+ "native-activity: LJNativeActivity.nativeOnPause()\n"
				+ "native-activity: LJNativeActivity.nativeOnStop()\n"
				+ "native-activity: LJNativeActivity.nativeOnDestroy()\n", NativeCalls.read());
	}

	// --- power

	@Test
	public void powerHoldsTheWakeLockAndKeepsTheScreenOn() {
		LJNativeActivity activity = start();
		// Deny acquires a wake lock and Allow releases that same lock. The display pair sets and
		// then clears FLAG_KEEP_SCREEN_ON on the window.
		activity.SetSuspendStandByDeny();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		activity.SetSuspendStandByAllow();
		assertFalse(lock.isHeld());

		activity.SetDisplaySleepDeny();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.SetDisplaySleepAllow();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// --- drawing surface

	@Test
	public void surfaceDrawsThroughNativeCode() {
		LJAbsoluteLayout surface = surface(start());
		// The paint background value 9 becomes nativeOnDraw's first argument. The surface must not
		// be marked willNotDraw, or draw would skip onDraw.
		surface.setPaintBackground(9);
		assertFalse(surface.willNotDraw());
		surface.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertEquals("native-activity: LJAbsoluteLayout.nativeOnDraw(9, Canvas)\n", NativeCalls.read());
	}

	@Test
	public void surfaceTouchesReachTheMouseHandlerAndCaptureTakesThemFromChildren() {
		LJAbsoluteLayout surface = surface(start());
		// The button covers (0,0) to (50,50).
		surface.addView(new Button(surface.getContext()), new AbsoluteLayout.LayoutParams(50, 50, 0, 0));
		idle();
		// Drops the layout calls caused by adding the button.
		NativeCalls.clear();
		surface.SetMouseHandler(5);
		// The touch at (100,100) misses the button and reaches mouse handler 5. The touch at
		// (10,10) is taken by the button, so only one line is recorded.
		touch(surface, MotionEvent.ACTION_DOWN, 100, 100);
		touch(surface, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals("native-activity: LJAbsoluteLayout.nativeOnTouch(5, MotionEvent)\n", NativeCalls.read());
		// With capture on, the surface takes the touch at (10,10) away from the button. The record
		// keeps the earlier line, giving two.
		surface.SetCapture(true);
		touch(surface, MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals("native-activity: LJAbsoluteLayout.nativeOnTouch(5, MotionEvent)\n"
				+ "native-activity: LJAbsoluteLayout.nativeOnTouch(5, MotionEvent)\n", NativeCalls.read());
	}

	@Test
	public void surfaceGestureListenerSeesTouchesFirst() {
		LJAbsoluteLayout surface = surface(start());
		// The down reaches mouse handler 5. The move to (90,10) is recorded only as a scroll on
		// listener 3, with the down point, the current point and the distance as previous minus
		// current: 10 - 90 = -80 and 0.
		System.setProperty("native-activity.answer", "true");
		surface.SetMouseHandler(5);
		surface.setGestureListener(new LJOnGestureListener(3));
		touch(surface, MotionEvent.ACTION_DOWN, 10, 10);
		touch(surface, MotionEvent.ACTION_MOVE, 90, 10);
		assertEquals("native-activity: LJAbsoluteLayout.nativeOnTouch(5, MotionEvent)\n"
				+ "native-activity: LJOnGestureListener.nativeOnScroll(3, 10, 10, 90, 10, -80, 0)\n", NativeCalls.read());
	}

	@Test
	public void surfaceLayoutAndSizeChangeReachNativeCode() {
		LJNativeActivity activity = start();
		LJAbsoluteLayout child = new LJAbsoluteLayout(activity);
		// The SIZE_CHANGED_PTR tag 11 becomes HdlSizeChanged's first argument, followed by the new
		// width 100, new height 50 and old size 0, 0.
		child.setTag(R.id.SIZE_CHANGED_PTR, 11);
		surface(activity).addView(child, new AbsoluteLayout.LayoutParams(100, 50, 0, 0));
		idle();
		// Only contains is checked, since the layout pass may record other calls as well.
		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains("native-activity: LJAbsoluteLayout.nativeOnLayout()\n"));
		assertTrue(calls, calls.contains("native-activity: LJSizeChangedRunnable.HdlSizeChanged(11, 100, 50, 0, 0)\n"));
	}
}
