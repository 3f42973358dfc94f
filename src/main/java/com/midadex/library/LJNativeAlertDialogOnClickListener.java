package com.midadex.library;

import android.content.DialogInterface;
import android.widget.CompoundButton;

/**
 * Bound to one dialog button. Clicks signal the modal loop through native code, and check box
 * changes report to the alert box.
 */
public class LJNativeAlertDialogOnClickListener implements DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener
{

  static {
    System.loadLibrary("native-activity");
  }

  public native void nativeAlertDialogOnClick(DialogInterface dialog, int pModalLoop, int pReturnValue, int iButtonID);
  public native void nativeCheckboxOnCheckedChange(long pAlertBox, boolean bChecked); 
  
    //ptr to the modal loop to use to trigger the exit
    private int pModalLoop;
    
    //pointer to the int to set with the return value
    private int pReturnValue;
    
    //return value for the button clicked
    private int iButtonID;
        
    //check box return value
    private boolean bChecked;
    
    //alert box pointer
    private long pAlertBox;
    /**
     * This class is passed in to the AlertDialog's onClick() methods. It
     * has multiple jobs
     *   - wake up the modal loop
     *   - run a callback to C++ to specify the value to return to the modal loop
     *     identifier 
     */

     /**
     * Alert Dialog On Click Listener
     * 
     * @param _pModalLoop a pointer to the modal loop to signal when a button is clicked
     * @param _pReturnValue a pointer to an integer, to set the return value for the button
     * @param _iButtonID the value to set the pReturnValue to based on the button clicked
     * @param _pAlertBox a pointer to the alert box
     */    
    public LJNativeAlertDialogOnClickListener(int _pModalLoop, int _pReturnValue, int _iButtonID, long _pAlertBox)
    {
		pModalLoop = _pModalLoop;
		pReturnValue = _pReturnValue;
		iButtonID = _iButtonID;
    	pAlertBox = _pAlertBox;
    }

    /**
     * Method to clear the modal loop
     *
     */    
    public void Destroy()
    {
      // After this, button clicks stop reaching native code. Check box changes still do, because
      // onCheckedChanged does not test pModalLoop.
      pModalLoop = 0;
    }
    
    /**
     * Call the native call back method, and pass in the modal loop, and value to store
     * the button that was clicked
     */
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// The clicked button's identity comes from iButtonID, not from which.
		if(0 != pModalLoop)
			nativeAlertDialogOnClick(dialog, pModalLoop, pReturnValue, iButtonID);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Reads the state from the button. It equals isChecked.
		bChecked= buttonView.isChecked();
		nativeCheckboxOnCheckedChange(pAlertBox, bChecked);		
	}
}
