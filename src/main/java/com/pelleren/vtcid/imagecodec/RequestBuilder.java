/*
 * Turns alternating key and value arguments into a JSON object string for the account server, with
 * one public method per kind of request. Each builder writes the request type under "type"; the
 * check-account and payment builders write their fixed types 1 and 25, and the others take the
 * type from the caller.
 */
package com.pelleren.vtcid.imagecodec;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON requests that the library sends to the account server; "type" names each. */
public final class RequestBuilder {
    /**
     * Keys must be Strings in the even places; a null value leaves its key out, because
     * JSONObject.put with null removes the key. A JSONException, such as from a non-finite double,
     * is rethrown unchecked, so callers need no try block.
     */
    private static String build(Object... pairs) {
        JSONObject request = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2)
                request.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return request.toString();
    }

    public static String buildRequest(String appVersion, int type, String os, int client, int environment) {
        return build("type", type, "appVersion", appVersion, "os", os, "client", client, "environment", environment);
    }

    /**
     * passwordHash is sent under "password" exactly as given, so any hashing has to happen before
     * this call.
     */
    public static String buildLoginRequest(String os, String serviceId, int type, String username, String passwordHash, String nonce, boolean autoLogin, String channel, String subChannel, String scopedUserId, int client, int environment, String serviceCode) {
        return build("type", type, "os", os, "serviceId", serviceId, "username", username, "password", passwordHash, "nonce", nonce, "autoLogin", autoLogin,
                "channel", channel, "subChannel", subChannel, "scopedUserId", scopedUserId, "client", client, "environment", environment, "serviceCode", serviceCode);
    }

    /**
     * userId goes out under "scopedUserId", the same key the login request uses, and md5InternalId
     * goes out under "internalId".
     */
    public static String buildPlayNowRequest(String serviceId, int type, String os, int client, String md5InternalId, String channel, String subChannel, String userId, String serviceCode, int environment) {
        return build("type", type, "serviceId", serviceId, "os", os, "client", client, "internalId", md5InternalId, "channel", channel, "subChannel", subChannel,
                "scopedUserId", userId, "serviceCode", serviceCode, "environment", environment);
    }

    public static String buildVerifyCodeRequest(String serviceId, int type, String os, int client, int accountId, String code, int codeType, String serviceCode, int environment) {
        return build("type", type, "serviceId", serviceId, "os", os, "client", client, "accountId", accountId, "code", code, "codeType", codeType,
                "serviceCode", serviceCode, "environment", environment);
    }

    /** Asks whether the account whose md5 id is given may play. */
    public static String buildCheckAccountRequest(String md5ChannelAccountId) {
        return build("type", 1, "account", md5ChannelAccountId);
    }

    /** Pays for one payment item with the game's token. */
    public static String buildPaymentRequest(int itemId, String gameToken, int accountId) {
        return build("type", 25, "itemId", itemId, "gameToken", gameToken, "accountId", accountId);
    }
}
