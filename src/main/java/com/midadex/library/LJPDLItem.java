/*
 * Pairs a display string with an int value. toString returns the string, and equality compares
 * only the string, so two items with different values but the same text are equal.
 */
package com.midadex.library;

public class LJPDLItem
{
	public String text; 
	public int data; 

	public LJPDLItem(String _text, int _data) 
	{ 
		text = _text; 
		data = _data;  
	}
 
	public String toString()
	{
		return text;
	}
	@Override public boolean equals(Object o) 
	{
		if (this == o)
			return true;
		if (!(o instanceof LJPDLItem)) 
			return false;
		LJPDLItem lhs = (LJPDLItem) o;
		return text.equals(lhs.text);
	}
};
