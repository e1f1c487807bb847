/*
 * Makes one blocking HTTP exchange per call and returns the whole reply body as UTF-8 text. Each
 * call opens its own connection with the timeouts, cache and redirect settings fixed at
 * construction. It adds a Basic Authorization header when a user is set, writes a JSON body for a
 * POST, reads the reply to its end and disconnects. ServerConnection reuses exchange for its
 * POSTs.
 */
package com.pelleren.vtcid.lib.common;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the account server over HTTP, signed with the partner's user and key when given; answers ""
 * when the server can't be reached.
 */
public class HttpRequester {
    private final String user, key;
    private final boolean useCaches, followRedirects;
    /**
     * timeout is in milliseconds and is applied to both connecting and reading; 0 means waiting
     * without limit.
     */
    private final int timeout;

    public HttpRequester(Context context, String user, String key, boolean useCaches, boolean followRedirects, int timeout) {
        this.user = user;
        this.key = key;
        this.useCaches = useCaches;
        this.followRedirects = followRedirects;
        this.timeout = timeout;
    }

    /** GETs url. */
    public String request(String url) {
        return exchange(url, null);
    }

    /** GETs url, or POSTs body to it when body is not null. */
    protected final String exchange(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(useCaches);
            connection.setInstanceFollowRedirects(followRedirects);
            // The header is "Basic " followed by base64 of user:key in UTF-8, with no line breaks;
            // a null key is sent as the text "null".
            if (user != null)
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((user + ":" + key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            if (body != null) {
                // setDoOutput makes the request a POST, and the body is written and closed before
                // the reply is read.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for status codes of 400 and above, so an error reply also
            // comes back as "" rather than as its body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;)
                    reply.write(buffer, 0, n);
                return reply.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Every IOException, such as a timeout or an unreachable host, gives "", so callers
            // cannot tell a failure apart from an empty reply.
            return "";
        }
    }
}
