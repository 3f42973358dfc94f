/*
 * Holds a menu entry: a numeric id, its label text and an enabled flag that starts true.
 */
package com.midadex.library;

class LJMenuItem
{
	public int id = 0;
	public String text = null;
	public boolean enabled = true;
	
	public LJMenuItem(int _id, String _text)
	{
		id = _id;
		text = _text;
		enabled = true;
	}
};
