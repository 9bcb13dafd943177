package com.landalin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product details and owned purchases, both keyed by product id.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public List<String> getAllOwnedSkus() {
        // A fresh list on each call; its order is the map's, not the order of purchase.
        return new ArrayList<>(mPurchaseMap.keySet());
    }

    /**
     * null when the product is not owned.
     */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
