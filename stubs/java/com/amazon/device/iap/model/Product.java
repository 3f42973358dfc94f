// Stand-in for the Amazon In-App Purchasing SDK (not served by any registry): only what LJAmazonObserver calls.
// Only used as the value type of the product-data map, so it carries nothing.
package com.amazon.device.iap.model;

public final class Product {
}
