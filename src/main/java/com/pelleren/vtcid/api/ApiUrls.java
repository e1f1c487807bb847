/*
 * Builds GET URLs for the account server's web API at DEFAULT_HOST on port 42358, turning
 * alternating key and value arguments into encoded query parameters.
 */
package com.pelleren.vtcid.api;

import android.net.Uri;

import com.pelleren.vtcid.lib.VTCid;

/** URLs of the account server's web API. */
public final class ApiUrls {
    /** http://host:42358/path?key=value&... from the key, value pairs. */
    public static String url(String path, Object... pairs) {
        Uri.Builder builder = new Uri.Builder().scheme("http").encodedAuthority(VTCid.DEFAULT_HOST + ":42358").path(path);
        // pairs must alternate a String key and a value, and an odd count throws at pairs[i + 1];
        // values pass through String.valueOf, so 5 becomes "5" and null becomes "null".
        for (int i = 0; i < pairs.length; i += 2)
            builder.appendQueryParameter((String) pairs[i], String.valueOf(pairs[i + 1]));
        return builder.build().toString();
    }

    /** Links the Facebook user to the account. */
    public static String buildAssociateUrl(String appId, int action, String associateUserName, String associateUserId, int network, String account, int accountId, int client, int environment, String os) {
        return url("associate", "appId", appId, "action", action, "userName", associateUserName, "userId", associateUserId, "network", network,
                "account", account, "accountId", accountId, "client", client, "environment", environment, "os", os);
    }
}
