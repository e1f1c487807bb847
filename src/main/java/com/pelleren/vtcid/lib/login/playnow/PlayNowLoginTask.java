package com.pelleren.vtcid.lib.login.playnow;

import android.app.Activity;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.login.AccountStore;
import com.pelleren.vtcid.lib.login.LoginCallback;
import com.pelleren.vtcid.lib.task.ServerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for a guest account; the guest is kept as the play-now account and logged in
 * through the login screen's callback like any login.
 */
public final class PlayNowLoginTask extends ServerTask {
    private final Activity activity;
    private final String internalId;

    public PlayNowLoginTask(Activity activity, String internalId, LoginCallback loginCallback) {
	// It uses request type 0, as LoginTask does, so the callback handles the guest like any other
	// login.
	super(activity, loginCallback, 0);
	this.activity = activity;
	this.internalId = internalId;
    }

    @Override
    protected void onPostExecute(String reply) {
	// The guest is stored only when the error code is not negative. The reply is passed on in
	// every case.
	if (errorCode(reply) >= 0) {
	    try {
		// The guest's name is the AccountName of the first row. internalId is kept as its
		// password.
		AccountStore.username = new JSONObject(reply).getJSONArray("#result-set-1").getJSONObject(0).getString("AccountName");
		AccountStore.password = internalId;
		AccountStore.save(activity, VTCid.deviceId, AccountStore.username, internalId, true, 0, "accountPlayNow");
		VTCid.playNowLogin = true;
	    } catch (JSONException e) {
		// the login callback reports a reply it can't read
	    }
	}
	// This runs after the store, so the callback already sees the saved account and playNowLogin.
	super.onPostExecute(reply);
    }
}
