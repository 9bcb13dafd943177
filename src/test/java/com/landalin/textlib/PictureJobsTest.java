/*
 * Drives the editor's picture features end to end. It sets backgrounds from a colour, each
 * gradient style, a texture, a built-in picture, the gallery and the camera. It adds images from
 * the built-in set, from the gallery through a content provider cursor and from the camera, then
 * works each image tool. It adds, replaces, adjusts and deletes stickers. resize plays both
 * ResizeActivity and the outside app, so results pass back to the editor in the same order as on a
 * device.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.landalin.objects.Image;
import com.landalin.objects.Sticker;
import com.landalin.utils.Constants;
import com.landalin.utils.MyGradientDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PictureJobsTest extends EditorTestBase {

    /**
     * Writes a solid-colour JPEG of the given size and returns the same file, ready to pass on as
     * a gallery pick or to write where the camera would.
     */
    static File picture(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Draws only the background drawable at the view's size and samples its centre, so objects on
     * the canvas cannot affect the result.
     */
    int backgroundPixel() {
        Bitmap view = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
        editor.getBackground().draw(new android.graphics.Canvas(view));
        return view.getPixel(editor.getWidth() / 2, editor.getHeight() / 2);
    }

    int resourcePixel(int id) {
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    /**
     * Runs ResizeActivity on the intent that the editor started, lets the picked or captured
     * picture reach it, and hands its result back to the editor.
     */
    Intent resize(int color, boolean cancel) throws Exception {
        // Takes the editor's request to ResizeActivity; 6 is the request code the editor uses for
        // it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6, started.requestCode);
        // setup runs onCreate, so ResizeActivity has already started its camera or gallery request
        // when the next line reads it.
        ActivityController<ResizeActivity> controller = Robolectric.buildActivity(ResizeActivity.class, started.intent).setup();
        ResizeActivity resize = controller.get();
        ShadowActivity.IntentForResult source = shadowOf(resize).getNextStartedActivityForResult();
        Intent data = null;
        // The camera picture goes where ResizeActivity reads it and is wide, 400 x 200. The
        // gallery picture is a tall 200 x 400 temporary file returned as a file URI.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(source.intent.getAction())) {
            picture(new File(resize.getFilesDir(), "new_image.jpg"), 400, 200, color);
        } else {
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            data = new Intent().setData(Uri.fromFile(picture(File.createTempFile("pick", ".jpg"), 200, 400, color)));
        }
        // On RESULT_CANCELED, ResizeActivity ignores data and finishes cancelled, with no result
        // intent.
        shadowOf(resize).receiveResult(source.intent, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        assertTrue(resize.isFinishing());
        Intent result = shadowOf(resize).getResultIntent();
        // The editor gets ResizeActivity's own result code and intent, so a cancel reaches it as
        // RESULT_CANCELED with null data.
        shadowOf(activity).receiveResult(started.intent, shadowOf(resize).getResultCode(), result);
        idle();
        return result;
    }

    @Test
    public void backgroundFromColourGradientTextureInternalGalleryAndCamera() throws Exception {
        // Main strip position 1 opens the background strip. Its positions 0 to 5 are colour,
        // gradient, texture, built-in pictures, gallery and camera.
        tap(activity.mainToolbar, 1);
        assertTrue(activity.backToolbar.isShown());

        tap(activity.backToolbar, 0);
        tap(activity.colorSelector, 3);
        assertEquals(Constants.RED, ((ColorDrawable) editor.getBackground()).getColor());

        tap(activity.backToolbar, 1);
        assertTrue(activity.gradientToolbar.isShown());
        // Gradient strip positions 0 and 1 pick the inner and outer colours through the shared
        // colour selector, and position 2 opens the style selector.
        tap(activity.gradientToolbar, 0);
        tap(activity.colorSelector, 8);
        assertEquals(Constants.BLUE, editor.gradientInColor);
        tap(activity.gradientToolbar, 1);
        tap(activity.colorSelector, 2);
        assertEquals(Color.BLACK, editor.gradientOutColor);
        tap(activity.gradientToolbar, 2);
        assertTrue(activity.gradientSelector.isShown());
        for (int style = 0; style < 9; style++) {
            tap(activity.gradientSelector, style);
            assertEquals(style, editor.getGradientType());
            assertTrue(editor.getBackground() instanceof MyGradientDrawable);
            backgroundPixel(); // each style draws
        }
        tap(activity.gradientSelector, 3); // inner colour across the middle, outer at the edges
        // The blue channel of the centre pixel may differ from Constants.BLUE's by at most 2.
        assertEquals(Color.blue(Constants.BLUE), Color.blue(backgroundPixel()), 2);

        tap(activity.mainToolbar, 1);
        tap(activity.backToolbar, 2);
        tap(activity.textureSelector, 1);
        assertEquals(resourcePixel(Constants.all_tex[1]), ((BitmapDrawable) editor.getBackground()).getBitmap().getPixel(0, 0));

        tap(activity.backToolbar, 3);
        tap(activity.internalSelector, 2);
        assertEquals(resourcePixel(Constants.internal_imgs[2]), ((BitmapDrawable) editor.getBackground()).getBitmap().getPixel(0, 0));

        tap(activity.backToolbar, 4);
        // The gallery path sends a tall green picture. Being taller than wide, it is fitted to the
        // height, hence the editor-height check.
        resize(Color.GREEN, false);
        int pixel = editor.backImg.getPixel(editor.backImg.getWidth() / 2, editor.backImg.getHeight() / 2);
        // JPEG compression shifts colours a little, so the centre pixel is checked against ranges
        // instead of an exact green.
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60);
        assertEquals(editor.getHeight(), editor.backImg.getHeight());

        tap(activity.backToolbar, 4);
        Bitmap before = editor.backImg;
        // A cancelled pick must leave the earlier background bitmap in place and gives no result
        // intent.
        Intent result = resize(Color.RED, true);
        assertNull(result);
        assertEquals(before, editor.backImg);

        tap(activity.backToolbar, 5);
        // The camera path writes a wide picture, which is fitted to the width. Changing the
        // background adds no object to the canvas.
        resize(Color.BLUE, false);
        assertEquals(editor.getWidth(), editor.backImg.getWidth());
        assertEquals(1, editor.objectCollection.size());
    }

    @Test
    public void imageFromPicturesGalleryAndCameraThenItsTools() throws Exception {
        // Main strip position 2 opens the image source strip: 0 is built-in pictures, 1 the
        // gallery, 2 the camera.
        tap(activity.mainToolbar, 2);
        assertTrue(activity.imageSourceToolbar.isShown());
        tap(activity.imageSourceToolbar, 0);
        tap(activity.internalSelector, 0);
        Image image = (Image) selected();
        assertEquals(2, image.getCategory());
        assertTrue(activity.imageToolbar.isShown());

        editor.objectCollection.deselect(editor.objectCollection.getCurrentSelectedId());
        activity.switchToolbars();
        tap(activity.mainToolbar, 2);
        tap(activity.imageSourceToolbar, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The image strip's gallery pick is started by the editor itself with request code 1, not
        // through ResizeActivity.
        assertEquals(1, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/8")));
        // No cursor is registered for this URI, so the editor shows the error toast and adds
        // nothing. The count stays at 2: the starting object plus the first image.
        assertEquals("Error while capturing image", ShadowToast.getTextOfLatestToast()); // the provider gave no cursor
        assertEquals(2, editor.objectCollection.size());
        File picked = picture(File.createTempFile("gallery", ".jpg"), 100, 50, Color.RED);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList(MediaStore.Images.Media.DATA));
        // The cursor's single row maps the URI to the red 100 x 50 file through the DATA column.
        cursor.setResults(new Object[][]{{picked.getAbsolutePath()}});
        Uri uri = Uri.parse("content://gallery/images/7");
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals(3, editor.objectCollection.size());
        assertEquals(editor.getWidth() / 2, selected().getSize());

        tap(activity.mainToolbar, 2);
        tap(activity.imageSourceToolbar, 2);
        resize(Color.GREEN, false);
        assertEquals(4, editor.objectCollection.size());
        image = (Image) selected();

        tap(activity.imageToolbar, 0); // replace
        assertTrue(activity.imageSourceToolbar.isShown());
        Bitmap old = image.getImg();
        tap(activity.imageSourceToolbar, 0);
        tap(activity.internalSelector, 3);
        // Replacing keeps the same Image object, so the count stays at 4 while its bitmap becomes
        // a different one.
        assertEquals(4, editor.objectCollection.size());
        assertNotSame(old, image.getImg());

        tap(activity.imageToolbar, 1);
        activity.sizeRotatePanel.sizeObjectSeekBar.setProgress(50);
        // Size progress 50 means half the default size: the scale factor is 0.5 times getDefSize
        // over the bitmap width, within 0.01.
        assertEquals(0.5f * image.getDefSize() / image.getImg().getWidth(), image.getScaleFactor(), 0.01f);
        activity.sizeRotatePanel.rotateObjectSeekBar.setProgress(90);
        assertEquals(90f, image.getAngle(), 0f);

        tap(activity.imageToolbar, 2);
        assertTrue(activity.roundPanel.isShown());
        assertEquals(R.id.image_toolbar, ((RelativeLayout.LayoutParams) activity.roundPanel.getLayoutParams()).getRule(RelativeLayout.ABOVE));
        activity.roundPanel.setProgress(30);
        assertEquals(30, image.getRound());

        tap(activity.imageToolbar, 3);
        assertFalse(activity.roundPanel.isShown());
        activity.borderPanel.setProgress(12);
        assertEquals(12, image.getBorderWidth());

        tap(activity.imageToolbar, 4);
        activity.shadowPanel.shadowSizeSeekBar.setProgress(7);
        assertEquals(7, image.getShadowSize());

        tap(activity.imageToolbar, 5);
        activity.opacityPanel.setProgress(100);
        assertEquals(100, image.getOpacity());

        tap(activity.imageToolbar, 6);
        // Position 6 deletes the image, taking the count from 4 to 3 and returning to the main
        // strip.
        assertEquals(3, editor.objectCollection.size());
        assertFalse(activity.imageToolbar.isShown());
        assertTrue(activity.mainToolbar.isShown());
    }

    @Test
    public void stickerAddReplaceAndTools() {
        // Main strip position 3 opens the sticker selector directly. The first pick adds a
        // sticker, which reports category 3, and shows the sticker tool strip.
        tap(activity.mainToolbar, 3);
        assertTrue(activity.stickerSelector.isShown());
        tap(activity.stickerSelector, 0);
        Sticker sticker = (Sticker) selected();
        assertEquals(3, sticker.getCategory());
        assertTrue(activity.stickerToolbar.isShown());

        // A double tap at the canvas point (centerX, centerX) puts the selected sticker into
        // replace mode: the selector opens and the sticker strip stays.
        doubleTapCanvas(centerX(), centerX()); // replace
        assertTrue(activity.stickerSelector.isShown());
        assertTrue(activity.stickerToolbar.isShown());
        Bitmap old = sticker.getImg();
        tap(activity.stickerSelector, 1);
        assertEquals(2, editor.objectCollection.size());
        assertNotSame(old, sticker.getImg());

        tap(activity.stickerToolbar, 1);
        activity.sizeRotatePanel.rotateObjectSeekBar.setProgress(0);
        assertEquals(180f, sticker.getAngle(), 0f);
        tap(activity.stickerToolbar, 2);
        activity.shadowPanel.shadowDistSeekBar.setProgress(9);
        assertEquals(9, sticker.getShadowDistance());
        tap(activity.stickerToolbar, 3);
        activity.opacityPanel.setProgress(60);
        assertEquals(60, sticker.getOpacity());

        tap(activity.stickerToolbar, 4);
        assertEquals(1, editor.objectCollection.size());
        assertFalse(activity.stickerToolbar.isShown());
        assertTrue(activity.mainToolbar.isShown());

        // after a replace, the main strip's sticker pick adds a new one again
        tap(activity.mainToolbar, 3);
        tap(activity.stickerSelector, 2);
        assertEquals(2, editor.objectCollection.size());

        // picking the sticker on the canvas closes an open image source strip
        activity.objButton.performClick();
        idle();
        tap(activity.objectSelector, 0);
        tap(activity.mainToolbar, 2);
        assertTrue(activity.imageSourceToolbar.isShown());
        render();
        tapCanvas(centerX(), centerX());
        assertTrue(activity.stickerToolbar.isShown());
        assertFalse(activity.imageSourceToolbar.isShown());
    }
}
