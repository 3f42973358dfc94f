package com.midadex.library;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LJNativeActivityTest {

	@Test
	public void startShowsTheDrawingSurfaceAndTellsNativeCode() {
		NativeCalls.clear();
		LJNativeActivity activity = Robolectric.buildActivity(LJNativeActivity.class).setup().get();

		assertTrue(activity.findViewById(android.R.id.content) instanceof android.view.ViewGroup);
		assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof LJAbsoluteLayout);
		String calls = NativeCalls.read();
		int create = calls.indexOf("LJNativeActivity.nativeOnCreate()");
		int start = calls.indexOf("LJNativeActivity.nativeOnStart()");
		int resume = calls.indexOf("LJNativeActivity.nativeOnResume()");
		assertTrue(calls, create >= 0 && create < start && start < resume);
	}
}
