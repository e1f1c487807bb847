/*
 * Stores one login per preferences key as a Base64 string of an encrypted record and reads it back
 * into shared static state. save encrypts a formatted record and commits it under the given key.
 * load decrypts it, expects seven '|'-separated fields, and on success sets the static username
 * and password plus VTCid's service id, service code and external-account flag. clear wipes both
 * entries the login screen uses, with their flags. Callers that load two keys in a row must copy
 * username and password between the calls, since each successful load overwrites them.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.Crypto;
import com.pelleren.vtcid.lib.util.Util;

public final class AccountStore {
    /**
     * Holds the last credentials loaded or entered; the login screen and its listeners read and
     * write it.
     */
    public static String username = "";
    public static String password = "";
    private static Crypto crypto = new Crypto("");
    
    public static void save(Activity activity, String deviceId, String username, String password, boolean isRemember, int channel, String key) {
	// Marks the account as non-external; only load sets the flag back to true.
	VTCid.externalAccount = false;
        String account = String.format("", deviceId, username, password, isRemember?"1":"0", "" + VTCid.serviceId + "#" + VTCid.serviceCode, 0, VTCid.accountType);
        SharedPreferences pref = Util.getPreferences(activity);

        byte[] data = crypto.encrypt(account.getBytes());

        Editor edit = pref.edit();
        edit.putString(key, Base64.encodeToString(data, Base64.DEFAULT));
        // commit writes synchronously, so a load right after save sees the new value.
        edit.commit();
    }
    
    public static void clear(Context context) {
	SharedPreferences preferences = Util.getPreferences(context);
	Editor editor = preferences.edit();
	editor.putString("accountSave", "");
	editor.putString("accountPlayNow", "");
	editor.putBoolean("remember_pass", false);
	editor.putBoolean("isAccountPlayNow", false);
	editor.putBoolean("checkPlayNow", false);
	editor.commit();
	
	// Resets the in-memory credentials and drops the current account too, so nothing stays logged
	// in.
	username = "";
	password = "";
	VTCid.getInstance().setAccount(null);
    }

    public static boolean load(Context context, String deviceId, String key) {
        SharedPreferences pref = Util.getPreferences(context);

        // A missing key decodes the "" default to an empty array and returns false below.
        byte[] data = Base64.decode(pref.getString(key, ""), Base64.DEFAULT);
        if (data == null || data.length == 0)
            return false;
        String account = crypto.decrypt(data);
        if (account != null) {
            String[] codes = account.split("\\|");
            // A record with the wrong field count is treated as corrupt, and every stored login is
            // wiped, not only this key.
            if (codes == null || codes.length != 7) {
        	clear(context);
        	return false;
            }
            // A record written on another device is ignored without changing any static state.
            if (!codes[0].equals(deviceId)) {
                return false;
            }
            username = codes[1];
            password = codes[2];

            if (codes.length >= 4) {
        	// Field 4 is split as "serviceId#serviceCode"; without exactly one '#' the current
        	// service values stay as they are.
        	String[] channel = codes[4].split("#");
        	if (channel != null && channel.length == 2) {
        	    VTCid.serviceId = channel[0];
        	    VTCid.serviceCode = channel[1];
                }
            }
            if (codes.length >= 6) {
        	if (codes[5].equals("1")) {
        	    VTCid.externalAccount = true;
        	}
            }

            // Returns the remember flag in field 3, "1" meaning remembered; the credentials are
            // set either way.
            return codes[3].equals("1");
        }
        return false;
    }
}
