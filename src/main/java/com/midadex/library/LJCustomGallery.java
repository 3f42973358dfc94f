package com.midadex.library;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midadex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Custom gallery implementation.
 *
 */
public final class LJCustomGallery extends Activity {

	// Gallery modes based on type of content.
	private static final int TYPE_IMAGE 			= 1;
	private static final int TYPE_VIDEO 			= 2;
	/**
	 * Content types are bit flags tested with "&", so image and video together is 1 | 2 = 3, and
	 * any new type needs its own bit.
	 */
	private static final int TYPE_IMAGE_AND_VIDEO = TYPE_IMAGE | TYPE_VIDEO;
	private static final int TYPE_DEFAULT = TYPE_IMAGE_AND_VIDEO;

	/**
	 * Holder of the bucket data.
	 *
	 */
	private static class FileBucket {
		String	 			id;			// bucket ID.
		String	 			name;		// bucket name.
		int		 			iFilesNum;	// number of files in the bucket.
	}

	// Holder of the item view.
	private class ViewHolder {
		ImageView 			viewImage; 						//!< Thumbnail view.
		TextView  			textView;  						//!< Bucket/File name view.
		CheckBox			check; 							//!< Checkbox view.
		ThumbGestureListener gestureListener;				//!< Gesture processor.
		/**
		 * Compared with iDataSetId in requestThumbnail. A mismatch means the shown image predates
		 * the last Activate(), so the placeholder is shown again and a reload is queued.
		 */
		int itemDataSetId = DATA_SET_ID_INVALID; //!< Data set Id the shown thumbnail belongs to.
		/**
		 * In bucket mode this is the bucket position; in item mode it is the index of the file
		 * within the current bucket. It indexes bSelected either way.
		 */
		int 				id;							//!< Item index from view ID.
		String				bucketID; 					//!< Bucket ID for the item.
		boolean 			bVideo; 					//!< Item is video.
		Bitmap				bmpThumbnail; 				//!< Current thumbnail for the item.

		// Toggle selection of the current item.
		public void toggleSelection() {
			// bSelected is shared by both grid modes and is cleared through resetData() whenever
			// the mode or bucket changes, so an index keeps one meaning at a time.
			boolean bSelect = !bSelected[id];
			bSelected[id] = bSelect;
			check.setChecked(bSelect);
			// Stays null while only the placeholder is shown. The overlay is then skipped, and the
			// checkbox alone shows the state until the thumbnail arrives.
			if (bmpThumbnail != null) {
				if (bSelect) viewImage.setImageBitmap(createSelectedThumbnail(bmpThumbnail));
				else		 viewImage.setImageBitmap(bmpThumbnail);
			}
		}

		// Open the preview for the current item.
		public void openPreview() {
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			// getUri returns null for an out-of-range index or an empty bucket ID, which is the
			// bucket-mode case. Previews are opened only in item mode.
			intent.setDataAndType(getUri(id, bucketID), bVideo ? "video/*" : "image/*");
			startActivity(intent);
		}
	};

	// Holder class for "other videos" not in the Media Store.
	private ArrayList<String> 		userVideo;
	/**
	 * Sentinel bucket ID for files in the Movies folder that the Media Store does not list. It
	 * must not collide with a Media Store bucket ID.
	 */
	private final static String 	bucketIDUserVideo = "NCHGalleryUserVideo";

	private ArrayList<String> 		currentBucketFilenames; 	//!< Selected bucket filenames.
	private static final int 		DATA_SET_ID_INVALID = -1;
	/**
	 * Starts at -1 and is incremented on each Activate(), so the first data set is 0 and holders
	 * still marked -1 are always treated as stale.
	 */
	private int  					iDataSetId = DATA_SET_ID_INVALID; //!< Data set Id generated every time the data changes.
	private boolean 				bActive = false;			//!< Activation flag used to control Activate()/Deactivate().
	private String  				currentBucketID; 			//!< Selected bucket ID.
	private int     				currentBucketPosition; 		//!< Selected bucket position.
	private ImageAdapter   			imageAdapter; 				//!< Adapter for the image thumbnails.
	private FileBucket[] 			buckets; 					//!< Cached buckets, used as album list in the gallery.
	private boolean[] 				bSelected;
	private Cursor 					cursorImages;
	private Cursor 					cursorVideo;
	private int 					nCountImages;
	private int 					nCountVideos;
	private int 					nCountUserVideo;
	private boolean 				bMediaScannerRunning = false;
	private static Bitmap   		bmpVideo;
	private ThumbnailQueue  		thumbnailQueue;
	private int 					iContentType = TYPE_DEFAULT;

	// Retuns a cursor with local images.
	private static Cursor QueryCursorImage(ContentResolver cr) {
		final String[] columnsImages = new String[] { 	Images.Media.DATA,
				Images.Media._ID,
				Images.Media.BUCKET_DISPLAY_NAME,
				Images.Media.BUCKET_ID };

		// Sorted by _ID. getUri, getBucketUriList and getThumbnail all count matching rows in this
		// order, so the item index shown in the grid depends on it.
		return cr.query(Images.Media.EXTERNAL_CONTENT_URI, columnsImages, null, null, Images.Media._ID);
	}
	// Retuns a cursor with local video.
	private static Cursor QueryCursorVideo(ContentResolver cr) {
		final String[] columnsVideo = new String[] {    Video.Media.DATA,
				Video.Media._ID,
				Video.Media.BUCKET_DISPLAY_NAME,
				Video.Media.BUCKET_ID };

		return cr.query(Video.Media.EXTERNAL_CONTENT_URI, columnsVideo,  null, null, Video.Media._ID);

	}

	// Compose the item URI from the index and bucket ID.
	private synchronized Uri getUri(int index, String bucketID) {
		// The upper bound is the total across all buckets, not the size of this bucket. An index
		// past the bucket's end falls through the scans and returns null.
		if (bucketID.isEmpty() || index < 0 || index >= nCountImages + nCountVideos + nCountUserVideo) return null;

		// One counter runs across both cursors. A bucket's images take indexes 0..n-1 and its
		// videos follow, matching the order in LoadBucketFilenames.
		int i = 0;
		// Check user videos list.
		if (userVideo != null && bucketID.compareTo(bucketIDUserVideo) == 0) {
			for (String data : userVideo) {
				if (i == index) return Uri.fromFile(new File(data));
				i++;
			}
			return null;
		} else {
			// Scan images.
			if (cursorImages != null) {
				// Rewinds the shared cursor, since getBucketUriList and the loader thread also
				// move it.
				cursorImages.moveToPosition(-1);
				final int iColumnIndexImages = cursorImages.getColumnIndex(Images.Media._ID);
				final int bucketIDColumnIndexImages = cursorImages.getColumnIndex(Images.Media.BUCKET_ID);
				while(cursorImages.moveToNext()) {
					String ID = cursorImages.getString(bucketIDColumnIndexImages);
					if (ID.compareTo(bucketID) == 0) {
						if (i == index) {
							int id = cursorImages.getInt(iColumnIndexImages);
							return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
						}
						i++;
					}
				}
			}
			// Scan video.
			if (cursorVideo != null) {
				cursorVideo.moveToPosition(-1);
				final int iColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media._ID);
				final int bucketIDColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media.BUCKET_ID);
				while(cursorVideo.moveToNext()) {
					String ID = cursorVideo.getString(bucketIDColumnIndexVideo);
					if (ID.compareTo(bucketID) == 0) {
						if (i == index) {
							int id = cursorVideo.getInt(iColumnIndexVideo);
							return Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
						}
						i++;
					}
				}
			} else return null;
		}
		return null;
	}

	// Gallery grid mode. If true, shows albums, if false, shows items.
	private boolean isBucketMode() { return currentBucketID.isEmpty(); }

	// Fill out the map of buckets.
	private static void initBucketsMap(final HashMap<String, FileBucket> resultMap, final Cursor cursor, final String bucketIDColumn,
			final String bucketNameColumn, final HashMap<String, Boolean> fileMap, final String pathColumn) {
		// Reads from the cursor's current position. A freshly queried cursor sits before its first
		// row, so every row is counted.
		if (cursor != null) {
	    	final int bucketIDColumnIndex = cursor.getColumnIndex(bucketIDColumn);
	    	final int bucketNameColumnIndex = cursor.getColumnIndex(bucketNameColumn);
	    	final int pathColumnIndex = cursor.getColumnIndex(pathColumn);

	    	while(cursor.moveToNext()) {
	    		String data = cursor.getString(pathColumnIndex);
	    		// Only key presence is used. initUserVideo relies on this map holding every Media
	    		// Store path to skip duplicates.
	    		fileMap.put(data, new Boolean(true));

	    		final String	ID = cursor.getString(bucketIDColumnIndex);
	    		if (resultMap.containsKey(ID)) {
	    			// Add files, not unique buckets.
	    			FileBucket bucketCurrent = resultMap.get(ID);
	    			bucketCurrent.iFilesNum++;
	    		} else {
	    			// Add unique bucket.
	    			FileBucket bucket = new FileBucket();
	    			bucket.id = ID;
	    			bucket.name = cursor.getString(bucketNameColumnIndex);
	    			bucket.iFilesNum++;
	    			resultMap.put(ID, bucket);
	    		}
	    	}
		}
	}

	// Add additional bucket with user videos not in the MediaStore.
	private void initUserVideo(HashMap<String, FileBucket> resultMap, HashMap<String, Boolean> fileMap) {
		// Recreated on every call, so the user-video list always reflects the latest scan. It
		// stays empty when the folder is missing or unreadable.
		userVideo = new ArrayList<String>();
		final File moviesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		if (moviesFolder == null) return;

		File [] files = moviesFolder.listFiles();
		if (files == null) return;

		// Every entry listFiles returns is taken unless its absolute path already appears in the
		// Media Store paths, which are compared as exact strings.
		for (int i = 0; i < files.length; i++) {
			String filename = files[i].getAbsolutePath();
			// Check if the video is already in the MediaStore.
			if (fileMap.containsKey(filename)) continue;
			userVideo.add(filename);
		}

		// The extra bucket is added only when at least one file remains, so an empty folder adds
		// no album.
		if (userVideo.size() > 0) {
			FileBucket bucket = new FileBucket();
			bucket.id = bucketIDUserVideo;
			bucket.name = getResources().getString(R.string.L_LJCUSTOMGALLERYOtherVideos);
			bucket.iFilesNum = userVideo.size();
			resultMap.put(bucket.id, bucket);
		}
	}

	// Build the sorted list of buckets.
	private void initBuckets() {

		final HashMap<String, Boolean> fileMap = new HashMap<String, Boolean>();
		final HashMap<String, FileBucket> resultMap = new HashMap<String, FileBucket>();

		// Both maps are filled before initUserVideo runs, because the user-video filter needs all
		// known paths.
		if ((iContentType & TYPE_IMAGE) != 0)
			initBucketsMap(resultMap, cursorImages, Images.Media.BUCKET_ID, Images.Media.BUCKET_DISPLAY_NAME, fileMap, Images.Media.DATA);
		if ((iContentType & TYPE_VIDEO) != 0) {
			initBucketsMap(resultMap, cursorVideo,  Video.Media.BUCKET_ID,  Video.Media.BUCKET_DISPLAY_NAME, fileMap, Video.Media.DATA);
			// If there are any videos not in the MediaStore, add the additional bucket.
			initUserVideo(resultMap, fileMap);
		}

    	// Convert to array.
		buckets = new FileBucket[resultMap.size()];
    	int i = 0;
    	for(final FileBucket value : resultMap.values()) {
    		buckets[i] = value;
    		i++;
        }

    	// Sort buckets by name.
    	Arrays.sort(buckets, new Comparator<FileBucket>() {
		      @Override
			public int compare(FileBucket f1, FileBucket f2) {
		        // Case-insensitive ordering by display name. The array index becomes the bucket
		        // position used by bSelected and currentBucketPosition.
		        return (f1.name.toLowerCase()).compareTo(f2.name.toLowerCase());
		      }
		});
	}

	// Return the selected bucket filenames.
	private static ArrayList<String> LoadBucketFilenames(ContentResolver cr, String bucketID, final int iContentType) {
		final ArrayList<String> filenames = new ArrayList<String>(0);

		if ((iContentType & TYPE_IMAGE) != 0)
			filenames.addAll(QueryBucketFilenamesImage(cr, bucketID));

		if ((iContentType & TYPE_VIDEO) != 0)
			filenames.addAll(QueryBucketFilenamesVideo(cr, bucketID));

		return filenames;
	}

	// Return the filenames for the current images bucket.
	private static ArrayList<String> QueryBucketFilenamesImage(ContentResolver cr, String bucketID) {
		final Uri queryImages = Images.Media.EXTERNAL_CONTENT_URI;
		final String[] projectionImages = new String[] { Images.Media.DATA,
				Images.Media._ID,
				Images.Media.BUCKET_DISPLAY_NAME,
				Images.Media.BUCKET_ID };
		// The "?" argument keeps the bucket ID out of the SQL text.
		final String select = Images.Media.BUCKET_ID + " = ?";
		final String selectArgs[] = new String[] {bucketID};
		return QueryBucketFilenames(cr, queryImages, projectionImages, select, selectArgs, Images.Media._ID, Images.Media.DATA);
	}

	// Return the filenames for the current video bucket.
	private static ArrayList<String> QueryBucketFilenamesVideo(ContentResolver cr, String bucketID) {
		final Uri queryVideos = Video.Media.EXTERNAL_CONTENT_URI;
		final String[] projectionVideo = new String[] { Video.Media.DATA,
				Video.Media._ID,
				Video.Media.BUCKET_DISPLAY_NAME,
				Video.Media.BUCKET_ID };
		// Uses the images column name for the video query. Both resolve to the same "bucket_id"
		// column name in MediaStore.
		final String select = Images.Media.BUCKET_ID + " = ?";
		final String selectArgs[] = new String[] {bucketID};
		return QueryBucketFilenames(cr, queryVideos, projectionVideo, select, selectArgs, Video.Media._ID, Video.Media.DATA);
	}

	// Return the filenames for the current bucket.
	private static ArrayList<String> QueryBucketFilenames(ContentResolver cr, Uri query, String[] projection,
			String select, String[] selectArgs, final String sortOrder, final String pathColumn) {

		final ArrayList<String> filenames = new ArrayList<String>(0);
		final Cursor cursorFiles = cr.query(query, projection, select, selectArgs, sortOrder);

		if (cursorFiles != null) {
			// An empty result leaves the list empty but still closes the cursor.
			if (cursorFiles.getCount() > 0) {
				filenames.ensureCapacity(cursorFiles.getCount());
				final int filePathColumnId = cursorFiles.getColumnIndex(pathColumn);
				while (cursorFiles.moveToNext()) {
					 filenames.add(getFileName(cursorFiles, filePathColumnId));
				}
			}
			cursorFiles.close();
		}

		return filenames;
	}

	// Clear pending thumbnail requests and the selection.
	private void resetData() {
		thumbnailQueue.clearData();

		for (int i = 0; i < bSelected.length; i++) {
			bSelected[i] = false;
		}
	}

	// Compose the string with the selected URI's.
	private String getSelectedUriList(String bucketID) {
		String uriList = "";
		// In bucket mode each selected bucket expands to all its URIs. Every URI is followed by
		// '|', so a non-empty result always ends with a separator.
		for (int i = 0; i < bSelected.length; i++) {
			if (bSelected[i]) {
			  uriList += bucketID.isEmpty() ? getBucketUriList(buckets[i].id) : getUri(i, bucketID).toString() + '|';
			}
		}
		return uriList;
	}

	// Compose the string with the all URI's for the bucket.
	private synchronized String getBucketUriList(String bucketID) {
		// An empty ID means no bucket, and null is returned instead of an empty list.
		if (bucketID.isEmpty()) return null;

		String uriList = "";
		// Check user videos list.
		if (userVideo != null && bucketID.compareTo(bucketIDUserVideo) == 0) {
			for (String data : userVideo) {
				final Uri uri = Uri.fromFile(new File(data));
				uriList += uri.toString();
				uriList += '|';
			}
		} else {
			// Scan images.
			{
				if (cursorImages != null) {
					cursorImages.moveToPosition(-1);
					final int iColumnIndexImages = cursorImages.getColumnIndex(Images.Media._ID);
					final int bucketIDColumnIndexImages = cursorImages.getColumnIndex(Images.Media.BUCKET_ID);
					while(cursorImages.moveToNext()) {
						String ID = cursorImages.getString(bucketIDColumnIndexImages);
						if (ID.compareTo(bucketID) == 0) {
							int id = cursorImages.getInt(iColumnIndexImages);
							final Uri uri = Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
							uriList += uri.toString();
							uriList += '|';
						}
					}
				}
			}
			// Scan video.
			{
				if (cursorVideo != null) {
					cursorVideo.moveToPosition(-1);
					final int iColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media._ID);
					final int bucketIDColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media.BUCKET_ID);
					while(cursorVideo.moveToNext()) {
						String ID = cursorVideo.getString(bucketIDColumnIndexVideo);
						if (ID.compareTo(bucketID) == 0) {
							int id = cursorVideo.getInt(iColumnIndexVideo);
							final Uri uri = Uri.withAppendedPath(Video.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
							uriList += uri.toString();
							uriList += '|';
						}
					}
				}
			}
		}
		return uriList;
	}


	// Start/stop the thread and cleanup cached data.
	// @{
	private void Activate() {
		// Order matters here. The cursors must exist before initBuckets, and the counts are read
		// after it because initBuckets refills userVideo. ThumbnailQueue sizes its cache from
		// those counts.
		if (!bActive) {
			if ((iContentType & TYPE_IMAGE) != 0)
				cursorImages = QueryCursorImage(getContentResolver());
			if ((iContentType & TYPE_VIDEO) != 0)
				cursorVideo = QueryCursorVideo(getContentResolver());

			initBuckets();
			nCountImages = cursorImages != null ? cursorImages.getCount() : 0;
			nCountVideos = cursorVideo  != null ? cursorVideo.getCount()  : 0;
			nCountUserVideo = userVideo != null ? userVideo.size()  : 0;

			// Sized to the total number of files, which is never smaller than the bucket count or
			// any single bucket's size, so it fits either grid mode.
			bSelected = new boolean[nCountImages + nCountVideos + nCountUserVideo];
			currentBucketID = "";
			thumbnailQueue = new ThumbnailQueue();

			// This will trigger reset.
			iDataSetId++;

			// The thread starts only after cursors and buckets are ready, because it reads them.
			thumbnailQueue.startThread();
			bActive = true;
		}

		// Refresh the grid.
		imageAdapter.notifyDataSetChanged();
	}

	private void Deactivate() {
		if (bActive) {
			// The loader is joined before the cursors are closed, so it never reads a closed
			// cursor.
			thumbnailQueue.stopThread();
			thumbnailQueue.clearData();

			buckets = null;
			if (cursorImages != null) {
				 cursorImages.close();
				 cursorImages = null;
			}
			if (cursorVideo != null) {
				 cursorVideo.close();
				 cursorVideo = null;
			}
			bActive = false;
		}
	}
	// @}

	// Rescan the media files and invoke the Media Scanner Activity.
	private void StartMediaScannerActivity() {
		// Stops a second scanner launch while one is pending. The flag is cleared in
		// onActivityResult.
		if (bMediaScannerRunning) return;

		Intent i = new Intent(this, LJMediaScannerActivity.class);
		startActivityForResult(i, 0);
		bMediaScannerRunning = true;
		// Cursors are released while the scanner runs. Activate() requeries them when the result
		// comes back.
		Deactivate();
	}

	// Process the result from the Media Scanner Activity.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request code or result, including a cancelled scan.
		Activate();
		bMediaScannerRunning = false;
	}
	/**
	 * 	\brief Called by Android when the gallery is created.
	 * 	\param bundle android state instance bundle
	 */
	@Override
	public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Expects a bit mask of TYPE_IMAGE and TYPE_VIDEO. A missing extra gives both types.
        iContentType = getIntent().getIntExtra("com.midadex.library.LJCustomGallery.Type", TYPE_DEFAULT);

        setContentView(R.layout.gallery);
        // Static, so the decoded overlay is shared by all instances and loaded only once.
        if (bmpVideo == null) {
	        final Drawable drawableVideo  = getResources().getDrawable(R.drawable.gallery_video_thumb);
	        bmpVideo = ((BitmapDrawable)drawableVideo).getBitmap();
        }

        final GridView viewGrid = (GridView)findViewById(R.id.galleryImageGrid);

        imageAdapter = new ImageAdapter();
        viewGrid.setAdapter(imageAdapter);

        // Button to invoke MediaScannerActivity
        final Button btn = (Button)findViewById(R.id.galleryRescanBtn);
        btn.setOnClickListener(new OnClickListener() {
        	public void onClick(View view) {
        		StartMediaScannerActivity();
        	}
        });

        // Button to return the selected files to android.
        final Button btnSelect = (Button)findViewById(R.id.gallerySelectBtn);
        btnSelect.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            	String paths = getSelectedUriList(currentBucketID);
                // A single URI plus its separator is longer than one character, so a shorter
                // string means nothing was selected.
                if (paths.length() < 2) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.L_LJCUSTOMGALLERYWarning, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("paths", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
	}

	// Activates or resumes the screen.
	@Override
	protected void onResume() {
		super.onResume();
		Activate();
	}

	// Deactivates or suspends the screen.
	@Override
	protected void onPause() {
		// Stops the loader and closes the cursors before the activity pauses.
		Deactivate();
		super.onPause();
	}

	// Wrapper around superclass - we override the backbutton to return to buckets if not already in buckets.
	@Override
	public void onBackPressed() {
		if (isBucketMode()) super.onBackPressed();
		else {
			// An empty bucket ID switches the grid back to album mode.
			currentBucketID = new String();
			currentBucketFilenames = null;
			resetData();
			imageAdapter.notifyDataSetChanged();
		}
	}

	// Apply the selection frame onto the thumbnail.
	public static Bitmap createSelectedThumbnail(final Bitmap bmpSource) {
		// Works on a mutable copy so the cached thumbnail is not overdrawn. The 125 alpha white
		// wash marks the item as selected.
		final Bitmap bmp = bmpSource.copy(Bitmap.Config.ARGB_8888, true);

		Canvas canvas = new Canvas(bmp);
		canvas.drawARGB(125, 255, 255, 255);

		return bmp;
	}

	public static Bitmap createVideoThumbnail(final Bitmap bmpSource) {
		final Bitmap bmp = bmpSource.copy(Bitmap.Config.ARGB_8888, true);

		Canvas canvas = new Canvas(bmp);
		// Centres the play overlay. For example, a 96x96 thumbnail with a 32x32 icon gives a
		// rectangle from 32,32 to 64,64.
		int xStart = (canvas.getWidth() - bmpVideo.getWidth())/2;
		int yStart = (canvas.getHeight() - bmpVideo.getHeight())/2;
		int xEnd = xStart + bmpVideo.getWidth();
		int yEnd = yStart + bmpVideo.getHeight();

		Rect rectDest = new Rect(xStart, yStart, xEnd, yEnd);
		canvas.drawBitmap(bmpVideo, null, rectDest, null);
		return bmp;
	}

    // Adapter for the gallery grid of buckets or files.
	private class ImageAdapter extends BaseAdapter {
		private ThumbGestureListener gestureListener = new ThumbGestureListener();
		private LayoutInflater mInflater;

		// Initialize the adapter.
		public ImageAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// Returns the number of items in the adapter.
		public int getCount() {
			// Returns 0 while inactive, so the grid never reads buckets after Deactivate() has
			// cleared them.
			if (!bActive) return 0;

			return isBucketMode() ? buckets.length : buckets[currentBucketPosition].iFilesNum;
		}

		// Returns generic item as the position.
		public Object getItem(int position) {
			return position;
		}

		// Returns the generic id of the item.
		public long getItemId(int position) {
			return position;
		}

		// Bind the item view for the given position.
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.gallery_item, null);
				holder.viewImage = (ImageView) convertView.findViewById(R.id.galleryThumbImage);
				holder.check  = (CheckBox) convertView.findViewById(R.id.galleryItemCheckBox);
				holder.textView = (TextView) convertView.findViewById(R.id.galleryItemTextView);
				holder.gestureListener = gestureListener;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The view IDs carry the position. requestThumbnail reads viewImage's ID to index
			// bSelected.
			holder.check.setId(position);
			holder.viewImage.setId(position);
			holder.textView.setId(position);

			holder.check.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Recycled views keep the old listener object, so the holder is looked up from
					// the parent tag at event time rather than captured.
					View viewParent = (View) v.getParent();
					final ViewHolder holder = (ViewHolder) viewParent.getTag();
					holder.toggleSelection();
				}
			});

			holder.viewImage.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					View viewParent = (View) v.getParent();
					final ViewHolder holder = (ViewHolder) viewParent.getTag();
					return holder.gestureListener.onTouch(v, event);
				}
			});

			// Clears text left over from a recycled view. requestThumbnail then sets the file name
			// for user videos, and the branch below does not overwrite it because the Media Store
			// query for that bucket returns no names.
			holder.textView.setText(null);

			// This may replace the image with a cached bitmap, a placeholder, or leave the current
			// one while a load is pending.
			thumbnailQueue.requestThumbnail(holder, position, currentBucketID);

			if (isBucketMode()) {
				holder.textView.setText(buckets[position].name + " (" + buckets[position].iFilesNum + ")");
			} else {
				if (currentBucketFilenames != null && position < currentBucketFilenames.size())
					holder.textView.setText(currentBucketFilenames.get(position));
			}
			adjustTextViewVisibility(holder.textView);

			holder.check.setChecked(bSelected[position]);

			// Set last, after requestThumbnail has compared the holder's previous index and bucket
			// against the new ones.
			holder.id = position;
			holder.bucketID = currentBucketID;

			return convertView;
		}

		// Hide the bucket/file name view if empty.
		private void adjustTextViewVisibility(TextView textView) {
			if (textView.getText() != null && textView.getText().length() > 0)
				 textView.setVisibility(View.VISIBLE);
			else textView.setVisibility(View.INVISIBLE);
		}
	}

	// Custom gesture handler to process tapping.
	private class ThumbGestureListener extends SimpleOnGestureListener {
		private ViewHolder	activeItem;
		private GestureDetector gestureDetector;

		// Initialize the gesture detector and double tap listener for the image views.
		public ThumbGestureListener() {
			gestureDetector = new GestureDetector(getApplicationContext(), this);
			gestureDetector.setOnDoubleTapListener(this);
		}

		public boolean onTouch(View v, MotionEvent event) {
			View viewParent = (View)v.getParent();
			activeItem = (ViewHolder) viewParent.getTag();
			return gestureDetector.onTouchEvent(event);
		}

		// Open the file preview.
		@Override
		public boolean onDoubleTap(MotionEvent ev) {
		   if (activeItem == null) return true;

		   if (!isBucketMode()) activeItem.openPreview();
		   activeItem = null;
		   return true;
		}

		@Override
		public boolean onDown(MotionEvent ev) {
		   // Returning true on down is needed for the detector to receive the rest of the gesture
		   // and report taps.
		   return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent ev) {
			if (activeItem == null) return true;

			if (isBucketMode()) {
				// Selection indexes change meaning from buckets to files, so the selection is
				// cleared before switching.
				resetData();
				currentBucketPosition = activeItem.id;
				currentBucketID = buckets[currentBucketPosition].id;
				currentBucketFilenames = LoadBucketFilenames(getContentResolver(), currentBucketID, iContentType);
				imageAdapter.notifyDataSetChanged();
			} else {
				// Toggle current image selection.
				activeItem.toggleSelection();
			}
			activeItem = null;
			return true;
		}
	};

	private static String getFileName(Cursor cursor, String pathColumn) {
		return getFileName(cursor, cursor.getColumnIndex(pathColumn));
	}

	private static String getFileName(Cursor cursor, final int pathColumnIndex) {
		return new File(cursor.getString(pathColumnIndex)).getName();
	}

	private static Uri getFileUri(Cursor cursor, String pathColumn) {
		final int pathColumnIndex = cursor.getColumnIndex(pathColumn);
		return Uri.fromFile(new File(cursor.getString(pathColumnIndex)));
	}

	// Simple thumbnail queue that stores thumbnails in memory.
	private class ThumbnailQueue {

		/**
		 * Bounds both the pending request queue and the number of cached bitmaps.
		 */
		private final int MAX_THUMBNAILS_IN_MEMORY = 30; //!< Maximum number of thumbnails to keep in memory.

		// Inner descriptor of the data to load, either index based or bucket ID based.
		private class ThumbnailToLoad {
			public int index;
			public String bucketID;

			public ThumbnailToLoad(int _index, String _bucketID) {
				index = _index;
				bucketID = _bucketID;
			}

			public boolean isEqual(ThumbnailToLoad data) {
				// The bucket ID distinguishes the same index in different buckets or in album
				// mode.
				return index == data.index && data.bucketID.compareTo(bucketID) == 0;
			}
		};

		// Loaded data, tied to the thumbnail descriptor.
		private class ThumbnailData {
			public Bitmap  bitmap;
			public ThumbnailToLoad data;
			public String  fileName;
			public boolean bVideo; // True if it the thumbnail is for video file.
			public boolean bNoPreviewImage; //!< Thumbnail load failed.

			public ThumbnailData(Bitmap _bitmap, ThumbnailToLoad _data, boolean _bVideo, String _fileName) {
				bitmap = _bitmap;
				data = _data;
				bVideo = _bVideo;
				fileName = _fileName;
			}
		};

		private ThumbnailLoader thumbnailLoaderThread;
		private ThumbnailData [] thumbnails;

		private LinkedList<ThumbnailToLoad> thumbnailsToLoad = new LinkedList<ThumbnailToLoad>();
		private LinkedList<Integer>  thumbnailsLoaded = new LinkedList<Integer>();

		public ThumbnailQueue() {
			thumbnails = new ThumbnailData[nCountImages + nCountVideos + nCountUserVideo];
		}

		// Request thumbnail from the image holder.
		public void requestThumbnail(final ViewHolder holder, final int index, final String bucket) {

			// User videos get no generated thumbnail. They are shown with the no-thumbnail image
			// and their file name, and are never queued.
			if (bucket.compareTo(bucketIDUserVideo) == 0) {
				// This is a user video.
				final Drawable drawableNoThumbnail  = getResources().getDrawable(R.drawable.gallery_no_thumbnail);
				holder.viewImage.setImageResource(R.drawable.gallery_no_thumbnail);
				holder.textView.setText(getUri(index, bucket).getLastPathSegment());
				holder.bmpThumbnail = ((BitmapDrawable)drawableNoThumbnail).getBitmap();
				return;
			}

			ThumbnailData data;
			// Check if the data for the image in the current holder is already loaded.
			// If it is, just set the image.
			synchronized(thumbnails) {
				data = thumbnails[index];
			}
			ThumbnailToLoad dataToLoad = new ThumbnailToLoad(index, bucket);
			// A cache slot holds whichever request last used that index, so the stored descriptor
			// must match before the bitmap is reused.
			if (data != null && data.data.isEqual(dataToLoad)) {
				// The play overlay is drawn onto a fresh copy each time, while the cache keeps the
				// plain frame.
				holder.bmpThumbnail = data.bVideo ? createVideoThumbnail(data.bitmap) : data.bitmap;
				holder.bVideo = data.bVideo;
				 // Update image holder data set to reflect the most recent reset.
				holder.itemDataSetId = iDataSetId;
				int id = holder.viewImage.getId();
				if (bSelected[id]) 	holder.viewImage.setImageBitmap(createSelectedThumbnail(holder.bmpThumbnail));
				else 				holder.viewImage.setImageBitmap(holder.bmpThumbnail);
				return;
			} else {
				// Just display the placeholder.
				if (holder.viewImage.getDrawable() == null || holder.id != index || holder.itemDataSetId != iDataSetId
						  || holder.bucketID == null || holder.bucketID.compareTo(bucket) != 0) {
					holder.viewImage.setImageResource(R.drawable.gallery_placeholder);
					holder.bmpThumbnail = null;
					addToQueue(index, bucket);
				}
				return;
			}
		}

		// Remove the waiting requests.
		public void clearData() {
			synchronized (thumbnailsToLoad) {
				thumbnailsToLoad.clear();
			}
		}

		// Start the loading thread.
		public void startThread() {
			// Restarts only when there is no live loader, so a second call while it is running
			// does nothing.
			if (thumbnailLoaderThread == null || thumbnailLoaderThread.getState() == Thread.State.TERMINATED) {
				thumbnailLoaderThread = new ThumbnailLoader();
				// One below the normal thread priority of 5, to keep loading behind UI work.
				thumbnailLoaderThread.setPriority(4);
				thumbnailLoaderThread.start();
			}
		}

		// Stop the loading thread.
		public void stopThread() {
			// The interrupt wakes a loader blocked in wait(), and the join waits for it to finish.
			thumbnailLoaderThread.interrupt();
	        try {
	        	thumbnailLoaderThread.join();
	        } catch (InterruptedException e) {}
			thumbnailLoaderThread = null;
		}

		// Remove duplicate requests from the queue - we always load latest requested item.
		private void removeFromQueue(ThumbnailToLoad thumbnail) {
			for(int i = 0; i < thumbnailsToLoad.size(); ) {
				ThumbnailToLoad thumbnailCurrent = thumbnailsToLoad.get(i);
				// Matches on index only. A stale request for the same slot from another bucket is
				// dropped in favour of the new one.
				if( thumbnailCurrent.index == thumbnail.index) {
				    thumbnailsToLoad.remove(i);
				    break;
				} else ++i;
			}
		}

		// Add the item to the queue and update the queue if needed.
		private void addToQueue(int index, String bucket) {
			ThumbnailToLoad thumbnail = new ThumbnailToLoad(index, bucket);
			synchronized (thumbnailsToLoad) {
				removeFromQueue(thumbnail);
	            // Newest requests go to the front and are served first, so the visible rows load
	            // before rows scrolled past. The oldest request is dropped past the limit.
	            thumbnailsToLoad.addFirst(thumbnail);
	            // Only keep enough "future" items.
	            if(thumbnailsToLoad.size() > MAX_THUMBNAILS_IN_MEMORY)
	                thumbnailsToLoad.removeLast();
	            thumbnailsToLoad.notifyAll();
	        }
		}

	// Thumbnail-loading thread. Posts the image on the main thread.
	private class ThumbnailLoader extends Thread {

		private ThumbnailData getThumbnail(ThumbnailToLoad thumbnail) {
			int index = thumbnail.index;
			String bucketID = thumbnail.bucketID;
			// In album mode the index is a bucket position, and that bucket's first file provides
			// the cover.
			if (bucketID.isEmpty()) {
				// Top level bucket mode, need to get the first image from the selected bucket.
				bucketID = buckets[index].id;
				index = 0;
			}

			if (index < 0 || index >= nCountImages + nCountVideos + nCountUserVideo) return null;

			int i = 0;
			// Scan images.
			if (cursorImages != null) {
				cursorImages.moveToPosition(-1);
				final int iColumnIndexImages = cursorImages.getColumnIndex(Images.Media._ID);
				final int bucketIDColumnIndex = cursorImages.getColumnIndex(Images.Media.BUCKET_ID);
				while(cursorImages.moveToNext()) {
					String ID = cursorImages.getString(bucketIDColumnIndex);
					if (ID.compareTo(bucketID) == 0) {
						if (i == index) {
							int id = cursorImages.getInt(iColumnIndexImages);
							final Uri fileUri = getFileUri(cursorImages, Images.Media.DATA);
							String fileName = fileUri.getPath();
							int iOrientation = LJBitmapOrientationHelper.GetOrientation(fileName);
							Bitmap bmpThumbnail = MediaStore.Images.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(), id, Images.Thumbnails.MINI_KIND, null);
							if (bmpThumbnail != null) bmpThumbnail = LJBitmapOrientationHelper.ApplyOrientation(bmpThumbnail, iOrientation);
							return new ThumbnailData(bmpThumbnail, thumbnail, false, fileUri.getLastPathSegment());
						}
						i++;
					}
				}
			}
			// Scan video.
			if (cursorVideo != null) {
				cursorVideo.moveToPosition(-1);
				final int iColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media._ID);
				final int bucketIDColumnIndexVideo = cursorVideo.getColumnIndex(Video.Media.BUCKET_ID);
				while(cursorVideo.moveToNext()) {
					String ID = cursorVideo.getString(bucketIDColumnIndexVideo);
					if (ID.compareTo(bucketID) == 0) {
						if (i == index) {
							int id = cursorVideo.getInt(iColumnIndexVideo);
							String fileName = getFileName(cursorVideo, Video.Media.DATA);
							return new ThumbnailData(MediaStore.Video.Thumbnails.getThumbnail(getApplicationContext().getContentResolver(),
				                   id, Images.Thumbnails.MINI_KIND, null), thumbnail, true, fileName);
						}
						i++;
					}
				}
			} else return null;
			return null;
		}

		@Override
		public void run() {
			try {
				while(!Thread.interrupted()) {
					ThumbnailToLoad thumbnail = null;
					synchronized (thumbnailsToLoad) {
						// The queue is checked again after waking, since clearData may have
						// emptied it in between.
						if(thumbnailsToLoad.isEmpty()) thumbnailsToLoad.wait();
						if(thumbnailsToLoad.isEmpty()) continue;
						thumbnail = thumbnailsToLoad.removeFirst();
					}

					ThumbnailData thumbnailNew = null;
					// The cursors are shared with getUri and getBucketUriList on the UI thread. A
					// load that throws shows the no-thumbnail image, and the loader goes on.
					synchronized (LJCustomGallery.this) {
						try { thumbnailNew = getThumbnail(thumbnail); } catch (RuntimeException e) {}
					}
					// Failed loads are stored with the no-thumbnail image, so the item is not
					// requested again in a loop.
					if(thumbnailNew == null || thumbnailNew.bitmap == null) {
						final Drawable drawableNoImage  = getResources().getDrawable(R.drawable.gallery_no_thumbnail);
						Bitmap bmpNone = ((BitmapDrawable)drawableNoImage).getBitmap();
						if (thumbnailNew != null)
							thumbnailNew = new ThumbnailData(bmpNone, thumbnail, thumbnailNew.bVideo, thumbnailNew.fileName);
						else
							thumbnailNew = new ThumbnailData(bmpNone, thumbnail, false, null);
						thumbnailNew.bNoPreviewImage = true;
					}

					int iRemoveIndex = -1;
					// Cache images and track total cache size (limited by number of elements)
					if (thumbnailsLoaded.isEmpty() || !thumbnailsLoaded.contains(thumbnail.index))
						thumbnailsLoaded.add(thumbnail.index);

					if (thumbnailsLoaded.size() > MAX_THUMBNAILS_IN_MEMORY)
						iRemoveIndex = thumbnailsLoaded.removeFirst();

					synchronized (thumbnails) {
						thumbnails[thumbnail.index] = thumbnailNew;
						if (iRemoveIndex >=  0) thumbnails[iRemoveIndex] = null;
					}

					// Adapter refreshes must happen on the UI thread. The rebind then finds the
					// bitmap in the cache.
					runOnUiThread(new Runnable() {
						public void run() {
							imageAdapter.notifyDataSetChanged();
						}
					});
				}
			} catch (InterruptedException e) {
			} catch (Exception e) {
			}
		}
	};
	}
};
