/*
 * Captures a view handle, a message id and two int values at construction and delivers them to
 * native code when run, so a message can be queued and handled later on the thread that runs it.
 */
package com.midadex.library;

public class LJPostMessageRunnable implements Runnable
{
	private int iView;
	private int iMessageId; 
	private int Data1; 
	private int Data2; 

	static 
	{
		System.loadLibrary("native-activity");
	}

	public LJPostMessageRunnable(int _iView, int _iMessageId, int _Data1, int _Data2)
	{
		iView = _iView;
		iMessageId = _iMessageId;
		Data1 = _Data1;
		Data2 = _Data2;
	}

    public void run()
    {
    	HdlInterWinMessage(iView, iMessageId, Data1, Data2);
    }

    public native void HdlInterWinMessage(int iView, int iMessageId, int iData1, int iData2);
}
