/*
 * Closes the whole host activity, not just the login fragment, when the close button is tapped.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private LoginFragment fragment;
    
    CloseClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	fragment.getActivity().finish();
    }
}
