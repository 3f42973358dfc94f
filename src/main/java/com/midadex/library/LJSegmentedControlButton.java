/*
 * Draws a radio button as one segment of a segmented control. For the current checked state it
 * draws either that state's bitmap, centred, or a solid coloured box with a centred label and a
 * black border. The label's text colour is chosen automatically from the fill colour's brightness.
 * setChecked forces a redraw so the look follows the state, and onSizeChanged supplies the label's
 * horizontal centre.
 */
package com.midadex.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class LJSegmentedControlButton extends RadioButton
{
	private static final float TEXT_SIZE = 18;
	/**
	 * image is used when unchecked and imageSelected when checked; either may be null, which
	 * selects the drawn-box style for that state.
	 */
	private Bitmap image, imageSelected;
	/**
	 * Horizontal centre used as the text x position; it stays 0 until the first onSizeChanged.
	 */
	private float mX;
	private boolean bHideBottom = false;
	private int iButtonColor = 0xFF777777;
	private int iTextColor = 0xFFFFFFFF;
	private int iButtonColorSelected = 0xFFeeeeee;
	private int iTextColorSelected = 0xFF000000;
	private boolean bVertical = false;

	public LJSegmentedControlButton(Context _context)
	{
		super(_context);
	}

	public LJSegmentedControlButton(Context _context, AttributeSet attrs)
	{
		super(_context, attrs);
	}

	public LJSegmentedControlButton(Context _context, AttributeSet attrs, int defStyle)
	{
		super(_context, attrs, defStyle);
	}

	public void setVertical(boolean _bVertical)
	{
		bVertical = _bVertical;
	}

	public void setImage(int iResource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		image = BitmapFactory.decodeResource(getResources(), iResource, options);
	}

	public void setImageSelected(int iResource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		imageSelected = BitmapFactory.decodeResource(getResources(), iResource, options);
	}

	public void setColor(int iColor)
	{
		System.out.println(System.currentTimeMillis() + " [" + Thread.currentThread().getName() + "] ** LJSegmentedControlButton.setColor(). setting color to " + iColor);
		iButtonColor = iColor;
		// Example: the default gray 0xFF777777 has brightness 119, below 130, so the text is
		// white; 0xFFEEEEEE gives 238, so the text is black.
		if (testBrightness(iColor) < 130)
			iTextColor = 0xFFFFFFFF;
		else
			iTextColor = 0xFF000000;
	}

	public void setColorSelected(int iColor)
	{
		System.out.println(System.currentTimeMillis() + " [" + Thread.currentThread().getName() + "] ** LJSegmentedControlButton.setColorSelected(). setting color to " + iColor);
		iButtonColorSelected = iColor;
		if (testBrightness(iColor) < 130)
			iTextColorSelected = 0xFFFFFFFF;
		else
			iTextColorSelected = 0xFF000000;
	}

	/**
	 * Weighted perceived brightness in the range 0 to 255; the weights sum to 1, so a gray whose
	 * three channels are all v returns v.
	 */
	private double testBrightness(int iColor)
	{
		int iRed, iGreen, iBlue;
		iRed = Color.red(iColor);
		iGreen = Color.green(iColor);
		iBlue = Color.blue(iColor);
		return Math.sqrt((0.241 * iRed * iRed) + (0.691 * iGreen * iGreen) + (0.068 * iBlue * iBlue));
	}

	public void setHideBottomBorder(boolean bHide)
	{
		bHideBottom = bHide;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		int iXbitmap, iYbitmap;
		Paint tabPaint = new Paint();
		Bitmap bitmap;

		if (isChecked())
			bitmap = imageSelected;
		else
			bitmap = image;

		// decodeResource returns null when it cannot decode, so an image that fails to load also
		// falls back to this drawn style.
		if (bitmap == null) {
			if (isChecked())
			{
				// Both gradient stops are the same colour, which gives a flat fill; the box is
				// inset one pixel on the left and right.
				GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
							new int[] { iButtonColorSelected, iButtonColorSelected });
				// When the bottom border is hidden, the fill reaches one pixel below the view so
				// no bottom edge shows.
				if (bHideBottom)
					grad.setBounds(1, 0, this.getWidth() - 2, this.getHeight() + 1);
				else
					grad.setBounds(1, 0, this.getWidth() - 2, this.getHeight());
				grad.draw(canvas);
				tabPaint.setColor(iTextColorSelected);
			}
			else
			{
				GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
							new int[] { iButtonColor, iButtonColor });
				if (bHideBottom)
					grad.setBounds(1, 0, this.getWidth() - 2, this.getHeight() + 1);
				else
					grad.setBounds(1, 0, this.getWidth() - 2, this.getHeight());
				grad.draw(canvas);
				tabPaint.setColor(iTextColor);
			}
			String text = this.getText().toString();
			tabPaint.setAntiAlias(true);
			tabPaint.setTextSize(this.getTextSize());
			tabPaint.setTextAlign(Paint.Align.CENTER);
			// Baseline that centres the text vertically: ascent is negative, so with height 40,
			// ascent -14 and descent 4 the baseline is (40 - (-10)) / 2 = 25.
			float Y = (this.getHeight() - (tabPaint.ascent() + tabPaint.descent())) / 2;
			if (bVertical)
			{
				// The rotation is about the view centre and is undone before the border is drawn,
				// so only the label turns.
				canvas.save();
				canvas.rotate(90.0f, this.getWidth() / 2, this.getHeight() / 2);
			}
			canvas.drawText(text, mX, Y, tabPaint);
			if (bVertical)
				canvas.restore();
			Paint paint = new Paint();
			paint.setColor(0xFF000000);
			paint.setStyle(Paint.Style.STROKE);
			Rect rect;
			// For a checked segment with a hidden bottom border, the outline runs one pixel past
			// the bottom, leaving its lower edge outside the view.
			if (bHideBottom && isChecked())
				rect = new Rect(0, 0, this.getWidth() - 1, this.getHeight() + 1);
			else
				rect = new Rect(0, 0, this.getWidth() - 1, this.getHeight());
			canvas.drawRect(rect, paint);
		} else {
			// Integer centring; a bitmap larger than the view gets a negative offset and is
			// clipped on both sides.
			iXbitmap = (this.getWidth() - bitmap.getWidth()) / 2;
			iYbitmap = (this.getHeight() - bitmap.getHeight()) / 2;
			canvas.drawBitmap(bitmap, iXbitmap, iYbitmap, tabPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mX = w * 0.5f;
	}

	@Override
	public void setChecked(boolean checked)
	{
		super.setChecked(checked);
		// Invalidating makes onDraw choose the image or colours for the new state.
		invalidate();
	}
}
