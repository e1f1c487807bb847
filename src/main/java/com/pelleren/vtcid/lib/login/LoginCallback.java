/*
 * Parses a login reply, builds an AccountModel and stores it on the VTCid singleton, then saves
 * the remember-password choice and the entered credentials. After that it opens a verify-code
 * dialog or calls the fragment's checkAccount. Each failure path closes the progress dialog and
 * writes a message into the fragment's error text.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Dialog;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the login screen's server replies: a login reply (type 0) logs the account in, then asks for
 * the verify code when the server wants one, else checks the account; a Facebook login (type 1) has
 * set the account already and goes on to the check.
 */
public final class LoginCallback implements IVTCid {
    private final LoginFragment fragment;
    private final VTCidActivity activity;

    LoginCallback(LoginFragment fragment, VTCidActivity activity) {
	this.fragment = fragment;
	this.activity = activity;
    }

    @Override
    public final void requestResult(int requestType, int resultCode, String data) {
	// A type 1 result goes straight to checkAccount without reading data.
	if (requestType == 1) {
	    fragment.checkAccount();
	    return;
	}
	try {
	    JSONObject reply = new JSONObject(data);
	    // A negative @_ErrorCode is a refusal from the server: its @_ErrorDesc is shown, or "" if
	    // absent, and no account or preference is stored.
	    if (reply.getInt("@_ErrorCode") < 0) {
		Util.dissMisDialog(fragment.progressDialog);
		fragment.views.errorText.setText(reply.optString("@_ErrorDesc"));
		return;
	    }
	    // The id and name come from the first row of #result-set-1, and the coins and token from
	    // the top level; any missing key throws into the catch below, before anything is stored.
	    JSONObject user = reply.getJSONArray("#result-set-1").getJSONObject(0);
	    AccountModel account = new AccountModel();
	    account.setAccountId(user.getInt("AccountID"));
	    account.setAccountName(user.getString("AccountName"));
	    account.setVcoinPayment(reply.getInt("VcoinPayment"));
	    account.setVcoinGame(reply.getInt("VcoinGame"));
	    account.setAccessToken(reply.getString("AccessToken"));
	    VTCid.getInstance().setAccount(account);
	    // The choice is saved only after a successful reply, so a failed login leaves the earlier
	    // choice in place.
	    fragment.preferences.edit().putBoolean("remember_pass", fragment.rememberPass).commit();
	    AccountStore.save(activity, VTCid.deviceId, AccountStore.username, AccountStore.password, fragment.rememberPass, 0, "accountSave");
	    // A missing NeedVerifyCode counts as 0 and goes straight to the check; with 1, the
	    // progress dialog closes first because the verify dialog takes over the screen.
	    if (reply.optInt("NeedVerifyCode") == 1) {
		Util.dissMisDialog(fragment.progressDialog);
		showVerifyDialog();
	    } else {
		fragment.checkAccount();
	    }
	} catch (JSONException e) {
	    // Data that does not parse, including the "" from an unreachable server, shows the
	    // connection message instead of a server description.
	    Util.dissMisDialog(fragment.progressDialog);
	    fragment.views.errorText.setText("Bạn vui lòng kiểm tra lại kết nối Internet");
	}
    }

    private void showVerifyDialog() {
	Dialog dialog = new Dialog(activity);
	VerifyCodeLayout layout = new VerifyCodeLayout(activity);
	dialog.setContentView(layout.container);
	layout.button.setOnClickListener(new VerifyCodeClickListener(null, layout, activity, fragment, dialog));
	dialog.show();
    }
}
