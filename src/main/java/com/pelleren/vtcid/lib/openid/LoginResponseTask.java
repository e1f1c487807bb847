/*
 * Sends the check-active request on a background thread, then handles the JSON reply on the UI
 * thread. A ResponseStatus of -24 or -48 shows a block message, passes the reply to
 * handleLoginError and finishes the host. A positive status builds an AccountModel from the reply
 * and the Facebook values kept on VTCLoginFacebookActivity, and stores it in VTCid. After that it
 * either starts AssociateFacebookTask or reports success to the listener. Any other status shows a
 * system error, and a reply that fails to parse reports a cancelled result.
 */
package com.pelleren.vtcid.lib.openid;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.api.ApiUrls;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.HttpRequester;
import com.pelleren.vtcid.lib.login.task.AssociateFacebookTask;
import com.pelleren.vtcid.lib.util.ALog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseTask extends AsyncTask<String, Void, String> {

    private VTCLoginFacebookActivity activity;
    private Activity hostActivity;

    public LoginResponseTask(VTCLoginFacebookActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only the first URL given to execute is requested.
        return new HttpRequester(hostActivity, OpenIdUrls.user, OpenIdUrls.key, true, false, 60000).request(params[0]);
    }

    /**
     * Runs on the UI thread, so toasts and finishing activities are allowed here.
     */
    protected void onPostExecute(String jsonRespone) {
        activity.hideProgress();

        JSONArray resultSet;
        AccountModel accountModel = new AccountModel();

        int responseStatus;
        try {
            ALog.d("respond", jsonRespone);
            // A reply that is not valid JSON, or that lacks a required field, goes to the catch
            // branch below.
            JSONObject response = new JSONObject(jsonRespone);
            responseStatus = response.getInt("ResponseStatus");
            // A blocked account (-24, -48) gets its own message and ends here.
            if (responseStatus == -24) {
                Toast.makeText(
                    hostActivity,
                    "Tài khoản BLOCK 24h (Do nhập sai thông tin tài khoản)",
                    Toast.LENGTH_LONG)
                    .show();

                // The raw reply is passed on before the host activity is closed.
                activity.handleLoginError(jsonRespone);
                hostActivity.finish();
                return;
            }
            if (responseStatus == -48) {
                Toast.makeText(
                    hostActivity,
                    "Tài khoản Lumio của bạn đang bị khóa, vui lòng truy cập http://help.lumio.example và cung cấp thông tin chính xác để được mở khóa sớm nhất",
                    Toast.LENGTH_LONG)
                    .show();

                activity.handleLoginError(jsonRespone);
                hostActivity.finish();
                return;
            }
            // A positive status is success: account id and name come from the first row of
            // "#result-set-1", and the balances and token come from the top-level object.
            if (responseStatus > 0) {
                resultSet = response.getJSONArray("#result-set-1");
                JSONObject user = resultSet.getJSONObject(0);
                accountModel.setAccountId(user.getInt("AccountID"));
                accountModel.setAccountName(user.getString("AccountName"));
                accountModel.setVcoinPayment(response.getInt("VcoinPayment"));
                accountModel.setVcoinGame(response.getInt("VcoinGame"));
                accountModel.setAccessToken(response.getString("AccessToken"));

                // popup_link is optional and is copied only when present and not null.
                if (!response.isNull("popup_link")) {
                    accountModel.setPopupLink(response.getString("popup_link"));
                }
                // Facebook id, name, token and email come from static fields on the activity
                // class, not from this reply.
                accountModel.setFacebookId(VTCLoginFacebookActivity.facebookId);
                accountModel.setFacebookName(VTCLoginFacebookActivity.facebookName);

                accountModel.setFacebookToken(VTCLoginFacebookActivity.facebookToken);
                accountModel.setFacebookEmail(VTCLoginFacebookActivity.facebookEmail);

                // The account is stored before branching, so both the associate path and the
                // success path can read it.
                VTCid.getInstance().setAccount(accountModel);
                // In associate mode 1 with a user id, linking is handed to AssociateFacebookTask
                // and the host is not finished here.
                if (activity.associateMode == 1 && activity.associateUserId != null) {
                    String url = ApiUrls.buildAssociateUrl(
                        VTCid.appId,
                        67,
                        activity.associateUserName,
                        activity.associateUserId,
                        3,
                        accountModel.getAccount(),
                        accountModel.getAccountId(),
                        1,
                        VTCid.environment,
                        "android");

                    ALog.d("associateFacebook", url);
                    new AssociateFacebookTask(activity).execute(url);
                } else {
                    IVTCid iVTCid = VTCid.getInstance().getListener();
                    // Without a listener, loginSucceeded stays unset, but the host still finishes.
                    if (iVTCid != null) {
                        VTCid.loginSucceeded = true;
                        iVTCid.requestResult(1, Activity.RESULT_OK, jsonRespone);
                    }
                    hostActivity.finish();
                }
            } else {
                // Zero and the other negative statuses end both the host and the VTCidActivity
                // instance.
                Toast.makeText(hostActivity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
                hostActivity.finish();
                VTCidActivity.instance.finish();
            }
        } catch (JSONException e) {
            // The listener is read through getIVTCid here and is told the result was cancelled,
            // with a message asking the user to check the connection.
            IVTCid iVTCid = VTCid.getInstance().getIVTCid();
            if (iVTCid != null) {
                iVTCid.requestResult(1, Activity.RESULT_CANCELED, "Bạn vui lòng kiểm tra lại kết nối Internet");
            }
            activity.finish();
            VTCidActivity.instance.finish();
            e.printStackTrace();
        }
    }
}
