/*
 * Sends debug and error messages to Android's log under one fixed tag. Both are gated by a static
 * flag that is on by default, and no code here changes it.
 */
package com.selrono.twengix.utils;

import android.util.Log;

public class Logutil {

    private static boolean debug = true;

    public static void printD(String string) {
        if (debug) {
            Log.d("print", string);
        }
    }

    public static void printE(String string) {
        if (debug) {
            Log.e("print", string);
        }
    }
}
