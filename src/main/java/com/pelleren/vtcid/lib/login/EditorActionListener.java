/*
 * Lets the Done key on the password keyboard submit the login form.
 */
package com.pelleren.vtcid.lib.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    private LoginFragment fragment;
    
    EditorActionListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
	// The action counts as handled only when validateAndLogin sent a request; otherwise false lets
	// the system apply its default handling.
	if (actionId == EditorInfo.IME_ACTION_DONE)
	    return fragment.validateAndLogin();
	return false;
    }
}
