/*
 * Shows a short toast with the app's network error text in the given context.
 */
package com.sk.lt.util;

import android.content.Context;
import android.widget.Toast;

import com.sk.lt.R;

public class ErrorToast {

    public static void showNetError(Context context) {
        Toast.makeText(context, R.string.net_exception, Toast.LENGTH_SHORT).show();
    }
}
