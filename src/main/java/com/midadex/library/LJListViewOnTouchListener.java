package com.midadex.library;

import android.view.MotionEvent;
import android.view.View;

public class LJListViewOnTouchListener implements View.OnTouchListener  {

    private int iID;

    public LJListViewOnTouchListener(int _iID) {
        iID = _iID; //ID of the list view
    }

    //Intercepting any input the list view receives and telling the grandparent view not to intercept input
    //until further notice.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This assumes the list view has a grandparent; a view with fewer ancestors throws a
        // NullPointerException here.
        v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so the list view still scrolls normally.
        return false;
    }

}
