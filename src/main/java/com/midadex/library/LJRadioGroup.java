/*
 * Absolute-position container with the standard constructors, including the ones used for XML
 * inflation. It adds no behavior of its own, and grouping of LJRadioButton children relies on
 * "group" tags, not on this class.
 */
package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public class LJRadioGroup extends AbsoluteLayout 
{
	public LJRadioGroup(Context context) 
	{
		super(context);
	}

	public LJRadioGroup(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public LJRadioGroup(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
}
