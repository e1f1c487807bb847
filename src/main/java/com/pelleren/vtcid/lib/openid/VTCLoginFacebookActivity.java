/*
 * Runs the Facebook steps through LoginResultHandler. onCreate shows a progress dialog and starts
 * step 2 with a flag for whether a session is active. checkAppActive copies the session's profile
 * into the static fields and moves on to step 3, and proceedAfterAppActive asks for the friend
 * list. All three picker controls share onClick, which filters, selects or invites; an invite
 * sends one app request and closes the screen once the game's listener has the answer as type 18.
 */
package com.pelleren.vtcid.lib.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.ALog;
import com.pelleren.vtcid.lib.util.Util;

import java.util.ArrayList;

/**
 * Facebook login (TYPEUSED 0) and friend invites (TYPEUSED 1): once the Facebook session is ready
 * the profile is read, then LoginResultHandler logs in through the server or asks for the friends
 * that the picker shows.
 */
public final class VTCLoginFacebookActivity extends Activity implements View.OnClickListener {
    /**
     * These are static, so the profile read from the session stays reachable after this activity
     * is gone; each is empty until checkAppActive fills it.
     */
    static String facebookId = "", facebookName = "", facebookToken = "", facebookEmail = "";

    Activity hostActivity;
    int associateMode = 0;
    String associateUserId, associateUserName;
    int requestAction;
    String requestUser, requestUserId, requestToken, requestExtra;
    /**
     * A raw list of FriendInfo that must be set before any picker control is clicked, because
     * onClick walks it without a null check.
     */
    ArrayList friends;
    SharedPreferences preferences;
    int friendStart, friendEnd, friendPageSize;
    boolean showFriendList;
    String friendIds;
    FriendPickerLayout friendPickerLayout;
    FriendAdapter friendAdapter;
    private ProgressDialog progressDialog;
    private final LoginResultHandler handler = new LoginResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        requestAction = getIntent().getIntExtra("TYPEUSED", 0);
        friendPageSize = getIntent().getIntExtra("numberInvite", 0);
        showFriendList = getIntent().getBooleanExtra("showFriendList", true);
        preferences = Util.getPreferences(this);
        friendPickerLayout = new FriendPickerLayout(this);
        friendPickerLayout.root.setVisibility(View.GONE);
        friendPickerLayout.searchButton.setOnClickListener(this);
        friendPickerLayout.selectAllBox.setOnClickListener(this);
        friendPickerLayout.inviteButton.setOnClickListener(this);
        setContentView(friendPickerLayout.root);
        showProgress();
        // The flag is 1 when an active session exists and 0 otherwise; the handler picks the next
        // step from it.
        handler.handleResult(2, Session.getActiveSession() != null ? 1 : 0, "");
    }

    void showProgress() {
        // Each call makes a new dialog and replaces the field, so only the latest dialog can be
        // hidden.
        progressDialog = ProgressDialog.show(this, "", "", true);
    }

    void hideProgress() {
        Util.dissMisDialog(progressDialog);
    }

    /** Reads the session's profile, then goes on as task 3. */
    void checkAppActive() {
        // Assumes a session is active; with none, the next line throws a NullPointerException.
        Session session = Session.getActiveSession();
        facebookId = session.getUserId();
        facebookName = session.getUserName();
        facebookToken = session.getAccessToken();
        facebookEmail = session.getEmail();
        handler.handleResult(3, 1, "");
    }

    /** Asks for the friends; FriendListCallback shows them or invites them. */
    void proceedAfterAppActive() {
        Request.executeMyFriendsRequest(Session.getActiveSession(), new FriendListCallback(this));
    }

    void handleLoginError(String data) {
        ALog.d("facebook login error", data);
    }

    /** Phone sign-in (request action 2): nothing in this build starts it, so the screen just closes. */
    void getPhoneNumber(String user, String userId, String token, String extra) {
        ALog.d("getPhoneNumber", user + " " + userId);
        finish();
    }

    /** Sends the app request to the comma separated ids; the game gets the invited ids as request type 18. */
    void inviteFriends(String friendIds) {
        Request.executeAppRequest(Session.getActiveSession(), "Mời bạn", friendIds, new Request.Callback() {
            @Override
            public void onCompleted(Response response) {
                // Closes the dialog that onClick opened before inviting.
                hideProgress();
                IVTCid listener = VTCid.getInstance().getIVTCid();
                if (listener != null) {
                    if (response.getError() != null)
                        listener.requestResult(18, RESULT_CANCELED, "" + response.getError());
                    else
                        listener.requestResult(18, RESULT_OK, response.getGraphObject().getInnerJSONObject().optJSONArray("to").toString());
                }
                // The screen closes after either outcome, even when there is no listener.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> chosen = new ArrayList<>();
        ArrayList shown = new ArrayList();
        // The input is trimmed and lower-cased, so " An " matches both "An" and "Lan", and an
        // empty box matches every friend.
        String name = friendPickerLayout.nameInput.getText().toString().trim().toLowerCase();
        for (Object item : friends) {
            FriendInfo friend = (FriendInfo) item;
            // Select-all copies the checkbox state onto every friend before the selected ids are
            // collected in the same pass.
            if (v == friendPickerLayout.selectAllBox)
                friend.setSelected(friendPickerLayout.selectAllBox.isChecked());
            if (friend.isSelected())
                chosen.add(friend.getId());
            if (friend.getName().toLowerCase().contains(name))
                shown.add(friend);
        }
        if (v == friendPickerLayout.inviteButton) {
            // With nothing selected the invite button does nothing; selected ids 11 and 42 are
            // joined as "11,42".
            if (chosen.size() > 0) {
                friendIds = TextUtils.join(",", chosen);
                showProgress();
                inviteFriends(friendIds);
            }
        } else {
            // Search shows the filtered list, while select-all shows the full list again and drops
            // any search filter.
            friendAdapter.setItems(v == friendPickerLayout.searchButton ? shown : friends);
            friendAdapter.notifyDataSetChanged();
        }
    }
}
