package com.pelleren.vtcid.lib.common;

import android.content.Context;

/** POSTs the library's JSON requests to the account server at host:port. */
public final class ServerConnection extends HttpRequester {
    private final String url;

    public ServerConnection(Context context, String host, int port, boolean useCaches, boolean followRedirects, int timeout) {
        // With no user, no Authorization header is sent.
        super(context, null, null, useCaches, followRedirects, timeout);
        url = "http://" + host + ":" + port + "/";
    }

    /** The server's reply, or "" when it can't be reached. */
    public String send(String request) {
        // A null request would turn this into a GET.
        return exchange(url, request);
    }
}
