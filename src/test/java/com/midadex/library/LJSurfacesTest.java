/*
 * Tests the paint control's drawing, touches, long press, double tap and pinch, the OpenGL control
 * and renderer, and the print adapter, checking each native call and the pointer it carries.
 * touch() builds events with one explicit finger per coordinate pair on a touchscreen source, so
 * multi-finger gestures can be fed to the scale detector. paintControl() attaches a control to a
 * window at 400 x 400 and tags it with 77, which is the pointer the expected lines show rather
 * than the 5 given to InitPaintControl.
 */
package com.midadex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.midadex.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LJSurfacesTest {

	/**
	 * The prefix each recorded line starts with.
	 */
	private static final String N = "native-activity: ";

	private final Context context = RuntimeEnvironment.getApplication();

	/** A touch screen event dt ms from now, with one finger per (x, y) pair. */
	private static MotionEvent touch(long dt, int action, float... xy) {
		// One finger per (x, y) pair; an odd trailing value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
		}
		// dt shifts both down time and event time, so a sequence can step forward for tap timing:
		// an up at 50 and a down at 100 are 50 ms apart.
		long t = SystemClock.uptimeMillis() + dt;
		// After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
		// edge flags 0, the touchscreen source and flags 0.
		return MotionEvent.obtain(t, t, action, n, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Two fingers spread horizontally around (200, 200). */
	private static void pinch(View view) {
		view.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 100, 200));
		// The pointer index 1 goes into the action's index bits, putting the second finger down at
		// (150, 200).
		view.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 200, 150, 200));
		view.dispatchTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 50, 200, 350, 200));
		// The span grows from 300 to 400 about the focus (200, 200), and 400 / 300 gives the
		// 1.33333 scale factor expected below.
		view.dispatchTouchEvent(touch(30, MotionEvent.ACTION_MOVE, 0, 200, 400, 200));
	}

	/** A paint control as native code sets it up, in parent on a screen, laid out at 400 x 400. */
	private LJPaintControl paintControl(ViewGroup parent) {
		LJPaintControl control = new LJPaintControl(context);
		parent.addView(control, 400, 400);
		// Setting the parent as an activity's content gives the control a window, so posted work
		// and gesture timers can run; the exact measure and layout then make it 400 x 400.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(parent);
		parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 400, 400);
		control.InitPaintControl(5);
		control.setTag(R.id.PAINT_CONTROL_PTR_KEY, 77);
		return control;
	}

	@Test
	public void paintControlDrawsAndTouchesWithItsPointer() {
		FrameLayout parent = new FrameLayout(context);
		LJPaintControl control = paintControl(parent);
		NativeCalls.clear();

		parent.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
		// Both events are consumed. The move records its touch at once, but the down's touch
		// appears only after the looper is idled below.
		assertTrue(control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_MOVE, 10, 10)));
		assertTrue(control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 10, 10)));
		String drawnAndMoved = N + "LJPaintControl.nativeOnDraw(77, Canvas)\n" + N + "LJPaintControl.nativeOnTouch(77, MotionEvent)\n";
		assertEquals(drawnAndMoved, NativeCalls.read());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(drawnAndMoved + N + "LJPaintControl.nativeOnTouch(77, MotionEvent)\n", NativeCalls.read());
	}

	@Test
	public void longPressAndDoubleTapReachTheGestureNatives() {
		LJPaintControl control = paintControl(new FrameLayout(context));
		control.setGestureListener(new LJNativeOnGestureListener(9));
		NativeCalls.clear();

		control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 10, 20));
		// Idling for one second lets the long-press timeout fire at (10, 20).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_UP, 10, 20));
		// The tap at (30, 40) ends at 50 ms, and the second down at 100 ms falls inside the
		// double-tap window, giving a double tap there.
		control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 30, 40));
		control.dispatchTouchEvent(touch(50, MotionEvent.ACTION_UP, 30, 40));
		assertTrue(control.dispatchTouchEvent(touch(100, MotionEvent.ACTION_DOWN, 30, 40)));
		shadowOf(Looper.getMainLooper()).idle();

		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains(N + "LJNativeOnGestureListener.nativeOnLongPress(9, 10, 20)\n"));
		assertTrue(calls, calls.contains(N + "LJNativeOnGestureListener.nativeOnDoubleTap(9, 30, 40)\n"));
	}

	@Test
	public void pinchInAScrollViewReachesTheScaleNative() {
		LJScrollView scrollView = new LJScrollView(context);
		LJPaintControl control = paintControl(scrollView);
		control.setScaleGestureListener(new LJNativeOnScaleGestureListener(9));
		NativeCalls.clear();

		// The pinch is sent to the scroll view, not to the control, so it has to pass through the
		// scroll view to reach the control's scale listener.
		pinch(scrollView);

		String calls = NativeCalls.read();
		assertTrue(calls, calls.contains(N + "LJNativeOnScaleGestureListener.nativeOnScale(9, 200, 200, 1.33333, true)\n"));
	}

	@Test
	public void liftingTheSecondFingerEndsScalingSoTheFirstScrolls() {
		LJPaintControl control = paintControl(new FrameLayout(context));
		control.setGestureListener(new LJNativeOnGestureListener(9));
		control.setScaleGestureListener(new LJNativeOnScaleGestureListener(9));
		pinch(control);
		// Lifting finger index 1 ends scaling. The next move of the first finger is expected as a
		// scroll from its down point (100, 200) to (50, 260).
		control.dispatchTouchEvent(touch(40, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 200, 400, 200));
		NativeCalls.clear();

		control.dispatchTouchEvent(touch(50, MotionEvent.ACTION_MOVE, 50, 260));

		String calls = NativeCalls.read();
		assertTrue(calls, calls.startsWith(N + "LJNativeOnGestureListener.nativeOnScroll(9, 100, 200, 50, 260, "));
	}

	@Test
	public void glControlSurfaceChangeAndTouchReachNativeCode() {
		LJOpenGLControl control = new LJOpenGLControl(context);
		control.InitPaintControl(5);
		control.setTag(R.id.PAINT_CONTROL_PTR_KEY, 88);
		NativeCalls.clear();

		// Calling surfaceChanged on every registered callback of the fake holder makes the control
		// act as if its surface now measured 320 x 240.
		for (SurfaceHolder.Callback callback : shadowOf(control).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceChanged(control.getHolder(), PixelFormat.RGBA_8888, 320, 240);
		// A one-finger move first reports the pointer count 1 and then the touch, both with
		// pointer 88.
		assertTrue(control.dispatchTouchEvent(touch(0, MotionEvent.ACTION_MOVE, 10, 10)));

		assertEquals(N + "LJOpenGLControl.nativeOnSurfaceChanged(88)\n" + N + "LJOpenGLControl.nativeUpdatePointerCount(88, 1)\n"
				+ N + "LJOpenGLControl.nativeOnTouch(88, MotionEvent)\n", NativeCalls.read());
	}

	@Test
	public void rendererPassesSurfaceAndFramesOnForItsControl() {
		LJOpenGLRenderer renderer = new LJOpenGLRenderer();
		NativeCalls.clear();

		// The frame drawn before SetControlID records nothing. After that, each callback passes
		// control id 66 and the renderer reports itself ready.
		renderer.onDrawFrame(null);
		renderer.SetControlID(66);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 240);
		renderer.onDrawFrame(null);

		assertTrue(renderer.isReady());
		assertEquals(N + "LJOpenGLRenderer.nativeOnSurfaceCreated(66)\n" + N + "LJOpenGLRenderer.nativeOnSurfaceChanged(66, 320, 240)\n"
				+ N + "LJOpenGLRenderer.nativeOnDraw(66)\n", NativeCalls.read());
	}

	@Test
	public void printJobReachesNativeCodeWithTheSurfacePointer() {
		// The activity is built but never set up. Pointer 42 reaches every print callback, with
		// null arguments passed on as null and objects shown by class name.
		LJPrintDocumentAdapter adapter = new LJPrintDocumentAdapter(Robolectric.buildActivity(LJNativeActivity.class).get(), 42);
		NativeCalls.clear();

		adapter.onStart();
		adapter.onLayout(null, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(), new CancellationSignal(), null, null);
		adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES }, null, new CancellationSignal(), null);
		adapter.onFinish();

		assertEquals(N + "LJPrintDocumentAdapter.nativeOnPrintStart(42)\n"
				+ N + "LJPrintDocumentAdapter.nativeOnPrintLayout(42, PrintAttributes, CancellationSignal, null)\n"
				+ N + "LJPrintDocumentAdapter.nativeOnPrintWrite(42, PageRange[], null, CancellationSignal, null)\n"
				+ N + "LJPrintDocumentAdapter.nativeOnPrintFinish(42)\n", NativeCalls.read());
	}
}
