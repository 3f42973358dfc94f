/*
 * Debug helpers: a log tag, a flag, and a way to describe a calling stack frame; the private
 * constructor stops instantiation.
 */
package com.midadex.library;

final class LJDebug {
	
	public static final String TAG = "NCH";
	public static final boolean DEBUG = false;

	private static final String NCHPackagePrefix = "com.midadex.library.";

	public static String GetMethodName() {
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		String result = null;
		// Takes the fourth frame of the current stack and formats it as "Class.method() at
		// File:line", with the library package prefix removed; returns null when the stack is
		// shorter.
		if(stackTraceElements.length > 3) {
			StackTraceElement ste = stackTraceElements[3];
			result = RemovePackagePrefix(ste.getClassName()) + "." + ste.getMethodName() + "()" + " at " + ste.getFileName() + ":" + ste.getLineNumber();
		}
		return result;
	}
	
	private static String RemovePackagePrefix(String fullClassName) {
		// Drops the library's package prefix where the class name starts with it.
		return fullClassName.startsWith(NCHPackagePrefix) ? fullClassName.substring(NCHPackagePrefix.length()) : fullClassName;
	}

	private LJDebug(){};
}
