package com.midadex.library;

import android.app.Activity;
import android.os.Bundle;

class LJActivityNonRestorable extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        //Bypass all restore paths
        super.onCreate(null);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        //Bypass the save path
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        //Bypass the restore path
    }
}
