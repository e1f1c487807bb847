/*
 * Holds one logged-in account's id, name, access token, coin balances and linked-network details,
 * filled field by field from a login reply.
 */
package com.pelleren.vtcid.lib.common;

import com.pelleren.vtcid.lib.util.HashUtil;

/** The logged-in account as the server describes it. */
public final class AccountModel {
    private int accountId, vcoinPayment, vcoinGame;
    private String accountName, accessToken, popupLink;
    private String facebookId, facebookName, facebookToken, facebookEmail;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Returns accountName; no separate account field exists.
     */
    public String getAccount() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** What the server checks an account by: the md5 of its id. */
    public String getMd5ChannelAccountId() {
        // Hashes the decimal text of the id, so account 42 is hashed as the string "42", and an id
        // that was never set hashes "0".
        return HashUtil.md5("" + accountId);
    }

    public void setVcoinPayment(int vcoinPayment) {
        this.vcoinPayment = vcoinPayment;
    }

    public void setVcoinGame(int vcoinGame) {
        this.vcoinGame = vcoinGame;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setFacebookEmail(String facebookEmail) {
        this.facebookEmail = facebookEmail;
    }
}
