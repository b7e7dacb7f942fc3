/*
 * Wraps one boolean in its own SharedPreferences file. Every instance opens the same file, so any
 * number of managers see the same value.
 */
package com.norvetor.pressurecooker.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings screen's notification toggle. Notifications are on until the user turns
 * them off.
 */
public class NotificationsPrefManager {

    private static final String PREF_NAME = "notifications_prefs";
    private static final String NOTIFICATIONS_ENABLED = "notifications_enabled";

    private final SharedPreferences pref;

    public NotificationsPrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getNotificationPreference() {
        return pref.getBoolean(NOTIFICATIONS_ENABLED, true);
    }

    public void setNOtificationPreference(boolean enabled) {
        // apply saves in the background, but a read right after it already sees the new value from
        // memory.
        pref.edit().putBoolean(NOTIFICATIONS_ENABLED, enabled).apply();
    }
}
