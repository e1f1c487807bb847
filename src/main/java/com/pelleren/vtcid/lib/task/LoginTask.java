package com.pelleren.vtcid.lib.task;

import android.app.Activity;

import com.pelleren.vtcid.lib.IVTCid;

/** Sends a login request; the listener gets the reply as request type 0. */
public final class LoginTask extends ServerTask {
    public LoginTask(IVTCid listener, Activity activity) {
        // Only the request type differs from ServerTask, and params[0] is sent as given.
        super(activity, listener, 0);
    }
}
