/*
 * Radio button that groups itself with its siblings and forwards clicks to native code. Siblings
 * tagged "group" split the parent's children into groups, and checking a button unchecks the other
 * LJRadioButtons in its group. The click then goes to the nearest ancestor that carries an
 * LDIALOG_PTR tag, using the button's string tag as the id if it has one.
 */
package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;

import com.midadex.R;

public class LJRadioButton extends RadioButton 
{
	public LJRadioButton(Context context) 
	{
		super(context);
		init();
	}

	public LJRadioButton(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}

	public LJRadioButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() 
	{
		setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (isChecked()) 
				{
					ViewGroup parent = (ViewGroup) getParent();
					int iChildCount = parent.getChildCount();
					int iCurrentViewIndex = parent.indexOfChild(v);

					// find the current group
					int iGroupIndex = -1;
					// Scans back toward index 0 for a child tagged "group"; if none is found, the
					// group starts at child 0.
					for (int i = iCurrentViewIndex; i >= 0; i--) 
					{
						View view = parent.getChildAt(i);
						String sTag = (String) view.getTag();
						if (sTag != null && sTag.equals("group")) 
						{
							iGroupIndex = i;
							break;
						}
					}

					// uncheck all views inside the group
					for (int i = iGroupIndex + 1; i < iChildCount; i++) 
					{
						View view = parent.getChildAt(i);
						String sTag = (String) view.getTag();
						if (sTag != null && sTag.equals("group")) 
						{
							break;
						}

						if (view instanceof LJRadioButton) 
						{
							LJRadioButton radioButton = (LJRadioButton) view;
							if (radioButton.getId() != getId()) 
							{
								radioButton.setChecked(false);
							}
						}
					}
				}

				// Without an ancestor holding the dialog tag, the click is not reported to native
				// code.
				int pActiveWindow = getActiveWindow(v);
				if (pActiveWindow != 0) 
				{
					Object obj = v.getTag();
					int id = v.getId();
					if (obj != null) 
					{
						String str = (String) obj;
						// A non-null tag must be a numeric string, because it is parsed as the id
						// passed to native code.
						id = Integer.valueOf(str);
					}

					nativeOnClick(v, pActiveWindow, id);
				}
			}
		});
	}
	/**
	 * Walks up from the direct parent and returns the first LDIALOG_PTR value found, or 0 if the
	 * walk leaves the View hierarchy first.
	 */
	private int getActiveWindow(View v) 
	{
		ViewParent parent = v.getParent();
		int pActiveWindow = 0;
		while (parent instanceof View) 
		{
			Object obj = ((View) parent).getTag(R.id.LDIALOG_PTR);
			if (obj != null) 
			{
				pActiveWindow = ((Integer) (obj)).intValue();
				break;
			}
			parent = parent.getParent();
		}
		
		return pActiveWindow;
	}

	public native void nativeOnClick(View view, int pActiveWindow, int id);
}
