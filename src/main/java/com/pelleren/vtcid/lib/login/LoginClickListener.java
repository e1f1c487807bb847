/*
 * Submits the username and password form; resetting openingFacebook first keeps an earlier
 * Facebook attempt from changing how the result is routed.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    
    private LoginFragment fragment;
    
    LoginClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	fragment.openingFacebook = false;
	fragment.validateAndLogin();
    }
}
