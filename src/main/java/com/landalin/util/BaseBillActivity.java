/*
 * Base activity for in-app billing that keeps a local cache of product details and owned product
 * IDs in shared preferences. onCreate restores that cache, then starts IabHelper setup; once setup
 * succeeds it queries the store for a fixed list of seven SKUs, replaces the cache and writes it
 * back. A purchase starts through launchPurchaseFlow, comes back through onActivityResult into the
 * helper, and ends in mPurchaseFinishedListener, which records the SKU, notifies the subclass and
 * saves. The listeners, saveData and hasProduct all share mSkuMap and mOwnedSkus, so loadData must
 * run before any of them.
 */
package com.landalin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.landalin.textlib.R;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseBillActivity extends AppCompatActivity {
    private static final String TAG = "com.landalin.textlab";
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    public static final String ITEM_SKU="android.test.purchased";
    public static final String SKU_WATERMARK_REMOVE = "com.landalin.textlab.wm.remove";
    public static final String SKU_FONTS_UNLOCK = "com.landalin.textlab.fonts.unlock";
    public static final String SKU_TEXTURES_UNLOCK = "com.landalin.textlab.textures.unlock";
    public static final String SKU_STICKERS_UNLOCK="com.landalin.textlab.stickers.unlock";
    public static final String SKU_FRAMES_UNLOCK="com.landalin.textlab.frames.unlock";
    public static final String SKU_INTERNAL_UNLOCK="com.landalin.textlab.internal.unlock";
    public static final String SKU_PRO_UNLOCK="com.landalin.textlab.pro.unlock";
    /**
     * The owned set shares the preferences file with one String entry per SKU; it is a string set
     * rather than a String, so loadData does not read it as SKU details.
     */
    private static final String PREFS_KEY_OWNED_SKUS = "OwnedSkus";
    /**
     * Set by loadData in onCreate and later replaced by the inventory result; saveData, hasProduct
     * and the purchase listener all need it to be non-null.
     */
    private List<String> mOwnedSkus;

    // request code for the purchase flow
    public static final int RC_REQUEST = 10001;
    public static final int UNLOCKED_INDEX = 100;
    SharedPreferences prefs = null;
    // The helper object
    protected IabHelper mHelper;

    /**
     * Keyed by SKU id; it starts from preferences and is swapped wholesale for the store's map
     * once the inventory query succeeds.
     */
    private Map<String,SkuDetails> mSkuMap = new HashMap<>();
    public String currentRewardedItem="";
    public abstract void onGot(String productID);
    public abstract void onPurchased(String productID);
    /**
     * Works in two async steps: query the inventory, then consume the purchase for SKU_ITEM and
     * save on success; failures in either step are only logged.
     */
    public void consumeItem(final String SKU_ITEM){
        // Callback for when a consumption is finished
        IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
                new IabHelper.OnConsumeFinishedListener() {
                    public void onConsumeFinished(Purchase purchase, IabResult result) {

                            if (result.isSuccess()) {
                                saveData();
                            } else {
                            LOG.d(TAG, "Purchase finished: " + result +
                                    ", purchase: " + purchase);
                        }
                    }
                };
        IabHelper.QueryInventoryFinishedListener o = new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (result.isFailure()) {
                    LOG.d(TAG, "Purchase finished: " + result);
                } else {
                    mHelper.consumeAsync(inv.getPurchase(SKU_ITEM), mConsumeFinishedListener);
                }
            }
        };
        mHelper.queryInventoryAsync(o);
    }
    /**
     * The helper calls this after the purchase flow returns through onActivityResult. On failure
     * it shows a dialog and leaves the cache unchanged.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                alert(getString(R.string.purchasing_has));
                return;
            }

            if (!verifyDeveloperPayload(purchase)) {
                return;
            }

            String sku=purchase.getSku();
            // Buying the same SKU twice adds it twice here, but saveData stores a set, so the
            // duplicate collapses on save.
            mOwnedSkus.add(sku);
            onPurchased(sku);
            saveData();
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null || result.isFailure()) return;

            // On failure the early return above keeps whatever loadData restored; on success both
            // caches take the store's view and are persisted.
            mSkuMap=inventory.mSkuMap;
            mOwnedSkus=inventory.getAllOwnedSkus();
            saveData();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before loadData and before any listener can call saveData.
        prefs = getSharedPreferences(
                "com.landalin.artpost", Context.MODE_PRIVATE);
        loadData();
        mHelper = new IabHelper(this, BASE64_PUBLIC_KEY);
        // Setup is asynchronous; the inventory query is only issued from inside its success
        // callback.
        mHelper.startSetup(new
                               IabHelper.OnIabSetupFinishedListener() {
                                   public void onIabSetupFinished(IabResult result) {
                                       if (!result.isSuccess()) {
                                           return;
                                       }
                                       if (mHelper == null) return;
                                       // The true flag asks for SKU details, including prices, for
                                       // the listed SKUs, not just for owned items.
                                       mHelper.queryInventoryAsync(true, getSkuDetailRequestList(), mGotInventoryListener);

                                   }
                               });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first look; only results it does not handle reach the superclass.
        if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHelper != null) {
            // Nulling the field lets callbacks that are still pending, such as the inventory
            // listener, see the helper is gone and return.
            try{mHelper.dispose();}catch (IllegalArgumentException e){e.printStackTrace();}
            mHelper = null;
        }
    }


    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Requires onCreate to have run so mHelper exists; "1.0" is passed as the developer payload
     * and the result arrives in mPurchaseFinishedListener.
     */
    public void purchase(String productID) {
        mHelper.launchPurchaseFlow(this, productID, RC_REQUEST,
                mPurchaseFinishedListener, "1.0");
    }
    /**
     * Shows a plain dialog with a single OK button that just dismisses it.
     */
    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(R.string.ok, null);
        AlertDialog dialog =bld.create();
        dialog.show();
    }
    String getPrice(String productID) {
        // Falls back to the string "1.0" when no cached details exist for the SKU, for example
        // before the first successful inventory query.
        String price = mSkuMap.containsKey(productID) ? mSkuMap.get(productID).getPrice() : "1.0";
        return price;
    }
    protected void saveData() {

        // SKU details and owned SKUs are stored in plain text
        SharedPreferences.Editor editor = prefs.edit();
        // Each SKU's details go under the SKU id itself, which is how loadData finds them again by
        // passing the stored string to the SkuDetails constructor.
        Iterator it = mSkuMap.keySet().iterator();
        while(it.hasNext())
        {
            String sku=(String)it.next();
            editor.putString(sku, mSkuMap.get(sku).toString());
        }
        // Storing as a set drops duplicates and order; commit writes synchronously on the calling
        // thread.
        editor.putStringSet(PREFS_KEY_OWNED_SKUS, new HashSet<>(mOwnedSkus));
        editor.commit();

    }

    void loadData() {

        // Every String-valued preference is tried as SKU details; an entry that throws
        // JSONException is silently skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                try {
                    Log.e("entry.getKey()= ", entry.getKey());
                    mSkuMap.put(entry.getKey(), new SkuDetails((String) entry.getValue()));
                }
                catch (JSONException e) {
                    //NOP
                }
            }
        }
        // Defaults to an empty set, so mOwnedSkus is never null after this line.
        mOwnedSkus = new ArrayList<>(prefs.getStringSet(PREFS_KEY_OWNED_SKUS, new HashSet<String>()));

    }
    /**
     * Any empty argument returns false before a key is parsed; otherwise Security builds the key
     * and checks the signature.
     */
    public  static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = Security.generatePublicKey(base64PublicKey);
        return Security.verify(key, signedData, signature);
    }

    public  boolean hasProduct(String productID){
       if(mOwnedSkus.contains(productID.equals(SKU_INTERNAL_UNLOCK)||productID.equals(SKU_WATERMARK_REMOVE)||productID.equals(SKU_FONTS_UNLOCK)||productID.equals(SKU_TEXTURES_UNLOCK)||
               productID.equals(SKU_INTERNAL_UNLOCK)||productID.equals(SKU_STICKERS_UNLOCK)||productID.equals(SKU_FRAMES_UNLOCK)||productID.equals(SKU_PRO_UNLOCK)))return true;
      // Reads only the cached list, so SKUs restored from preferences count as owned even before
      // the store has answered.
      return mOwnedSkus.contains(productID) ;
    }

    /**
     * These are the SKU constants above, except ITEM_SKU.
     */
    List<String> getSkuDetailRequestList() {
        List<String> list = new ArrayList<>();
        list.add(BaseBillActivity.SKU_WATERMARK_REMOVE);
        list.add(BaseBillActivity.SKU_FONTS_UNLOCK);
        list.add(BaseBillActivity.SKU_TEXTURES_UNLOCK);
        list.add(BaseBillActivity.SKU_INTERNAL_UNLOCK);
        list.add(BaseBillActivity.SKU_STICKERS_UNLOCK);
        list.add(BaseBillActivity.SKU_FRAMES_UNLOCK);
        list.add(BaseBillActivity.SKU_PRO_UNLOCK);
        return list;
    }
    /**
     * Same query-then-consume flow as consumeItem, but a failed consumption is also shown to the
     * user in a dialog.
     */
    public void consume(final String sku){
        IabHelper.QueryInventoryFinishedListener o = new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (result.isFailure()) {

                    Log.e("11","Failure");
                }
                else{

                    Log.e("11","suc");

                    IabHelper.OnConsumeFinishedListener o1 = new IabHelper.OnConsumeFinishedListener() {
                        @Override
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                            if(result.isSuccess()){
                                saveData();

                            }
                            else{
                                alert("Consume is failed");
                                Log.e("11","sucConsume");
                            }
                        }
                    };
                    mHelper.consumeAsync(inv.getPurchase(sku),o1);
                }
            }
        };
        mHelper.queryInventoryAsync(o);
    }
}
