/*
 * Builds a vertical pager by inflating the vertical_pager layout into itself and wiring its up and
 * down buttons to page-scroll the contained LJScrollView by one page. Callers place their content
 * in the view returned by getInnerView.
 */
package com.midadex.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.midadex.R;

public class LJPagerView extends RelativeLayout implements View.OnClickListener
{
	private View pagerView;

	private View innerView;
	private LJScrollView scrollView;

	public LJPagerView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot set to true, the layout is added as children of this view and inflate
		// returns this view, so the findViewById calls below search those new children.
		pagerView = inflater.inflate(R.layout.vertical_pager, this, true);
		innerView = pagerView.findViewById(R.id.verticallPagerInnerLayout);
		scrollView = (LJScrollView) pagerView.findViewById(R.id.verticallPager);

		ImageButton buttonUp = (ImageButton)findViewById(R.id.verticallPagerUp);
		ImageButton buttonDown = (ImageButton)findViewById(R.id.verticallPagerDown);
		
		buttonUp.setOnClickListener(this);
		buttonDown.setOnClickListener(this);
	}
	public View getInnerView()
	{
		return innerView;
	}
	@Override
	public void onClick(View v) 
	{
		int buttonID = v.getId();
		
		if(buttonID == R.id.verticallPagerUp)
		{
			scrollView.pageScroll(View.FOCUS_UP);
		}
		else if(buttonID == R.id.verticallPagerDown)
		{
			scrollView.pageScroll(View.FOCUS_DOWN);
		}
	}

}
