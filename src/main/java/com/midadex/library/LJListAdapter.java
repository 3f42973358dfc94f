/*
 * Shows rows of string values in an Android list or grid and builds each row's views from the
 * configured columns, buttons, optional checkbox and optional image. Row data lives in rowList as
 * maps from column name to text. Per-row and per-column styling lives in separate maps keyed by
 * integer position or column index. A row's view layout is fixed when getView first builds it, so
 * columns, buttons, styles and extended column types must be configured before rows are shown;
 * later binds only refresh contents. User actions write back into rowList, call the native methods
 * with pCSMP and a command or control id, and notify observers so the list rebinds. Drop-down
 * lists are filled through currSelectedView, which touch and focus listeners point at the last
 * editor the user used.
 */
package com.midadex.library;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.midadex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * List adapter whose rows are built dynamically.
 * 
 * Each row can contain an arbitrary number of columns, where each column gets its own 
 * view. The column views of a row are stored in LinearLayouts which are dynamically 
 * constructed; when the columns no longer fit into the available width, a new 
 * LinearLayout is started below the previous one.
 * 
 * All of these LinearLayouts go inside a vertical data wrapper LinearLayout, which 
 * in turn is added to the outermost LinearLayout of the item. Buttons are added to 
 * that outermost LinearLayout (the one which is the parent to all layers of the item). 
 * 
 * getView builds the views only for a new row; for a recycled row it only updates 
 * the contents of the existing views.
 */
//#####################################
public class LJListAdapter 
implements ListAdapter
{
	/**
	 * Loads the library that implements the native callback methods declared near the end of the
	 * class; it runs when the class is initialised, before any of those methods can be called.
	 */
	static
	{
		System.loadLibrary("native-activity");
	}
	
	/**
	 * Used to create every view and to reach the layout inflater for combo-box columns.
	 */
	private Context ctx;
	
	/**
	 * The edit-text focus listener acts only while this is true; code that sets texts or drop-down
	 * contents itself clears it around the update.
	 */
	private boolean bLVListenersEnabled = true;
	/**
	 * Item layout resource passed to the ArrayAdapter of spinners and the LJComboBoxAdapter of
	 * combo boxes; read when those views are built.
	 */
	private int iCBDropDownStyle = 0;
	/**
	 * Layout inflated for each LVExtColumnDropDownEdit cell; it must be set through SetCBRes
	 * before such a row is built, and its root must be an LJComboBox for the cast to succeed.
	 */
	private int iCBResource = 0;
	/**
	 * Last spinner, combo box or edit text the user touched or focused; LVDropDownAddString,
	 * LVSetSelection and LVClearDropDown change only this view.
	 */
	private View currSelectedView = null;
	private int lastFocussedPosition = -1;
	
	/**
	 * Passed as iParam to the drop-down and edit-text native callbacks.
	 */
	private int iControlId;
	
	//######################
	public class LVColDynamic
	{
		/**
		 * Key of this column in each row's value map; rows are looked up by name, so two columns
		 * with the same name share one value.
		 */
		public String sName;
		/**
		 * Used as the minimum width when views are built, as the fixed width in list mode on every
		 * bind, and in the line-wrapping arithmetic.
		 */
		public int iMinWidthPixels;
		/**
		 * Gravity flags, combined with CENTER_VERTICAL when plain text views are built.
		 */
		public int iAlign;
		/**
		 * Hidden columns keep their view but it is set to GONE on bind, and they are not counted
		 * when deciding where a data line wraps.
		 */
		public boolean bStretch, bHidden;
	}

	//######################
	public class Row
	{
		/**
		 * Maps column name to text. A column with no entry yields null from getColumn.
		 */
		private HashMap<String,String> values;
		/**
		 * bCheckBoxVisible is reached through isVisible and setVisible and decides whether the
		 * row's checkbox is VISIBLE or INVISIBLE.
		 */
		private boolean bChecked, bCheckBoxVisible, bSelected;
		
		/**
		 * Caller-chosen integer; it defaults to 0 for rows created by add, and findItemData
		 * searches by it.
		 */
		public int itemData;
		/**
		 * Drawable resource shown in the image slot when sub-images are enabled; -1 until set.
		 */
		public int imageId;
		
		public Row(HashMap<String,String> values, int itemData)
		{
			this.values = values;
			this.bChecked = false;
			bCheckBoxVisible = true;
			bSelected = false;
			this.itemData = itemData;
			this.imageId= -1;
		}
		
		public Row(HashMap<String, String> _values, int _itemData, int _imageID)
		{
			this(_values, _itemData);
			imageId = _imageID;
		}
		
		public String getColumn(String column){return this.values.get(column);}
		public HashMap<String,String> getValues(){return values;}
		
		public boolean isChecked(){return this.bChecked;}
		public boolean isVisible(){return this.bCheckBoxVisible;}
				
		public void setChecked(boolean _bChecked){bChecked = _bChecked;}
		public void setVisible(boolean _bVisible){bCheckBoxVisible = _bVisible;}
		
		public boolean isSelected(){return this.bSelected;}
		public void setSelected(boolean _bSelected){bSelected = _bSelected;}
	}
	
	//#######################
	private class LVButton
	{
		/**
		 * Drawable set as the button background; its decoded bounds also give the button's width
		 * and height.
		 */
		public int iResource;
		/**
		 * Sent to nativeOnCheckedChanged when the button is released, and used as the key into
		 * buttonImages.
		 */
		public int iCommand;
		public boolean bHideButtonIfItemNotSelected;
	}
	
	//#######################
	private class ViewHolder
	{
		// insertion of views in rowViewList has to follow the order in which
		// they are inserted in the linearLayout that holds the item views
		public ArrayList<View> rowViewList;
		/**
		 * Holds the left buttons followed by the right buttons, in insertion order; viewSetButtons
		 * relies on this order to map index i back to its LVButton.
		 */
		public ArrayList<View> buttonViewList;
	}
	
	//#######################
	private DataSetObservable mDataSetObservable;
	private TextViewGestureListener gestureListener;
	
	private boolean bTextColorSet;
	private int textColor;
	/**
	 * Maps command id to a map of row position to drawable. For a given row, 0 hides the button's
	 * wrapper and any other value replaces the background.
	 */
	private HashMap<Integer, HashMap<Integer, Integer>>  buttonImages;
	/**
	 * Maps column index to a map of row position to background drawable for that cell.
	 */
	private HashMap<Integer, HashMap<Integer, Integer>> cellImages;
	/**
	 * Maps row position to text colour; deleteItem shifts the keys, and setTextColor and clear
	 * empty it.
	 */
	private HashMap<Integer, Integer> rowTextColor;
	/**
	 * Maps the position at which a row view was first built to its holder, so setColumnString can
	 * update views without waiting for a rebind.
	 */
	private HashMap<Integer, ViewHolder> rowViewHolder;
	/**
	 * Maps column index to its editor type; a column with no entry is a plain TextView.
	 */
	private HashMap<Integer, LVExtColumnType> extCols;
	/**
	 * Per-column overrides of colour, boldness, italics and size, applied on every bind in
	 * viewSetTexts.
	 */
	private HashMap<Integer, Integer> colTextColor;
	private HashMap<Integer, Boolean> colTextBold;
	private HashMap<Integer, Boolean> colTextItalic;
	private HashMap<Integer, Float> colTextSize;
	
	/**
	 * Passed as the first argument of every native callback.
	 */
	private int pCSMP;
	/**
	 * Passed to the extended-column native callbacks; set through setLVExtColumnHandlerPtr.
	 */
	private int pLVExtColumnHandler;
	
	// these are the main variables that list control will be supplied with 
	public ArrayList<Row> rowList;
	
	/**
	 * Column order here is also the order of the column views in each row and in rowViewList.
	 */
	public ArrayList<LVColDynamic> columnsList;
	private ArrayList<LVButton> leftButtonList;
	private ArrayList<LVButton> rightButtonList;
	
	// Styling
	private boolean bStyleWithCheckBox;
	/**
	 * When true, an ImageView slot is placed before the column views and counts as one button slot
	 * in the width calculation.
	 */
	private boolean bStyleSubImages;
	private boolean bStyleHeaderText;
	
	/**
	 * Width of a spacer placed first in each row; 0 means no spacer.
	 */
	private int iLeadingPadWidth;
	/**
	 * Applied to each checkbox on bind and subtracted from the data width when checkbox style is
	 * on.
	 */
	private int iCheckboxColumnWidth;
	
	/**
	 * Default column text size, overridden per column by colTextSize.
	 */
	private float textSize;
	private int iTextViewHeight;
	private int iTextViewMinHeight;
	/**
	 * Side of the square wrapper around each button, the checkbox's minimum width, and the width
	 * charged per button slot in viewPrepareItemControls.
	 */
	private int iButtonWidth;
	/**
	 * Grid mode stacks a row's parts vertically, sizes the image to imageWidth by imageHeight and
	 * skips the single-line ellipsis.
	 */
	private boolean bHasGridView;
	private int imageWidth;
	private int imageHeight;
	private boolean bHasSingleSel;
	private boolean bHasCheckedWhenClicked;
	/**
	 * Holds the last position passed to setCurSelected or changed by setSelect; getCurSelected
	 * scans rowList instead of reading this field.
	 */
	private int iCurSelected;
	
	private static final float DEFAULT_TEXT_SIZE = 14.0f;
	/**
	 * Slot counts used to skip the checkbox and image views when indexing rowViewList.
	 */
	private static final int NO_SLOT = 0;
	private static final int ONE_SLOT = 1;
	private static final int INVALID_POSITION = -1;
	/**
	 * Default minimum height of column text views.
	 */
	private static final int AN_ROW_HEIGHT = 140;
	private static final int DEFAULT_IMAGE_WIDTH = 85;
	private static final int DEFAULT_IMAGE_HEIGHT = 85;
	
	/**
	 * -1 means the matching native callback is not sent.
	 */
	private int iCheckChangedCommand;
	private int iSelectChangedCommand;
	
	/**
	 * Editor type of a column. setExtColumn(int, int) maps an integer by ordinal, which equals
	 * value because the constants are declared in the order 0 to 4.
	 */
	enum LVExtColumnType 
	{
		LVExtColumnNormal(0),
		LVExtColumnClick(1),
		LVExtColumnDropDown(2), 
		LVExtColumnDropDownEdit(3),
		LVExtColumnEdit(4);
		private final int value;
		private LVExtColumnType(int value)
		{
			this.value = value;
		}
		public int getValue()
		{
			return value;
		}
	}
	
	//###########################################
	public LJListAdapter(Context _ctx, int _pCSMP)
	{
		ctx = _ctx;
		iCheckChangedCommand = -1;
		iSelectChangedCommand = -1;
		iLeadingPadWidth = 0;
		iCheckboxColumnWidth = 50;
		
		pCSMP = _pCSMP;
		
		mDataSetObservable = new DataSetObservable();
		gestureListener = new TextViewGestureListener();
		
		bTextColorSet = false;
		
		columnsList = new ArrayList<LVColDynamic>();
		leftButtonList = new ArrayList<LVButton>();
		rightButtonList = new ArrayList<LVButton>();
		buttonImages = new HashMap<Integer, HashMap<Integer, Integer>>();
		cellImages = new HashMap<Integer, HashMap<Integer, Integer>>();
		rowList = new ArrayList<Row>();
		rowTextColor = new HashMap<Integer, Integer>();
		rowViewHolder = new HashMap<Integer, ViewHolder>();
		extCols = new HashMap<Integer, LVExtColumnType>();
		colTextColor = new HashMap<Integer, Integer>();
		colTextBold = new HashMap<Integer, Boolean>();
		colTextItalic = new HashMap<Integer, Boolean>();
		colTextSize = new HashMap<Integer, Float>();
		
		bStyleWithCheckBox = false;
		bStyleSubImages = false;
		bStyleHeaderText = false;
		
		textSize = DEFAULT_TEXT_SIZE;
		iTextViewHeight = 14;
		iButtonWidth = 60;
		bHasGridView = false;
		imageWidth = DEFAULT_IMAGE_WIDTH;
		imageHeight = DEFAULT_IMAGE_HEIGHT;
		bHasSingleSel = false;
		bHasCheckedWhenClicked = true;
		iCurSelected = INVALID_POSITION;
		iTextViewMinHeight = AN_ROW_HEIGHT;
	}
//======================================================================================
	
	public void setButtonWidth(int iNewButtonWidth){iButtonWidth = iNewButtonWidth;}
	public void setControlId(int iId){iControlId = iId;}
	public int getButtonWidth(){return iButtonWidth;}
	public void setTextViewMinHeight(int iTextViewMinHeight){this.iTextViewMinHeight = iTextViewMinHeight;}

	/**
	 * Clearing rowTextColor makes the new global colour replace any earlier per-row colours;
	 * per-column colours still take priority in viewSetTexts.
	 */
	public void setTextColor(int iAlpha, int iRed, int iGreen, int iBlue)
	{
		bTextColorSet = true;
		textColor = Color.argb(iAlpha, iRed, iGreen, iBlue);
		rowTextColor.clear();
	}
	
	/**
	 * Row is a position; it takes effect on the next bind, since no observer is notified here.
	 */
	public void setRowTextColor(int row, int iAlpha, int iRed, int iGreen, int iBlue)
	{
		rowTextColor.put(row, Color.argb(iAlpha, iRed, iGreen, iBlue));
	}
	
	/**
	 * Only rowList is reordered. The position-keyed maps (row colours, cell images and button
	 * images) keep their keys, so their settings stay with positions rather than rows.
	 */
	public void sortColumn(final int column, final boolean ascending)
	{
		final String columnName = columnsList.get(column).sName;
		Comparator<Row> comparator = new Comparator<Row> ()
		{	
			@Override
			public int compare(Row row1, Row row2) 
			{
				// A row without a value in this column sorts as an empty string; the comparison is
				// ordinal string order.
				String s1 = row1.getColumn(columnName), s2 = row2.getColumn(columnName);
				// The comparison is case-sensitive, and numbers stored as text sort by character,
				// so "10" comes before "9"; Collections.sort is stable, so equal values keep their
				// order.
				int c = (s1 == null ? "" : s1).compareTo(s2 == null ? "" : s2); 
				if(!ascending) c *= -1; 
				return c;
			}
		};
		Collections.sort(rowList, comparator);
		notifyDataSetChanged();
	}
	
	/**
	 * The per-column style setters store the value only; it is applied on the next bind.
	 */
	public void setColumnTextColor(int iCol, int iAlpha, int iRed, int iGreen, int iBlue)
	{
		colTextColor.put(iCol, Color.argb(iAlpha, iRed, iGreen, iBlue));
	}
	
	public void setColumnTextSize(int iCol, float fSize)
	{
		colTextSize.put(iCol, fSize);
	}
	
	public void setColumnTextBold(int iCol, boolean bBold)
	{
		colTextBold.put(iCol, bBold);
	}
	
	public void setColumnTextItalic(int iCol, boolean bItalic)
	{
		colTextItalic.put(iCol, bItalic);
	}
	
	/**
	 * Columns must all exist before any row view is built. A recycled row keeps the view count of
	 * its first build, and viewSetTexts indexes one view for each current column.
	 */
	public void insertColumn(String _sName, int _iMinWidthPixels, int _iAlign, boolean _bStretch)
	{
		LVColDynamic lvc = new LVColDynamic();
		lvc.sName = _sName;
		lvc.iMinWidthPixels = _iMinWidthPixels;
		lvc.iAlign = _iAlign;
		lvc.bStretch = _bStretch;
		lvc.bHidden = false;
		
		columnsList.add(lvc);
	}
	
	//==================================================================
	public void insertLeftButton(int _iResource, int _iCommand, boolean _bHideButtonIfItemNotSelected)
	{
		LVButton button = new LVButton();
		
		button.iResource = _iResource;
		button.iCommand = _iCommand;
		button.bHideButtonIfItemNotSelected = _bHideButtonIfItemNotSelected;
		
		leftButtonList.add(button);
	}
	
	//==================================================================
	public void insertRightButton(int _iResource, int _iCommand, boolean _bHideButtonIfItemNotSelected)
	{
		LVButton button = new LVButton();
		
		button.iResource = _iResource;
		button.iCommand = _iCommand;
		button.bHideButtonIfItemNotSelected = _bHideButtonIfItemNotSelected;
		
		rightButtonList.add(button);
	}
	
	//=======================================
	public int getLeftButtonCount(){return leftButtonList.size();}
	public int getRightButtonCount(){return rightButtonList.size();}
	
	/**
	 * _idx is a row position. For example, setButtonImage(7, 3, 0) hides the button with command 7
	 * on row 3.
	 */
	public void setButtonImage(int _iCommand, int _idx, int _iResource)
	{
		if(! buttonImages.containsKey(_iCommand))
		{
			HashMap<Integer, Integer> idxMap = new HashMap<Integer, Integer>();
			buttonImages.put(_iCommand, idxMap);
		}
		buttonImages.get(_iCommand).put(_idx, _iResource);
	}
	
	/**
	 * Drops every per-row override for the command. Views already bound keep their current
	 * background and visibility, because viewSetButtons changes them only when an entry exists.
	 */
	public void resetButtonImages(int _iCommand)
	{
		if(buttonImages.containsKey(_iCommand))
			buttonImages.remove(_iCommand);
	}
	
	/**
	 * A resource of 0 removes the cell's background entry instead of storing it.
	 */
	public void setCellBkImage(int _iColumn, int _idx, int _iResource)
	{
		if(_iResource == 0)
		{
			removeCellBkImage(_iColumn, _idx);
		}
		else
		{
			if(! cellImages.containsKey(_iColumn))
			{
				HashMap<Integer, Integer> idxMap = new HashMap<Integer, Integer>();
				cellImages.put(_iColumn, idxMap);
			}
			cellImages.get(_iColumn).put(_idx, _iResource);
		}	
	}
	
	public void removeCellBkImage(int _iColumn, int _idx)
	{
		if(cellImages.containsKey(_iColumn) && cellImages.get(_iColumn).containsKey(_idx))
		{
			cellImages.get(_iColumn).remove(_idx);
		}
	}
	
	//=======================================
	public int add(ArrayList<String> rowStringList)
	{ 
		HashMap<String, String> rowValues = new HashMap<String,String>();
		
		//create hashMap that maps column name to column value for this row
		for(int i=0; i<getColumnCount() && i<rowStringList.size(); i++)
		{
			LVColDynamic lvc = columnsList.get(i);
			rowValues.put(lvc.sName, rowStringList.get(i));
		}
		
		Row row = new Row(rowValues, 0);
		rowList.add(row);
		notifyDataSetChanged();
		return getCount() - 1;
	}
	/**
	 * Inserts at idx and shifts later rows down, but the position-keyed maps are not shifted; an
	 * idx outside 0..size makes ArrayList throw.
	 */
	public int add(int idx, ArrayList<String> rowStringList)
	{ 
		HashMap<String, String> rowValues = new HashMap<String,String>();
		
		//create hashMap that maps column name to column value for this row
		for(int i=0; i<getColumnCount() && i<rowStringList.size(); i++)
		{
			LVColDynamic lvc = columnsList.get(i);
			rowValues.put(lvc.sName, rowStringList.get(i));
		}
		
		Row row = new Row(rowValues, 0);
		rowList.add(idx, row);
		notifyDataSetChanged();
		return idx;
	}
	
	//=======================================
	
	public int addTextWithImage(String text, int imageId, int itemData)
	{
		int iRet = -1;
		
		if(columnsList.size() > 0)
		{
			HashMap<String, String> rowValues = new HashMap<String,String>();
			LVColDynamic lvc = columnsList.get(0);
			rowValues.put(lvc.sName, text);
			
			Row row = new Row(rowValues, itemData, imageId);
			rowList.add(row);
			notifyDataSetChanged();
			iRet = getCount() - 1;
		}
		
		return iRet;
	}
	
	/**
	 * Only rowTextColor is re-keyed; cell and button images stay keyed by the old positions.
	 */
	public void deleteItem(int position)
	{
		rowList.remove(position);
		// The entry for the removed index is dropped, and colours keyed to later rows move up
		// with their rows.
		if(rowTextColor.containsKey(position)){rowTextColor.remove(position);}
		// After the removal, rowList.size() equals the old last index, so the loop covers every
		// old index above position. For example, with 6 rows, colours at {2, 5} and deleteItem(2),
		// key 2 is dropped and 5 moves to 4.
		for(int i = position + 1; i <= rowList.size(); i++)
			if(rowTextColor.containsKey(i)) rowTextColor.put(i - 1, rowTextColor.remove(i));
		notifyDataSetChanged();
	}
	
	/**
	 * Columns, buttons, styles, cell images and button images are kept.
	 */
	public void clear()
	{
		rowList.clear();
		rowTextColor.clear();
		notifyDataSetChanged();
	}
	public void setTextViewHeight(int _iTextViewHeight){iTextViewHeight = _iTextViewHeight;}
	public void setStyleCheck(boolean _bStyleWithCheckBox){bStyleWithCheckBox = _bStyleWithCheckBox;}
	public boolean getStyleCheck(){return bStyleWithCheckBox;}
	/**
	 * One-way switch; there is no way to turn sub-images off again.
	 */
	public void setStyleSubImages(){bStyleSubImages = true;}
	public boolean getStyleSubImages(){return bStyleSubImages;}
	public void setStyleHeaderText(){bStyleHeaderText = true;}
	public boolean getStyleHeaderText(){return bStyleHeaderText;}
	/**
	 * Assigns images to rows by index up to the shorter list; observers are not notified.
	 */
	public void setImages(ArrayList<Integer> _imagesidList)
	{
		for(int i=0; i < _imagesidList.size() && i < rowList.size(); i++)
		{
			rowList.get(i).imageId = _imagesidList.get(i);
		}
	}
	public void setCheckChangedCommand(int _iCheckChangedCommand){iCheckChangedCommand = _iCheckChangedCommand;}
	public void setSelectChangeCommand(int _iSelectChangedCommand){iSelectChangedCommand = _iSelectChangedCommand;}
	public void setLeadingPadWidth(int _iLeadingPadWidth){iLeadingPadWidth = _iLeadingPadWidth;}
	public int getLeadingPadWidth(){return iLeadingPadWidth;}
	public void setCheckboxColumnWidth(int _iCheckboxColumnWidth){iCheckboxColumnWidth = _iCheckboxColumnWidth;}
	public int getCheckboxColumnWidth(){return iCheckboxColumnWidth;}
	public void setTextSize(float _textSize){textSize = _textSize;}
	public float getTextSize(){return textSize;}
	
	@Override
	public int getCount() {return rowList.size();}
	public int getColumnCount() {return columnsList.size();}
	
	/**
	 * Sets the flags directly, so no native select callback is sent; the same applies to
	 * unSelectAll.
	 */
	public void selectAll()
	{
		for(Row row : rowList)
			row.setSelected(true);
		notifyDataSetChanged();
	}
	public void unSelectAll()
	{
		for(Row row : rowList)
			row.setSelected(false);
		notifyDataSetChanged();
	}
	
	public void setOnItemClick(int i)
	{	
		// first click sets selected state, all others toggle state 
		setCurSelected(i);
	}
	
	//==================================================================
	public void setCurSelected(int iSelPos)
	{
		// set current selection to the one clicked
		iCurSelected = iSelPos;
		// -1 only resets iCurSelected. In list mode a click toggles that row. With grid or single
		// selection, a click selects when nothing is selected, toggles off the first selected row
		// when that row is clicked, and otherwise clears the first selected row and then selects
		// the clicked one. For example, with row 2 selected, clicking 5 sends two select
		// callbacks: one for 2 and one for 5.
		if(iSelPos != INVALID_POSITION)
		{
			if(!bHasGridView && !bHasSingleSel)
			{
				callSetSelect(iSelPos);
			}
			else
			{
				if (getSelectedCount() == 0)
					callSetSelect(iSelPos);
				else if(getCurSelected() == iSelPos)
					callSetSelect(iSelPos);
				else
				{
					callSetSelect(getCurSelected());
					callSetSelect(iSelPos);
				}
			}
		}
	}
	
	// Toggles the selection state of the item at the given position
	public void callSetSelect(int iSelPos)
	{
		// Out-of-range positions are ignored.
		if (iSelPos < rowList.size() && iSelPos >= 0)
		{
			if (rowList.get(iSelPos).isSelected())
				setSelect(iSelPos, false);
			else
				setSelect(iSelPos, true);
		}
	}
	
	/**
	 * Acts only when the state differs, so repeating a call sends no second native callback;
	 * iCurSelected follows the changed row even on deselection.
	 */
	public void setSelect(int iSelPos, boolean bSelected)
	{
		if(iSelPos >= 0 && iSelPos < rowList.size())
			if(getSelect(iSelPos) != bSelected)
			{
				iCurSelected = iSelPos;
				rowList.get(iSelPos).setSelected(bSelected);
				if(iSelectChangedCommand != -1)
					nativeOnSelectChanged(pCSMP, iSelectChangedCommand, iCurSelected);
				notifyDataSetChanged();
			}
	}
	
	/**
	 * Out-of-range positions read as not selected.
	 */
	public boolean getSelect(int iSelPos)
	{
		if(iSelPos >= 0 && iSelPos < rowList.size())
			return rowList.get(iSelPos).isSelected();
		else
			return false;
	}
	
	public int getSelectedCount()
	{
		int iSelectedCount = 0;
		for(Row row : rowList)
		{
			if(row.isSelected())
				iSelectedCount++;
		}
		return iSelectedCount;
	}
	
	// Returns index of current selected item
	public int getCurSelected()
	{
		// Returns the lowest selected index, or -1 when nothing is selected.
		int iSelected = -1;
		for(int i=0; i<rowList.size(); i++)
		{
			if(rowList.get(i).isSelected())
			{
				iSelected = i;
				break;
			}
		}
		return iSelected;
	}
	
	//=============================================
	public void showCheckBox(int iRow, boolean bShow)
	{
		// Ignored unless checkbox style is on; no observer is notified, and an out-of-range row
		// makes rowList.get throw.
		if(bStyleWithCheckBox)
		{
			rowList.get(iRow).setVisible(bShow);
		}
	}
	
	//=============================================
	public void checkAll()
	{
		// Sets the flags directly, so no native checked callback is sent; the same applies to
		// unCheckAll.
		for(Row row : rowList)
			row.setChecked(true);
		notifyDataSetChanged();
	}
	
	public void unCheckAll()
	{
		for(Row row : rowList)
			row.setChecked(false);
		notifyDataSetChanged();
	}
	
	public int getCheckedCount()
	{
		int iCheckedCount = 0;
		for(Row row : rowList)
		{
			if(row.isChecked())
				iCheckedCount++;
		}
		return iCheckedCount;
	}
	
	/**
	 * Sends the native callback only on an actual change; the checkbox listener and the gesture
	 * listener both come through here.
	 */
	public void setCheck(int position, boolean bChecked)
	{
		if(position >= 0 && position < rowList.size())
			if(getCheck(position) != bChecked)
			{
				rowList.get(position).setChecked(bChecked);
				if(iCheckChangedCommand != -1)
					nativeOnCheckedChanged(pCSMP, iCheckChangedCommand, position);
				notifyDataSetChanged();
			}
	}
	
	public boolean getCheck(int position)
	{
		if(position >= 0 && position < rowList.size())
			return rowList.get(position).isChecked();
		else
			return false;
	}
	
	public int getCurChecked()
	{
		// Returns the lowest checked index, or -1 when no row is checked.
		int iCurChecked = -1;
		for(int i=0; i<rowList.size(); i++)
		{
			if(rowList.get(i).isChecked())
			{
				iCurChecked = i;
				break;
			}
		}
		return iCurChecked;
	}
	//=============================================
	public void handleButtonClick(int iPosition, int iCommand)
	{
		// Button presses use the same native entry as check changes, with the button's command id
		// and the row position.
		nativeOnCheckedChanged(pCSMP, iCommand, iPosition);
		notifyDataSetChanged();
	}

	//=============================================
	// required by ListAdapter
	@Override
	public Object getItem(int position) {return rowList.get(position).getValues();}
	@Override
	public long getItemId(int position) {return 1;}
	@Override
	public boolean hasStableIds() {return true;}
	@Override
	public boolean areAllItemsEnabled() {return true;}
	@Override
	public boolean isEnabled(int position) {return true;}
	@Override
	public boolean isEmpty() {return false;}
	@Override
	public int getItemViewType(int position) {return Adapter.IGNORE_ITEM_VIEW_TYPE;}
	@Override
	public int getViewTypeCount() {return 1;}
	
	//=============================================
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built in this order: leading pad, checkbox and image directly in the outer
		// layout, then left buttons, the data wrapper and right buttons. Both new and recycled
		// rows are then bound with their current state.
		ViewHolder holder;
		
	
		if (convertView == null)
		{
			convertView = new LinearLayout(ctx);
			
			((LinearLayout) convertView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		
			if(bHasGridView)
			{
				((LinearLayout)convertView).setOrientation(LinearLayout.VERTICAL);
				((LinearLayout)convertView).setGravity(Gravity.CENTER);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
			else
			{
	    		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    		AbsListView.LayoutParams abslp =  new AbsListView.LayoutParams(lparams);
	    		
	    	    ((LinearLayout)convertView).setOrientation(LinearLayout.HORIZONTAL);
	    		((LinearLayout)convertView).setGravity(Gravity.CENTER);
				convertView.setLayoutParams(abslp);
			}
			
			// The order in which the following pieces are inserted must match
			// the order of the views in rowViewList
			View dataWrapperView = new LinearLayout(ctx);
			((LinearLayout)dataWrapperView).setOrientation(LinearLayout.VERTICAL);
			((LinearLayout)dataWrapperView).setGravity(Gravity.LEFT);
			dataWrapperView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
			
			holder = new ViewHolder();
			
			holder.rowViewList = new ArrayList<View>();
			holder.buttonViewList = new ArrayList<View>();
			LinearLayout.LayoutParams lparamsItems = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					0.f);
			// The pad is not put in rowViewList, so it does not shift any indexes; the checkbox,
			// if present, takes index 0 and the image the next index.
			if(iLeadingPadWidth > 0) viewAddLeadingPad(convertView);
			if(bStyleWithCheckBox) viewAddLeadingCheckbox(convertView, holder);
			if(bStyleSubImages) viewAddImages(convertView, holder, lparamsItems);
			
			// First horizontal data line; viewPrepareItemControls replaces its layout params with
			// the computed data width.
			View blockView = new LinearLayout(ctx);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.f);
			lp.gravity = Gravity.CENTER_VERTICAL;
			blockView.setLayoutParams(lp);
			LinearLayout blockViewParent = (LinearLayout)blockView;
			blockViewParent.setGravity(Gravity.CENTER_VERTICAL);
			// The editor listeners created in this call capture this position and each column
			// index as final values.
			viewPrepareItemControls(parent, blockView, dataWrapperView, holder, position);
			viewAddButtons(convertView, holder, dataWrapperView);
			convertView.setTag(holder);
			
			// Remember the holder so setColumnString can update the row's views directly
			rowViewHolder.put(position, holder);
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		// getItem returns the row's column map.
		HashMap<String, String> row = (HashMap<String, String>) getItem(position);
		if(bStyleWithCheckBox) viewSetLeadingCheckBoxStyle(holder, position);
		
		// Index of the first column view in rowViewList; with both checkbox and image, column i is
		// at i + 2.
		int idxOffset = ( (bStyleWithCheckBox) ? ONE_SLOT : NO_SLOT);
		if(bStyleSubImages)
		{
			ImageView imageView = (ImageView) holder.rowViewList.get(idxOffset);
			imageView.setImageResource(rowList.get(position).imageId);
		}
		
		idxOffset += ( (bStyleSubImages) ? ONE_SLOT : NO_SLOT);
		
		int iColumnCount = getColumnCount();
		viewSetTexts(iColumnCount, holder, idxOffset, position, row);
		viewSetButtons(holder, position);
		if (rowList.get(position).isSelected()){
			convertView.setBackgroundResource(R.drawable.list_selected);
		}
		else{
			// Color.TRANSPARENT is 0, and a resource id of 0 removes the background.
			convertView.setBackgroundResource(Color.TRANSPARENT);
		}

		return convertView;
	}
//===========================================================================
	private void viewAddButtons(View convertView, ViewHolder holder, View dataWrapperView) 
	{
		// Left buttons, the data wrapper and right buttons are added in that order, which matches
		// the order of buttonViewList.
		int i;
		for(i = 0; i < leftButtonList.size(); ++i)
		{
			LVButton bttnParams = leftButtonList.get(i);
			addButtonToItem(convertView, bttnParams, holder);
		}
		
		((LinearLayout) convertView).addView(dataWrapperView);
		
		for(i = 0; i< rightButtonList.size(); ++i)
		{
			LVButton bttnParams = rightButtonList.get(i);
			addButtonToItem(convertView, bttnParams, holder);
		}
	}
//===========================================================================
	private void viewPrepareItemControls(ViewGroup parent, View blockView, View dataWrapperView, ViewHolder holder, int position)
	{
		// Width left for data is the parent width minus button slots, pad and checkbox column. For
		// example, 720 minus 3 slots of 60 (two buttons plus an image) minus 50 for the checkbox
		// gives 490.
		int width = parent.getWidth();
		int iLeftButtonCount = leftButtonList.size();
		int iButtonCount = iLeftButtonCount + rightButtonList.size();
		int iButtonSlots = iButtonCount + (bStyleSubImages ? 1 : 0);
		int iButtonsWidth = iButtonWidth * iButtonSlots;
		int iParentWidth = width - (iButtonsWidth + iLeadingPadWidth + (bStyleWithCheckBox ? iCheckboxColumnWidth : 0));
		((ViewGroup) blockView).setLayoutParams(new AbsListView.LayoutParams(iParentWidth, AbsListView.LayoutParams.WRAP_CONTENT));
		
		int iCurrentRowWidth = 0;
		int iDataRows = 1;
		// adding views for column data
		for (int iCol=0; iCol<getColumnCount(); ++iCol)
		{
			LVColDynamic lvc = columnsList.get(iCol);
			int iCurrentCol = iCol;
			int iCurrentRow = position;
			
			View view;
			// Edit gets an EditText, DropDown a Spinner and DropDownEdit an inflated combo box;
			// columns with no type, Normal or Click get a TextView.
			if (extCols.containsKey(iCol) && extCols.get(iCol) == LVExtColumnType.LVExtColumnEdit)
			{
				view = viewPrepareEditText(iCurrentCol, iCurrentRow);
			} 
			else if(extCols.containsKey(iCol) && extCols.get(iCol) == LVExtColumnType.LVExtColumnDropDown) 
			{
				view = viewPrepareSpinner(iCurrentCol, iCurrentRow);
			} 
			else if(extCols.containsKey(iCol) && extCols.get(iCol) == LVExtColumnType.LVExtColumnDropDownEdit)
			{
				view = viewPrepareComboBox(iCurrentCol, iCurrentRow);
			} 
			else
			{
				view = viewPrepareTextView(iCurrentCol, iCurrentRow);
			}
			
			int iWidth = lvc.iMinWidthPixels;
			// Build-time styling applies to columns with no type, Normal and Edit columns; here a
			// row colour wins over the global colour.
			if ((extCols.containsKey(iCol) && (extCols.get(iCol) == LVExtColumnType.LVExtColumnEdit || extCols.get(iCol) == LVExtColumnType.LVExtColumnNormal))
					|| !extCols.containsKey(iCol))
			{
				TextView txtView = (TextView)(view);
				if(rowTextColor.containsKey(position)) txtView.setTextColor(rowTextColor.get(position));
				else if(bTextColorSet) txtView.setTextColor(textColor);
				if(bHasGridView) txtView.setGravity(Gravity.CENTER_HORIZONTAL);
				txtView.setMinWidth(iWidth);
				txtView.setMinHeight(iTextViewMinHeight);
				
				txtView.setGravity(Gravity.CENTER_VERTICAL | lvc.iAlign);
			}
			else if (extCols.containsKey(iCol) && extCols.get(iCol) == LVExtColumnType.LVExtColumnDropDown)
			{
				((Spinner) view).setMinimumWidth(iWidth);
			}
			
			// Don't count hidden columns
			if(!lvc.bHidden)
			{
				// Added textview width exceeds viewport width
				if(iCol != 0 &&
				(iWidth - iWidth/3) + iCurrentRowWidth >= iParentWidth)
				{
					// Add view
					((LinearLayout) dataWrapperView).addView(blockView);
					iDataRows++;
					
					// update shared members
					blockView = new LinearLayout(ctx);
					((LinearLayout)blockView).setOrientation(LinearLayout.HORIZONTAL);
					((LinearLayout)blockView).setGravity(Gravity.CENTER);
					((ViewGroup) blockView).setLayoutParams(new AbsListView.LayoutParams(iParentWidth, AbsListView.LayoutParams.WRAP_CONTENT));
					// A new line starts with the new column's full width. A column wraps when two
					// thirds of its width plus the running width reaches the data width; for
					// example, with a width of 490 and columns of 200, 200 and 150, the third
					// column gives 100 + 400 = 500, so it starts a new line at 150.
					iCurrentRowWidth = iWidth;
				}
				else
				{
					// Hidden columns skip this arithmetic but are still added to the current line
					// below.
					iCurrentRowWidth += iWidth;
				}
			}
			
			((LinearLayout) blockView).addView(view);
			// Column views follow the checkbox and image slots in column order, which viewSetTexts
			// and setColumnString rely on.
			holder.rowViewList.add(view);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.f);
			lp.gravity = Gravity.CENTER_VERTICAL;
			// Replaces the layout params set by the prepare methods, so every column view is
			// wrap-sized and vertically centred.
			view.setLayoutParams(lp);
		}
		
		((LinearLayout) dataWrapperView).addView(blockView);
	}
//===========================================================================
	private void viewSetLeadingCheckBoxStyle(ViewHolder holder, int position) {
		// tag this row's checkbox view with its position for the listener
		CompoundButton cbView = (CompoundButton)holder.rowViewList.get(0);
		// The tag tells the shared listener which row this checkbox shows at the moment.
		Integer pos = new Integer(position);
		cbView.setTag(pos);
		
		// update individual checkbox states
		cbView.setChecked(rowList.get(position).isChecked());
		// Because the tag is set before setChecked, a listener call caused by binding passes the
		// row's stored state to setCheck, which sees no change and sends no callback. INVISIBLE
		// keeps the box's space, so columns stay aligned.
		cbView.setVisibility((rowList.get(position).isVisible()? View.VISIBLE : View.INVISIBLE));
		cbView.setWidth(iCheckboxColumnWidth);
	}
//=========================================================================
	private void viewAddImages(View convertView, ViewHolder holder, LinearLayout.LayoutParams lparamsItems) {
		// In grid mode the image gets a fixed imageWidth by imageHeight and FIT_CENTER; in list
		// mode it is wrap-sized.
		ImageView imageView = new ImageView(ctx);
		if(bHasGridView)
		{
			imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else imageView.setLayoutParams(lparamsItems);
		((LinearLayout) convertView).addView(imageView);
		holder.rowViewList.add(imageView);
	}
//=========================================================================
	private void viewAddLeadingCheckbox(View convertView, ViewHolder holder) {
		// The checkbox is not focusable, so it does not take focus from the row.
		CompoundButton checkboxView = new CheckBox(ctx);
		LinearLayout.LayoutParams checkboxLayoutParams = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		checkboxView.setLayoutParams(checkboxLayoutParams);
		checkboxView.setFocusable(false);
		checkboxView.setMinWidth(iButtonWidth);
		
		checkboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, boolean bChecked) 
			{
				// Reads the row from the tag set on the last bind.
				Integer pos = (Integer)buttonView.getTag();
				setCheck(pos, bChecked);
			}
			
		});
		
		holder.rowViewList.add(checkboxView);
		((LinearLayout) convertView).addView(checkboxView);
	}

//===========================================================================
	private void viewAddLeadingPad(View convertView) {
		// Plain spacer view, not tracked in rowViewList.
		TextView leadingPadView = new TextView(ctx);
		leadingPadView.setWidth(iLeadingPadWidth);
		((LinearLayout) convertView).addView(leadingPadView);
	}
	
//==================================================================
//=======================================
	private View viewPrepareTextView(int iCurrentCol, final int iCurrentRow) 
	{
		// Size, colour and text are applied later by viewPrepareItemControls and viewSetTexts.
		TextView txtView = new TextView(ctx);
		LinearLayout.LayoutParams lparamsColAttach = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
																	  LinearLayout.LayoutParams.WRAP_CONTENT, 0.f);
		lparamsColAttach.gravity = Gravity.CENTER_VERTICAL;
		txtView.setLayoutParams(lparamsColAttach);
		
		return txtView;
	}
//=======================================
	private View viewPrepareComboBox(final int iCurrentCol, final int iCurrentRow)
	{
		// The list starts empty and is filled by setColumnString, or by native code through
		// LVDropDownAddString while this view is current.
		LJComboBox comboBox = (LJComboBox)(((LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(iCBResource, null));
		LJComboBoxAdapter adapter = new LJComboBoxAdapter(ctx, iCBDropDownStyle, new ArrayList<String>());
		comboBox.setAdapter(adapter);
		
		comboBox.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				LJComboBox comboBox = (LJComboBox)v;
				
				// This must be done for when dropdown click activates
				currSelectedView = comboBox; 
				
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// The native side learns the row and column on press; because currSelectedView
					// already points at this box, it can then fill it through the LV drop-down
					// methods.
					nativeOnDropDownClicked(pCSMP, pLVExtColumnHandler, iControlId, iCurrentRow, iCurrentCol);
				}

				// The touch is then handed to the combo box itself.
				return comboBox.onTouch(v, event);
			}		
		});
		
		comboBox.addCBItemClickedListener(new LJComboBoxItemClickedInterfaceListener()
		{

			@Override
			public void ItemClicked(LJComboBoxItemClickedEvent event) 
			{
				// The chosen string is stored in the row before the native call, so
				// getColumnString already returns it during the callback.
				HashMap<String,String> row = rowList.get(iCurrentRow).getValues();
				LVColDynamic lvc = columnsList.get(iCurrentCol);
				row.put(lvc.sName, event.getStringClicked());
				
				// Tell C++ callback what has changed
				nativeOnDropDownItemClicked(pCSMP, pLVExtColumnHandler, iControlId, iCurrentRow, iCurrentCol, event.getIndexClicked(), event.getStringClicked());
			}
			
		});
		
		return comboBox;
	}
	
	private View viewPrepareSpinner(final int iCurrentCol, final int iCurrentRow)
	{
		final Spinner spinner = new Spinner(ctx);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, iCBDropDownStyle, new ArrayList<String>());
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
		    {
		    	// The tag holds the position set by code or last reported. Programmatic
		    	// setSelection also triggers onItemSelected, and a matching tag suppresses it; for
		    	// example, after a bind sets tag 3 and selection 3, the callback for position 3
		    	// reports nothing.
		    	Object obj = spinner.getTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS);
		    	int oldPos = -1;
		    	if(obj != null) oldPos = (Integer) obj;

		    	// Only report a selection whose position differs from the tagged one
			    if(oldPos != position && view != null && view.isEnabled())
			    {                       	
			    	rowList.get(iCurrentRow).getValues().put(columnsList.get(iCurrentCol).sName, parent.getItemAtPosition(position).toString());
			    	nativeOnDropDownItemClicked(pCSMP, pLVExtColumnHandler, iControlId, iCurrentRow, iCurrentCol, position, parent.getItemAtPosition(position).toString());
			    	// Storing the reported position keeps the same selection from being reported
			    	// twice.
			    	spinner.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, position);			    	
			    }
		    }

		    @Override
		    public void onNothingSelected(AdapterView<?> parent) 
		    {
		    	
		    }
		});
		spinner.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					// On press, the current text is read, the native side is asked to fill the
					// list, and then the text's position in the refreshed list is set as tag and
					// selection; a text missing from the list gives -1 from getPosition.
					currSelectedView = view;
					final Spinner currentSpinner = (Spinner)currSelectedView;
					String text = getColumnString(iCurrentRow, iCurrentCol);
					nativeOnDropDownClicked(pCSMP, pLVExtColumnHandler, iControlId, iCurrentRow, iCurrentCol);
					int iPos = adapter.getPosition(text);
					
					currentSpinner.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, iPos);
					currentSpinner.setSelection(iPos);
				}
				// Returning false lets the spinner handle the touch as usual.
				return false;
			}
			 
		});
		return spinner;
	}
	
	private View viewPrepareEditText(final int iCurrentCol, final int iCurrentRow)
	{
		final EditText editText = new EditText(ctx);
		
		editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.f));
		editText.setFocusable(true);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			// Each EditText has its own listener instance, so this holds the text that one field
			// had when it last gained focus.
			String previousString = "";
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				if(bLVListenersEnabled)
				{
				    EditText et  = (EditText)v;
				    String s = et.getText().toString();
				    // Gaining focus records the text; losing focus reports only if the text
				    // differs from that record.
				    if (hasFocus)
				    {
				    	currSelectedView = v;
				    	previousString = s;
				    }
				    else if (!previousString.equals(s))
					{
				    	// TODO: potential problem: a new value could be 
				    	// inserted manually and set in a column via code; 
				    	// then user could edit this and when leaving the control
				    	// without changing the text an event would be triggered. 
				    	// Should revisit if we need to implement a "previousString" 
				    	// array for every column.
				    	previousString = s;
				    	
						// The row is updated before the native call, as in the drop-down
						// listeners.
						HashMap<String,String> row = rowList.get(iCurrentRow).getValues();
						LVColDynamic lvc = columnsList.get(iCurrentCol);
						row.put(lvc.sName, s);
						
						// Tell C++ callback what has changed
						nativeOnEditTextLostFocus(pCSMP, pLVExtColumnHandler, iControlId, iCurrentRow, iCurrentCol, s);
				    }
				}
			}
		});

		return editText;
	}
//===========================================================================
	private void viewSetTexts(int iColumnCount, ViewHolder holder, int idxOffset, int position, HashMap<String, String> row) {
		// Runs on every bind, new or recycled, and refreshes each column view from the row map and
		// the current style maps.
		for(int i=0; i<iColumnCount; i++)
		{
			LVColDynamic lvc = columnsList.get(i);
			View currView = holder.rowViewList.get(i+idxOffset);
			if(lvc.bHidden)
			{
				// GONE also removes the view's space from the layout.
				currView.setVisibility(View.GONE);
			}
			else if (extCols.containsKey(i) && extCols.get(i) == LVExtColumnType.LVExtColumnDropDown) 
			{
				Spinner spinner = (Spinner) holder.rowViewList.get(i+idxOffset);
				@SuppressWarnings("unchecked")
				ArrayAdapter<String> spinnerAdapter = (ArrayAdapter<String>) spinner.getAdapter();
				String text = row.get(lvc.sName);
				// A row value not yet in the spinner's list is appended, so every bound value
				// becomes selectable.
				int iPosition = spinnerAdapter.getPosition(text);
				if(iPosition == -1)
				{
					spinnerAdapter.add(text);
					iPosition = spinnerAdapter.getPosition(text);
				}
				// The tag is set before setSelection, so the spinner listener ignores this change.
				spinner.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, iPosition);
				spinner.setSelection(iPosition);

				if(cellImages.containsKey(i) && cellImages.get(i).containsKey((Integer)position))
				{
					int iRes = cellImages.get(i).get((Integer)position);
					spinner.setBackgroundResource(iRes);
				}
			}
			else
			{	
				TextView txtView = (TextView)holder.rowViewList.get(i+idxOffset);
				// Text size is set for columns with no type, and through the last two branches for
				// Normal and Click columns; Edit and DropDownEdit views keep their own size.
				if(!extCols.containsKey(i))
				{
					txtView = (TextView)holder.rowViewList.get(i+idxOffset);
					txtView.setTextSize(colTextSize.containsKey(i) ? colTextSize.get(i) : textSize);
				}
				else if (extCols.containsKey(i) && extCols.get(i) == LVExtColumnType.LVExtColumnEdit)
				{
					txtView = (EditText)holder.rowViewList.get(i+idxOffset);
				}
				else if (extCols.containsKey(i) && extCols.get(i) == LVExtColumnType.LVExtColumnDropDownEdit)
				{
					txtView = (LJComboBox)holder.rowViewList.get(i+idxOffset);
				}
				else if (extCols.containsKey(i) && extCols.get(i) == LVExtColumnType.LVExtColumnDropDown)
				{
					txtView = (TextView)holder.rowViewList.get(i+idxOffset);
				}
				else if(colTextSize.containsKey(i)) txtView.setTextSize(colTextSize.get(i));
				else
				{
					txtView.setTextSize(textSize);
				}
				
				// Colour priority on bind is column, then row, then global; with none set, the
				// view keeps its existing colour.
				if(colTextColor.containsKey(i)) txtView.setTextColor(colTextColor.get(i));
				else if(rowTextColor.containsKey(position)) txtView.setTextColor(rowTextColor.get(position));
				else if(bTextColorSet) txtView.setTextColor(textColor);
				
				// Both flags default to false, so a column without settings is reset to NORMAL on
				// each bind.
				boolean bBold = false;
				boolean bItalic = false;
				if(colTextBold.containsKey(i)) bBold = colTextBold.get(i);
				if(colTextItalic.containsKey(i)) bItalic = colTextItalic.get(i);
				
				// Different style flags are unfortunately not accumulated
				// when calling setTypeface's style flag in separate calls
				if(bBold && bItalic) txtView.setTypeface(null, Typeface.BOLD_ITALIC);
				else if(bBold) txtView.setTypeface(null, Typeface.BOLD);
				else if(bItalic) txtView.setTypeface(null, Typeface.ITALIC);
				else txtView.setTypeface(null, Typeface.NORMAL);
				
				if(cellImages.containsKey(i) && cellImages.get(i).containsKey((Integer)position))
				{
					int iRes = cellImages.get(i).get((Integer)position);
					txtView.setBackgroundResource(iRes);
				}
				
				// In list mode each cell shows one line, ellipsized at the end, at exactly
				// iMinWidthPixels.
				if(!bHasGridView)
				{
					txtView.setEllipsize(TextUtils.TruncateAt.END);
					txtView.setMaxLines(1);
					
					int iWidth = lvc.iMinWidthPixels;
					txtView.setWidth(iWidth);
				}
				
				// Keeps the edit-text focus listener inactive while the text is set by code.
				bLVListenersEnabled = false;
				txtView.setText(row.get(lvc.sName));
				bLVListenersEnabled = true;
			}
		}
	}
//===========================================================================
	private void viewSetButtons(ViewHolder holder, int iPosition) 
	{
		// configure buttons for this row
		for(int i = 0; i< holder.buttonViewList.size(); ++i)
		{
			// The tag gives the touch listener the row this button now shows; index i maps to
			// leftButtonList first and to rightButtonList after that.
			Button bttnView = (Button) holder.buttonViewList.get(i);
			Integer pos = new Integer(iPosition);
			bttnView.setTag(pos);
			
			LVButton bttnParams = null;
			if(i < leftButtonList.size()) 
				bttnParams = leftButtonList.get(i);
			else 
				bttnParams = rightButtonList.get(i-leftButtonList.size());
			
			// Without an entry for this row, the button keeps the background and wrapper
			// visibility left by its previous binding.
			if(buttonImages.containsKey(bttnParams.iCommand) &&
				buttonImages.get(bttnParams.iCommand).containsKey(pos))
			{
				View viewParent = (View) bttnView.getParent();
				// 0 hides the whole wrapper, so the button's space is removed too.
				if(buttonImages.get(bttnParams.iCommand).get(pos) == 0)
				{
					viewParent.setVisibility(View.GONE);
				}
				else
				{
					viewParent.setVisibility(View.VISIBLE);
					bttnView.setBackgroundResource(buttonImages.get(bttnParams.iCommand).get(pos));
				}
			}
			
			// Clears any darkening left over from an earlier press.
			setColorFilter(bttnView, null);
		}
	}
	
	/**
	 * Wraps the button in a square iButtonWidth layout and adds it to the row. inJustDecodeBounds
	 * reads only the drawable's dimensions, without allocating a bitmap, to size the button.
	 */
	private void addButtonToItem(View itemView, final LVButton bttnParams, final ViewHolder holder) {
		LinearLayout.LayoutParams lparamsButtons = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				0.f);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				iButtonWidth,
				iButtonWidth, 
				0.f);
		View buttonWrapperView = new LinearLayout(ctx);
		
		((LinearLayout)buttonWrapperView).setOrientation(LinearLayout.HORIZONTAL);
		((LinearLayout)buttonWrapperView).setGravity(Gravity.CENTER);
		buttonWrapperView.setLayoutParams(buttonParams);
		final Button bttn = new Button(ctx);
		bttn.setLayoutParams(lparamsButtons);
		bttn.setFocusable(false);

		bttn.setBackgroundResource(bttnParams.iResource);
		
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds=true;
		BitmapFactory.decodeResource(itemView.getResources(), bttnParams.iResource,opt);
		bttn.setHeight(opt.outHeight);
		bttn.setWidth(opt.outWidth);
		
		bttn.setOnTouchListener(new View.OnTouchListener()
		{
		      @Override    
		      public boolean onTouch(View v, MotionEvent event) 
		      {
		    	  
		    	  switch (event.getAction()) 
		    	  {
		    	  	// The press darkens the background through setColorFilter.
		    	  	case MotionEvent.ACTION_DOWN:
		    	  		// darken button image while pressed
		    	  		setColorFilter(v, 0x6D6D6D);
		    	  		break;
		    	  	// Release clears the filter and reports the button's command with the position
		    	  	// from its tag; returning true consumes the release.
		    	  	case MotionEvent.ACTION_UP:
		    	  	{
		    	  		setColorFilter(v, null);
		    	  		Integer pos = (Integer) v.getTag();
		    	  		handleButtonClick(pos, bttnParams.iCommand);
		    	  		return true;
		    	  	}
		    	  	// The darkening is removed once the finger moves outside the button's visible
		    	  	// area.
		    	  	case MotionEvent.ACTION_MOVE:
		    	  	{
		    	  		Rect r = new Rect();
		    	  		v.getLocalVisibleRect(r);
		    	  		if(!r.contains(((int) event.getX()), ((int) event.getY())))
		    	  			setColorFilter(v, null);
		    	  		break;
		    	  	}	
		    	  }
		    	  return false;
		      }
		});

		// Consuming every touch on the wrapper keeps touches next to the button from reaching the
		// row.
		buttonWrapperView.setOnTouchListener(new View.OnTouchListener()
		{
		      @Override    
		      public boolean onTouch(View v, MotionEvent event) 
		      {
		    	 return true;
		      } 
		}
		);
		
		
		// Zero minimums let the decoded drawable size decide the button's size.
		bttn.setMinimumWidth(0);
		bttn.setMinimumHeight(0);
		
		holder.buttonViewList.add(bttn);
		((LinearLayout) buttonWrapperView).addView(bttn);
		((LinearLayout) itemView).addView(buttonWrapperView);
	}

	/**
	 * Needs a non-null background, which addButtonToItem sets. LightingColorFilter with add 0
	 * multiplies each RGB channel by the matching channel of filter divided by 255.
	 */
	private void setColorFilter(View v, Integer filter)
	{	
		// a null filter removes the color filter
		if (filter == null)
			v.getBackground().clearColorFilter();
		else {
      	  LightingColorFilter darken = new LightingColorFilter(filter, 0);
      	  v.getBackground().setColorFilter(darken);
		}
    	// Forces the background to redraw with the new filter state.
    	v.getBackground().invalidateSelf();
	}

	//===========================================================================
	public boolean isColumnHidden(int iColumn) {
		// Any index outside the column list reads as hidden.
		boolean bHidden = true;
		if(!(columnsList.size() == 0 || iColumn >= columnsList.size() || iColumn < 0))
		{
			LVColDynamic lvc = columnsList.get(iColumn);
			bHidden = lvc.bHidden;
		}
		return bHidden;
	}
	
	/**
	 * Out-of-range columns are ignored; otherwise observers are notified so rows rebind.
	 */
	public void setColumnHidden(int iColumn, boolean bHidden) {
		if(!(columnsList.size() == 0 || iColumn >= columnsList.size() || iColumn < 0))
		{
			LVColDynamic lvc = columnsList.get(iColumn);
			lvc.bHidden = bHidden;	
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Finds the first row at or after start with any column value exactly equal to text. For
	 * example, with rows {a, b} and {c, a}, findString("a", 1) returns 1.
	 */
	public int findString(String text, int start) {
		int i;
		if(start  == -1) i = 0;
		else i = start;
		for(; i < rowList.size(); i++)
		{
			HashMap<String,String> row = rowList.get(i).getValues();
			if(row.containsValue(text)) return i;
		}
		// -1 is returned when nothing matches. A start of −1 searches from the beginning.
		return -1;
	}
	
	/**
	 * Invalid indexes give "", while a valid row without a value for the column gives null.
	 */
	public String getColumnString(int iRow, int iColumn) {
		String s;
		if(!(rowList.size() == 0 || columnsList.size() == 0 
			|| iRow >= rowList.size() || iColumn >= columnsList.size()
			|| iRow < 0 || iColumn < 0))
		{
			HashMap<String,String> row = rowList.get(iRow).getValues();
			LVColDynamic lvc = columnsList.get(iColumn);
			s = row.get(lvc.sName);
		}
		else
			s = "";
		return s;
	}
	
	//===========================================================================
	public void setColumnString(int iRow, int iColumn, final String text) {
		// The row map is always updated when the indexes are valid; the cached view is updated
		// only if this row position has a holder.
		if(!(rowList.size() == 0 || columnsList.size() == 0 
			|| iRow >= rowList.size() || iColumn >= columnsList.size()
			|| iRow < 0 || iColumn < 0))
		{
			HashMap<String,String> row = rowList.get(iRow).getValues();
			LVColDynamic lvc = columnsList.get(iColumn);
			row.put(lvc.sName, text);
			
			// The checkbox and image slots come before the column views, as in getView.
			// rowViewHolder is keyed by the position at which a row was first built, and it is
			// never cleared.
			int idxOffset = (bStyleWithCheckBox ? ONE_SLOT : NO_SLOT) + (bStyleSubImages ? ONE_SLOT : NO_SLOT);
			// The size check protects against holders built with fewer columns than the given
			// index.
			if(rowViewHolder.containsKey(iRow) && 
					(iColumn+idxOffset < rowViewHolder.get(iRow).rowViewList.size()) )
			{
				View view = rowViewHolder.get(iRow).rowViewList.get(idxOffset + iColumn);
				bLVListenersEnabled = false;
				// Listeners stay inactive until after notifyDataSetChanged below.
				if (!extCols.containsKey(iColumn) || (extCols.containsKey(iColumn) && extCols.get(iColumn) == LVExtColumnType.LVExtColumnNormal))
				{
					TextView txtView = (TextView) view;
					txtView.setText(text);
				}
				else
				{	
					switch (extCols.get(iColumn)) 
					{
						case LVExtColumnDropDown:
						{	
							Spinner spinner = (Spinner) view;
							@SuppressWarnings("unchecked")
							ArrayAdapter<String> spinnerAdapter = (ArrayAdapter<String>) spinner.getAdapter();
							// As in viewSetTexts, a missing value is appended and the tag is set
							// before the selection.
							int iPosition = spinnerAdapter.getPosition(text);
							if(iPosition == -1)
							{
								spinnerAdapter.add(text);
								iPosition = spinnerAdapter.getPosition(text);
							}
							spinner.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, iPosition);
							spinner.setSelection(iPosition);

							break;
						}
						case LVExtColumnDropDownEdit:
						{	
							LJComboBox combobox = (LJComboBox) view;
							@SuppressWarnings("unchecked")
							LJComboBoxAdapter adapter = (LJComboBoxAdapter) combobox.getAdapter();
							if(!adapter.contains(text))
								adapter.add(text);
							combobox.setText(text);
						}
						case LVExtColumnEdit:
						{	
							EditText editText = (EditText) view;
							editText.setText(text);
						}
					}		
				}
				// Observers rebind visible rows, so views not reached through rowViewHolder are
				// updated as well.
				notifyDataSetChanged();
				bLVListenersEnabled = true;
			}
		}
	}
	
	//===========================================================================
	public void setExtColumn(int iColumn, LVExtColumnType type)
	{
		// The type decides which view is built, so it must be set before rows are built.
		extCols.put(iColumn, type);
	}
	
	public void setLVExtColumnHandlerPtr(int iPtr)
	{
		pLVExtColumnHandler = iPtr;
	}
	
	/**
	 * Maps by ordinal; for example, 4 gives LVExtColumnEdit, and a value outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setExtColumn(int iColumn, int iType)
	{
		setExtColumn( iColumn, LVExtColumnType.values()[iType]);	
	}
	
	//===========================================================================
	public native void nativeOnSelectChanged(int pCSMP, int iParam, int iValue);
	/**
	 * Carries both checkbox changes, with iCheckChangedCommand, and button releases, with the
	 * button's command id.
	 */
	public native void nativeOnCheckedChanged(int pCSMP, int iParam, int ipPos);
	public native void nativeOnEditTextLostFocus(int pCSMP, int pLVExtColumnHandler, int iParam, int iRow, int iCol, String sValue);
	public native void nativeOnEditTextChanged(int pCSMP, int pLVExtColumnHandler, int iRow, int iCol, String sValue);
	public native void nativeOnDropDownItemClicked(int pCSMP, int pLVExtColumnHandler, int iParam, int iRow, int iCol, int iIndex, String value);
	public native void nativeOnDropDownClicked(int pCSMP, int pLVExtColumnHandler, int iParam, int iRow, int iCol);
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.registerObserver(observer);
	}
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mDataSetObservable.unregisterObserver(observer);
	}
	/**
	 * Every state change in this class calls this, which makes registered lists rebind their rows
	 * through getView.
	 */
	public void notifyDataSetChanged(){mDataSetObservable.notifyChanged();}
	public void notifyDataSetInvalidated(){mDataSetObservable.notifyInvalidated();}
	
	//======================================================================================
	public void setStyleGridView(){bHasGridView = true;}
	/**
	 * One-way switch read by setCurSelected.
	 */
	public void setStyleSingleSel(){bHasSingleSel = true;}
	public void setStyleCheckWhenItemClicked(boolean  bCheckWhenClicked){bHasCheckedWhenClicked = bCheckWhenClicked;}
	
	public boolean isStyleGridView(){return bHasGridView;}
	public boolean isStyleSingleSel(){return bHasSingleSel;}
	public boolean isStyleCheckWhenItemClicked(){return bHasCheckedWhenClicked;}
	public boolean isStyleCheck(){return bStyleWithCheckBox;}
	
	//======================================================================================
	public void setImageSize(int width, int height){
		// Non-positive values fall back to the defaults; the size applies only to grid image views
		// built afterwards.
		if(width > 0) imageWidth = width;
		else imageWidth = DEFAULT_IMAGE_WIDTH;
		
		if(height > 0) imageHeight = height;
		else imageHeight = DEFAULT_IMAGE_HEIGHT;
	}
	public int getImageWidth(){return imageWidth;}
	
//======================================================================================
	public int findItemData(int itemData) 
	{
		// Returns the first matching row or -1; rows created by add have itemData 0, so
		// findItemData(0) finds the first of them.
		int idx=0;
		for(; idx < rowList.size(); idx++)
		{
			if(itemData == rowList.get(idx).itemData) return idx;
		}
		return -1;
	}
	
	public int getItemData(int idx)
	{
		// Out-of-range indexes give 0, the same as a row's default item data.
		return (idx >= 0 && idx < rowList.size()) ? rowList.get(idx).itemData : 0;
	}
	
	public void setItemData(int idx, int itemData)
	{
		if(idx >= 0 && idx < rowList.size()) rowList.get(idx).itemData = itemData;
	}
	
//======================================================================================	
	public void SetCBDropDownStyle(int iStyle)
	{
		// Read when spinner and combo-box adapters are created.
		iCBDropDownStyle = iStyle;
	}
	
	public void SetCBRes(int iResource)
	{
		iCBResource = iResource;
	}

	/**
	 * Appends to the current drop-down; any other current view, or none, leaves everything
	 * unchanged.
	 */
	public void LVDropDownAddString(String string)
	{
		bLVListenersEnabled = false;
		
		if(currSelectedView instanceof Spinner) 
		{
			Spinner spinner = (Spinner) currSelectedView;
			ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
			adapter.add(string);
		}
		else if(currSelectedView instanceof LJComboBox) 
		{
			LJComboBox comboBox = (LJComboBox) currSelectedView;
			LJComboBoxAdapter adapter = (LJComboBoxAdapter) comboBox.getAdapter();
			adapter.add(string);
		}
		bLVListenersEnabled = true;
	}
	
	/**
	 * A string missing from the list gives position -1. The spinner tag is set before setSelection
	 * so its listener reports nothing.
	 */
	public void LVSetSelection(String string)
	{	
		// Expanding the drop down box sets the position on the new row;
		// However, the current row data must be set / prepared when
		// setting a value manually.
		if(currSelectedView instanceof Spinner) 
		{
			Spinner spinner = (Spinner) currSelectedView;
			ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
			int iPos = adapter.getPosition(string);
			spinner.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, iPos);
			spinner.setSelection(iPos);
		}
		else if (currSelectedView instanceof LJComboBox) 
		{
			LJComboBox comboBox = (LJComboBox) currSelectedView;
			LJComboBoxAdapter adapter = (LJComboBoxAdapter) comboBox.getAdapter();
			int iPos = adapter.getPosition(string);	
			comboBox.setTag(R.id.LIST_VIEW_DROP_DOWN_SPINNER_POS, iPos);
			comboBox.setText(string);
		}
		
	}
	
	/**
	 * Empties the current drop-down's list; an EditText or no current view is left unchanged.
	 */
	public void LVClearDropDown()
	{
		bLVListenersEnabled = false;
		
		if(currSelectedView instanceof Spinner) 
		{
			Spinner spinner = (Spinner) currSelectedView;
			ArrayAdapter<String> adapter = (ArrayAdapter<String>) spinner.getAdapter();
			adapter.clear();
		}
		else if (currSelectedView instanceof LJComboBox) 
		{
			LJComboBox comboBox = (LJComboBox) currSelectedView;
			LJComboBoxAdapter adapter = (LJComboBoxAdapter) comboBox.getAdapter();
			adapter.clear();	
		}
		bLVListenersEnabled = true;
	}
	
	/**
	 * Feeds touch events into a GestureDetector. onTouch records the row index first, so a
	 * confirmed single tap toggles that row's check through setCheck, with its usual native
	 * callback.
	 */
	private class TextViewGestureListener extends GestureDetector.SimpleOnGestureListener
	{
	    private GestureDetector gestureDetector = null;
	    private int iItemIndex = INVALID_POSITION;
	    
	    public TextViewGestureListener()
	    {
	        super();
	        
	        gestureDetector = new GestureDetector(ctx, this);
	    }
	    
	    public boolean onTouch(int index, MotionEvent event)
	    {
	        iItemIndex = index;
	        return gestureDetector.onTouchEvent(event);
	    }
	    
	    @Override
	    public boolean onDown(MotionEvent ev)
	    {
	    	// Returning true from onDown makes onTouch report the down event as handled.
	    	return true;
	    }
	    
	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent ev)
	    {
	        // toggle checked state of corresponding checkbox
	        setCheck(iItemIndex, !getCheck(iItemIndex));
	        return true;
	    }
	}
}
