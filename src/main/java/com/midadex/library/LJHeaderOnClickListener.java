package com.midadex.library;

import android.view.View;

/**
 *	Template listener for clicks on a list header view
 *	This class will sort the column on click - it is its only function
 *
 */

public class LJHeaderOnClickListener
	implements View.OnClickListener
{
	LJListAdapter adapter;
	int column;
	boolean ascending;

	// specifying no parity means sort ascending
	public LJHeaderOnClickListener(LJListAdapter _adapter, int _column)
	{
		// A new listener sorts ascending on its first click.
		this(_adapter, _column, true);
	}

	public LJHeaderOnClickListener(LJListAdapter _adapter, int _column, boolean asc)
	{
		adapter = _adapter;
		column = _column;
		ascending = asc;
	}

	public void onClick(View v)
	{
		// sort the column
		adapter.sortColumn(column, ascending);
		// The direction flips after each click, so a second click on the same column sorts in the
		// opposite order.
		ascending = !ascending;
	}
}
