/*
 * Unchecked exception that LJModalStack catches to leave a nested Looper.loop() call.
 */
package com.midadex.library;

class LJModalLoopInterruptException extends RuntimeException 
{
	public String toString()
	{
		return "LJModalLoopInterruptException";
	}
}
