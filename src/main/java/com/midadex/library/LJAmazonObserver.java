/*
 * Receives Amazon in-app purchasing callbacks and hands each response to a fresh AsyncTask, so
 * that parsing and preference writes run in the background. The tasks record entitlements in the
 * "Registration" shared preferences as "1" or "0" under each SKU, plus a "<sku>.purchaseTime"
 * entry for subscriptions. They confirm fulfillment to PurchasingService and report results to
 * native code on the UI thread. A successful user-data response stores the user ID on the activity
 * and then requests purchase updates. Purchase updates are ignored until that ID has been stored,
 * and are applied only when their user matches it.
 */
package com.midadex.library;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Date;
import java.util.Map;

public class LJAmazonObserver implements PurchasingListener
{
	@Override
	public void onUserDataResponse(UserDataResponse userDataResponse)
	{
		Log.d("LJLog","onUserDataResponse");
		// A new task is created per callback because an AsyncTask instance can be executed only
		// once.
		new GetUserIdAsyncTask().execute(userDataResponse);
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse purchaseResponse)
	{
		new PurchaseAsyncTask().execute(purchaseResponse);
	}

	@Override
	public void onProductDataResponse(ProductDataResponse productDataResponse)
	{
		Log.d("LJLog","onProductDataResponse");
		new ProductDataAsyncTask().execute(productDataResponse);
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse)
	{
		new PurchaseUpdatesAsyncTask().execute(purchaseUpdatesResponse);
	}

	/**
	 * Supplies the stored user ID, the shared preferences and the UI thread used for native
	 * callbacks.
	 */
	private LJNativeActivity baseActivity;

	static
    {
        System.loadLibrary("native-activity");
    }

    public LJAmazonObserver(LJNativeActivity baseActivity)
    {
        this.baseActivity = baseActivity;
    }

    private class ProductDataAsyncTask extends AsyncTask<ProductDataResponse, 
														Void,
														Boolean> 
	{
		protected Boolean doInBackground(ProductDataResponse... params) 
		{
			Boolean bSuccess = false;
			final ProductDataResponse response = params[0];
			final ProductDataResponse.RequestStatus status = response.getRequestStatus();
			// Any status other than FAILED counts as success, and the product map is passed
			// unchanged to native code on the UI thread. The task's Boolean result is not used,
			// since this task has no onPostExecute.
			if(status != ProductDataResponse.RequestStatus.FAILED)
			{
				baseActivity.runOnUiThread(new Runnable() {
		            public void run() 
		            {
		            	nativeOnAmazonItemDataResult(response.getProductData());
		            }
		         });
				bSuccess = true;
		    }
			return bSuccess;
       }
	}

    private class PurchaseUpdatesAsyncTask extends AsyncTask<PurchaseUpdatesResponse, 
                                                            Void,
                                                            Boolean> 
    {
        protected Boolean doInBackground(PurchaseUpdatesResponse... params) 
        {
            PurchaseUpdatesResponse purchaseUpdatesResponse = params[0];
            
            // Returning false here still reaches onPostExecute, so native code is told the update
            // failed.
            if(purchaseUpdatesResponse == null)
            {
                Log.d("LJLog","LJAmazonObserver::PurchaseUpdatesAsyncTask::doInBackground purchaseUpdatesResponse is null");
                return false;
            }
            
            String userId = baseActivity.getCurrentUser();
            
            // getUserData() is dereferenced without a check, so only a null user ID inside it is
            // handled.
            if(purchaseUpdatesResponse.getUserData().getUserId()==null) 
            {
                //We don't know which account they came through, so can't do anything
                Log.d("LJLog","LJAmazonObserver::PurchaseUpdatesAsyncTask::doInBackground null user ids");
                return false;
            }
            
            if(userId==null) 
            {
                //We don't know which account they came through, so can't do anything
                Log.d("LJLog","LJAmazonObserver::PurchaseUpdatesAsyncTask::doInBackground null user ids");
                return false;
            }
            
            SharedPreferences settings = baseActivity.getSharedPreferences("Registration", 0);
            SharedPreferences.Editor editor = settings.edit();
            Boolean bAvailableSubItem = false;
            
            // A response for a different user than the stored one changes no preferences and
            // yields false.
            if (purchaseUpdatesResponse.getUserData().getUserId().equals(userId)) 
            {
                switch (purchaseUpdatesResponse.getRequestStatus()) 
                {
                case SUCCESSFUL:
                    for (final Receipt receipt : purchaseUpdatesResponse.getReceipts()) 
                    {
                        String sName = receipt.getSku();
                        Log.d("LJLog", "onPurchaseUpdatesResponse - receipt: " + receipt.toString());
                        
                        // Entitlements are marked "1" and confirmed as fulfilled; a canceled one
                        // is marked "0" without a fulfillment notice. Each receipt commits on its
                        // own.
                        if(receipt.getProductType() == ProductType.ENTITLED)
                        {
                            if (receipt.isCanceled()) //Canceling this item - item is available, but it's not paid and should be removed from the device.
                            {
                                editor.putString(sName, "0");
                            } 
                            else 
                            {
                                editor.putString(sName, "1");
                                // Provide received content purchase to Amazon
                                PurchasingService.notifyFulfillment(receipt.getReceiptId(),FulfillmentResult.FULFILLED);   
                            }
                            
                            editor.commit();
                        }
                        if(receipt.getProductType() == ProductType.SUBSCRIPTION)
                        {
                            // The purchase time is stored as decimal epoch milliseconds, e.g. a
                            // date of 1,500,000,000,000 ms becomes "1500000000000" under
                            // "<sku>.purchaseTime".
                            Date PurchaseDate = receipt.getPurchaseDate();
                            long iPurchaseDate = PurchaseDate.getTime();
                            String szPurchaseTimeName = sName + ".purchaseTime";
                            String szPurchaseTime = ""+iPurchaseDate;
                            String CurrentPurchaseDate;
                            // The SKU is always set to "0", but the time entry is cleared only
                            // when it matches this receipt's date, so canceling an older purchase
                            // leaves a newer purchase's time in place.
                            if (receipt.isCanceled()) //Canceling this item - item is available, but it's not paid and should be removed from the device.
                            {
                                editor.putString(sName, "0");
                                // check item expired.
                                CurrentPurchaseDate = settings.getString(szPurchaseTimeName,"");
                                if (CurrentPurchaseDate.equals(szPurchaseTime))
                                {
                                    Log.d("LJLog","onPurchaseUpdatesResponse item expired. "+szPurchaseTime);
                                    editor.putString(szPurchaseTimeName, "");
                                }
                            } 
                            else 
                            {
                                editor.putString(sName, "1");
                                editor.putString(szPurchaseTimeName,szPurchaseTime);
                                // Provide received content purchase to Amazon
                                PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                            }
                            
                            editor.commit();
                        }
                    }
                    
                    // More receipts are pending; false asks for updates since the previous call,
                    // and that page arrives through onPurchaseUpdatesResponse as another task.
                    if (purchaseUpdatesResponse.hasMore()) 
                    {
                        Log.d("LJLog", "onPurchaseUpdatesResponse - hasMore");
                        PurchasingService.getPurchaseUpdates(false);
                    }
                    // True for any SUCCESSFUL response, even one with no receipts.
                    bAvailableSubItem = true;
                    break;
    
                case FAILED:
                    Log.d("LJLog", "onPurchaseUpdatesResponse - FAILED");
                    break;
                    
                case NOT_SUPPORTED:
                    Log.d("LJLog", "onPurchaseUpdatesResponse - NOT_SUPPORTED");
                    break;
                }
            }
            
            return bAvailableSubItem;
        }
        
        @Override
        protected void onPostExecute(final Boolean bSuccess) 
        {
            super.onPostExecute(bSuccess);
            
            // onPostExecute already runs on the UI thread, so runOnUiThread executes the native
            // call immediately.
            baseActivity.runOnUiThread(new Runnable() {
                public void run() 
                {
                    nativeOnAmazonPurchaseUpdateResult(bSuccess);
                }
             });
        }   
    }

	private class PurchaseAsyncTask extends AsyncTask<PurchaseResponse, 
														Void,
														Boolean> 
	{
		protected Boolean doInBackground(PurchaseResponse... params) 
		{
			try
			{
				Boolean bSuccess = false;
				final PurchaseResponse purchaseResponse = params[0];
				
				// If the purchase came from another user, that user becomes current and a full
				// refresh (true) is requested; the purchase is still recorded below.
				String userId = baseActivity.getCurrentUser();
				// Make sure user is current user, then make a purchase updates request to ensure fresh data.
				if(!purchaseResponse.getUserData().getUserId().equals(userId))
				{
					baseActivity.setCurrentUser(purchaseResponse.getUserData().getUserId());
					PurchasingService.getPurchaseUpdates(true);
				}
				
				SharedPreferences settings = baseActivity.getSharedPreferences("Registration", 0);
				SharedPreferences.Editor editor = settings.edit();
				final Receipt receipt = purchaseResponse.getReceipt();
				
				// The receipt can be null; SUCCESSFUL and ALREADY_PURCHASED dereference it, so a
				// null there ends in the NullPointerException handler and reports false.
				if(receipt != null)
				{
					Log.d("LJLog","onPurchaseResponse: receipt json:" + receipt.toJSON());
				}
				switch (purchaseResponse.getRequestStatus()) 
				{
				case SUCCESSFUL:
					String sName = receipt.getSku();
					
					Log.d("LJLog", "onPurchaseResponse - receipt: " + receipt.toString());
					
					if (receipt.getProductType() == ProductType.ENTITLED)
					{
						if (receipt.isCanceled()) 
						{
							editor.putString(sName, "0");
							
							Log.d("LJLog", "onPurchaseResponse ENTITLED product canceled " + sName);
						} 
						else 
						{
							Log.d("LJLog", "onPurchaseResponse ENTITLED product FULFILLED "+sName);
							
							editor.putString(sName, "1");
							// Provide received content purchase to Amazon
							PurchasingService.notifyFulfillment(receipt.getReceiptId(),FulfillmentResult.FULFILLED);
						}
						
						editor.commit();
					}
					
					if (receipt.getProductType() == ProductType.SUBSCRIPTION)
					{
						// Unlike the update path, a canceled subscription here leaves its stored
						// purchase time untouched.
						if(receipt.isCanceled()) //Canceling this item - item is available, but it's not paid and should be removed from the device.
						{
							editor.putString(sName, "0");
							Log.d("LJLog", "onPurchaseResponse item canceled. " + sName);
						}
						else 
						{
							Log.d("LJLog", "onPurchaseResponse item FULFILLED. " + sName);
							
							Date PurchaseDate = receipt.getPurchaseDate();
							
							Log.d("LJLog", "onPurchaseResponse purchase date in string " + PurchaseDate.toString());
							long iPurchaseDate = PurchaseDate.getTime();
							String szPurchaseTimeName = sName + ".purchaseTime";
							String szPurchaseTime = "" + iPurchaseDate;
							
							editor.putString(sName, "1");
							Log.d("LJLog", "onPurchaseResponse Purchase Name "+szPurchaseTimeName);
							Log.d("LJLog", "onPurchaseResponse Purchase Time in int "+szPurchaseTime);
							editor.putString(szPurchaseTimeName,szPurchaseTime);
							
							// Provide received content purchase to Amazon
							PurchasingService.notifyFulfillment(receipt.getReceiptId(),FulfillmentResult.FULFILLED);
						}
						
						editor.commit();
					}
					
					bSuccess = true;
					break;
					
				// The SKU is marked owned and counted as success, but no fulfillment notice is
				// sent.
				case ALREADY_PURCHASED:
					Log.d("LJLog", "onPurchaseResponse - ALREADY_PURCHASED sku: " + receipt.getSku());
					editor.putString(receipt.getSku(), "1");
					editor.commit();
					bSuccess = true;
					break;
					
				case FAILED:
					Log.d("LJLog", "onPurchaseResponse - FAILED");
					break;
					
				case INVALID_SKU:
					Log.d("LJLog", "onPurchaseResponse - INVALID_SKU");
					break;
					
				// Any other status leaves the preferences unchanged and reports false.
				default:
					break;
				}
				return bSuccess;
			}
			catch (NullPointerException ex)
			{
				// Any null along the response chain is logged and reported to native code as a
				// failed purchase.
				Log.w("LJLog", "LJAmazonObserver::PurchaseAsyncTask::doInBackground", ex);
				return false;
			}
       }
		
		@Override
        protected void onPostExecute(final Boolean bSuccess) 
        {
            super.onPostExecute(bSuccess);
            
            baseActivity.runOnUiThread(new Runnable() {
                public void run() 
                {
                    nativeOnAmazonPurchaseResult(bSuccess);
                }
             });
        }
	}
	
	private class GetUserIdAsyncTask extends AsyncTask<UserDataResponse,
														Void,
														Boolean> 
	{
		protected Boolean doInBackground(UserDataResponse... params) 
		{
			//save the user's Amazon user ID for later use.
        	Boolean bSuccess = false;
        	UserDataResponse userDataResponse = params[0];
        	final UserDataResponse.RequestStatus status = userDataResponse.getRequestStatus();
        	// Only SUCCESSFUL replaces the stored ID; FAILED and NOT_SUPPORTED keep any earlier
        	// one.
        	switch (status) 
        	{
        	case SUCCESSFUL:
        		String userId = userDataResponse.getUserData().getUserId();
        		Log.d("LJLog","userId: "+userId);
        		baseActivity.setCurrentUser(userId);
        		bSuccess = true;
        		break;

        	case FAILED:
        	case NOT_SUPPORTED:
        		break;
        	}
        	
        	return bSuccess;
		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			super.onPostExecute(result);
			
			// Once the ID is stored, a full purchase-update request (reset true) follows, so the
			// update task can match receipts against it.
			if(result == true)
				PurchasingService.getPurchaseUpdates(true);
		}
	}
	
	
	/**
	 * Implemented in the native library loaded above; each is invoked on the UI thread.
	 */
	public native void nativeOnAmazonItemDataResult(Map<String, Product> productData);
	public native void nativeOnAmazonPurchaseResult(boolean bSuccess);
	public native void nativeOnAmazonPurchaseUpdateResult(boolean bSuccess);
}
