/*
 * Lays out a toolbar whose children are all cast to Button. After a layout change it tunes their
 * horizontal padding and drawable padding so the buttons fill the width. Each adjustment sets the
 * paddings, then estimates the total width from compound padding plus measured text. When tuning
 * ends, it posts a layout request so the new paddings take effect in a later pass.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class LJToolBar extends RelativeLayout
{
	/**
	 * Width reserved for each child and excluded from the space the paddings may grow into.
	 */
	private static final int iMarginPerChild = 10;
	private static final int iMinButtonPadding = 8;
	private static final int iMaxButtonPadding = 24;
	private static final int iMinDrawablePadding = 0;
	private static final int iMaxDrawablePadding = 5;

	public LJToolBar(Context context)
	{
		super(context);
	}

	@Override
	protected void onLayout(boolean bChanged, int iLeft, int iTop, int iRight, int iBottom)
	{
		super.onLayout(bChanged, iLeft, iTop, iRight, iBottom);
		int iToolbarWidth, iButtonPadding, iDrawablePadding, iChildrenTotalWidth, iAvailableWidth;
		if (bChanged && getChildCount() > 0) {
			iToolbarWidth = iRight - iLeft;
			iButtonPadding = iMinButtonPadding;
			iDrawablePadding = iMinDrawablePadding;
			SetChildrenWidthPadding(iButtonPadding, iDrawablePadding);
			iChildrenTotalWidth = GetChildrenTotalWidth();
			// If even the minimum padding does not fit, the padding drops to zero before growing
			// again.
			if (iChildrenTotalWidth >= iToolbarWidth) {
				iButtonPadding = 0;
				iDrawablePadding = 0;
				SetChildrenWidthPadding(iButtonPadding, iDrawablePadding);
				iChildrenTotalWidth = GetChildrenTotalWidth();
			}
			// Example: a 400-pixel toolbar with 3 buttons leaves 370 pixels for the buttons to
			// fill.
			iAvailableWidth = iToolbarWidth - (getChildCount() * iMarginPerChild);
			// Button padding grows first, one pixel per side per step up to 24, then drawable
			// padding up to 5. Each button-padding step adds 2 pixels per button to the estimate.
			// The loop stops once the estimate reaches the available width or both limits are hit.
			while (iChildrenTotalWidth < iAvailableWidth) {
				if (iButtonPadding < iMaxButtonPadding) {
					iButtonPadding++;
				} else if (iDrawablePadding < iMaxDrawablePadding) {
					iDrawablePadding++;
				} else {
					break;
				}
				SetChildrenWidthPadding(iButtonPadding, iDrawablePadding);
				iChildrenTotalWidth = GetChildrenTotalWidth();
			}

			// Post a layout request so the new paddings are applied.
			class RequestLayoutRunnable implements Runnable {
				private View view;

				RequestLayoutRunnable(View _view)
				{
					view = _view;
				}

				public void run() {
					view.requestLayout();
				}
			}
			// The request is posted rather than made inside onLayout, so it runs after the current
			// layout pass; the Handler uses the looper of the thread running layout.
			new Handler().post(new RequestLayoutRunnable(this));
		}
	}

	private int CalculateTextWidth(String str, float fTextSize, Typeface typeface) {
		Paint paint = new Paint();
		paint.setTextSize(fTextSize);
		paint.setTypeface(typeface);
		float fWidth;
		fWidth = paint.measureText(str);
		// Rounds the measured width to whole pixels; for example, 41.6 becomes 42.
		return Math.round(fWidth);
	}

	private int GetChildrenTotalWidth()
	{
		int iChildrenTotalWidth;
		iChildrenTotalWidth = 0;
		int nChildren;
		nChildren = getChildCount();
		for (int i = 0; i < nChildren; i++)
		{
			View child;
			child = getChildAt(i);
			// Compound padding includes the view padding plus any drawable and drawable padding on
			// that side, so the estimate reflects both adjusted paddings.
			iChildrenTotalWidth += ((Button)child).getCompoundPaddingLeft();
			iChildrenTotalWidth += ((Button)child).getCompoundPaddingRight();
			String str = ((Button)child).getText().toString();
			float fTextSize = ((Button)child).getTextSize();
			Typeface typeface = ((Button)child).getTypeface();
			iChildrenTotalWidth += CalculateTextWidth(str, fTextSize, typeface);
		}
		return iChildrenTotalWidth;
	}

	private void SetChildrenWidthPadding(int iButtonPadding, int iDrawablePadding)
	{
		int nChildren;
		nChildren = getChildCount();
		for (int i = 0; i < nChildren; i++)
		{
			View child;
			child = getChildAt(i);
			// Only the left and right padding are set; the top and bottom padding are kept.
			child.setPadding(iButtonPadding, child.getPaddingTop(),
							iButtonPadding, child.getPaddingBottom());
			((Button)child).setCompoundDrawablePadding(iDrawablePadding);
		}
	}
}
