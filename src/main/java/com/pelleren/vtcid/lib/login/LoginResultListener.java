/*
 * Sends a successful login (request type 1 with RESULT_OK) to one of three outcomes and ignores
 * anything else. A play-now press whose stored checkPlayNow flag was already set opens
 * PlayNowAccountFragment for the current account. Any other play-now or Facebook login reports
 * success to the game's listener and finishes the activity. An ordinary login does the same,
 * unless the saved account equals the cached play-now account, in which case the play-now screen
 * is shown.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Activity;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.login.playnow.PlayNowAccountFragment;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.ALog;
import com.pelleren.vtcid.lib.util.Util;

final class LoginResultListener implements IVTCid {

    private LoginFragment fragment;
    
    LoginResultListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void requestResult(int requestType, int resultCode, String message) {
	if (resultCode != Activity.RESULT_OK)
	    return;
	switch (requestType) {
	case 1:
	    Util.dissMisDialog(fragment.progressDialog);
	    // This is read before the write below, so the first play-now login sees false. For
	    // example, with false stored and playNowLogin true, the flag is saved as true, but this
	    // login takes the second branch and finishes.
	    boolean checkPlayNow = Util.getPreferences(fragment.getActivity()).getBoolean("checkPlayNow", false);
	    if (VTCid.playNowLogin) {
		fragment.preferences.edit().putBoolean("checkPlayNow", true).commit();
	    }
	    ALog.d("isClickChoiNgay", "" + fragment.playNowClicked);
	    ALog.d("checkPlayNow", "" + checkPlayNow);

	    if (fragment.playNowClicked && checkPlayNow) {
		// playNowLogin is reset on every branch, so it applies to a single login only.
		VTCid.playNowLogin = false;
		AccountModel maChoi = VTCid.getInstance().getAccount();
		// Requires a current account; the fragment is built from that account's id and name.
		VTCidActivity.getCurrent().addFragment(new PlayNowAccountFragment(maChoi.getAccountId(), maChoi.getAccount()));
	    } else if (VTCid.playNowLogin || fragment.openingFacebook) {
		IVTCid listener = VTCid.getInstance().getIVTCid();
		if (listener != null)
		    listener.requestResult(1, Activity.RESULT_OK, "Login thành công");
		VTCid.playNowLogin = false;
		fragment.getActivity().finish();
	    } else {
		VTCid.playNowLogin = false;
		// As in LoginFragment, the play-now record is copied aside before the saved-account load
		// overwrites the statics.
		boolean hasPlayNowCache = AccountStore.load(fragment.getActivity(), VTCid.deviceId, "accountPlayNow");
		if (hasPlayNowCache) {
		    fragment.tempUser = AccountStore.username;
		    fragment.tempPass = AccountStore.password;
		}
		boolean hasCache = AccountStore.load(fragment.getActivity(), VTCid.deviceId, "accountSave");
		ALog.d("", fragment.tempUser);
		ALog.d("", AccountStore.username);
		// All of these must hold: a saved record exists, the cached play-now credentials are
		// non-empty and equal to it, and the account is not external.
		if (hasCache && fragment.tempUser.length() > 0 && fragment.tempPass.length() > 0 && fragment.tempUser.equals(AccountStore.username) && fragment.tempPass.equals(AccountStore.password) && !VTCid.externalAccount) {
		    ALog.d("check play now", "yess");
		    AccountModel maChoi = VTCid.getInstance().getAccount();
		    VTCidActivity.getCurrent().addFragment(new PlayNowAccountFragment(maChoi.getAccountId(), maChoi.getAccount()));
		} else {
		    IVTCid listener = VTCid.getInstance().getIVTCid();
		    if (listener != null)
			listener.requestResult(1, Activity.RESULT_OK, "Login thành công");
		    VTCid.playNowLogin = false;
		    fragment.getActivity().finish();
		}
	    }
	    break;
	}
    }
}
