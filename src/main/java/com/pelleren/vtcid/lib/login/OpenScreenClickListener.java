/*
 * Opens the screen fragment from the login screen, clearing the current account first so an
 * earlier login does not carry into it.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.screen.ScreenFragment;

final class OpenScreenClickListener implements View.OnClickListener {

    private LoginFragment fragment;
    
    OpenScreenClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	VTCid.getInstance().setAccount(null);
	VTCidActivity.getCurrent().showFragment(ScreenFragment.TAG, new ScreenFragment());
    }
}
