/*
 * Copies the remember checkbox's state into the fragment's rememberPass field; nothing is written
 * to preferences here.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;

final class RememberClickListener implements View.OnClickListener {

    private LoginFragment fragment;
    
    RememberClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	fragment.rememberPass = fragment.views.rememberCheckBox.isChecked();
    }
}
