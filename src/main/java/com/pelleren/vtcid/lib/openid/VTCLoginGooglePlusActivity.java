package com.pelleren.vtcid.lib.openid;

import android.app.Activity;
import android.app.ProgressDialog;

/** Google+ login; nothing in this build starts it. DismissHandler closes its dialog and host. */
public final class VTCLoginGooglePlusActivity extends Activity {
    /**
     * These are package-visible so DismissHandler can reach the dialog and the host.
     */
    ProgressDialog progressDialog;
    Activity hostActivity;
}
