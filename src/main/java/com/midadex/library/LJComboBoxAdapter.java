package com.midadex.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Adapter to provide list information to a parent view
public class LJComboBoxAdapter<T> extends BaseAdapter {
	/**
	 * Adapter over a caller-supplied list; writes go straight to that list, so the caller shares
	 * it.
	 */
	private Context     ctx;                // Context this adapter operates within
    private List<T>     lObjects;           // List of objects to display
    private LayoutInflater inflater;        // Inflater to use to manage current layout
    private int         iDropDownItemStyle; // Style to use for each list item
    /**
     * Guards list writes only; reads such as getCount and getItem are not synchronized.
     */
    private final Object mLock = new Object();
    
    // Default constructor requires a context, an ID representing the associated view,
    // and an array or list of objects to display
    public LJComboBoxAdapter(Context context, int _iDropDownItemStyle, List<T> _objects) {
    	init( context, _iDropDownItemStyle, _objects );
    }
    public LJComboBoxAdapter(Context context, int _iDropDownItemStyle, T[] _objects) {
    	// Arrays.asList gives a fixed-size list, so add, addAll, insert, remove and clear throw
    	// UnsupportedOperationException for adapters built from an array.
    	init( context, _iDropDownItemStyle, Arrays.asList( _objects ));
    }
    
    // Initializes values used in this data adapter
    private void init(Context context, int _iDropDownItemStyle, List<T> _objects) {
    	ctx = context;
    	lObjects = _objects;
    	iDropDownItemStyle = _iDropDownItemStyle;
    }
    
    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        synchronized (mLock) {
            lObjects.add(object);
        }
        // Notifying is done outside the lock so observers that read the list don't run while
        // holding it.
        notifyDataSetChanged();
    }

    /**
     * Adds the specified collection at the end of the array.
     *
     * @param collection The objects to add at the end of the array.
     */
    public void addAll(Collection<? extends T> collection) {
        synchronized (mLock) {
            lObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the specified objects at the end of the array.
     *
     * @param items The objects to add at the end of the array.
     */
    public void addAll(T ... items) {
        synchronized (mLock) {
            Collections.addAll(lObjects, items);
        }
        notifyDataSetChanged();
    }
 
    /**
     * Returns if the specified object exists in the array.
     *
     * @param object The object to check if existing.
     */
    public boolean contains(T object) {
    	return lObjects.contains( object );
    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        synchronized (mLock) {
            lObjects.add(index, object);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the specified object from the array.
     *
     * @param object The object to remove.
     */
    public void remove(T object) {
        synchronized (mLock) {
            lObjects.remove(object);
        }
        notifyDataSetChanged();
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        synchronized (mLock) {
            lObjects.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts the content of this adapter using the specified comparator.
     *
     * @param comparator The comparator used to sort the objects contained
     *   in this adapter.
     */
    public void sort(Comparator<? super T> comparator) {
        synchronized (mLock) {
            Collections.sort(lObjects, comparator);
        }
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return lObjects.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public T getItem(int position) {
        return lObjects.get(position);
    }

    /**
     * Returns the position of the specified item in the array.
     *
     * @param item The item to retrieve the position of.
     *
     * @return The position of the specified item.
     */
    public int getPosition(T item) {
        return lObjects.indexOf(item);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted, removed or sorted.
        return position;
    }
 
    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getDropDownView(int position, View convertView,
        ViewGroup parent) {
        // Returns null for drop-down views.
        return null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	inflater = (LayoutInflater) ctx.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    	TextView view;

        if (convertView == null) {
            // The inflated layout's root must be a TextView, otherwise the cast throws.
            view = (TextView) inflater.inflate(iDropDownItemStyle, parent, false);
        } else {
            view = (TextView) convertView;
        }
        
        T item = getItem( position );
        
        if (item instanceof CharSequence)
            view.setText((CharSequence) item);
        else
            view.setText(item.toString());

        return view;
    }
}
