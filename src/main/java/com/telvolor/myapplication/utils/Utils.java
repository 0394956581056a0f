/*
 * Static and shared-instance helpers. A lazily created instance checks connectivity and e-mail
 * addresses. Static methods set up the image loader with defaults and reshape stored booking
 * values: a long date becomes MM/dd/yyyy, and a JSON array of seat numbers becomes a
 * comma-separated string.
 */
package com.telvolor.myapplication.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static Utils instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; an active network that is not
        // connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isValidEmail(String email) {
        // matches() requires the whole string to fit the platform's address pattern, not just a
        // part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void initImageLoader(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    /**
     * Turns BOOKING_START_DATE ("dd MMMM yyyy, EEEE") into the MM/dd/yyyy journey date of the
     * reservation service's search and seat layout calls.
     */
    public static String parseDateToMMddyyyy(String time) {
        // Locale.US makes the English month and weekday names parse whatever the device locale is.
        // For example, a text naming day 5 of March comes out as 03/05 followed by its year.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            // A text that does not fit the input pattern prints the trace and returns null.
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Shows a stored JSON array of seat numbers as "12,13".
     */
    public static String getJsonArrayToString(String json) {
        String text = "";
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i > 0) {
                    // The comma goes before every element except the first, so ["12","13"] gives
                    // "12,13" and an empty array gives "".
                    text += ",";
                }
                text += jsonArray.getString(i);
            }
        } catch (JSONException e) {
            // A text that is not a JSON array prints the trace and returns "" instead of throwing.
            e.printStackTrace();
        }
        return text;
    }
}
