package com.pelleren.vtcid.lib.task;

import android.app.Dialog;

import com.pelleren.vtcid.lib.IVTCid;

/** Sends the verify code; closes the verify dialog and gives the listener the reply as request type 7. */
public final class VerifyCodeTask extends ServerTask {
    private final Dialog dialog;

    public VerifyCodeTask(IVTCid listener, Dialog dialog) {
        // The context comes from the dialog, so the dialog must not be null.
        super(dialog.getContext(), listener, 7);
        this.dialog = dialog;
    }

    @Override
    protected void onPostExecute(String reply) {
        // The dialog closes before the listener hears, whether or not the call succeeded.
        dialog.dismiss();
        super.onPostExecute(reply);
    }
}
