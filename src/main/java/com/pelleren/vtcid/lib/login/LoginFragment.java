/*
 * Runs the login screen: it builds the layout, wires each button to its listener class, prefills
 * the fields from stored accounts, and handles verification-code results. validateAndLogin checks
 * the input, stores it in AccountStore's statics and calls sendLogin, which shows a progress
 * dialog with a 60-second timeout and starts a LoginTask that reports to resultCallback. The
 * listeners read and write the package-private fields (views, progressDialog, playNowClicked,
 * openingFacebook, tempUser, tempPass) directly. onCreateView must run before onActivityCreated,
 * which reads views.
 */
package com.pelleren.vtcid.lib.login;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.task.CheckAccountTask;
import com.pelleren.vtcid.lib.task.LoginTask;
import com.pelleren.vtcid.lib.util.ALog;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vn.mog.app360.sdk.scopedid.ScopedUser;

public final class LoginFragment extends Fragment implements IVTCid {
    LoginLayout views;
    private EditText usernameField;
    private EditText passwordField;

    FrameLayout container;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    /**
     * Static, so its value outlives this fragment and applies to every later login request.
     */
    private static boolean autoLogin = true;
    boolean rememberPass = false;
    boolean playNowClicked = false;
    /**
     * Holds play-now credentials copied aside before the saved account is loaded, since that load
     * overwrites AccountStore's statics.
     */
    String tempUser = "";
    String tempPass = "";
    LoginCallback resultCallback = null;
    private LoginResultListener loginResultListener = null;
    boolean openingFacebook = false;

    /**
     * Needs a current account; if getAccount() returns null this line throws. The result goes to a
     * fresh LoginResultListener.
     */
    final void checkAccount() {
	loginResultListener = new LoginResultListener(this);
	String md5ChannelAccountId = VTCid.getInstance().getAccount().getMd5ChannelAccountId();
	new CheckAccountTask(loginResultListener, getActivity(), progressDialog).execute(new String[] { md5ChannelAccountId });
    }

    public final void sendLogin(String username, String passwordHash, boolean playNow) {
	// Must be called on a thread with a Looper, in practice the main thread, because the Handler
	// below binds to the calling thread.
	progressDialog = ProgressDialog.show(VTCidActivity.getCurrent(), "", "", true);
	playNowClicked = playNow;

	// Dismisses the dialog after 60000 ms even if no response arrives.
	new Handler(new DismissProgressCallback(this, progressDialog)).sendEmptyMessageDelayed(1, 60000L);
	// A random value from 0 to 9999, sent as a string, for example "731".
	int nonce = (new Random()).nextInt(10000);
	int requestType = 0;
	String channel = "";
	String subChannel = "";
	String scopedUserId = "";
	ScopedUser scopedUser = ScopedUser.getCurrentUser();

	// Without a scoped user, the channel, sub-channel and id go out as empty strings.
	if (scopedUser != null) {
	    channel = scopedUser.getChannel();
	    subChannel = scopedUser.getSubChannel();
	    scopedUserId = scopedUser.getId();
	}
	// Normally already set by onCreateView; this creates it only if it is missing.
	if (resultCallback == null) {
	    resultCallback = new LoginCallback(this, VTCidActivity.getCurrent());
	}
	new LoginTask(resultCallback, VTCidActivity.getCurrent()).execute(new String[] { RequestBuilder.buildLoginRequest("android", VTCid.serviceId, requestType, username, passwordHash, "" + nonce, autoLogin, channel, subChannel, scopedUserId, 1, VTCid.environment, VTCid.serviceCode) });
    }

    public final boolean validateAndLogin() {
	if (VTCid.getInstance().getAccount() != null) {
	    VTCid.getInstance().setAccount(null);
	}
	// The username is trimmed, but the password is sent as typed, spaces included.
	String username = usernameField.getText().toString().trim();
	String password = passwordField.getText().toString();
	Util.hideKeyboard(getActivity());
	// For example, "player 1" (8 characters with a space) is rejected, and so is any 20-character
	// password. The 16-character maximum matches the input filter set in onActivityCreated.
	if (username.length() < 6 || username.length() > 16 || username.contains(" ") || password.length() > 18) {
	    views.errorText.setText("");
	    return false;
	}

	// Any username that reaches here has at least 6 characters, so only an empty password triggers
	// this branch.
	if (username.equals("") || password.equals("")) {
	    views.errorText.setText("");
	    return false;
	}

	// A different username clears sameUser; the same one leaves its value unchanged.
	if (!username.equals(AccountStore.username)) {
	    VTCid.sameUser = false;
	}
	AccountStore.username = username;
	AccountStore.password = password;
	// The password is sent as its MD5 hash, while the plain text stays in AccountStore.password.
	sendLogin(AccountStore.username, HashUtil.md5(AccountStore.password), false);
	autoLogin = true;
	// True means a request was sent; EditorActionListener passes this on as "handled".
	return true;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);

	preferences = Util.getPreferences(getActivity());

	VTCidActivity.loadingState = 1;

	usernameField = views.usernameInput;
	passwordField = views.passwordInput;

	views.closeButton.setOnClickListener(new CloseClickListener(this));

	VTCidActivity.loadingState = 0;

	views.usernameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
	views.usernameInput.addTextChangedListener(new ClearErrorWatcher(this));
	views.screenButton.setOnClickListener(new OpenScreenClickListener(this));
	views.otherScreenButton.setOnClickListener(new OpenOtherScreenClickListener(this));
	views.playNowButton.setOnClickListener(new PlayNowClickListener(this));
	views.loginButton.setOnClickListener(new LoginClickListener(this));
	passwordField.setOnEditorActionListener(new EditorActionListener(this));
	// The device id has to be set before the loads below, which reject records saved for another
	// device.
	if (VTCid.deviceId == null)
	    VTCid.deviceId = Util.getDeviceId(getActivity());
	views.facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
	rememberPass = preferences.getBoolean("remember_pass", false);
	views.rememberCheckBox.setChecked(rememberPass);
	views.rememberCheckBox.setOnClickListener(new RememberClickListener(this));
	boolean hasPlayNowUser;

	// Load order matters: the play-now record is read and copied first, because the saved-account
	// load below replaces AccountStore's statics.
	hasPlayNowUser = AccountStore.load(getActivity(), VTCid.deviceId, "accountPlayNow");
	if (hasPlayNowUser) {
	    tempUser = AccountStore.username;
	    tempPass = AccountStore.password;
	}
	ALog.d("user temp", "" + tempUser);

	// If this record is missing or from another device, load leaves the statics unchanged. They
	// may then still hold the play-now credentials, and the matching branch below fills both
	// fields.
	boolean isLogged = AccountStore.load(getActivity(), VTCid.deviceId, "accountSave");
	ALog.d("user", "" + AccountStore.username);

	if (AccountStore.username.length() > 0 && AccountStore.password.length() > 0 && !VTCid.externalAccount) {
	    // When the saved account is the play-now account, both fields are filled whatever the
	    // remember setting is.
	    if (tempUser.equals(AccountStore.username) && tempPass.equals(AccountStore.password)) {
		usernameField.setText(AccountStore.username);
		usernameField.setSelection(usernameField.getText().length());
		passwordField.setText(AccountStore.password);
		passwordField.setSelection(passwordField.getText().length());
	    } else {
		usernameField.setText(AccountStore.username);
		usernameField.setSelection(usernameField.getText().length());
		// fillPassword works once: it fills the password and is then reset.
		if (rememberPass || VTCid.fillPassword) {
		    passwordField.setText(AccountStore.password);
		    passwordField.setSelection(passwordField.getText().length());
		    VTCid.fillPassword = false;
		}
	    }
	} else {
	    // Empty or external accounts leave the form blank.
	    usernameField.setText("");
	    passwordField.setText("");
	}

	ALog.d("isLogged", "" + isLogged);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
	views = new LoginLayout(getActivity());
	// The parent must be a FrameLayout, or this cast throws.
	this.container = (FrameLayout) container;

	resultCallback = new LoginCallback(this, VTCidActivity.getCurrent());

	return views.rootView;
    }

    @Override
    public final void requestResult(int requestType, int errorCode, String data) {
	try {
	    // Only request type 7 is handled; the error code comes from the JSON "@_ErrorCode" field
	    // and replaces the errorCode argument.
	    if (requestType == 7) {
		errorCode = new JSONObject(data).getInt("@_ErrorCode");
		// Any negative code shows a message and closes the activity, with -51, -7 and -6 each
		// getting their own message; zero or above goes on to checkAccount.
		if (errorCode < 0) {
		    switch (errorCode) {
		    case -51:
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
			break;
		    case -7:
			Toast.makeText(getActivity(), "OTP không chính xác", Toast.LENGTH_SHORT).show();
			break;
		    case -6:
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
			break;
		    default:
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
		    }
		    getActivity().finish();
		} else {
		    checkAccount();
		}
	    }
	} catch (JSONException e) {
	    // Data that fails to parse also closes the activity, after showing the parser's message.
	    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
	    getActivity().finish();
	}
    }
}
