package com.midadex.library;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.midadex.R;

public class LJImageButton
	extends ImageButton
{
	private boolean bUpDown =		false;
	private int iCommandUp =		-1;
	private int iCommandDown =		-1;
	private int pWindow;
	private Handler handler;

	private boolean bNoBorder;
	private boolean bPendingCommand;	// true while a command posted by a touch is still pending

	static {
		System.loadLibrary("native-activity");
	}

	public LJImageButton(Context context, int _pWindow) {
		super(context);
		InitCoolButton(_pWindow);
	}

	public LJImageButton(Context context, int _pWindow, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		InitCoolButton(_pWindow);
	}

	public LJImageButton(Context context, int _pWindow, AttributeSet attrs) {
		this(context, _pWindow, attrs, 0);
	}

	private void InitCoolButton(int _pWindow) {
		pWindow =		_pWindow;
		handler =		new Handler();
		bNoBorder =		false;
		bPendingCommand = false;
	}

	private void DestroyCoolButton() {
		// A zero pWindow makes onTouchEvent ignore touches and report them as not consumed.
		pWindow =		0;
	}

	public void SetUpDown(int _iCommandUp, int _iCommandDown) {
		bUpDown =		true;
		iCommandUp =	_iCommandUp;
		iCommandDown =	_iCommandDown;
	}

	// this method chooses either the default background, or a special one with no border
	// based on the bNoBorder flag
	private int _getBackgroundResource() {
		int backgroundResourceId;
		if (bNoBorder) {
			backgroundResourceId = R.drawable.coolbtn_background_noborder;
		} else {
			backgroundResourceId = R.drawable.coolbtn_background;
		}
		return backgroundResourceId;
	}

	public void setNoBorder(boolean _bNoBorder) {
		// We implement this method because otherwise each state drawable
		// also needs to have variants for bNoBorder, which basically means duplicating each one.  This way, we don't need to do that.
		bNoBorder = _bNoBorder;
		// super is called so the border background is set directly and does not go through the
		// overridden setBackgroundResource.
		super.setBackgroundResource(_getBackgroundResource());
	}

	public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
		super.setImageResource(left);
	}

	public void setBackgroundResource(int res) {
		// Backgrounds are drawn as the image, so state drawables apply without per-border
		// variants.
		super.setImageResource(res);
	}

	@Override
	public void setPressed(boolean pressed) {
		// ignored; the pressed state is driven by onTouchEvent, realSetPressed and finishCommand
	}

	public void realSetPressed(boolean pressed) {
		// restore button to non-pressed state once command handling is complete
		bPendingCommand = false;
		super.setPressed(pressed);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean consumed = false;
		if ((pWindow != 0) && isEnabled()) {
			consumed = true;
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				// Toggling the pressed state at once highlights the button before the posted
				// command runs.
				super.setPressed(!isPressed()); // force it to illuminate faster
				bPendingCommand = true;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						// The tag under COOL_BUTTON_PTR_KEY must be set before the first touch, or
						// unboxing it throws.
						int pControl = (Integer) getTag(R.id.COOL_BUTTON_PTR_KEY);
						int iID;
						//set actual control ID or ID for up command
						if (bUpDown)
						{
							iID =		iCommandDown;	//set to "down" control ID
						}
						else
						{
							iID = getId();
						}
						nativeOnCoolButtonClick(pControl, iID);			// let C++ know...
					}
				};
				// The command is posted, so native code runs after this touch event returns rather
				// than inside it.
				handler.post(task);
			} else if ((action == MotionEvent.ACTION_UP) && bUpDown) { // when it's "up/down" button
				super.setPressed(!isPressed()); // force it to illuminate faster
				bPendingCommand = true;
				Runnable task = new Runnable() {
					@Override
					public void run() {
						int pControl = (Integer) getTag(R.id.COOL_BUTTON_PTR_KEY);
						nativeOnCoolButtonClick(pControl, iCommandUp);	// ...no matter what the ID
					}
				};
				handler.post(task);
			}
		}
		return consumed;
	}

	// this method is designed to be called by method that uses notification function in order to unset the pending bit
	public void finishCommand() {
		if (bPendingCommand) {
			bPendingCommand = false;
			// The pressed state is cleared only if a touch command is still pending, so a repeated
			// call does nothing.
			super.setPressed(false);
		}
	}

	public native void nativeOnCoolButtonClick(int pControl, int iCommandId);
}
