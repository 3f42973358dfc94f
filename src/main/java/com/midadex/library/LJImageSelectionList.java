/*
 * A grid view that records whether its adapter came through setBaseAdapter, so callers can check
 * isBaseAdapter before getBaseAdapter casts the adapter back to BaseAdapter.
 */
package com.midadex.library;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

class LJImageSelectionList extends GridView
{
	private boolean bBaseAdapterUsed =		false;

	public LJImageSelectionList(Context c)
	{
		super(c);
	}

	public boolean isBaseAdapter()
	{
		return bBaseAdapterUsed;
	}

	public void setBaseAdapter(BaseAdapter adapter)
	{
		setAdapter(adapter);
		bBaseAdapterUsed = true;
	}

	// use this only if isBaseAdapter is true
	public BaseAdapter getBaseAdapter()
	{
		return (BaseAdapter)getAdapter();
	}
}
