/*
 * Thin wrapper over android.util.Log that uses a fixed tag, adding "_" and the class name when a
 * non-empty one is given. d and e print only while DEBUG is true, while i always prints.
 */
package com.landalin.util;

import android.util.Log;

public final class LOG {

    /**
     * Public and mutable, so any caller can silence d and e at runtime.
     */
    public static boolean DEBUG = true;
    private static String TAG = "com.landalin";

    public static void i(String className, String str) {
        Log.i(TAG + ((className == null || className.equals("")) ? "" : ("_" + className)), str);
    }

    public static void d(String str) {
        d(null, str);
    }

    public static void d(String className, String str) {
        if (DEBUG) {
            Log.d(TAG + ((className == null || className.equals("")) ? "" : ("_" + className)), str);
        }
    }

    public static void e(String str) {
        e(null, str);
    }

    public static void e(String className, String str) {
        if (DEBUG) {
            Log.e(TAG + ((className == null || className.equals("")) ? "" : ("_" + className)), str);
        }
    }
}
