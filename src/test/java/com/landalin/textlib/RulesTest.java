package com.landalin.textlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.landalin.collections.ObjectCollection;
import com.landalin.objects.Image;
import com.landalin.utils.Constants;
import com.landalin.utils.Mathematic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(math.inPolygon(diamond, 100, 100));
        assertTrue(math.inPolygon(diamond, 160, 100));
        assertFalse(math.inPolygon(diamond, 55, 55)); // inside the unturned square, outside the diamond
        assertFalse(math.inPolygon(diamond, 145, 145));
        assertFalse(math.inPolygon(diamond, 180, 100));
    }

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

        assertEquals(2, objects.getSelectedId(105, 100));
        assertSame(top, objects.getCurrentSelected());
        assertSame(top, objects.get(2));
        assertEquals(-1, objects.getSelectedId(0, 0));
        assertNull(objects.getCurrentSelected());

        objects.select(0);
        assertSame(bottom, objects.get(2));
        assertSame(bottom, objects.getCurrentSelected());
        objects.move(-1, 1);
        assertSame(bottom, objects.get(2));
        objects.move(0, 2);
        assertSame(bottom, objects.get(0));

        objects.delete(apart);
        objects.deleteById(0);
        assertEquals(1, objects.size());
        assertSame(top, objects.get(0));
    }

    @Test
    public void mergeJoinsArraysInOrder() {
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6}, Constants.merge(new int[]{1, 2, 3}, new int[]{}, new int[]{4}, new int[]{5, 6}));
        assertArrayEquals(new int[0], Constants.merge());
        assertEquals(Constants.love_tex.length + Constants.metal_tex.length + Constants.stone_tex.length + Constants.paper_tex.length
                + Constants.wood_tex.length + Constants.grass_tex.length + Constants.water_tex.length + Constants.sky_tex.length
                + Constants.abstract_tex.length + Constants.black_tex.length, Constants.all_tex.length);
    }

    @Test
    public void resizeFitsThePictureKeepingItsShape() {
        Bitmap wide = ResizeActivity.fit(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100, 100);
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
        Bitmap tall = ResizeActivity.fit(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 300, 300);
        assertEquals(150, tall.getWidth());
        assertEquals(300, tall.getHeight());
    }
}
