// Stand-in for the Amazon In-App Purchasing SDK (not served by any registry): only what LJAmazonObserver calls.
// With no Amazon store behind it, it answers unpaid: a purchase-updates request gets a
// SUCCESSFUL response with no receipts, delivered synchronously to the registered listener.
package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.Collections;

public final class PurchasingService {
    /** The user every stand-in response is for. */
    static final String USER_ID = "stand-in-user";

    private static PurchasingListener listener;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    public static void getPurchaseUpdates(boolean reset) {
        PurchasingListener current = listener;
        if (current != null) {
            current.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                    PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                    new UserData(USER_ID),
                    Collections.<Receipt>emptyList(),
                    false));
        }
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
    }
}
