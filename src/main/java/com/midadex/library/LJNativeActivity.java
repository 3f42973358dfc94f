/*
 * Runs a native library inside an Android activity. Each lifecycle, key, new-intent,
 * configuration, back-press, menu, click, permission and activity-result event calls the
 * framework's super method where one is used, then the matching native method. Native code drives
 * the Java side through public methods. It fills mMainMenu with addMenu before menus are built,
 * chooses the int passed with menu selections through setMenuHandler, asks for permissions, loads
 * and shows an interstitial ad, and sets the wake lock and screen-on flag. View clicks go to the
 * native window found by walking parent views for an LDIALOG_PTR tag.
 */
package com.midadex.library;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.midadex.R;

import java.util.Enumeration;
import java.util.Vector;

public class LJNativeActivity extends LJActivityNonRestorable implements View.OnClickListener
{

/**
  * Load the necessary libraries
  */
  static {
    // Loads the native-activity library when the class is initialized, so the native methods
    // declared here can link before onCreate calls nativeOnCreate.
    System.loadLibrary("native-activity");
  }
  /**
  * First available menu handler for the menu created
  * Menu creation functionality, used with showMenu and
  * onCreateOptionsMenu
  */

  private Vector<LJMenuItem> mMainMenu;
  /**
   * Int passed back as the first argument of nativeOnOptionsItemSelected. onCreate resets it to 0
   * and setMenuHandler replaces it.
   */
  private int mMenuHandler;
  /**
   * The popup last shown by showMenu. It is assigned before addMenu builds the item views, because
   * each item's click listener dismisses it.
   */
  private PopupWindow popup;
  
  /**  
  * Asset manager for library for which this activity is used
  */
  public static AssetManager mAssetMgr;
    
  /**
   * Root view created in onCreate. onConfigurationChanged hangs its one-shot layout listener on
   * this view's tree.
   */
  public static View mDefaultView;

  /**
   * Created in onCreate on the main thread. onOptionsItemSelected posts its native call through
   * it.
   */
  private Handler handler;
  /**
   * Acquired and released by the SetSuspendStandBy methods, and destroyed in onDestroy whatever
   * its state.
   */
  private LJWakeLock wakeLock = new LJWakeLock();

  /**
   * Created lazily by initInterstitial. It stays null until requestNewInterstitial has run once.
   */
  public static InterstitialAd mInterstitialAd;
  
  //Runtime permission support
  final int MY_PERMISSIONS_REQUEST_CODE = 1;

  /**
   * Codes that native code uses to name a permission. requestPermissions maps them to Android
   * permission strings, and onRequestPermissionsResult maps the strings back.
   */
  final int LPERMISSION_RECORD_AUDIO=1;
  final int LPERMISSION_READ_STORAGE=2;
  final int LPERMISSION_WRITE_STORAGE=3;

  /**
   * Status codes returned by requestPermissions and reported, one per permission, to
   * nativeOnRequestPermissionsResult.
   */
  final int LANDROIDPERMISSIONSTATUS_GRANTED=1;
  final int LANDROIDPERMISSIONSTATUS_REJECTED=2;
  final int LANDROIDPERMISSIONSTATUS_WAIT=3;

  /**
   * Takes parallel arrays of permission codes and status codes, each holding length entries.
   */
  public native void nativeOnRequestPermissionsResult(int[] permissions, int[] results, int length);
  /**
   * Returns GRANTED (1) when every listed permission is already held, and an empty array counts as
   * that. Returns WAIT (3) after asking the system for the whole array; the outcome arrives later
   * in onRequestPermissionsResult. Example: {1, 3} with audio held but write storage not held asks
   * for both strings and returns 3.
   */
  public int requestPermissions(int[] arrayPermissions){

  	String[] permissionsArray = new String[arrayPermissions.length];
  	int result = LANDROIDPERMISSIONSTATUS_GRANTED;
  	boolean requestForPermission = false;
  	for(int index=0; index<arrayPermissions.length;index++){
  		int permission = arrayPermissions[index]; 
  		switch(permission){
  			case LPERMISSION_RECORD_AUDIO:
  				permissionsArray[index] = Manifest.permission.RECORD_AUDIO;
  				break;
  			case LPERMISSION_READ_STORAGE:
  				permissionsArray[index] = Manifest.permission.READ_EXTERNAL_STORAGE;
  				break;
  			case LPERMISSION_WRITE_STORAGE:
  				permissionsArray[index] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  				break;
  			default:
  				Log.e("NCH", " permission type is not supported.");
  				// An unknown code ends the whole call with REJECTED, even after valid codes, so
  				// nothing is requested.
  				return LANDROIDPERMISSIONSTATUS_REJECTED; 
  		}
  		
  		int permissionCheck = ActivityCompat.checkSelfPermission(this, permissionsArray[index]);
  		if(permissionCheck != PackageManager.PERMISSION_GRANTED){
  			requestForPermission = true;
  		}
  	}
  	if(requestForPermission){
  		// All mapped permissions are requested together, including ones already held, under the
  		// one request code that onRequestPermissionsResult checks.
  		ActivityCompat.requestPermissions(this, permissionsArray, MY_PERMISSIONS_REQUEST_CODE);	
  		result = LANDROIDPERMISSIONSTATUS_WAIT;
  	}
  	
  	return result;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode,
          String permissions[], int[] grantResults) {
	  Log.e("NCH", "onRequestPermissionsResult");
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only results for MY_PERMISSIONS_REQUEST_CODE reach native code. Other request codes are
    // ignored here.
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_CODE: {
    	  // Turns permission strings back into native codes. An unknown string stops the method,
    	  // and nothing at all is reported to native code.
    	  int[] permissionsInt = new int[permissions.length];
        for(int permissionIndex=0;permissionIndex<permissions.length;permissionIndex++){
        	if (permissions[permissionIndex].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
        		permissionsInt[permissionIndex] = LPERMISSION_READ_STORAGE;
        	} else if (permissions[permissionIndex].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        		permissionsInt[permissionIndex] = LPERMISSION_WRITE_STORAGE;
        	} else if (permissions[permissionIndex].equals(Manifest.permission.RECORD_AUDIO)) {
        		permissionsInt[permissionIndex] = LPERMISSION_RECORD_AUDIO;
        	}else
            {
              Log.e("NCH", "Invalid permission type: " + permissions[permissionIndex]);
              return;
            }
        	
        	// Rewrites grantResults in place: Android's granted or denied values become the native
        	// GRANTED (1) or REJECTED (2) codes. The same array is then passed to native code.
        	grantResults[permissionIndex] = ( grantResults[permissionIndex]==PackageManager.PERMISSION_GRANTED ? LANDROIDPERMISSIONSTATUS_GRANTED : LANDROIDPERMISSIONSTATUS_REJECTED); 
        }
        Log.e("NCH", "calling nativeRequestPermissionsResult");
        nativeOnRequestPermissionsResult(permissionsInt, grantResults, permissionsInt.length);
      }
    }
  }
  
  
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    // Setup the content view.
    super.onCreate(savedInstanceState);
    // Held in a static so other code can reach the assets as LJNativeActivity.mAssetMgr once this
    // line has run.
    mAssetMgr = this.getAssets();
    
    // Root layout that holds the activity's content. It is made focusable below so it can take key
    // focus.
    mDefaultView = new LJAbsoluteLayout(this);
    
    //Default values necessary on use of addMenu before MainWindow Activate Events
    mMainMenu = new Vector<LJMenuItem>();
    mMenuHandler = 0;
    setContentView(mDefaultView);
    mDefaultView.setFocusable(true);

	handler = new Handler();
			
	// Runs last, once the root view, menu list and handler exist, so native code can call addMenu
	// or setMenuHandler from its create hook.
	nativeOnCreate();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
      boolean result = true;
      int iCode = event.getKeyCode();
      int iAction = event.getAction();
      // Only the release of the menu key is taken and sent to native code, and the method then
      // returns true. The key press and all other keys go through normal dispatch.
      if (iCode == KeyEvent.KEYCODE_MENU && iAction == KeyEvent.ACTION_UP) {
    	  nativeOnMenuEvent();
      } else
    	  result = super.dispatchKeyEvent(event);
      
      return result; 
  }


  public static boolean mInterstitialAdInitialized = false;
  
  //Google interstitial ads support
  private void initInterstitial(String adUnitId)
  {
	  mInterstitialAd = new InterstitialAd(this);
	  mInterstitialAd.setAdUnitId(adUnitId);
	  mInterstitialAd.setAdListener(new LJNativeInterstitialAdListener());
	  // Set after the first call, so later requestNewInterstitial calls reuse this ad and ignore
	  // the ad unit id they pass.
	  mInterstitialAdInitialized = true;
  }
  
  /**
   * Creates the ad on first use, then loads a new ad with one keyword. Load results reach native
   * code through LJNativeInterstitialAdListener.
   */
  public void requestNewInterstitial(String adUnitId, String adKeyword)
  {
	  if(!mInterstitialAdInitialized)
		  initInterstitial(adUnitId);
	  
	  AdRequest.Builder builder = new AdRequest.Builder();
	  builder.addKeyword(adKeyword);
	  AdRequest adRequest = builder.build();
	  mInterstitialAd.loadAd(adRequest);
  }
  
  public void showInterstitialAd()
  {
	  // Needs requestNewInterstitial to have run first, because mInterstitialAd is null until
	  // then.
	  mInterstitialAd.show();
  }
  
  //Deliver the URI of a view intent to native code
  @Override
  protected void onNewIntent(Intent intent){
	super.onNewIntent(intent);
	String sURI = null;
	// After setIntent, getIntent returns this newer intent.
	setIntent(intent);
	String action = intent.getAction();
	if(Intent.ACTION_VIEW.equals(action)){
		sURI = intent.getDataString();
	}
	// Native code is told about every new intent; sURI stays null unless the action is
	// ACTION_VIEW.
	nativeOnNewIntent(sURI);
  }

  @Override
  public void onUserLeaveHint(){
	super.onUserLeaveHint();
	nativeOnUserLeaveHint();
  }

  /**
   * This and the lifecycle overrides below run the super method first and then the matching native
   * hook.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    
    nativeOnStart();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop(); 
    
    nativeOnStop();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
      
    nativeOnPause();  
  }  

  @Override
  protected void onResume()
  { 
    super.onResume();

    nativeOnResume();    
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    
    nativeOnRestart();
  }
    
  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    nativeOnDestroy();
    //Preventive clearing wakeLock in case Release is not called properly.
	wakeLock.Destroy();
  } 

  @Override
  public void onConfigurationChanged(final Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    
    //Report the change to native code once the new layout has been done
    ViewTreeObserver vto = mDefaultView.getViewTreeObserver(); 

    // Fires on the next layout pass, so native code sees the new layout. It removes itself after
    // its first call, so each configuration change is reported once.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
        @Override 
        public void onGlobalLayout()
        { 
        	nativeOnConfigurationChanged(newConfig);
            ViewTreeObserver obs = mDefaultView.getViewTreeObserver(); 
            obs.removeGlobalOnLayoutListener(this); 
        } 
    }); 
  }
  
  
  //do handling of physical back btn press to return to main or window  
  @Override
  public void onBackPressed()
  {
      // Posts the native back handler to the main thread instead of running it inside this
      // callback. The activity finishes only when native code returns true, and
      // super.onBackPressed is never called.
      Handler handler = new Handler();
      handler.post(new Runnable()
      {
         public void run()
         {
        	 if(nativeOnBackPressed())
        		 finish();
         }
      });
  }
  
  /**
   * Changes only the first item whose id matches, and does nothing if none matches. The new state
   * shows the next time views are built from mMainMenu.
   */
  public void enableMenuItem(int id, boolean bEnabled)
  {
	  Enumeration<LJMenuItem> e = mMainMenu.elements();
      while (e.hasMoreElements()) {
    	  LJMenuItem menuItem = e.nextElement();
    	  if(menuItem.id==id){
    		  menuItem.enabled = bEnabled;
    		  break;
    	  }
      }
  }
  
  
  //Popup menu which takes advantage of xml file layout:
  public void showMenu(Context context, View anchor)
  {
	// Inflates the popup layout and adds one TextView per menu item through addMenu. It then shows
	// the popup under anchor, taking focus and closing on outside touches.
	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View view = inflater.inflate(R.layout.popup_menu, null);
    ScrollView popupLayout = (ScrollView) view.findViewById(R.id.popup_layout);
  	LinearLayout content = (LinearLayout) view.findViewById(R.id.popup_content);
    popup = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    addMenu(context, content);
    popup.setTouchable(true);
    popup.setFocusable(true);
    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.showAsDropDown(anchor);
    
  }

  
  //Menu approach for popup:
  //Isn't appropriate for action bar, as that should be handled with standard menu approach
  private void addMenu(Context context, LinearLayout content)
  {
	//Enumerate all items within the action bar
	Enumeration<LJMenuItem> e = mMainMenu.elements();
	// One LayoutParams object is shared by every item view: 5 px margins left and right, 10 px top
	// and bottom.
	LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	Params.setMargins(5, 10, 5, 10);
	// Item text size, read in scale-independent pixels through COMPLEX_UNIT_SP.
	int scaled_px = 18;
	          
	while (e.hasMoreElements()) {
      	LJMenuItem menuItem = e.nextElement();
      	//skipping separator:
      	if(menuItem.id>0){
	          // Only ids above zero get a view. The view id is set to the menu id, which the click
	          // listener reads back with getId.
	          TextView textView = new TextView(context);
	          textView.setLayoutParams(Params);
	          textView.setId(menuItem.id);
	          textView.setText(menuItem.text);
	          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,scaled_px);
	          textView.setEnabled(menuItem.enabled);
	          textView.setOnClickListener(new View.OnClickListener() {
	              @Override
	              public void onClick(View v) {
	            	  // The popup closes before native code runs. The native call is made directly
	            	  // here, while onOptionsItemSelected posts it to the handler.
	            	  popup.dismiss();
	    			  LJNativeActivity.this.nativeOnOptionsItemSelected(mMenuHandler, v.getId());
	    		}
	          });
	          
	        content.addView(textView);
      	}
      }          
  }
  
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) 
  {
    // Enumerate all items within the action bar
    Enumeration<LJMenuItem> e = mMainMenu.elements();
    
    while (e.hasMoreElements()) {
    	LJMenuItem menuItem = e.nextElement();
    	if(menuItem.id>0){
    		// Ids above zero become menu entries in list order, and lower ids are skipped as
    		// separators. The menu id is also the item id that getItemId returns later.
    		MenuItem item = menu.add(Menu.NONE, menuItem.id, Menu.NONE, menuItem.text);
    		item.setEnabled(menuItem.enabled);    	
    	}	    		    
    }
        
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
	  final int itemId = item.getItemId();
      // Posted to the handler so the menu event finishes first
      Runnable task = new Runnable() {
            public void run() {
                 LJNativeActivity.this.nativeOnOptionsItemSelected(mMenuHandler, itemId);
            }
      };
      
      // Returns true at once to mark the selection handled. mMenuHandler is read when the posted
      // task runs, not when the item was picked.
      handler.post(task);	      
	  return true;
  }  

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to native code, whatever the request code.
    nativeOnActivityResult(requestCode, resultCode, data);
  }
  
  //All native integrated functions:    
  public native void nativeOnCreate();
  public native void nativeOnMenuEvent();
  public native void nativeOnNewIntent(String sURI);
  public native void nativeOnUserLeaveHint();
  public native void nativeOnStart();
  public native void nativeOnStop();
  public native void nativeOnPause();
  public native void nativeOnResume();
  public native void nativeOnRestart();
  public native void nativeOnDestroy();
  public native void nativeOnConfigurationChanged(Configuration newConfig);  
  public native boolean nativeOnBackPressed();
  public native boolean nativeOnOptionsItemSelected(int handler, int id);  
  public native void nativeOnActivityResult(int requestCode, int resultCode, Intent data);
  /**
   * pActiveWindow is the nonzero value found by getActiveWindow. iID is the view id, or the number
   * parsed from its tag.
   */
  public native void nativeOnClick(View v, int pActiveWindow, int iID);
  public native void nativeOnClickControl(View v, int pActiveWindow, int iID);

  //Support for menu creation before the events are triggered
  //Activate isn't called early enough to then add the menu upon being triggered
  //at least activated within the main window
  public void addMenu(int id, String text) 
  {
	  // Appends in call order, with no check for duplicate ids. An id of 0 or below marks a
	  // separator when menus are built.
	  LJMenuItem menuItem = new LJMenuItem(id, text);
	  mMainMenu.add(menuItem);
  }

  public void clearMenu() 
  {
	  // Empties the list only. Menu views already built keep their items.
	  mMainMenu.clear();
  }
  
  public void setMenuHandler(int menuHandler) 
  {
    // The value is read when a selection is delivered, not when the menu is built.
    mMenuHandler = menuHandler;
  }
    
  //Finds the active window pointer stored as a tag on one of the view's parents
  public int getActiveWindow(View v)
  {
	  // Starts at the view's parent, so the view's own tag is never checked. Returns the first
	  // value stored under the LDIALOG_PTR key, or 0 once it reaches a parent that is not a View.
	  int pActiveWindow = 0;
	  ViewParent parent = v.getParent();
      
	  while (parent instanceof View) {
		  Object obj = ((View)parent).getTag(R.id.LDIALOG_PTR);
		  if (obj != null) {
			  // The tag must be an Integer; any other type throws ClassCastException here.
			  pActiveWindow = (int)obj;
			  break;
		  }
		  parent = parent.getParent();
	  }
	  return pActiveWindow;
  }
    
  //Conventional approach utilizing button id's of the standard built in buttons to communicate id.
  //btn id can be utilized for all standard buttons since they are using actual button control ID's
  //and will be created in case of auto generated dialog if need be.
  public void onClickStandardButton(View v)
  {
	  int pActiveWindow = getActiveWindow(v);
	  // Clicks outside a tagged window are dropped. The id sent is the view's own id, never a tag.
	  if (pActiveWindow != 0)
		  nativeOnClick(v, pActiveWindow, v.getId());
  }

  //communication method to enable actual control IDs to be used
  public void onClickControl(View v)
  {
	int pActiveWindow = getActiveWindow(v);
	if (pActiveWindow != 0) {
	  Object obj = v.getTag();
	  // A tag on the view overrides its id. It must be a String holding an integer: a tag of "42"
	  // sends 42, and a non-numeric string throws NumberFormatException.
	  int id = v.getId();
	  if(obj!=null)
		  id = Integer.valueOf((String)obj);
	  nativeOnClickControl(v, pActiveWindow, id);
	}
  }
  
  @Override public void onClick(View v)
  {
	// Same window lookup and tag rule as onClickControl, but it calls nativeOnClick. It runs when
	// this activity is a view's click listener.
	int pActiveWindow = getActiveWindow(v);
	if (pActiveWindow != 0) {
		Object obj = v.getTag();
		int id = v.getId();
		if(obj!=null)
			id = Integer.valueOf((String)obj);
		nativeOnClick(v, pActiveWindow, id);
	}
  }
  
  private String currentUser;
  String getCurrentUser(){
	  return currentUser;
  }
  void setCurrentUser(String currentUser){
	  this.currentUser = currentUser;
  }
  //Wake lock and screen sleep control
  public void SetSuspendStandByDeny(){
	  // Hands off to LJWakeLock. Pair it with SetSuspendStandByAllow; onDestroy destroys the lock
	  // either way.
	  wakeLock.Acquire(this);
  }
  
  public void SetSuspendStandByAllow(){
	  wakeLock.Release();
  }
  
  public void SetDisplaySleepDeny(){
	  // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible, until
	  // SetDisplaySleepAllow clears the flag.
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
  
  public void SetDisplaySleepAllow(){
	  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}
