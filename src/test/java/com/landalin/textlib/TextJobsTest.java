/*
 * Checks the editor's text jobs through the running activity that EditorTestBase sets up: the
 * start state, the edit dialog reached by a double tap or from the text strip, and each tool on
 * the text strip. The tests drive the interface the way a user would, by tapping strip items by
 * index, moving seek bars and answering the latest dialog. They then read the results back from
 * editor.objectCollection and the selected Text. Where Text has no getter, reflection reads the
 * field, and render() snapshots show whether a change reached the drawing.
 */
package com.landalin.textlib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.EditText;

import com.landalin.objects.Text;
import com.landalin.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextJobsTest extends EditorTestBase {

    /**
     * At start the canvas holds exactly one object, a Text with the default string, and only the
     * main strip is visible; every other strip and panel in the array must be hidden.
     */
    @Test
    public void startShowsTheDefaultTextAndOnlyTheMainStrip() {
        assertEquals(1, editor.objectCollection.size());
        assertEquals(activity.getString(R.string.default_text), ((Text) editor.objectCollection.get(0)).getText());
        assertTrue(activity.mainToolbar.isShown());
        for (android.view.View strip : new android.view.View[]{activity.textToolbar, activity.imageToolbar, activity.stickerToolbar,
                activity.backToolbar, activity.shapeToolbar, activity.frameToolbar, activity.colorSelector, activity.opacityPanel}) {
            assertFalse(strip.isShown());
        }
    }

    /**
     * Fills the EditText of the most recent AlertDialog and presses OK. The dialog must already be
     * showing, and idle() lets work posted by the click run before the caller checks the result.
     */
    void answerEditDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * With a clipboard but no launcher entry for the quotes package, a start still shows the
     * default text. Only once the package manager resolves that package's launcher intent does a
     * fresh start take the clipboard text instead.
     */
    @Test
    public void withTheQuotesAppInstalledTheClipboardTextIsTheStartText() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("quote", "A quote"));
        assertEquals(activity.getString(R.string.default_text), startedText());

        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setPackage("landalin.com.quotes");
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "landalin.com.quotes";
        info.activityInfo.name = "Quotes";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        assertEquals("A quote", startedText());
    }

    /**
     * Builds and sets up a second, separate activity so that the start-up choice is made again
     * under the current clipboard and package state, then returns the text of its first object.
     */
    String startedText() {
        EditorActivity started = org.robolectric.Robolectric.buildActivity(EditorActivity.class).setup().get();
        return ((Text) started.editorView.objectCollection.get(0)).getText();
    }

    @Test
    public void doubleTapOpensTheEditDialogWhoseOkChangesOrDeletesTheText() {
        doubleTapCanvas(centerX(), centerX());
        answerEditDialog("Hello");
        assertEquals("Hello", ((Text) editor.objectCollection.get(0)).getText());

        // An empty answer removes the text object rather than keeping an empty one, so the count
        // drops from 1 to 0.
        doubleTapCanvas(centerX(), centerX());
        answerEditDialog("");
        assertEquals(0, editor.objectCollection.size());
    }

    @Test
    public void textToolsChangeTheNewText() throws Exception {
        // The first main strip item adds a second object, selects it and swaps the main strip for
        // the text strip. Text strip items are then used by index: 0 edit, 1 size and rotate, 2
        // font, 3 color, 4 border, 5 alignment, 6 shadow, 7 delete.
        tap(activity.mainToolbar, 0);
        assertEquals(2, editor.objectCollection.size());
        Text text = (Text) selected();
        assertTrue(activity.textToolbar.isShown());
        assertFalse(activity.mainToolbar.isShown());

        tap(activity.textToolbar, 0); // edit, without touching the canvas first
        answerEditDialog("Edited");
        assertEquals("Edited", text.getText());

        tap(activity.textToolbar, 1);
        assertTrue(activity.sizeRotatePanel.isShown());
        activity.sizeRotatePanel.sizeObjectSeekBar.setProgress(150);
        // Progress 150 gives 1.5 times the default size, so a default of 40 becomes about 60; the
        // check allows one unit of rounding.
        assertEquals(text.getDefSize() * 1.5f, text.getTextSize(), 1f);
        // Progress 270 must read back as -90 degrees, so an angle past 180 comes back negative.
        activity.sizeRotatePanel.rotateObjectSeekBar.setProgress(270);
        assertEquals(-90f, text.getAngle(), 0f);

        tap(activity.textToolbar, 2);
        assertTrue(activity.fontSelector.isShown());
        android.graphics.Typeface before = text.getTypeface();
        tap(activity.fontSelector, 0);
        assertNotSame(before, text.getTypeface());

        tap(activity.textToolbar, 3);
        tap(activity.colorSelector, 3);
        assertEquals(Constants.RED, text.getColor());

        tap(activity.textToolbar, 4);
        assertTrue(activity.borderPanel.isShown());
        activity.borderPanel.setProgress(20);
        assertEquals(20, text.getBorderWidth());

        // align has no getter, so reflection reads it. One tap gives ALIGN_NORMAL and two more
        // give ALIGN_CENTER, so repeated taps step through the alignments.
        Field align = Text.class.getDeclaredField("align");
        align.setAccessible(true);
        tap(activity.textToolbar, 5);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, align.get(text));
        tap(activity.textToolbar, 5);
        tap(activity.textToolbar, 5);
        assertEquals(Layout.Alignment.ALIGN_CENTER, align.get(text));

        // The picture taken before any shadow is the reference. Distance 5 with size 10 must
        // change the picture, and setting the distance back to 0 must give exactly the reference
        // even though the size stays 10.
        Bitmap plain = render();
        tap(activity.textToolbar, 6);
        assertTrue(activity.shadowPanel.isShown());
        activity.shadowPanel.shadowDistSeekBar.setProgress(5);
        activity.shadowPanel.shadowSizeSeekBar.setProgress(10);
        assertEquals(10, text.getShadowSize());
        assertEquals(5, text.getShadowDistance());
        assertFalse(render().sameAs(plain));
        activity.shadowPanel.shadowDistSeekBar.setProgress(0);
        assertTrue(render().sameAs(plain)); // distance 0 takes the shadow away

        // Delete removes the selected text and returns to the main strip, leaving only the start
        // text.
        tap(activity.textToolbar, 7);
        assertEquals(1, editor.objectCollection.size());
        assertFalse(activity.textToolbar.isShown());
        assertTrue(activity.mainToolbar.isShown());
    }
}
