package com.midadex.library;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midadex.R;

import java.util.ArrayList;

/**
 * Adapter for the image selection list. Item labels and item data are kept in two parallel lists
 * that always share the same index, and user gestures are passed to native code as command ids.
 */
public class LJImageSelectionListDynamicAdapter extends BaseAdapter {
    // Default image size if none is specified
    private static final int DEFAULT_ITEM_WIDTH = 85;
    private static final int DEFAULT_ITEM_HEIGHT = 85;

    // Default text size and height of textview if none is specified
    private static final float DEFAULT_TEXT_SIZE = 12.0f;

    // Time to wait before deactivating selected item
    private static final int SELECTION_DELAY_MS = 300;

    private static final int AN_OR_VERTICAL = 1;
    private Context context;
    private ArrayList<String> labels;
    private ArrayList<Integer> datas;
    private int itemWidth;
    private int itemHeight;
    private int textViewHeight;

    // iSelected is -1 if none is selected, or the index of the selection
    private int iSelected;

    private LayoutInflater inflater;

    // Load Native shared library on the Java side
    static {
        System.loadLibrary("native-activity");
    }

    // ListGestureListener which detects gestures
    private class ListGestureListener extends android.view.GestureDetector.SimpleOnGestureListener
    {
        private GestureDetector gestureDetector;

        // iLastItemIndex is the index of the item last touched on DOWN gesture
        // iCurrentItemIndex is the index of the current item if defined, -1 if not defined
        private int iLastItemIndex;
        private int iCurrentItemIndex;

        /**
         * The listener is passed to the detector twice so it receives both the single-tap
         * callbacks and the double-tap callbacks.
         */
        public ListGestureListener() {
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
            iLastItemIndex = -1;
            iCurrentItemIndex = -1;
        }

        // onTouch gets called before onDown
        public boolean onTouch(int index, MotionEvent event) {
            // The item index is stored before the event reaches the detector, because the
            // detector's callbacks only receive the MotionEvent and have no way to learn which
            // item was touched.
            iLastItemIndex = index;
            return gestureDetector.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent ev) {
            // The touched index is latched on DOWN. Each gesture callback below consumes it and
            // resets it to -1, so one touch sequence acts on an item at most once.
            iCurrentItemIndex = iLastItemIndex;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            SelectCurrentItem();
            // This flag makes getView draw the highlight on the next redraw, which is triggered by
            // notifyDataSetChanged on the line after.
            bHighlightSelected = true;
            notifyDataSetChanged();
            // The index is captured as the argument here, before it is reset on the next line,
            // because the posted Runnable runs later.
            postCommandNotify(iSelChangeCommandId, iCurrentItemIndex);
            iCurrentItemIndex = -1;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            if (iCurrentItemIndex >= 0)
            {
                SelectCurrentItem();
                postCommandNotify(iDoubleTapCommandId, iCurrentItemIndex);
                iCurrentItemIndex = -1;
            }
            return true;
        }

        @Override
        public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (iCurrentItemIndex >= 0)
            {
                SelectCurrentItem();
                if (iBeginDragCommandId > 0)
                {
                    // Unlike the other gestures, this one calls native code directly instead of
                    // posting, so it runs synchronously and ignores bIsCommandInProgress.
                    nativeOnTouchEvent(pWindow, iBeginDragCommandId, iCurrentItemIndex);
                }
                iCurrentItemIndex = -1;
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (iCurrentItemIndex >= 0)
            {
                SelectCurrentItem();
                postCommandNotify(iBeginDragCommandId, iCurrentItemIndex);
                iCurrentItemIndex = -1;
            }
        }

        // Sets the selected item, if allowed
        public void SelectCurrentItem() {
            if (iCurrentItemIndex >=0 && iSelected != iCurrentItemIndex) {
                iSelected = iCurrentItemIndex;
            }
        }

        private boolean bIsCommandInProgress;

        // Post notification of an command (event) from the ISL
        private void postCommandNotify(final int iCommandId, final int iItemIndex) {

            // A command id of zero or below means no handler is registered. While a posted command
            // is still pending, any further command is dropped rather than queued.
            if (iCommandId > 0 && !bIsCommandInProgress) {
                bIsCommandInProgress = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nativeOnTouchEvent(pWindow, iCommandId, iItemIndex);
                        // The flag is cleared only after the native call returns, so commands
                        // posted from inside that call are dropped.
                        bIsCommandInProgress = false;
                    }
                });
            }
        }
    }

    private ListGestureListener gestureListener;

    private int iSelChangeCommandId, iDoubleTapCommandId, iBeginDragCommandId;

    // View of the parent view from C++ code
    private int pWindow;

    // Callback used for thumbnail generation
    private int pCallback;

    private boolean bIsPersistentSelection;

    // True immediately after a selection change resulting from user interaction
    private boolean bHighlightSelected;

    // Use handler to post commands back to UI thread
    private Handler handler;

    public LJImageSelectionListDynamicAdapter(Context c, int _pWindow, int _pCallback) {
        context = c;
        labels = new ArrayList<String>();
        datas = new ArrayList<Integer>();
        itemWidth = DEFAULT_ITEM_WIDTH;
        itemHeight = DEFAULT_ITEM_HEIGHT;
        // The default text size, 12.0f, is truncated to 12 and used as the starting text view
        // height.
        textViewHeight = (int)DEFAULT_TEXT_SIZE;
        iSelected = -1;
        gestureListener = new ListGestureListener();

        iSelChangeCommandId = -1;
        iDoubleTapCommandId = -1;
        iBeginDragCommandId = -1;

        pWindow = _pWindow;
        pCallback = _pCallback;
        bIsPersistentSelection = false;
        bHighlightSelected = false;
        // The Handler is created with no Looper argument, so it binds to the Looper of the
        // constructing thread. The adapter must therefore be constructed on the UI thread.
        handler = new Handler();

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int addItem(String text, int itemData)
    {
        labels.add(text);
        datas.add(itemData);
        notifyDataSetChanged();

        // This returns the index of the new item, which is the last position.
        return getCount() - 1;
    }


    /**
     * The selection is cleared along with the items.
     */
    public void clear()
    {
        labels.clear();
        datas.clear();
        iSelected = -1;
        notifyDataSetChanged();
    }

    public boolean replaceText(int idx, String text)
    {
        if (idx < 0 || idx >= labels.size()) {
            return false;
        }

        labels.set(idx, text);

        notifyDataSetChanged();
        return true;
    }

    // Called to indicate that the ISL should post the specified command id on item selection change.
    public void handleSelChange(int iCommandId)
    {
        iSelChangeCommandId = iCommandId;
    }

    // Called to indicate that the ISL should post the specified command id on double tap
    public void handleDoubleTap(int iCommandId)
    {
        iDoubleTapCommandId = iCommandId;
    }

    // Called to indicate that the ISL should post the specified command id on begin drag
    public void handleBeginDrag(int iCommandId)
    {
        iBeginDragCommandId = iCommandId;
    }

    // Gets the data of the specified item
    public int getItemData(int i) {
        // An out-of-range index returns 0 instead of throwing an exception.
        return (i >= 0 && i < datas.size()) ? datas.get(i) : 0;
    }

    // Sets the data of the specified item, if the index is valid
    public void setItemData(int i, int data) {
        if (i >= 0 && i < datas.size()) {
            datas.set(i, data);
        }
    }

    // Sets item sizes, clipping to defaults
    public void setItemSize(int width, int height) {
        if (width > 0)
            itemWidth = width;
        else
            itemWidth = DEFAULT_ITEM_WIDTH;

        if (height > 0)
            itemHeight = height;
        else
            itemHeight = DEFAULT_ITEM_HEIGHT;
    }

    public void setTextViewHeight(int height)
    {
        textViewHeight = height;
    }

    // Sets the selection explicitly
    public void setSelected(int index)
    {
        if (index >= 0 && index < getCount())
        {
            iSelected = index;
            notifyDataSetChanged();
        }
        else
        {
            // An out-of-range index clears the selection, and the redraw takes a drawn highlight off.
            iSelected = -1;
            notifyDataSetChanged();
        }
    }

    // ----------- Adapter interface

    public int getCount() {
        return labels.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getSelected() {
        return iSelected;
    }

    public boolean isPersistentSelection() { return bIsPersistentSelection; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Handles recycling
        if (v == null) {
            // The touch listener is attached only when a view is first inflated. Recycled views
            // keep it and find their current position through the tag set below.
            v = inflater.inflate(R.layout.isl_item, null);
            v.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Integer index = (Integer)v.getTag();
                    return gestureListener.onTouch(index, event);
                }
            } );
        }


        ImageView imageView = (ImageView)v.findViewById(R.id.ISLItemImage);
        nativeCreateThumbnail(pCallback, imageView, position, getItemData(position));

        TextView txtView = (TextView)v.findViewById(R.id.ISLItemTextView);
        txtView.setText(labels.get(position));

        // The tag must be updated on every bind, because the touch listener reads it to decide
        // which item was hit.
        v.setTag(new Integer(position));

        if (position == iSelected) {
            if (bHighlightSelected) {
                final ImageView imageViewClearFilter = imageView;
                final View layoutClearBackground = v;

                // Both colour arguments are ARGB values with roughly half alpha, so the highlight
                // is translucent.
                imageView.setColorFilter(0x7F5050FF);
                v.setBackgroundColor(0x7F5050FF);
                if (!bIsPersistentSelection) {
                    // For non-persistent selection, the highlight is cleared after
                    // SELECTION_DELAY_MS. The views are captured as final locals, so the Runnable
                    // clears whichever item a recycled view shows at that moment.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageViewClearFilter.clearColorFilter();
                            layoutClearBackground.setBackgroundDrawable(null);
                            bHighlightSelected = false;
                        }
                    }, SELECTION_DELAY_MS);
                }
            }
        }
        else {
            // Recycled views may still carry a highlight from an earlier position, so unselected
            // rows are reset every time.
            imageView.clearColorFilter();
            v.setBackgroundDrawable(null);
        }

        return v;
    }

    private native void nativeCreateThumbnail(int pCallback, ImageView imageView, int position, int itemData);
    private native void nativeOnTouchEvent(int pWindow, int iCommandId, int iItemIndex);
}
