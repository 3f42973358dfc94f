/*
 * Dialog whose Back key, title back controls and menu picks go to native code, which decides the
 * outcome through its boolean results. Menu entries live in a Vector and are drawn either into the
 * options menu or into a popup below an anchor view. Both skip entries with an id of 0 or less.
 * pDialog identifies the dialog to the native side, and mMenuHandler identifies the menu.
 */
package com.midadex.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midadex.R;

import java.util.Enumeration;
import java.util.Vector;

public class LJDialog extends Dialog {

	private Vector<LJMenuItem> mMainMenu;
	private int mMenuHandler;
	private int pDialog;
	private PopupWindow popup;
	
	public LJDialog(Context context) {
		super(context);
		CreateMenuStorage();
	}

	/**
	 * pDialog is set only here; the single-argument constructor leaves it at 0.
	 */
	public LJDialog(Context context, int theme, int _pDialog) {
		super(context, theme);
		pDialog = _pDialog;
		CreateMenuStorage();
	}

	/**
	 * Looks up the back button and the chevron in the dialog's content, and either may be absent.
	 * Both share one listener, which cancels the dialog only when native code returns true.
	 */
	public void setDialogBackOnClickListener(int iButtonId, int iChevronId) {
	    Button btnBack = (Button) findViewById(iButtonId);
	    ImageView imgBack = (ImageView)findViewById(iChevronId);
	    
	    View.OnClickListener onBackListener = new View.OnClickListener() {
        public void onClick(View v) {
	    		if(nativeOnTitleBackButton(pDialog)) {
	    			LJDialog.this.cancel();
	    		}
        }
	    };
		
	    if(btnBack != null) {
			btnBack.setOnClickListener(onBackListener);	    	
	    }
		
	    if(imgBack != null){
			imgBack.setOnClickListener(onBackListener);
	    }
	}
	
	
	void CreateMenuStorage()
	{
		mMainMenu = new Vector<LJMenuItem>();
		mMenuHandler = 0;
	}


	/**
	 * Changes only the first entry with this id; the popup reflects the change the next time it is
	 * built.
	 */
	public void enableMenuItem(int id, boolean bEnabled)	
	{
		Enumeration<LJMenuItem> e = mMainMenu.elements();
    	while (e.hasMoreElements()) 
        {
    		LJMenuItem menuItem = e.nextElement();
    		if(menuItem.id == id)
    		{
    			menuItem.enabled = bEnabled;
    			break;
    		}
        }
	}
	
	
	/**
	 * Each call builds a new popup from the current entries and keeps it in popup, so item clicks
	 * can dismiss it.
	 */
	public void showMenu(Context context, View anchor) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        View view = inflater.inflate(R.layout.popup_menu, null);
        ScrollView layout = (ScrollView)view.findViewById(R.id.popup_layout); //Base layout
        LinearLayout content = (LinearLayout)view.findViewById(R.id.popup_content); //Content Layout
    	popup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	
    	addMenu(context, content);
    	
       	popup.setTouchable(true);
    	popup.setFocusable(true);
    	popup.setOutsideTouchable(true);
    	popup.setBackgroundDrawable(new BitmapDrawable());    	
    	popup.showAsDropDown(anchor); 
	} 
	
	
	private void addMenu(Context context, LinearLayout content) {
		Enumeration<LJMenuItem> e = mMainMenu.elements();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	// Margins are in pixels: five at the sides, ten above and below.
    	lp.setMargins(5, 10, 5, 10); //Margin set manually
		while (e.hasMoreElements()) {
    		LJMenuItem menuItem = e.nextElement();
    		if(menuItem.id > 0) {
    	    	TextView textView = new TextView(context);
    	    	textView.setLayoutParams(lp);
    	    	textView.setId(menuItem.id);
    	    	textView.setText(menuItem.text);
    	    	textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    	    	textView.setEnabled(menuItem.enabled);
    	    	View.OnClickListener onClickLis = new View.OnClickListener() { //Respond to clicks
			        public void onClick(View v) {
			        	// The popup is dismissed first, and then the item id is passed to native
			        	// code; this works because the view id was set to menuItem.id.
			        	popup.dismiss();
			    		nativeOnOptionsItemSelected(mMenuHandler, v.getId());
			        }
			    };
    	    	textView.setOnClickListener(onClickLis); 
    	    	content.addView(textView);    		
    		}
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Entries are added with their own ids, so onMenuItemSelected can pass item.getItemId()
		// straight to native code.
		Enumeration<LJMenuItem> e = mMainMenu.elements();
    	while (e.hasMoreElements()) 
        {
    		LJMenuItem menuItem = e.nextElement();
    		if(menuItem.id > 0){
    			MenuItem item = menu.add(Menu.NONE, menuItem.id, Menu.NONE, menuItem.text);
    			item.setEnabled(menuItem.enabled);
    		}
        }
		return true;
	}
	
	
	@Override
    public boolean onMenuItemSelected(int iFeatureId, MenuItem item) {
        // When native code reports the pick as unhandled, the default options handling runs
        // instead.
        return (nativeOnOptionsItemSelected(mMenuHandler, item.getItemId()))
                ? true : super.onOptionsItemSelected(item);
    }		
	
	
	/**
	 * Entries keep insertion order, and duplicate ids are not checked; enableMenuItem then affects
	 * only the first of them.
	 */
	public void addMenu(int id, String text)
	{
		LJMenuItem menuItem = new LJMenuItem(id, text);
		mMainMenu.add(menuItem);
	}

	public void clearMenu()
	{
		mMainMenu.clear();
	}
	
	public void setMenuHandler(int menuHandler)
	{
		mMenuHandler = menuHandler;
	}
	
    @Override
    public void onBackPressed() {
        // Native code decides whether Back closes the dialog; false leaves it open.
        if(nativeOnBackPressed(pDialog))
        {
        	cancel();
        }
    }

    public native boolean nativeOnBackPressed(int pDialog);
	public native boolean nativeOnOptionsItemSelected(int menuHandler, int menuItemId);
	public native boolean nativeOnTitleBackButton(int pDialog);
    

	static {
		// Loads native-activity when the class is initialized, which binds the native methods
		// above.
		System.loadLibrary("native-activity");
	}	
}
