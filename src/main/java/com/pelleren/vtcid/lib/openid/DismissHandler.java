/*
 * Handles message 1 by closing the activity's progress dialog and finishing its host activity; any
 * other message is ignored.
 */
package com.pelleren.vtcid.lib.openid;

import android.os.Handler;
import android.os.Message;

final class DismissHandler implements Handler.Callback {

    private VTCLoginGooglePlusActivity activity;

    DismissHandler(VTCLoginGooglePlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A failure in dismiss is swallowed so the host activity still finishes.
                try {
                    activity.progressDialog.dismiss();
                } catch (Exception err) {
                }
                activity.hostActivity.finish();
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
