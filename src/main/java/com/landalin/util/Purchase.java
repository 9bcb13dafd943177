package com.landalin.util;

/**
 * One bought product and the developer payload it was bought with.
 */
public class Purchase {
    String mSku;
    String mDeveloperPayload;

    /**
     * Both values are stored as given; nothing here checks them.
     */
    public Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() { return mSku; }

    public String getDeveloperPayload() { return mDeveloperPayload; }
}
