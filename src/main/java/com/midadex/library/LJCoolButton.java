/*
 * Button whose clicks, and optionally its drawing, go to native code through a window pointer and
 * a per-control pointer kept in the view tag. The bits of iFlags record border, dropdown, check
 * style, checked, owner-draw and pending-command state. The setters recompute the background from
 * those flags and reapply the stored compound drawables, and the dropdown arrow takes the right
 * slot while dropdown is on. A touch-down posts the native click and leaves the button pressed
 * until finishCommand or realSetPressed, because the framework's setPressed calls are ignored.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.midadex.R;

/**
 * This class exists to handle JNI button clicks for
 * native activities.
 */

public class LJCoolButton extends Button {
	
	private static final int FLAG_NOBORDER		= 1<<0;
	private static final int FLAG_DROPDOWN		= 1<<1;
	private static final int FLAG_CHECKSTYLE	= 1<<2;
	private static final int FLAG_CHECKED		= 1<<3;
	private static final int FLAG_OWNERDRAW		= 1<<4;
	/**
	 * Set on touch-down; only while it is set does finishCommand release the pressed look.
	 */
	private static final int FLAG_PENDINGCMD	= 1<<5;
	
	// Reference back to the JNI object we were created from
	private int pWindow;
	/**
	 * Last resource ids given for the four compound drawables, kept so flag changes can reapply
	 * them; 0 means no drawable.
	 */
	private int iResLeft;
	private int iResTop;
	private int iResRight;
	private int iResBottom;
	private int iFlags;
	/**
	 * Sent instead of the view id when the button is a dropdown; stays -1 until
	 * setDropDownCommandID.
	 */
	private int iDropDownCommandID = -1;
	/**
	 * Bound to the constructing thread's looper, so the click runs there after onTouchEvent
	 * returns.
	 */
	private Handler handler;

		
	// Constructor with the default style
	public LJCoolButton(Context context, int _pWindow) {
		super(context);

		InitCoolButton( _pWindow );
	}
	
	// Constructor taking view attributes
	public LJCoolButton(Context context, int _pWindow, AttributeSet attrs) {
		this( context, _pWindow, attrs, 0 );
	}
	
	public LJCoolButton(Context context, int _pWindow, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		InitCoolButton( _pWindow );
	}
		
	private void InitCoolButton( int _pWindow ) {
		pWindow = _pWindow;
		handler = new Handler();
				
		// reset resources and flags
		iResLeft = 
		iResTop = 
		iResRight = 
		iResBottom = 
		iFlags = 0;
	}
	
	/**
	 * With pWindow at 0, touches pass through and owner drawing draws nothing, since both test it.
	 */
	private void DestroyCoolButton() {
		pWindow = 0;
	}
	
	private int _getBackgroundResource()
	{
		// No-border wins over everything; otherwise plain unless check style, then the checked or
		// unchecked variant. Flags 12 (check style plus checked) give the checked background; 13
		// adds no-border and gives the no-border one.
		return (((iFlags & FLAG_NOBORDER) != 0)
				? R.drawable.coolbtn_background_noborder
				: (!isCheckStyle() ?
					R.drawable.coolbtn_background
					: (isChecked() ? R.drawable.coolbtn_checkstyle_background_checked : R.drawable.coolbtn_checkstyle_background)
				));
	}
	
	public void setDropDownCommandID(int iCommandID)
	{
		iDropDownCommandID = iCommandID;
	}

	@SuppressWarnings("deprecation")
	public void setNoBorder( boolean bNoBorder )
	{
		if(bNoBorder)
			iFlags |= FLAG_NOBORDER;
		else
			iFlags &= ~FLAG_NOBORDER;
		
		super.setBackgroundResource( _getBackgroundResource() );
	}
	
	public void setOwnerDraw( boolean bOwnerDraw )
	{
		if(bOwnerDraw)
			iFlags |= FLAG_OWNERDRAW;
		else
			iFlags &= ~FLAG_OWNERDRAW;
	}
	
	@SuppressWarnings("deprecation")
	public void setDropdown(boolean bDropdown)
	{
		if( bDropdown )
			iFlags |= FLAG_DROPDOWN;
		else
			iFlags &= ~FLAG_DROPDOWN;
		
		super.setBackgroundResource( _getBackgroundResource() );
		// iResRight stays stored while the arrow shows, so turning dropdown off brings the right
		// image back.
		super.setCompoundDrawablesWithIntrinsicBounds(iResLeft, iResTop, 
			((iFlags & FLAG_DROPDOWN) != 0) ? R.drawable.coolbtn_dropdown : iResRight, iResBottom);
	}
	
	@SuppressWarnings("deprecation")
	public void setCheckStyle(boolean bCheckStyle)
	{
		if(bCheckStyle)
			iFlags |= FLAG_CHECKSTYLE;
		else
			iFlags &= ~FLAG_CHECKSTYLE;
		super.setBackgroundResource(_getBackgroundResource());
		
		// Refresh drawable by setting it
		super.setCompoundDrawablesWithIntrinsicBounds(iResLeft, iResTop, 
			((iFlags & FLAG_DROPDOWN) != 0) ? R.drawable.coolbtn_dropdown : iResRight, iResBottom);
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
	    // Owner-drawn buttons transfer drawing to the window for native handling
	    // (bypass the superclass completely)
		if( (iFlags & FLAG_OWNERDRAW) == 0  )
			super.onDraw( canvas );
		else if( pWindow != 0 ) {
			// Needs a nonzero pWindow and an Integer stored under COOL_BUTTON_PTR_KEY; owner-drawn
			// with pWindow 0, nothing is drawn.
			int pControl = ((Integer)this.getTag( R.id.COOL_BUTTON_PTR_KEY )).intValue();
			this.nativeOnDraw( pControl, canvas );
		}
	}
	
	// Left, Top, Right, Bottom
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) 
	{
		// Stored before applying so later dropdown or check-style changes can reapply the same
		// images.
		iResLeft = left;
		iResTop = top;
		iResRight = right;
		iResBottom = bottom;
		
		super.setCompoundDrawablesWithIntrinsicBounds(iResLeft, iResTop, 
			((iFlags & FLAG_DROPDOWN) != 0) ? R.drawable.coolbtn_dropdown : iResRight, iResBottom);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundResource(int iRes)
	{
		// Puts the id into the left drawable slot instead of the background; internal background
		// changes call super.setBackgroundResource to bypass this.
		iResLeft = iRes;
		super.setCompoundDrawablesWithIntrinsicBounds(iResLeft, iResTop, 
			((iFlags & FLAG_DROPDOWN) != 0) ? R.drawable.coolbtn_dropdown : iResRight, iResBottom);
	}
	
	/**
	 * Ignores the framework's pressed changes, so only touch-down, realSetPressed and
	 * finishCommand alter the pressed look.
	 */
	@Override  
	public void setPressed(boolean b) {}
	
	public void realSetPressed(boolean b) {
		iFlags &= ~FLAG_PENDINGCMD;
		super.setPressed(b);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;

        // When disabled or without pWindow it returns false so the event passes on; otherwise it
        // consumes every action, though only ACTION_DOWN acts.
        if (pWindow != 0 && this.isEnabled()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Goes through super because this class's setPressed does nothing.
                    if(isCheckStyle())
                    	setChecked(!this.isChecked());
                    else
                    	super.setPressed(!this.isPressed());
                    
                    iFlags |= FLAG_PENDINGCMD;
                
	                	Runnable task = new Runnable() {
						  @Override
						  public void run() {
							int pControl = ((Integer)LJCoolButton.this.getTag( R.id.COOL_BUTTON_PTR_KEY )).intValue();
		
							// The dropdown state and id are read when the task runs, not when the
							// touch happened.
							LJCoolButton.this.nativeOnCoolButtonClick( pControl, LJCoolButton.this.isDropDown() ? iDropDownCommandID : LJCoolButton.this.getId() );
						  }
						};
						handler.post( task );
                }
                break;
            }
            result = true;
        }

        return result;
    }
	
	public void finishCommand() {
		// Does nothing unless a command is pending, so repeated calls release the pressed look
		// once.
		if ((iFlags & FLAG_PENDINGCMD) != 0) {
			iFlags &= ~FLAG_PENDINGCMD;
			super.setPressed( false );
		}
	}
	
	public void setChecked( boolean bChecked )
	{
		if(bChecked)
			iFlags |= FLAG_CHECKED;
		else
			iFlags &= ~FLAG_CHECKED;
		
		// Checking a plain button also switches it to check style and refreshes its background.
		this.setCheckStyle(true);
	}
	
	public boolean isChecked()
	{
		return ((iFlags & FLAG_CHECKED) != 0);
	}
	
	private boolean isCheckStyle() {
		return ((iFlags & FLAG_CHECKSTYLE) != 0);
	}
	
	public boolean isDropDown()
	{
		return ((iFlags & FLAG_DROPDOWN) != 0);
	}
	
    static {
    	// Runs when the class is first initialised, before any native method here can be called.
    	System.loadLibrary( "native-activity" );
    }
	
	public native void nativeOnCoolButtonClick(int pControl, int iCommandID);
	public native void nativeOnDraw(int pControl, Canvas canvas);
}
