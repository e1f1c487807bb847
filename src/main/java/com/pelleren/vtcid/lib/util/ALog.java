package com.pelleren.vtcid.lib.util;

import android.util.Log;

/** The library's debug log. */
public final class ALog {
    public static void d(String tag, String msg) {
        // Every library message goes through here, so one change here affects all of them.
        Log.d(tag, msg);
    }
}
