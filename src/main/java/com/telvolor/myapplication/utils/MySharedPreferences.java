/*
 * Wraps Android SharedPreferences: getInstance opens the named file in private mode and returns a
 * new wrapper with its own editor. Reads go straight to the stored preferences, while puts wait in
 * the editor until commit saves them.
 */
package com.telvolor.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

    private static final String PREFERENCE_FILE = "GSRTC";
    private static final String PASSWORD = "GSRTC";

    private static SharedPreferences preferences;

    /**
     * Each getInstance call has its own editor: puts made through it are saved by its commit().
     */
    private SharedPreferences.Editor editor;

    private MySharedPreferences() {
        // The editor comes from whatever file getInstance opened just before, so the static
        // preferences field must be set before construction.
        editor = preferences.edit();
    }

    public static MySharedPreferences getInstance(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return new MySharedPreferences();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void commit() {
        // Editor.commit writes synchronously.
        editor.commit();
    }
}
