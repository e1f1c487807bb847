package com.pelleren.vtcid.lib.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.ServerConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one request to the account server in the background and reports the reply to the listener
 * as requestType: RESULT_OK when its "@_ErrorCode" is not negative, else RESULT_CANCELED.
 */
public class ServerTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final IVTCid listener;
    private final int requestType;

    public ServerTask(Context context, IVTCid listener, int requestType) {
        this.context = context;
        this.listener = listener;
        this.requestType = requestType;
    }

    /** The reply's "@_ErrorCode"; a reply that is no JSON (no server) counts as an error. */
    public static int errorCode(String reply) {
        try {
            // A reply without "@_ErrorCode", or with a value that isn't an int, also gives -1.
            return new JSONObject(reply).getInt("@_ErrorCode");
        } catch (JSONException e) {
            return -1;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Every task goes to DEFAULT_HOST on port 42358. The call blocks, so it must stay in the
        // background.
        return new ServerConnection(context, VTCid.DEFAULT_HOST, 42358, true, true, 60000).send(params[0]);
    }

    @Override
    protected void onPostExecute(String reply) {
        // A code of 0 counts as success, while -2, for example, gives RESULT_CANCELED. The
        // listener gets the whole reply either way.
        if (listener != null)
            listener.requestResult(requestType, errorCode(reply) < 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, reply);
    }
}
