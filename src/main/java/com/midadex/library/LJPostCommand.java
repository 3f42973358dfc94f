/*
 * Runnable that, when run on whatever thread or queue it is posted to, passes a view handle and
 * two int values to native code unchanged.
 */
package com.midadex.library;

public class LJPostCommand implements Runnable
{
	private int iView;
	private int Data1; 
	private int Data2; 

	static 
	{
		System.loadLibrary("native-activity");
	}

	public LJPostCommand(int _iView, int _Data1, int _Data2)
	{
		iView = _iView;
		Data1 = _Data1;
		Data2 = _Data2;
	}

    public void run()
    {
    	HdlPostCommand(iView, Data1, Data2);
    }

    public native void HdlPostCommand(int iView, int iData1, int iData2);
}
