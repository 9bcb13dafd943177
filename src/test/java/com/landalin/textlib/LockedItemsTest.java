/*
 * Opens the buy dialog for the stickers product and presses its buttons. Watching the video grants
 * the pending item at once and, through the watermark button, removes the watermark. Buying, or
 * going premium without a prior purchase, shows the failure message and adds nothing. With the pro
 * product already marked bought, premium grants the sticker.
 */
package com.landalin.textlib;

import android.app.AlertDialog;

import com.landalin.objects.Sticker;
import com.landalin.ui.Dialogs;
import com.landalin.util.BaseBillActivity;
import com.landalin.util.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockedItemsTest extends EditorTestBase {

    static final String STICKERS = BaseBillActivity.SKU_STICKERS_UNLOCK;

    /**
     * Clicks a button in the most recently shown dialog, then runs the main looper so the click's
     * work is done before the assertions.
     */
    void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        idle();
    }

    void assertPurchaseFailed() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.purchasing_has), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void watchingTheVideoGrantsTheItem() {
        Dialogs.BuyDialog(activity, STICKERS, 3);
        press(R.id.watchButton);
        // The canvas starts with one object, so a count of 2 means exactly one sticker was added.
        assertEquals(2, editor.objectCollection.size());
        assertTrue(selected() instanceof Sticker);

        activity.waterMark.performClick();
        press(R.id.watchButton);
        assertTrue(editor.waterMarkRemoved);
        assertFalse(activity.isWatermark);
    }

    @Test
    public void buyAndPremiumEndUnpaidAndGrantNothing() {
        Dialogs.BuyDialog(activity, STICKERS, 3);
        press(R.id.buyButton);
        assertPurchaseFailed();
        assertEquals(1, editor.objectCollection.size());
        assertFalse(activity.hasProduct(STICKERS));

        Dialogs.BuyDialog(activity, STICKERS, 4);
        press(R.id.premiumButton);
        assertEquals(STICKERS, activity.currentRewardedItem);
        assertEquals(4, activity.unlockedItemPosition);
        assertPurchaseFailed();
        assertEquals(1, editor.objectCollection.size());
    }

    @Test
    public void aPurchaseMarkedAsBoughtGrantsThePendingItem() throws Exception {
        // Reaches the private billing helper by reflection to record the pro product as bought
        // before the dialog opens.
        Field field = BaseBillActivity.class.getDeclaredField("mHelper");
        field.setAccessible(true);
        ((IabHelper) field.get(activity)).markBought(BaseBillActivity.SKU_PRO_UNLOCK);

        Dialogs.BuyDialog(activity, STICKERS, 3);
        press(R.id.premiumButton);
        assertEquals(2, editor.objectCollection.size());
        assertTrue(selected() instanceof Sticker);
        assertTrue(activity.hasProduct(BaseBillActivity.SKU_PRO_UNLOCK));
    }
}
