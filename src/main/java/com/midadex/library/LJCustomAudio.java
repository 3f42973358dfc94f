/*
 * Lists audio from the external MediaStore as groups, lets the user tick whole groups or single
 * files, and returns the chosen content URIs to the caller. BucketManager loads every row once, in
 * its constructor, grouping rows by their _ID value, and it holds all selection flags.
 * ImageAdapter asks BucketManager for counts and titles. iCurrentBucket switches the list between
 * the group list (BUCKET_NONE) and one group's files, and taps routed through ThumbGestureListener
 * change it. The select button ends with RESULT_OK and the chosen URIs, while Back steps from
 * files to groups before closing.
 */
package com.midadex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midadex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LJCustomAudio extends Activity {

	/**
	 * Sentinel for iCurrentBucket and for an unbound ViewHolder; real group indexes start at 0.
	 */
	private static final int BUCKET_NONE = -1;

	private BucketManager bucketManager;

	private Bitmap bmpNoThumbnail;
	private Bitmap bmpVideo;

	private ImageAdapter imageAdapter;
	
	private int iCurrentBucket;

	static {
		System.loadLibrary("native-activity");
	}

	/**
	 * True while the list shows groups, that is, before a group is entered or after Back leaves
	 * it.
	 */
	public boolean isBucketMode() {
		return iCurrentBucket == BUCKET_NONE;
	}

	public int getCurrentBucket() {
		return iCurrentBucket;
	}

	
	public void setCurrentBucket(int _iBucket) {
		iCurrentBucket = _iBucket;
	}


	/**
	 * One audio row: its content URI, the file path from DATA, the row id, and its own tick flag,
	 * which is kept apart from the group's flag.
	 */
	private class MediaFile {
		public Uri uri;
		public String path;
		public int id;
		public boolean bSelected = false;

		public MediaFile(int _id, Uri _uri, String _path){
			uri = _uri;
			path = _path;
			id = _id;
		}
	}

	/**
	 * A named list of files with a group-level tick; a ticked group counts all of its files as
	 * chosen, whatever their own flags say. Subclasses must fill name and files, since addItem and
	 * getCount assume files is not null.
	 */
	private abstract class MediaBucket {

		public boolean bSelected;
		public String name;
		public ArrayList<MediaFile> files;

		public void addItem(MediaFile file) {
			files.add(file);
		}


		public int getCount() {
			return files.size();
		}

		public MediaFile getItem(int i) {
			return files.get(i);
		}

		public String getSelectedUriList() {
			String output = "";

			for (int i = 0; i < files.size(); i++) {
				if (bSelected || files.get(i).bSelected) {
					output = output + files.get(i).uri.toString() + "|";
				}
			}

			return output;
		}

		public MediaFile findById(int id) {
			for (int i = 0; i < files.size(); i++) {
				if (files.get(i).id == id) {
					return files.get(i);
				}
			}

			return null;
		}

		public abstract String getTitle();
		
		public abstract String getItemTitle(int iItem); 
	}

	private class MediaStoreAudio extends MediaBucket {
		private String bucketId;
		
		public MediaStoreAudio(String bucketId, String name){
			this.bucketId = bucketId;
			this.name = name;
			this.files = new ArrayList<LJCustomAudio.MediaFile>();
		}

		@Override
		public String getTitle() {
			return name;			
		}

		@Override
		public String getItemTitle(int iItem) {
			// Files carry no title here, so ViewHolder.Set hides the text view in file mode.
			return null;
		}

	}
	
	
	/**
	 * Owns every group and all selection state; indexes passed in are positions in buckets, and an
	 * out-of-range group index throws from ArrayList.get.
	 */
	private class BucketManager {

		private ArrayList<MediaBucket> buckets;
		
		public BucketManager() {
			buckets = new ArrayList<LJCustomAudio.MediaBucket>();
			loadMediaStoreAudio();
		}

		private void loadMediaStoreAudio() {
			HashMap<String, MediaStoreAudio> bucketMap = new HashMap<String, MediaStoreAudio>();
			
	    	String[] projection = new String[] { MediaStore.Audio.Media.DATA,
	                						   MediaStore.Audio.Media._ID,
	                						   MediaStore.Audio.Media.DISPLAY_NAME };
	    	
	    	// The Activity manages this cursor, so it is not closed here; rows come back sorted by
	    	// _ID.
	    	Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media._ID);
	
			// The loop runs a fixed count instead of testing moveToNext, so the cursor is advanced
			// by hand at the end of each row.
			int iCount = cursor.getCount();
	
			int columnIndexBucketId = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
			int columnIndexBucketName = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
			int columnIndexFilePath = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			
			cursor.moveToFirst();
			for (int i = 0; i < iCount; i++) {
				// The grouping key is the _ID column read as a string; only the first row for a
				// key sets the group name, taken from DISPLAY_NAME.
				String idBucket = cursor.getString(columnIndexBucketId);
				MediaStoreAudio bucket = null;
				if (bucketMap.containsKey(idBucket)) {
					bucket = bucketMap.get(idBucket);
				} else { 
					String name = cursor.getString(columnIndexBucketName);
					bucket = new MediaStoreAudio(idBucket, name);
					bucketMap.put(idBucket, bucket);
				}
				// The same _ID read as an int is appended to the external audio URI, so id 42
				// yields that URI with "/42" added.
				int idItem = cursor.getInt(columnIndexBucketId);
				bucket.addItem(new MediaFile(idItem,
						Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								Integer.toString(idItem)),
								cursor.getString(columnIndexFilePath)));
				cursor.moveToNext();
			}

			// Groups are added in HashMap iteration order, so the list need not follow the query's
			// _ID order.
			for(MediaStoreAudio bucket : bucketMap.values()) {			
				buckets.add(bucket);
			}
		}

		public int getBucketCount() {
			return buckets.size();
		}

		public MediaBucket getBucket(int iBucket) {
			return buckets.get(iBucket);
		}

		public String getSelectedUriList() {
			String output = "";

			for (int i = 0; i < buckets.size(); i++) {
				output = output + buckets.get(i).getSelectedUriList();
			}

			return output;
		}

		/**
		 * Clears both group and file flags, so no tick survives a change of view.
		 */
		public void unselectAll() {
			for (int i = 0; i < buckets.size(); i++) {
				buckets.get(i).bSelected = false;
				int iMax = buckets.get(i).files.size();
				for (int j = 0; j < iMax; j++) {
					buckets.get(i).files.get(j).bSelected = false;
				}
			}
		}

		/**
		 * Flips the group flag and returns the new state, so the caller can set its check box to
		 * match.
		 */
		public boolean toggleSelection(int iBucket) {
			boolean bSelect = !buckets.get(iBucket).bSelected;
			buckets.get(iBucket).bSelected = bSelect;
			return bSelect;
		}

		/**
		 * An item index at or past the group's size leaves the state alone and reports false;
		 * isSelected, getUri and getPath use the same bound and return false or null.
		 */
		public boolean toggleSelection(int iBucket, int iItem) {
			boolean bSelect = false;
			if (iItem < buckets.get(iBucket).files.size()) {
				bSelect = !buckets.get(iBucket).files.get(iItem).bSelected;
				buckets.get(iBucket).files.get(iItem).bSelected = bSelect;
			}
			return bSelect;
		}

		public boolean isSelected(int iBucket) {
			return buckets.get(iBucket).bSelected;
		}

		public boolean isSelected(int iBucket, int iItem) {
			return (iItem >= buckets.get(iBucket).files.size() ? false : buckets.get(iBucket).files.get(iItem).bSelected);
		}

		public String getBucketTitle(int iBucket) {
			return buckets.get(iBucket).getTitle();
		}
		
		public String getItemTitle(int iBucket, int iItem) {
			return buckets.get(iBucket).getItemTitle(iItem);
		}

		public int getBucketSize(int iBucket) {
			return buckets.get(iBucket).getCount();
		}

		public String getBucketName(int iBucket) {
			return buckets.get(iBucket).name;
		}

		public Uri getUri(int iBucket, int iItem) {
			return (iItem < buckets.get(iBucket).files.size()) ? buckets.get(iBucket).files.get(iItem).uri : null;
		}

		public String getPath(int iBucket, int iItem) {
			return (iItem < buckets.get(iBucket).files.size()) ? buckets.get(iBucket).files.get(iItem).path : null;
		}
	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio);   
    	// Both drawables are cast to BitmapDrawable, so these resources must be bitmap drawables.
    	Drawable dVideo = getResources().getDrawable(R.drawable.gallery_video_thumb);
    	bmpVideo = ((BitmapDrawable)dVideo).getBitmap();
    	Drawable dUnknown = getResources().getDrawable(R.drawable.gallery_no_thumbnail);
    	bmpNoThumbnail = ((BitmapDrawable)dUnknown).getBitmap();
    	// The mode and the manager must be ready before the adapter is attached, because getCount
    	// reads both.
    	iCurrentBucket = BUCKET_NONE;

    	// Building the manager runs the MediaStore query synchronously, here on the UI thread.
    	bucketManager = new BucketManager();
    	ListView viewGrid = (ListView)findViewById(R.id.galleryImageGrid);
	    imageAdapter = new ImageAdapter();
	    viewGrid.setAdapter(imageAdapter);

	    Button selectBtn = (Button)findViewById(R.id.gallerySelectBtn);
		selectBtn.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	    		String paths = bucketManager.getSelectedUriList();
	    		// An empty list means nothing is ticked; any real entry is a URI plus "|", which
	    		// is longer than one character.
	    		if (paths.length() < 2){
	    			Toast toast = Toast.makeText(getApplicationContext(), R.string.L_LJCUSTOMGALLERYWarning, Toast.LENGTH_SHORT);
	    			toast.show();	    			
	    		} else {
		    		Intent data = new Intent();
		    		data.putExtra("paths", paths);
		    		setResult(RESULT_OK, data);
		    		finish();
	    		}
	    	}
	    });
	}
   
	
	@Override
	public void onBackPressed() {
		// Back always drops all ticks; in file view it then returns to the group list instead of
		// closing.
		resetData();
		
		if (isBucketMode()) {
	       	super.onBackPressed();			
		} else {
			setCurrentBucket(BUCKET_NONE);
			resetData();
			imageAdapter.notifyDataSetChanged();
		}
	}
	
	
	public void resetData() {
		bucketManager.unselectAll();		
	}


	/**
	 * Serves either groups or the current group's files, depending on the mode; item and id are
	 * just the row position.
	 */
	private class ImageAdapter extends BaseAdapter {
	    private LayoutInflater mInflater;

		private ThumbGestureListener gestureListener = new ThumbGestureListener();
	    
	    public ImageAdapter() {
	        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public int getCount() {
	    	return isBucketMode() ? bucketManager.getBucketCount() : bucketManager.getBucketSize(getCurrentBucket());
	    }
	    
	    @Override
	    public Object getItem(int position) {
	        return position;
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // Each new row stores its ViewHolder as the root's tag, and the touch and check box
	        // listeners later read it back through their parent view.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.audio_item, null);
	            holder = new ViewHolder(convertView, gestureListener);
	            convertView.setTag(holder);
	            
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }

	        // Rows already bound to this group and position keep their check state; only rebound
	        // rows reload it from the manager.
	        boolean bReuse = holder.Set(getCurrentBucket(), position);
	        
	        if (!bReuse){
	        	holder.setCheckStatus();
	        }
	        
	        return convertView;
	    }
	}


	/**
	 * One detector is shared by all rows: onTouch records which row was touched, then feeds the
	 * event, and the tap callbacks act on that row and then clear it.
	 */
	private class ThumbGestureListener extends GestureDetector.SimpleOnGestureListener {
		
		private GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), this);
		private ViewHolder activeItem;
		
		public ThumbGestureListener(){
			gestureDetector.setOnDoubleTapListener(this);
		}
		
		public boolean onTouch(View v, MotionEvent event) {
			// The text view's parent must be the row root whose tag is the ViewHolder.
			View viewParent = (View)v.getParent();
			activeItem = (ViewHolder)viewParent.getTag();
			return gestureDetector.onTouchEvent(event);
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent ev) { 
			//Handle double taps
			if(activeItem != null) {
				//Transition to next level if in Bucket mode 
				if (isBucketMode()) {			
					// Entering a group clears all ticks first; in file mode a double tap changes
					// nothing except clearing activeItem.
					resetData();
					setCurrentBucket(activeItem.iItem);
	    			imageAdapter.notifyDataSetChanged();		
				} 
				activeItem = null;
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent ev) {
			//Keep double tap going
			return true;
		}
				
		/**
		 * This fires only after the double-tap window passes with no second tap; it toggles the
		 * tick in file mode and enters the group in group mode.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent ev) {
			//Handle single taps
			if(activeItem != null) {
				if(isBucketMode()) {
					resetData();
					setCurrentBucket(activeItem.iItem);
					imageAdapter.notifyDataSetChanged();		
				} else {
					activeItem.toggleSelection();
				}
				activeItem = null;
			}
			return true;
		}
	}
	
	
	/**
	 * Binds one row to a group and item pair; iItem is the group index in group mode and the file
	 * index in file mode.
	 */
	private class ViewHolder {
		public int iBucket = BUCKET_NONE;
		public int iItem = BUCKET_NONE;
		public boolean bSet = false;
		public CheckBox check;
		public TextView textView; 
		public ThumbGestureListener gestureListener;

		public ViewHolder(View convertView, ThumbGestureListener _gestureListener) {
			check = (CheckBox)convertView.findViewById(R.id.galleryItemCheckBox);
			textView = (TextView) convertView.findViewById(R.id.galleryItemTextView);
			
			gestureListener = _gestureListener;
			textView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return gestureListener.onTouch(v, event);
				}
			});
		}
		
		public boolean Set(int _iBucket, int _iItem){
			// Reuse needs the same pair and a prior bind; bSet matters because in group mode
			// iBucket also equals the initial BUCKET_NONE.
			boolean bReuse = (iBucket == _iBucket && iItem == _iItem && bSet);
			if(!bReuse) {
				bSet = true;
				iBucket = _iBucket;
				iItem = _iItem;
				check.setId(iItem);
				textView.setId(iItem);	

				if(isBucketMode()) {
					textView.setVisibility(View.VISIBLE);	
					textView.setText(bucketManager.getBucketTitle(iItem));
				} else {
					String sTitle = bucketManager.getItemTitle(iBucket, iItem);
					if(sTitle != null){
						textView.setVisibility(View.VISIBLE);
						textView.setText(sTitle); //Show text title
					} else {
						textView.setVisibility(View.INVISIBLE);
					}
					
				}


				// A fresh listener is installed at each rebind; it finds the holder through the
				// check box's parent tag.
				check.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	View viewParent = (View) v.getParent();
		            	ViewHolder holder = (ViewHolder)viewParent.getTag();
		    			holder.toggleSelection();
		            }
		        });

			}
			
			return bReuse;
		}

		/**
		 * Group mode toggles the group flag at index iItem, and file mode toggles the file's flag;
		 * the check box then shows the returned state.
		 */
		public void toggleSelection() {
			boolean bSelect;
			if(isBucketMode()) {
				bSelect = bucketManager.toggleSelection(iItem);
			} else {
				bSelect = bucketManager.toggleSelection(iBucket, iItem);
			}
			check.setChecked(bSelect);
		}
		
		public void setCheckStatus() {
			check.setChecked(isBucketMode() ? bucketManager.isSelected(iItem) : bucketManager.isSelected(iBucket, iItem));
		}
	}
	
}
