package com.pelleren.vtcid.lib.task;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.util.Util;

/**
 * Asks the server whether the account (given by its md5 id) may play; the listener gets request type 1.
 * A refusal also closes the progress dialog, if there is one.
 */
public final class CheckAccountTask extends ServerTask {
    private final ProgressDialog progressDialog;

    public CheckAccountTask(IVTCid listener, Activity activity, ProgressDialog progressDialog) {
        super(activity, listener, 1);
        this.progressDialog = progressDialog;
    }

    @Override
    protected String doInBackground(String... params) {
        // RequestBuilder turns params[0] into the request before it is sent.
        return super.doInBackground(RequestBuilder.buildCheckAccountRequest(params[0]));
    }

    @Override
    protected void onPostExecute(String reply) {
        // Only a negative code or an unreadable reply closes the dialog here. On success the
        // dialog is left open.
        if (errorCode(reply) < 0)
            Util.dissMisDialog(progressDialog);
        super.onPostExecute(reply);
    }
}
