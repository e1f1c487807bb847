/*
 * A Handler callback that closes a progress dialog when it receives message 1; sendLogin posts
 * that message with a 60-second delay as a timeout.
 */
package com.pelleren.vtcid.lib.login;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class DismissProgressCallback implements Handler.Callback {

    private final ProgressDialog dialog;
    
    DismissProgressCallback(LoginFragment fragment, ProgressDialog dialog) {
	this.dialog = dialog;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
	if (msg.what == 1) {
	    // Exceptions are swallowed, for example when the dialog is already gone.
	    try {
		dialog.dismiss();
	    } catch (Exception ignored) {
	    }
	}
	return false;
    }
}
