/*
 * Starts a play-now login. If a play-now record is stored, it logs in with those credentials
 * through sendLogin. Otherwise it makes a six-digit internal id, sends its MD5 in a play-now
 * request along with any scoped-user channel data, and gives the plain id to PlayNowLoginTask,
 * which reports to the fragment's resultCallback. Both paths set playNowClicked, so
 * LoginResultListener treats the result as a play-now login.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.login.playnow.PlayNowLoginTask;
import com.pelleren.vtcid.lib.util.ALog;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import java.security.SecureRandom;

import vn.mog.app360.sdk.scopedid.ScopedUser;

final class PlayNowClickListener implements View.OnClickListener {

    private LoginFragment fragment;
    
    PlayNowClickListener(LoginFragment fragment) {
	this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
	fragment.openingFacebook = false;
	// Only a record saved on this device counts; otherwise a new id is created.
	boolean hasCache = AccountStore.load(fragment.getActivity(), VTCid.deviceId, "accountPlayNow");
	ALog.d("isLogged", "" + hasCache);
	String internalId = "";
	if (hasCache) {
	    fragment.sendLogin(AccountStore.username, HashUtil.md5(AccountStore.password), true);
	    ALog.d("user", AccountStore.username);
	} else {
	    // Sending md5 internalId to server, make sure AccountModel is null
	    VTCid.getInstance().setAccount(null);
	    // The device id is filled in here if no earlier screen set it.
	    if (VTCid.deviceId == null) {
		VTCid.deviceId = Util.getDeviceId(fragment.getActivity());
	    }
	    // six random digits
	    internalId = String.valueOf(1000000 + new SecureRandom().nextInt(1000000));
	    // Keeps the last six of seven digits, so leading zeros survive: nextInt 4217 gives
	    // 1004217, which becomes "004217".
	    internalId = internalId.substring(internalId.length() - 6, internalId.length());
            String adChan = "";
            String adSubChan = "";
            String userId = "";
            ScopedUser su = ScopedUser.getCurrentUser();
            // Without a scoped user, the channel fields go out empty.
            if (su != null) {
        	adChan = su.getChannel();
        	adSubChan = su.getSubChannel();
        	userId = su.getId();
            }
            fragment.playNowClicked = true;
            final String request = RequestBuilder.buildPlayNowRequest(VTCid.serviceId, 5, "android", 1, HashUtil.md5(internalId), adChan, adSubChan, userId, VTCid.serviceCode, VTCid.environment);
            new PlayNowLoginTask(fragment.getActivity(), internalId, fragment.resultCallback).execute(new String[] { request });
            ALog.d("check play now first", request);
	}
    }
}
