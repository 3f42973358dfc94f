/*
 * EditText that shows a stored Date through a SimpleDateFormat chosen by initDateOnly,
 * initTimeOnly or setFormat; one of these must run before setDateTime or updateText, because both
 * format with df.
 */
package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LJDateTimeField extends EditText {

	SimpleDateFormat df;
	Date date;
	String format;
	int iChangedCommand = 0;

	public LJDateTimeField(Context context) {
		super(context);
		date = new Date();
	}
	public LJDateTimeField(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		date = new Date();
	}
	public LJDateTimeField(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		date = new Date();
	}
	
	public	void initDateOnly( ) {
		format = "yyyy/MM/dd";
		df = new SimpleDateFormat(format); 
	}
	
	public void initTimeOnly(boolean bIs24HourFormat) {
		if(bIs24HourFormat){
			format = "HH:mm:ss"; 
		}else{
			// The 12-hour pattern adds the AM/PM marker.
			format = "hh:mm:ss aa";
		}
		df = new SimpleDateFormat(format); 
		
	}

	/**
	 * Calendar months are zero-based, so iMonth 0 is January; milliseconds keep their current
	 * value because set does not clear them.
	 */
	public void setDateTime(int iYear, int iMonth, int iDay, int iHour, int iMinute, int iSecond) {
		Calendar d = java.util.Calendar.getInstance();
		d.set(iYear, iMonth, iDay, iHour, iMinute, iSecond);
		date = d.getTime();
		updateText();
	}

	
	/**
	 * The command value is only stored for callers and defaults to 0.
	 */
	public int getChangeCommand( ) {
		return iChangedCommand;
	}
	
	public void setChangedCommand(int _iCommand) {
		iChangedCommand = _iCommand;
	}


	public Date getDateTime( ) {
		return date;
	}
	
	
	public void setFormat(String _format) {
		format = _format; 
		df = new SimpleDateFormat(format); 
	  	updateText();			
	}

	public String getFormat() {
		return format; 
	}

	public void updateText() {
		setText(df.format(date));
	}
}
