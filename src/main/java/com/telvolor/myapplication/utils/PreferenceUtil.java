package com.telvolor.myapplication.utils;

import android.content.SharedPreferences;

public class PreferenceUtil {

    private static final String PREFERENCE_FILE = "GSRTC";
    private static final String PASSWORD = "GSRTC";

    /**
     * One instance is shared by all callers, and it stays null until assigned.
     */
    private static SharedPreferences preferences;
}
