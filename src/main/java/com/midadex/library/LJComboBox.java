package com.midadex.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

// EditText that supports adding an adapter to create a completing textbox from
public class LJComboBox extends EditText implements View.OnTouchListener, AdapterView.OnItemClickListener {
	private Context     ctx;        // The context associated with this
	private ListPopupWindow lpw;            // List to associate with this combobox
    private String[]    list;       // List of elements to display
    private ListAdapter adapter;    // Adapter used to populate list
    private int         pWindow;    // pWindow for native handling
    private int         iOnItemClickCommand;    // Command to issue through native code
    protected ArrayList<LJComboBoxItemClickedInterfaceListener> listenerList = new ArrayList<LJComboBoxItemClickedInterfaceListener>();	// Simple listeners that want to respond to combobox clicking events

    // Constructors from the EditText view
    public LJComboBox(Context context) {
        super(context);
        this.pWindow = 0; 	// 0 is an invalid pointer value, effectively unused
        this.iOnItemClickCommand = 0;
        this.ctx = context;
        init();
    }
    public LJComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pWindow = 0; 	// 0 is an invalid pointer value, effectively unused
        this.iOnItemClickCommand = 0;
        this.ctx = context;
        init();
    }
    public LJComboBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pWindow = 0; 	// 0 is an invalid pointer value, effectively unused
        this.iOnItemClickCommand = 0;
        this.ctx = context;
        init();
    }

    // Initializes values for this textview
    private void init(){
        lpw = new ListPopupWindow( ctx );
        lpw.setAnchorView(this);
        lpw.setModal(true);
        lpw.setOnItemClickListener(this);
        setOnTouchListener(this);
        this.setFocusable( true );
    }

    // Add/remove listeners for OnItemClick
    public void addCBItemClickedListener(LJComboBoxItemClickedInterfaceListener listener) {
        listenerList.add(listener);
    }
    public void removeCBItemClickedListener(LJComboBoxItemClickedInterfaceListener listener) {
        listenerList.remove(listener);
    }


    // Defines the adapter used to provide values to display for this combo box
    public void setAdapter( ListAdapter _adapter ) {
        adapter = _adapter;
        lpw.setAdapter(_adapter);
    }
    public ListAdapter getAdapter() {
    	return adapter;
    }

    public void setOnItemClickCommand(int iCommand) {
        iOnItemClickCommand = iCommand;
    }
    public void setWindowPointer(int _pWindow) {
        pWindow = _pWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup text comes from the adapter's toString, so the item must be non-null.
        String item = adapter.getItem(position).toString();
        setText(item);
        lpw.dismiss();
        // Native notification needs both a window pointer and a command; either left at 0 skips
        // it.
        if (pWindow != 0 && iOnItemClickCommand != 0) {
            nativeOnItemClick(pWindow, iOnItemClickCommand, position);
        }

        // Run through each element listener in order to invoke the stringClicked event
        for (int i = 0; i < listenerList.size(); i++)
            listenerList.get(i).ItemClicked(new LJComboBoxItemClickedEvent(this, position, this.getAdapter().getItem(position).toString()));
    }

    // When touching the arrow, a popup list will be displayed. Detect if the
    // arrow was touched, and further attempt to position the list by the first item
    // in the combolist that matches the letters in the edittext box.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Show the list when the combo box arrow (right drawable) is touched
        if (event.getAction()==MotionEvent.ACTION_UP) {
            // Index 2 is the right compound drawable; the view must have one set, or this throws
            // on the first touch release.
            if(event.getX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2].getBounds().width())) {
            	lpw.show();

                // Now attempt to determine if an item in the adapter matches an item in the textbox
                // so as to place it in the selection.
            	int iMatchingIndex = findMatchingItem();
            	if (iMatchingIndex != -1)
            	    lpw.setSelection(iMatchingIndex);
            }
        }
        // Returning false lets EditText still handle the touch, so cursor placement and focus keep
        // working.
        return false;
    }

    // Returns the index of the first item that starts with the current
    // text (ignoring case), or -1 if a match was not able to be found.
    private int findMatchingItem() {
        // An empty text matches every item, so the first entry gets selected.
        String tmp = this.getText().toString().toLowerCase();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().toLowerCase().startsWith( tmp )) {
            	return i;
            }
        }
        return -1;
    }


    public native void nativeOnItemClick(int pWindow, int iCommand, int iIndexClicked);
}
