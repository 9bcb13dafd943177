package com.landalin.utils;

import android.graphics.Point;

/**
 * Geometry for hit tests on the canvas objects.
 */
public class Mathematic {

    public Mathematic() {
    }

    /**
     * True when (x, y) lies inside the polygon, whatever its rotation: a ray from the point
     * crosses the polygon's edges an odd number of times.
     */
    public boolean inPolygon(Point[] corners, float x, float y) {
        boolean inside = false;
        // j trails i, so the first pass tests the closing edge from the last corner to the first.
        for (int i = 0, j = corners.length - 1; i < corners.length; j = i++) {
            Point a = corners[i], b = corners[j];
            // An edge counts only when it straddles y, so b.y never equals a.y in the division;
            // flat edges are skipped.
            if ((a.y > y) != (b.y > y) && x < a.x + (float) (b.x - a.x) * (y - a.y) / (b.y - a.y)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
