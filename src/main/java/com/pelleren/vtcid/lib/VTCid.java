package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.Intent;

import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.pelleren.vtcid.lib.openid.OpenIdUrls;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;

/**
 * The library's entry point: keeps what init gives in the static fields its screens read, and
 * hands out the login and payment screens.
 */
public final class VTCid {
    // the account server; it runs on this machine
    public static String DEFAULT_HOST = "localhost";
    public static String appVersion = "1.0";
    public static String facebookAppId = "";
    public static String appId = "";
    public static String serviceId = "";
    public static String serviceCode = "";
    public static String clientInfo = "android";
    /**
     * Null until it is set elsewhere; LoginCallback saves accounts under it.
     */
    public static String deviceId = null;
    public static int loginType = 0;
    public static int environment = 0;
    public static int accountType = 0;
    public static int friendOffset = 0;
    public static boolean externalAccount = false;
    public static boolean sameUser = false;
    public static boolean fillPassword = false;
    public static boolean playNowLogin = false;
    public static boolean loginSucceeded = false;

    /**
     * getInstance has no locking, so call it from one thread only.
     */
    private static VTCid instance;
    private InitModel initModel;
    private IVTCid ivtCid;
    private IVTCid loginCallback;
    private AccountModel account;

    public static VTCid getInstance() {
        if (instance == null)
            instance = new VTCid();
        return instance;
    }

    /** Keeps the game's settings and callback, then reports the library init as request type 16. */
    public static void initWithAppID(InitModel initModel) {
        VTCid vtcid = getInstance();
        vtcid.initModel = initModel;
        vtcid.ivtCid = initModel.getIvtCid();
        // appId and serviceId both take the partner id. OpenIdUrls gets that same id together with
        // the private key.
        appId = serviceId = initModel.getPartnerId();
        OpenIdUrls.user = initModel.getPartnerId();
        OpenIdUrls.key = initModel.getPrivateKey();
        facebookAppId = initModel.getFacebookId();
        environment = initModel.getEnvironment();
        // Type 16 reports that init is done. Without a callback, nothing is reported.
        if (vtcid.ivtCid != null)
            vtcid.ivtCid.requestResult(16, Activity.RESULT_OK, "");
    }

    public InitModel getEnhanceModel() {
        return initModel;
    }

    public Intent login(IVTCid callback, Activity activity, int type) {
        // Replaces the init callback, so later results go to this one. The caller starts the
        // returned intent.
        ivtCid = callback;
        return new Intent(activity, VTCidActivity.class);
    }

    public Intent paymentByCard(IVTCid callback, String gameToken, int accountId, Activity activity) {
        ivtCid = callback;
        // VTCPaymentActivity reads the token and account id from these extras. As in login, the
        // callback replaces the earlier one.
        Intent intent = new Intent(activity, VTCPaymentActivity.class);
        intent.putExtra("gameToken", gameToken);
        intent.putExtra("accountId", accountId);
        return intent;
    }

    /** Opens the Facebook friend picker; with showFriendList false a page of friends is invited at once. */
    public void inviteFacebook(Activity activity, int numberInvite, boolean showFriendList) {
        // Unlike login and payment, this starts the screen itself.
        Intent intent = new Intent(activity, VTCLoginFacebookActivity.class);
        intent.putExtra("TYPEUSED", 1);
        intent.putExtra("numberInvite", numberInvite);
        intent.putExtra("showFriendList", showFriendList);
        activity.startActivity(intent);
    }

    public AccountModel getAccount() {
        return account;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    public IVTCid getIVTCid() {
        return ivtCid;
    }

    /** The login screen's callback, which a Facebook login reports to. */
    public IVTCid getListener() {
        return loginCallback;
    }

    public void setLoginCallback(IVTCid callback) {
        loginCallback = callback;
    }
}
