package com.midadex.library;

import android.content.Context;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 *	EditText view with native callbacks
 *
 */

public class LJEditText
	extends EditText
{
	private int pWindow;
	private int iEnterCommand;
	private boolean bReadOnly;		// is this edit box read-only?

	static {
		// The static block loads the shared library before any native method in this class can be
		// called.
		System.loadLibrary("native-activity");
	}

	public LJEditText(Context context, int _pWindow)
	{
		super(context);
		pWindow = _pWindow;
		iEnterCommand = -1;
		bReadOnly = false;
	}

	public void HandleEnterPressed(int _iEnterCommand)
	{
		// register in the java side to receive notification of Enter key
		iEnterCommand = _iEnterCommand;
		setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				boolean retval = false;
				// Only ACTION_DOWN is handled, so one Enter press sends one command even though
				// the key also produces an ACTION_UP.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
				{
					// pWindow and iEnterCommand are read when Enter is pressed, so a later
					// HandleEnterPressed call changes the command sent.
					nativeOnEnterPressed(pWindow, iEnterCommand);
					retval = true;
				}
				return retval;
			}
		});
	}

	public native void nativeOnEnterPressed(int pWindow, int iCommandId);

	public void setReadOnly(boolean readonly)
	{
		// Repeated calls with the same value are skipped, so the tag cannot be overwritten by a
		// null listener.
		if (readonly != bReadOnly) {
			// save and remove the key listener, or restore it
			if (readonly) {
				// The view tag holds the saved KeyListener while the box is read-only, so other
				// uses of setTag on this view would lose it.
				setTag(getKeyListener());
				setKeyListener(null);
			} else {
				setKeyListener((KeyListener) getTag());
			}
			bReadOnly = readonly;
		}
	}

	public float getValueFloat() {
		// Throws NumberFormatException when the text is empty or not a number.
		return Float.parseFloat(getText().toString());
	}
}
