/*
 * Sends one request on a background thread with the open-id user and key. Back on the main thread,
 * it reports the reply as a successful type 1 result and closes the Facebook activity.
 */
package com.pelleren.vtcid.lib.login.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.HttpRequester;
import com.pelleren.vtcid.lib.openid.OpenIdUrls;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;

/** Links the logged-in account to the Facebook user, then tells the login screen and closes. */
public final class AssociateFacebookTask extends AsyncTask<String, Void, String> {
    private final VTCLoginFacebookActivity activity;

    public AssociateFacebookTask(VTCLoginFacebookActivity activity) {
	this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
	// Only params[0] is sent; any further arguments are ignored.
	return new HttpRequester(activity, OpenIdUrls.user, OpenIdUrls.key, true, false, 60000).request(params[0]);
    }

    @Override
    protected void onPostExecute(String reply) {
	IVTCid listener = VTCid.getInstance().getListener();
	if (listener != null) {
	    // The flag is set only when a listener exists, while the activity below closes either way.
	    VTCid.loginSucceeded = true;
	    listener.requestResult(1, Activity.RESULT_OK, reply);
	}
	activity.finish();
    }
}
