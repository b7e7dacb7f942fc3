/*
 * Wraps a private SharedPreferences file with typed getters and setters, so every instance reads
 * and writes the same stored values.
 */
package com.norvetor.pressurecooker.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the subscription state on the device: the pro flag that billing's answer sets, the id of
 * the user the purchase was recorded for, and whether this device was locked for a disabled
 * account.
 */
public class PurchasePrefManager {

    private static final String PREF_NAME = "purchase_prefs";
    private static final String IS_PRO_VERSION = "is_pro_version";
    private static final String PRO_USER_ID = "pro_user_id";
    private static final String IS_BLOCKED_DEVICE = "is_blocked_device";
    private static final String BLOCKED_STATUS = "blocked_status";

    private final SharedPreferences pref;

    public PurchasePrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isProVersion() {
        // False until setIsProVersion(true) has been called on this device.
        return pref.getBoolean(IS_PRO_VERSION, false);
    }

    public void setIsProVersion(boolean isProVersion) {
        // apply saves in the background, and the in-memory value changes at once.
        pref.edit().putBoolean(IS_PRO_VERSION, isProVersion).apply();
    }

    public String getProUserID() {
        // An empty string means no user has been recorded yet.
        return pref.getString(PRO_USER_ID, "");
    }

    public void setProUserId(String userId) {
        pref.edit().putString(PRO_USER_ID, userId).apply();
    }

    /**
     * Both values go through one editor and one apply, so they are always saved together.
     */
    public void setBlockedDevice(boolean isBlocked, String status) {
        pref.edit().putBoolean(IS_BLOCKED_DEVICE, isBlocked).putString(BLOCKED_STATUS, status).apply();
    }
}
