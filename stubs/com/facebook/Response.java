// Stand-in for the Facebook SDK's Graph response: a JSON answer or an error.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public final class Response {
    private final JSONObject json;
    private final Object error;

    Response(JSONObject json, Object error) {
        this.json = json;
        this.error = error;
    }

    public Object getError() {
        return error;
    }

    /**
     * Never null here, even on error, unlike the SDK, where a failed request gives null.
     */
    public GraphObject getGraphObject() {
        return () -> json;
    }
}
