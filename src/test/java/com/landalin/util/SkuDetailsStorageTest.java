/*
 * Checks that the SkuDetails held in BaseBillActivity's private mSkuMap survive saveData followed
 * by loadData. Through reflection it puts a product parsed from JSON with a price of "$0.99" into
 * the map, saves, swaps in an empty map and loads again. A product never put in the map gives
 * "1.0" from getPrice.
 */
package com.landalin.util;

import com.landalin.textlib.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SkuDetailsStorageTest {

    @Test
    @SuppressWarnings("unchecked")
    public void skuDetailsSurviveSaveAndLoad() throws Exception {
        BaseBillActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        Field field = BaseBillActivity.class.getDeclaredField("mSkuMap");
        field.setAccessible(true);
        String json = "{\"productId\":\"" + BaseBillActivity.SKU_FRAMES_UNLOCK + "\",\"price\":\"$0.99\"}";
        ((Map<String, SkuDetails>) field.get(activity)).put(BaseBillActivity.SKU_FRAMES_UNLOCK, new SkuDetails(json));
        activity.saveData();

        // Replacing the map with a new empty one means the price can come back only from loadData.
        field.set(activity, new HashMap<String, SkuDetails>());
        activity.loadData();
        assertEquals("$0.99", activity.getPrice(BaseBillActivity.SKU_FRAMES_UNLOCK));
        assertEquals("1.0", activity.getPrice(BaseBillActivity.SKU_FONTS_UNLOCK));
    }
}
