package com.midadex.library;

import android.view.View;
import android.view.ViewParent;

import com.midadex.R;

public class LJUtility {

	/**
	 * Reads an optional sign and the leading digits, so "-40db" gives -40; text with no leading
	 * digits gives 0. Never throws.
	 */
	public static int parseInt(String text)
	{
		if (text == null)
			return 0;
		String s = text.trim();
		int index = 0;
		boolean negative = false;
		if (index < s.length() && (s.charAt(index) == '-' || s.charAt(index) == '+'))
		{
			negative = s.charAt(index) == '-';
			index++;
		}
		int value = 0;
		while (index < s.length() && Character.isDigit(s.charAt(index)))
		{
			value = value * 10 + (s.charAt(index) - '0');
			index++;
		}
		return negative ? -value : value;
	}

	/**
	 * True when the nearest ancestor of v that carries the R.id.LDIALOG_PTR tag holds pWindow,
	 * that is when v belongs to that window.
	 */
	public static boolean isDialogPtrValid(View v, int pWindow)
	{
		ViewParent parent = v.getParent();
		while (parent instanceof View)
		{
			Object tag = ((View) parent).getTag(R.id.LDIALOG_PTR);
			if (tag != null)
				return tag instanceof Integer && (Integer) tag == pWindow;
			parent = parent.getParent();
		}
		return false;
	}
}
