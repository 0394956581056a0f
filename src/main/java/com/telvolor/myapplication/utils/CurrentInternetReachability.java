package com.telvolor.myapplication.utils;

import android.content.Context;

import com.telvolor.myapplication.Constants.AppUtill;

/**
 * The current-booking screens' names for the connectivity check and its message.
 */
public class CurrentInternetReachability {

    public static boolean hasConnection(Context context) {
        return Utils.getInstance().isInternetAvailable(context);
    }

    public static void showToestMessageNoInterNetConnection(Context context) {
        AppUtill.showToestMessage(context, "Please check your internet connectivity");
    }
}
