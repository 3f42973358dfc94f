// Stand-in for the Amazon In-App Purchasing SDK (not served by any registry): only what LJAmazonObserver calls.
package com.amazon.device.iap.model;

public enum ProductType {
    ENTITLED,
    SUBSCRIPTION
}
