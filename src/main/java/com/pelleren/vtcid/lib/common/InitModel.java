/*
 * Carries the game's init settings to VTCid.initWithAppID, which copies the partner id, key, app
 * id and environment into the library's static fields and keeps the callback.
 */
package com.pelleren.vtcid.lib.common;

import android.app.Activity;

import com.pelleren.vtcid.lib.IVTCid;

/** What the game gives the library at init. */
public final class InitModel {
    /**
     * Every field stays null or 0 until its setter runs, and initWithAppID copies the values as
     * they are, so an unset id reaches the library as null.
     */
    private String partnerId, privateKey, facebookId;
    private int environment;
    /**
     * initWithAppID reports the init to this callback as request type 16 and skips the report when
     * the callback is null.
     */
    private IVTCid ivtCid;
    private Activity activity;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public IVTCid getIvtCid() {
        return ivtCid;
    }

    public void setIvtCid(IVTCid ivtCid) {
        this.ivtCid = ivtCid;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
