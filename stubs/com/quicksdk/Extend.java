package com.quicksdk;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() { return INSTANCE; }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
