/*
 * Drives the editor activity through its save, share, drawer and Back paths under Robolectric,
 * checking the files written to external storage, the intents started, the dialogs shown and the
 * stored rating flag. The activity, the editor and the idle and tap helpers are inherited from
 * EditorTestBase; the helpers here locate the artworks folder, grant the storage permission, read
 * the rating flag, click toolbar menu items and choose drawer rows. idle() runs after each UI
 * action so that posted work has finished before the assertions.
 */
package com.landalin.textlib;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.landalin.utils.Constants;
import com.mikepenz.materialdrawer.Drawer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveShareDrawerTest extends EditorTestBase {

    /**
     * Saved pictures are expected in a folder, named by the app's name string, inside external
     * storage.
     */
    File artworks() {
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.name));
    }

    File[] saved() {
        // listFiles returns null while the folder does not exist, so a test that has saved nothing
        // gets an empty array.
        File[] files = artworks().listFiles();
        return files == null ? new File[0] : files;
    }

    void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    boolean rated() {
        // Reads the flag that the rate dialog and the drawer's rate row both set; it reads false
        // until one of them has.
        return activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).getBoolean("rated", false);
    }

    void clickMenu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Chooses a drawer item; position 0 is the header. */
    void drawerItem(int position) throws Exception {
        // The drawer is held in a private field, so it is read by reflection; the drawer is opened
        // and idled first because getChildAt only returns rows that have been laid out.
        Field field = EditorActivity.class.getDeclaredField("drawerResult");
        field.setAccessible(true);
        Drawer.Result drawer = (Drawer.Result) field.get(activity);
        drawer.openDrawer();
        idle();
        ListView list = drawer.getListView();
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void saveWritesTheCanvasAsAJpegAndOffersTheRateDialogUntilRated() {
        // Without the storage permission the first save writes no file, shows a toast and requests
        // WRITE_EXTERNAL_STORAGE.
        clickMenu(R.id.action_save);
        assertEquals(0, saved().length);
        assertEquals("We need this permission for save a picture", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Clears any activity start left by that attempt, so the null check further down sees only
        // what the rate dialog does.
        shadowOf(activity).clearNextStartedActivities();

        grantStorage();
        clickMenu(R.id.action_save);
        File[] files = saved();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        // The saved JPEG is as wide as the editor view.
        assertEquals(editor.getWidth(), BitmapFactory.decodeFile(files[0].getPath()).getWidth());

        Dialog rate = ShadowDialog.getLatestDialog();
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        // A two-star rating closes the dialog without setting the rated flag or opening the store.
        stars.setRating(2);
        assertFalse(rate.isShowing());
        assertFalse(rated());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Because the flag is still unset, the next save shows the dialog again; five stars set
        // the flag and start a market VIEW intent.
        clickMenu(R.id.action_save);
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        assertTrue(rated());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // Once rated, a save shows no new dialog: the latest dialog is still the one from before.
        clickMenu(R.id.action_save);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        // Storage is granted because sharing writes shared_img.jpg into the artworks folder before
        // sending it.
        grantStorage();
        clickMenu(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose stream is a content URI from the app's file
        // provider, not a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.landalin.textlib.fileprovider", uri.getAuthority());
        assertTrue(new File(artworks(), "shared_img.jpg").exists());
    }

    int artworksListed() throws Exception {
        // Drawer row 1 starts the artworks screen; the intent it started is replayed into a new
        // MyProjectsActivity, whose list adapter gives the count.
        drawerItem(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyProjectsActivity projects = Robolectric.buildActivity(MyProjectsActivity.class, intent).setup().get();
        return ((RecyclerView) projects.findViewById(R.id.works_list)).getAdapter().getItemCount();
    }

    @Test
    public void myArtworksListsTheSavedOnesNewestFirst() throws Exception {
        assertEquals(0, artworksListed());
        grantStorage();
        // Setting the rated flag beforehand keeps the rate dialog from appearing after each save.
        activity.getSharedPreferences("com.landalin.artpost", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit();
        clickMenu(R.id.action_save);
        File older = new File(artworks(), "card_older.jpg");
        // The first save is renamed to a known name and set back by one minute, 60000 ms, so it is
        // older than the second save.
        assertTrue(saved()[0].renameTo(older));
        older.setLastModified(older.lastModified() - 60000);
        clickMenu(R.id.action_save);
        assertEquals(2, artworksListed());
        MyProjectsActivity projects = Robolectric.buildActivity(MyProjectsActivity.class).setup().get();
        // A second instance, built without the intent, must list the older file at index 1 of two,
        // after the newer one.
        assertEquals(older, projects.works[1]);
    }

    @Test
    public void policyShowsItsText() throws Exception {
        // Drawer row 7 opens the policy screen; its content view holds a scroll container whose
        // first child is the text view.
        drawerItem(7);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) scroll.getChildAt(0);
        assertTrue(text.isShown());
        assertEquals(activity.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void drawerItemsShareRateShowMoreAppsMailAndExit() throws Exception {
        // Row 3 shares a text that starts with the share message and ends with the app's store id.
        drawerItem(3);
        Intent share = shadowOf(activity).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_message)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + Constants.APP_PACKAGE));

        // Row 4 opens the store page and also sets the rated flag.
        drawerItem(4);
        assertEquals("market://details?id=com.landalin.artpost", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(rated());

        // Row 5 opens a store search, and row 6 opens a chooser around a mail intent with one
        // address.
        drawerItem(5);
        assertEquals("market://search?q=pub:LandaLin", shadowOf(activity).getNextStartedActivity().getDataString());

        drawerItem(6);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        // Row 9 finishes the activity.
        assertFalse(activity.isFinishing());
        drawerItem(9);
        assertTrue(activity.isFinishing());
    }

    MaterialDialog backToExitDialog() {
        // Each call presses Back once and returns the dialog that was last shown, so that the
        // caller can click one of its buttons.
        activity.onBackPressed();
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backClosesPanelsThenAsksBeforeLeaving() {
        // Main strip item 1 opens a panel with the back strip; the first Back closes it and shows
        // no dialog.
        tap(activity.mainToolbar, 1);
        activity.onBackPressed();
        idle();
        assertFalse(activity.backToolbar.isShown());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing open, Back shows the exit dialog: neutral closes it and stays, while
        // negative leaves without writing any file.
        MaterialDialog dialog = backToExitDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        backToExitDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, saved().length);
    }

    @Test
    public void exitDialogSaveSavesAndLeaves() {
        // The positive button saves one picture and then finishes the activity.
        backToExitDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, saved().length);
        assertTrue(activity.isFinishing());
    }
}
