package com.midadex.library;

/** Reads what the native stand-in (stubs/native-activity) recorded in "native-activity.calls". */
final class NativeCalls {

	private NativeCalls() {
	}

	static void clear() {
		System.clearProperty("native-activity.calls");
		System.clearProperty("native-activity.answer");
	}

	static String read() {
		return System.getProperty("native-activity.calls", "");
	}
}
