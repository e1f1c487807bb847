/*
 * Starts the Facebook login activity from the login screen. It first clears the current account
 * and registers the fragment's login callback, so the result comes back through it.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Intent;
import android.view.View;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;

final class FacebookLoginClickListener implements View.OnClickListener {
    
    private LoginFragment fragment;
    
    FacebookLoginClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	// With this flag set, LoginResultListener reports success and finishes instead of showing the
	// play-now account screen.
	fragment.openingFacebook = true;
	VTCid.getInstance().setAccount(null);
	VTCid.getInstance().setLoginCallback(fragment.resultCallback);
	Intent intent = new Intent(fragment.getActivity(), VTCLoginFacebookActivity.class);
	intent.putExtra("TYPEUSED", 0);
	fragment.startActivity(intent);
    }
}
