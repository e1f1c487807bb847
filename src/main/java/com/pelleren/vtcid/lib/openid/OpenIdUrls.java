package com.pelleren.vtcid.lib.openid;

import com.pelleren.vtcid.api.ApiUrls;

/** URLs of the Facebook logins, asked with the partner's user and key. */
public final class OpenIdUrls {
    /**
     * These are static and start null. They must be set before AssociateFacebookTask sends its
     * request with them.
     */
    public static String user;
    public static String key;

    /** Logs in the account linked to the Facebook user. */
    public static String buildCheckActiveUrl(String appId, int action, String os, int network, String facebookId, String email, String facebookToken, String adNetwork, String channel, String channelId, String clientInfo, int environment) {
        // Names and values alternate in pairs. For example, "token" carries facebookToken, so keep
        // each value next to its name.
        return ApiUrls.url("checkactive", "appId", appId, "action", action, "os", os, "network", network, "facebookId", facebookId, "email", email,
                "token", facebookToken, "adNetwork", adNetwork, "channel", channel, "channelId", channelId, "clientInfo", clientInfo, "environment", environment);
    }
}
