/*
 * Keeps at most one progress dialog alive across the app: showing one first dismisses any earlier
 * one, and dismissing does nothing when none is showing.
 */
package com.sk.lt.helper;

import android.app.ProgressDialog;
import android.content.Context;

import com.sk.lt.R;

public class DialogUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait));
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
