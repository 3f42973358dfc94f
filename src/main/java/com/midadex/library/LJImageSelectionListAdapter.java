package com.midadex.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 *	Adapter for LJImageSelectionList (custom GridView)
 *
 */

public class LJImageSelectionListAdapter
	extends BaseAdapter
{
	private Context context;

	/**
	 * imageIDs, labels and datas stay parallel: each item adds, clears or sets the same index in
	 * all three lists.
	 */
	private ArrayList<ImageResource>	imageIDs;
	private ArrayList<String>			labels;
	private ArrayList<Integer>			datas;	// the extra piece of data stored in each item

	private int itemWidth;
	private int itemHeight;
	private int textViewHeight;

	private int iSelected;
	private int pWindow;

	private boolean bIsPersistentSelection;
	private Handler handler;
	private ListGestureListener gestureListener;  // Handle touch input

	private int iSelChangeCommandId;
	private int iDoubleTapCommandId;
	private int iBeginDragCommandId;

	// See highlight and wait logic in getView.  How many ms to wait before clearing selection highlight
	private static final int	SELECTION_DELAY_MS =		300;

	// record the prefered item size
	private static final int	DEFAULT_ITEM_WIDTH =		85;
	private static final int	DEFAULT_ITEM_HEIGHT =		85;
	private static final float	DEFAULT_TEXT_SIZE =			12;
	// this is the value that defines AN_OR_VERTICAL
	private static final int	AN_OR_VERTICAL =			1;

	static {
		System.loadLibrary("native-activity");
	}

	// Constructor
	public LJImageSelectionListAdapter(Context c, int _pWindow, boolean _bIsPersistentSelection)
	{
		context =				c;
		imageIDs =				new ArrayList<ImageResource>();
		labels =				new ArrayList<String>();
		datas =					new ArrayList<Integer>();
		itemWidth =				DEFAULT_ITEM_WIDTH;
		itemHeight =			DEFAULT_ITEM_HEIGHT;
		textViewHeight =		(int)DEFAULT_TEXT_SIZE;

		iSelected =						-1;
		iSelChangeCommandId =			-1;
		iDoubleTapCommandId =			-1;
		iBeginDragCommandId =			-1;
		gestureListener =				new ListGestureListener();
		pWindow =						_pWindow;
		bIsPersistentSelection =		_bIsPersistentSelection;
		handler =						new Handler();
	}

	// map the image resource id to an index and a label, and note the extra data value
	public int addItem(String text, int imageID, int itemData)
	{
		imageIDs.add(new ImageResource(imageID));
		labels.add(text);
		datas.add(itemData);
		notifyDataSetChanged();
		// The new item is the last one, so its index is the count minus one, for example 3 after
		// adding a fourth item.
		return getCount() - 1;
	}

	public int addItem(String text, Bitmap image, int itemData)
	{
		imageIDs.add(new ImageResource(image));
		labels.add(text);
		datas.add(itemData);
		notifyDataSetChanged();
		return getCount() - 1;
	}

	public void clear() {
		imageIDs.clear();
		labels.clear();
		datas.clear();
		iSelected = -1;
		notifyDataSetChanged();
	}

	public void replaceImage(int idx, Bitmap image) {
		if ((idx >= 0) && (idx < imageIDs.size())) {
			imageIDs.set(idx, new ImageResource(image));
			notifyDataSetChanged();
		}
	}

	public boolean replaceText(int idx, String text) {
		boolean replaced = false;
		if ((idx >= 0) && (idx < labels.size())) {
			labels.set(idx, text);
			replaced = true;
			notifyDataSetChanged();
		}
		return replaced;
	}

	public void handleSelChange(int iCommandId)
	{
		iSelChangeCommandId =	iCommandId;
	}

	public void handleDoubleTap(int iCommandId)
	{
		iDoubleTapCommandId =	iCommandId;
	}

	public void handleBeginDrag(int iCommandId)
	{
		iBeginDragCommandId =	iCommandId;
	}

	// extra data access
	public int getItemData(int i)
	{
		// An index out of range returns 0, which cannot be told apart from stored data of 0.
		int data = 0;	// default value
		if ((i >= 0) && (i < datas.size()))
		{
			data = datas.get(i);
		}
		return data;
	}

	public void setItemData(int i, int data)
	{
		if ((i >= 0) && (i < datas.size()))
		{
			datas.set(i, data);
		}
	}

	// Allow size to be set if needed
	public void setItemSize(int width, int height)
	{
		// A size of zero or less falls back to the 85 by 85 default.
		if (width > 0)
			itemWidth = width;
		else
			itemWidth = DEFAULT_ITEM_WIDTH;
		
		if (height > 0)
			itemHeight = height;
		else
			itemHeight = DEFAULT_ITEM_HEIGHT;
	}

	// Allow label height to be changed for different font sizes
	// you may like to change textViewHeight based on your font size
	public void setTextViewHeight(int height)
	{
		textViewHeight = height;
	}

	public void setSelected(int index)
	{
		// validate index and check for change in selection
		int iNewIndex =	(index >= 0 && index < getCount()) ? index : -1;
		if (iSelected != iNewIndex)
		{
			iSelected =	iNewIndex;
			notifyDataSetChanged();
		}
	}

	public void setSelected(String text)
	{
		// validate text and check for change in selection
		int index =	labels.indexOf(text);
		if (index >= 0 && index < getCount())
		{
			iSelected =	index;
			notifyDataSetChanged();
		}
		else
		{
			// A missing label clears the selection, and the redraw takes the old highlight off.
			iSelected =	-1;
			notifyDataSetChanged();
		}
	}

	// re-implemented overrides of BaseAdapter

	public int getCount()
	{
		return imageIDs.size();
	}
	
	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public int getSelected()
	{
		return iSelected;
	}

	public String getSelectedString()
	{
		// An empty string when nothing is selected.
		return (iSelected >= 0) ? labels.get(iSelected) : "";
	}

	public boolean isPersistentSelection()
	{
		return bIsPersistentSelection;
	}


	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LinearLayout layout;
		if (convertView == null) 
		{
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The ids 0 and 1 are found again with findViewById when a recycled view is reused.
			imageView.setId(0);
			layout.addView(imageView);  // The first view is always image
			
			TextView txtView = new TextView(context);
			// LinearLayout.LayoutParams is used here, it needs to know font height for vertical alignment
			txtView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, textViewHeight));
			txtView.setTextSize(DEFAULT_TEXT_SIZE);
			txtView.setGravity(Gravity.CENTER_HORIZONTAL);
			txtView.setMinWidth(0);
			txtView.setId(1);
			layout.addView(txtView);	// The second view is always text
			
			// route touches on the item to the gesture listener, with the item index from the tag
			layout.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// The tag is set on every getView call below, so a recycled view reports its
					// current position.
					Integer index = (Integer)v.getTag();
					return gestureListener.onTouch(index.intValue(), event);
				}
			});			
		}
		else
		{
			layout = (LinearLayout)convertView;
		}

		ImageView imageView = (ImageView)layout.findViewById(0);
		// an item shows either a bitmap or an image resource
		ImageResource resource =	imageIDs.get(position);
		if (resource.bmp != null)
		{
			imageView.setImageBitmap(resource.bmp);
		}
		else
		{
			imageView.setImageResource(resource.id);
		}

		TextView txtView = (TextView)layout.findViewById(1);
		txtView.setText(labels.get(position));
		// The tag must be set before any touch reaches the listener above, or unboxing a null tag
		// throws.
		layout.setTag(new Integer(position));  // to identify this child

		if (position == iSelected)
		{
			imageView.setColorFilter(0x7f5050ff);
			layout.setBackgroundColor(0x7f5050ff);
			// Persistent selection won't clear
			if (!bIsPersistentSelection)
			{
				// wait a few milliseconds, then clear the color filters
				final ImageView imageViewClearFilter =		imageView;
				final LinearLayout layoutClearBackground =	layout;
				// The delayed task clears the highlight from this view object, even if it has been
				// recycled for another position by then.
				handler.postDelayed(new Runnable()
				{
					public void run()
					{
						imageViewClearFilter.clearColorFilter();
						layoutClearBackground.setBackgroundDrawable(null);
					}
				}, SELECTION_DELAY_MS);
			}
		}
		else
		{
			// Recycled views can carry an old highlight, so non-selected items always clear it.
			imageView.clearColorFilter();
			layout.setBackgroundDrawable(null);
		}
			
		return layout;
	}

	// Gesture listener that maps taps, double taps and drags on items to native commands
	private class ListGestureListener
		extends GestureDetector.SimpleOnGestureListener
	{
		private GestureDetector gestureDetector;
		private int iLastItemIndex;
		private int iCurrentItemIndex;

		public ListGestureListener()
		{
			super();
			gestureDetector = new GestureDetector(context, this);
			gestureDetector.setOnDoubleTapListener(this);
			iLastItemIndex =		-1;	// -1 means invalid for all of these
			iCurrentItemIndex =		-1;
		}

		public boolean onTouch(int index, MotionEvent event)
		{
			// The item index is stored for every event and locked in at onDown, so later callbacks
			// in the gesture refer to the item first touched.
			iLastItemIndex =	index;	// set here
			return gestureDetector.onTouchEvent(event);
		}

		public boolean onDown(MotionEvent ev)
		{
			iCurrentItemIndex =	iLastItemIndex;	// lock in the last item index set for this event
			return true;
		}

		public boolean onSingleTapConfirmed(MotionEvent ev)
		{
			SelectCurrentItem();
			notifyDataSetChanged();	// redraw immediately on tap
			// Command ids of zero or less mean no handler is registered, so nothing is sent to
			// native code.
			if (iSelChangeCommandId > 0)
			{
				nativeOnTouchEvent(pWindow, iSelChangeCommandId, iCurrentItemIndex);
			}
			// Resetting to -1 makes the other gesture callbacks ignore the rest of this gesture.
			iCurrentItemIndex =	-1;	// erase
			return true;
		}

		public boolean onDoubleTap(MotionEvent ev)
		{
			if (iCurrentItemIndex >= 0)
			{
				SelectCurrentItem();
				if (iDoubleTapCommandId > 0)
				{
					nativeOnTouchEvent(pWindow, iDoubleTapCommandId, iCurrentItemIndex);
				}
				iCurrentItemIndex =	-1;	// erase
			}
			return true;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			// this is the "begin document move" event, basically
			if (iCurrentItemIndex >= 0)
			{
				SelectCurrentItem();
				if (iBeginDragCommandId > 0)
				{
					nativeOnTouchEvent(pWindow, iBeginDragCommandId, iCurrentItemIndex);
				}
				iCurrentItemIndex =	-1;	// erase
			}
			return true;
		}

		public void onLongPress(MotionEvent e)
		{
			if (iCurrentItemIndex >= 0)
			{
				SelectCurrentItem();
				if (iBeginDragCommandId > 0)
				{
					nativeOnTouchEvent(pWindow, iBeginDragCommandId, iCurrentItemIndex);
				}
				iCurrentItemIndex =	-1;	// erase
			}
		}

		// helper
		public void SelectCurrentItem()
		{
			// A changed selection is redrawn at once.
			if (iCurrentItemIndex >= 0)
			{
				if (iSelected != iCurrentItemIndex)
				{
					iSelected =					iCurrentItemIndex;
					notifyDataSetChanged();
				}
			}
		}
	}

	// Native dispatch of item touch events
	private native void nativeOnTouchEvent(int pWindow, int iCommandId, int iItemIndex);

	// this class encapsulates the image resources, which can be an Android ID or an arbitrary graphic
	private class ImageResource
	{
		public Integer	id;
		public Bitmap	bmp;

		public ImageResource(int i)
		{
			id =	i;
		}

		public ImageResource(Bitmap b)
		{
			bmp =	b;
			// id is set to 0 for bitmaps, but getView checks bmp first, so id is used only when
			// there is no bitmap.
			id = 0;
		}
	}
}
