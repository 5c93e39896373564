/*
 * Shows a short toast with the given text, used for the app's prompts.
 */
package com.selrono.twengix.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastCommon {

    public static void showMyToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
