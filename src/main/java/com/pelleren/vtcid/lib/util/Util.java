/*
 * Small Android helpers used across the library: a network check, keyboard hiding, the library's
 * preference file, the device id and dialog closing.
 */
package com.pelleren.vtcid.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelleren.vtcid.lib.VTCid;

public final class Util {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so this returns false instead of throwing.
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** The library's preferences, where AccountStore keeps its records. */
    public static SharedPreferences getPreferences(Context context) {
        // The file name ends in VTCid.serviceId, so each service id keeps its own records.
        return context.getSharedPreferences("LibShare" + VTCid.serviceId, ContextWrapper.MODE_PRIVATE);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void dissMisDialog(ProgressDialog dialog) {
        // Accepts null and dialogs that are already closed, so callers may call it more than once.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
