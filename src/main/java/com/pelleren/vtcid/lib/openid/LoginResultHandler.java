/*
 * Routes the result of an earlier login step by task id. A state of 0 shows "Login fail" and
 * finishes the activity. Task 2 either fetches a phone number with the saved request fields or
 * checks whether the app is active. Task 3 requires a non-empty Facebook token and id. It then
 * either proceeds directly or builds a check-active URL carrying the current scoped user's channel
 * values and runs LoginResponseTask with it.
 */
package com.pelleren.vtcid.lib.openid;

import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.ALog;

import vn.mog.app360.sdk.scopedid.ScopedUser;

final class LoginResultHandler {
	private VTCLoginFacebookActivity activity;
	 
    LoginResultHandler(VTCLoginFacebookActivity activity) {
        this.activity = activity;
    }

    public final void handleResult(int task, int state, String data) {
        // State 0 counts as failure whatever the task is.
        if (state == 0) {
            Toast.makeText(activity, "Login fail", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // Task ids other than 2 and 3 do nothing.
            switch (task) {
                case 2:
                    // Request action 2 passes the stored user, id, token and extra to
                    // getPhoneNumber.
                    if (activity.requestAction == 2) {
                        activity.getPhoneNumber(
                            activity.requestUser,
                            activity.requestUserId,
                            activity.requestToken,
                            activity.requestExtra);
                    } else {
                        activity.checkAppActive();
                    }
                    break;
                case 3:
                    // An empty Facebook token or id ends the flow through handleLoginError before
                    // any request is made.
                    if (VTCLoginFacebookActivity.facebookToken.equals("") || VTCLoginFacebookActivity.facebookId.equals("")) {
                        activity.hideProgress();
                        activity.handleLoginError(data);
                        activity.finish();
                        break;
                    }
                    // Request action 1 skips the server check and continues straight after the
                    // app-active step.
                    if (activity.requestAction == 1) {
                        activity.proceedAfterAppActive();
                    } else {
                        String network = "";
                        String channel = "";
                        String channelid = "";

                        ScopedUser user = ScopedUser.getCurrentUser();
                        // With no current scoped user, network, channel and channel id are sent as
                        // empty strings.
                        if (user != null) {
                            network = user.getChannel();
                            channel = user.getSubChannel();
                            channelid = user.getId();
                        }

                        String url = OpenIdUrls.buildCheckActiveUrl(
                            VTCid.appId,
                            3,
                            "android",
                            3,
                            VTCLoginFacebookActivity.facebookId,
                            "",
                            VTCLoginFacebookActivity.facebookToken,
                            network,
                            channel,
                            channelid,
                            VTCid.clientInfo,
                            VTCid.environment);

                        ALog.d("checkActiveFacebook", url);
                        // The reply to this URL is handled by LoginResponseTask.onPostExecute.
                        new LoginResponseTask(activity, activity.hostActivity).execute(url);
                    }
                    break;
            }
        }

    }
}
