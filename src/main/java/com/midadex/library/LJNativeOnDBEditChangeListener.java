/*
 * Keeps a text view and a seek bar in step, showing the bar's value as text with a "db" suffix and
 * moving the bar when the text changes. Both directions offset by a minimum stored as a tag on the
 * seek bar, and a shared flag stops each update from echoing back through the other callback.
 */
package com.midadex.library;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midadex.R;

public class LJNativeOnDBEditChangeListener implements
		SeekBar.OnSeekBarChangeListener, TextWatcher {
	
	private TextView textView = null;
	private SeekBar seekBar = null;
	/**
	 * Set while one widget is being updated, so a callback raised by that update returns without
	 * touching the other widget.
	 */
	boolean bNoRecursion = false;

	public LJNativeOnDBEditChangeListener(ViewGroup mainDBEditView) {
		// The group must hold the text view at index 0 and the seek bar at index 1; other types
		// there throw ClassCastException.
		this.textView = (TextView) mainDBEditView.getChildAt(0);
		this.seekBar = (SeekBar) mainDBEditView.getChildAt(1);
	}

	/**
	 * Returns the Integer tag stored under R.id.TRACKBAR_MIN_VALUE, or 0 when there is no seek bar
	 * or no tag.
	 */
	private int getMinValue(int progress) {
		int min_value = 0;
		Object tag; 

		if ( this.seekBar != null &&
		    (tag = this.seekBar.getTag(R.id.TRACKBAR_MIN_VALUE)) != null ) {
			min_value = ((Integer)tag).intValue();
		}
		return min_value;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if ( !this.bNoRecursion && this.textView != null ) {
			bNoRecursion = true;
			// Progress is shifted by the minimum: with a minimum of -20, progress 5 shows "-15db".
			this.textView.setText(Integer.toString(progress+getMinValue(progress))+"db");
			bNoRecursion = false;
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {

		if ( !this.bNoRecursion && this.seekBar != null) {
			int progress = 0;
			
			// Empty text counts as 0, so with a minimum of -20 the bar moves to progress 20.
			if(!TextUtils.isEmpty(s))
				progress = LJUtility.parseInt(s.toString());

			bNoRecursion = true;
			// Reverses the offset of onProgressChanged: text parsed as -15 with a minimum of -20
			// gives progress 5.
			this.seekBar.setProgress(progress-getMinValue(progress));
			bNoRecursion = false;
		}
	}

	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	public void afterTextChanged(Editable s) {
	}
}
