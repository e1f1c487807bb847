// Stand-in for the Facebook SDK's Graph requests: the friends list is built from the session's
// friends, and an app request "sends" to the ids given and answers them. No network is used.
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Request {
    private static int sentRequests;

    public interface Callback {
        void onCompleted(Response response);
    }

    public static void executeMyFriendsRequest(Session session, Callback callback) {
        JSONArray data = new JSONArray();
        try {
            for (String[] friend : session.friends) {
                JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", friend[2]));
                data.put(new JSONObject().put("id", friend[0]).put("name", friend[1]).put("picture", picture));
            }
            callback.onCompleted(new Response(new JSONObject().put("data", data), null));
        } catch (JSONException e) {
            callback.onCompleted(new Response(null, e));
        }
    }

    /** Sends an app request to the comma separated ids in {@code to}; the answer names them. */
    public static void executeAppRequest(Session session, String message, String to, Callback callback) {
        JSONArray ids = new JSONArray();
        for (String id : to.split(",")) {
            if (id.trim().length() > 0)
                ids.put(id.trim());
        }
        try {
            callback.onCompleted(new Response(new JSONObject().put("request", "" + ++sentRequests).put("to", ids), null));
        } catch (JSONException e) {
            callback.onCompleted(new Response(null, e));
        }
    }
}
