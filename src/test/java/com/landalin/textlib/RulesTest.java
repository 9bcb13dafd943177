/*
 * Unit checks, run under Robolectric, of the editor's lower-level rules: point-in-polygon hit
 * testing, how the object collections order, select and delete their members, how gradients,
 * rounded borders and sticker opacity land on pixels, how texture arrays are merged, and how a
 * picture is fitted into a box. Each test builds its objects directly with small helpers and
 * asserts on returned values or rendered pixels, with no activity involved.
 */
package com.landalin.textlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import com.landalin.collections.ObjectCollection;
import com.landalin.collections.TextCollectionBackup;
import com.landalin.objects.Image;
import com.landalin.objects.Sticker;
import com.landalin.objects.Text;
import com.landalin.utils.Constants;
import com.landalin.utils.Gradients;
import com.landalin.utils.Graphics;
import com.landalin.utils.Mathematic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void hitTestFollowsARotatedObject() {
        // a 100 x 100 square about (100, 100), turned 45 degrees: a diamond
        Point[] diamond = {new Point(100, 29), new Point(171, 100), new Point(100, 171), new Point(29, 100)};
        Mathematic math = new Mathematic();
        // The corners lie 71 px (100 times the square root of one half) from the centre along each
        // axis, so a point is inside when |dx| + |dy| < 71; (160, 100) gives 60 and is inside.
        assertTrue(math.inPolygon(diamond, 100, 100));
        assertTrue(math.inPolygon(diamond, 160, 100));
        assertFalse(math.inPolygon(diamond, 55, 55)); // inside the unturned square, outside the diamond
        // (145, 145) gives |dx| + |dy| = 90 and the next point, (180, 100), gives 80, both beyond
        // 71, so both are outside.
        assertFalse(math.inPolygon(diamond, 145, 145));
        assertFalse(math.inPolygon(diamond, 180, 100));
    }

    /**
     * Builds a 40 x 40 image object centred on (x, y); the next test places two of them 10 px
     * apart so that x = 105 falls between their centres, and a third at (300, 300) clear of both.
     */
    static Image image(int x, int y) {
        Image image = new Image(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        image.setBox(0, 2);
        image.setCenterXY(x, y);
        return image;
    }

    @Test
    public void collectionSelectsTheTopmostHitAndKeepsOrder() {
        ObjectCollection objects = new ObjectCollection();
        Image bottom = image(100, 100), top = image(110, 100), apart = image(300, 300);
        objects.add(bottom);
        objects.add(top);
        objects.add(apart);

        // Both the bottom and the top image lie under (105, 100), and the later-added one wins;
        // selecting it moves it to the last index, so the id is 2, not 1, and bottom and apart
        // stay at 0 and 1.
        assertEquals(2, objects.getSelectedId(105, 100));
        assertSame(top, objects.getCurrentSelected());
        assertSame(top, objects.get(2));
        // A tap on empty space returns -1 and also clears the current selection.
        assertEquals(-1, objects.getSelectedId(0, 0));
        assertNull(objects.getCurrentSelected());

        // Selecting by index likewise moves the object to the end: bottom goes from index 0 to
        // index 2.
        objects.select(0);
        assertSame(bottom, objects.get(2));
        assertSame(bottom, objects.getCurrentSelected());
        // A move given an index of -1 leaves bottom where it is, while the move between 0 and 2
        // brings it to index 0.
        objects.move(-1, 1);
        assertSame(bottom, objects.get(2));
        objects.move(0, 2);
        assertSame(bottom, objects.get(0));

        // Deleting apart by reference and then the object at id 0 leaves top as the only member.
        objects.delete(apart);
        objects.deleteById(0);
        assertEquals(1, objects.size());
        assertSame(top, objects.get(0));
    }

    /**
     * Builds a text object centred on (100, 100) inside a 320 x 320 view, so a tap at (100, 100)
     * lands on it.
     */
    static Text text(String words) {
        Text text = new Text();
        text.setText(words);
        text.setViewSize(320, 320);
        text.setBox(0, 2);
        text.setCenterXY(100, 100);
        return text;
    }

    @Test
    public void textCollectionKeepsTheTappedSelectedTextAfterADelete() {
        TextCollectionBackup texts = new TextCollectionBackup();
        texts.addText(text("gone"));
        Text kept = text("kept");
        texts.addText(kept);
        texts.deleteTextById(0); // kept now sits at index 0 with id 1
        // The tap at the text's centre must return index 0 and leave the same object selected.
        texts.selectText(0);
        assertEquals(0, texts.getSelectedTextId(100, 100));
        assertSame(kept, texts.getCurrentSelectedText());
    }

    /** Draws the gradient set last on a 40 x 80 view and checks each point given as x, y, colour. */
    static void assertDrawn(int... xyColour) {
        Bitmap view = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        new Gradients().draw(new Canvas(view));
        // The varargs are read in triples of x, y and expected colour; only red and blue are
        // compared, the two channels the gradients in the test mix.
        for (int i = 0; i < xyColour.length; i += 3) {
            int pixel = view.getPixel(xyColour[i], xyColour[i + 1]);
            // gradients are dithered, so each channel may be a little off
            assertEquals(Color.red(xyColour[i + 2]), Color.red(pixel), 8);
            assertEquals(Color.blue(xyColour[i + 2]), Color.blue(pixel), 8);
        }
    }

    /**
     * Native graphics mode makes Robolectric rasterise real pixels, which the gradient, border and
     * opacity checks read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gradientsRunAlongTheirSideAndBordersAndOpacityShowOnce() {
        // The size passed matches the side of the 40 x 80 view the gradient runs along: 80 for the
        // vertical ones, 40 for the horizontal ones; upToDown must give the second colour at y = 0
        // and the first at y = 79, and downToUp the reverse.
        Gradients.upToDown(80, Color.RED, Color.BLUE);
        assertDrawn(20, 0, Color.BLUE, 20, 79, Color.RED);
        Gradients.downToUp(80, Color.RED, Color.BLUE);
        assertDrawn(20, 0, Color.RED, 20, 79, Color.BLUE);
        Gradients.leftToRight(40, Color.RED, Color.BLUE);
        assertDrawn(0, 40, Color.RED, 39, 40, Color.BLUE);
        Gradients.rightToLeft(40, Color.RED, Color.BLUE);
        assertDrawn(0, 40, Color.BLUE, 39, 40, Color.RED);
        // centerHorizontal must put the first colour at the middle column, x = 20, and the second
        // colour at both edges.
        Gradients.centerHorizontal(40, Color.RED, Color.BLUE);
        assertDrawn(0, 60, Color.BLUE, 20, 60, Color.RED, 39, 60, Color.BLUE);

        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The blue stroke must reach the bitmap's outermost column at x = 0, while the middle
        // keeps the source red.
        Bitmap rounded = Graphics.roundBitmap(red, 5, Color.BLUE, 4);
        assertEquals(Color.BLUE, rounded.getPixel(0, 20)); // the whole stroke, out to the edge
        assertEquals(Color.RED, rounded.getPixel(20, 20));

        Sticker sticker = new Sticker(red);
        sticker.setBox(0, 2);
        sticker.setCenterXY(50, 50);
        sticker.setBorder(2, Color.BLUE);
        // With opacity 128 the drawn alpha must stay near 128; applying it twice would give about
        // 128 * 128 / 255 = 64.
        sticker.setOpacity(128);
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(picture), true);
        assertEquals(128, Color.alpha(picture.getPixel(31, 31)), 2); // the top left, clear of the border's glow
    }

    @Test
    public void mergeJoinsArraysInOrder() {
        // Empty arrays add nothing, so {1, 2, 3}, {}, {4} and {5, 6} join to 1 through 6, and a
        // call with no arrays gives an empty array.
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, Constants.merge(new int[]{1, 2, 3}, new int[]{}, new int[]{4}, new int[]{5, 6}));
        assertArrayEquals(new int[0], Constants.merge());
        // The full texture list must be exactly as long as the ten category lists added together.
        assertEquals(Constants.love_tex.length + Constants.metal_tex.length + Constants.stone_tex.length + Constants.paper_tex.length
                + Constants.wood_tex.length + Constants.grass_tex.length + Constants.water_tex.length + Constants.sky_tex.length
                + Constants.abstract_tex.length + Constants.black_tex.length, Constants.all_tex.length);
    }

    @Test
    public void resizeFitsThePictureKeepingItsShape() {
        // The scale is the smaller of the two ratios: 400 x 200 into 100 x 100 takes min(0.25,
        // 0.5) = 0.25, giving 100 x 50.
        Bitmap wide = ResizeActivity.fit(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
        // 200 x 400 into 300 x 300 takes min(1.5, 0.75) = 0.75, giving 150 x 300, so the taller
        // side fills the box.
        Bitmap tall = ResizeActivity.fit(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 300, 300);
        assertEquals(150, tall.getWidth());
        assertEquals(300, tall.getHeight());
    }
}
