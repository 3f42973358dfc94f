// Stand-in for the Amazon In-App Purchasing SDK (not served by any registry): only what LJAmazonObserver calls.
package com.amazon.device.iap.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProductDataResponse {
    /** The caller tests only FAILED; SUCCESSFUL and NOT_SUPPORTED let a test build the other cases. */
    public enum RequestStatus {
        SUCCESSFUL,
        FAILED,
        NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final Map<String, Product> productData;

    public ProductDataResponse(RequestStatus requestStatus, Map<String, Product> productData) {
        this.requestStatus = requestStatus;
        this.productData = productData == null
                ? Collections.<String, Product>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<String, Product>(productData));
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public Map<String, Product> getProductData() {
        return productData;
    }
}
