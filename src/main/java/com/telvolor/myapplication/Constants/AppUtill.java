/*
 * Gathers static helpers used across screens: reformatting month-first date strings to day-first,
 * checking whether text is a JSON object or array, debug logging, short toasts, zero-padding,
 * English day suffixes, swapping the stored From and To places in the GSRTC preferences, and
 * hiding the soft keyboard. It also builds TIME_INFOS, a fixed list of half-hour slots.
 * getBaseOnDate filters that list for today so that only slots from the current half hour onward
 * remain, and returns the whole list for any other date. The filter depends on each slot's id
 * rising with clock time.
 */
package com.telvolor.myapplication.Constants;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telvolor.myapplication.api.been.TimeInfo;
import com.telvolor.myapplication.utils.MySharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtill {
    /**
     * Day-first pattern with 12-hour time and an AM/PM marker, used as the output of
     * getDdMmYyyyFormat.
     */
    public static final String DD_MM_YYYY = "dd/MM/yyyy hh:mm:ss a";
    /**
     * Month-first counterpart that getDdMmYyyyFormat parses its input with.
     */
    public static final String FULL_DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a";
    /**
     * 30 * 10000 evaluates to 300000 milliseconds, which is five minutes.
     */
    public static final int AFTER_MILISEC_TO_LOAD = 30 * 10000;

    /**
     * Parses with FULL_DATE_FORMAT and writes with DD_MM_YYYY, so the month and day fields swap
     * places while the time and marker stay. Both formatters use the device's default locale, so
     * the AM/PM text accepted and written follows that locale.
     */
    public static String getDdMmYyyyFormat(String dateString) throws Exception {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FULL_DATE_FORMAT);
            Date date = null;
            try {
                date = sdf.parse(dateString);
            } catch (Exception e) {
                // A parse failure is only printed here and leaves date null; formatting null then
                // throws, and the outer catch rethrows that as a checked Exception.
                e.printStackTrace();
            }
            SimpleDateFormat timeFormat = new SimpleDateFormat(DD_MM_YYYY);

            String time = timeFormat.format(date);
            System.out.println(".....Date..." + time);
            return time;
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array; anything else,
     * such as a bare number, returns false.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // the text may also be a valid JSON array
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    private static String LOG = "GSRTC_LOG";
    /**
     * Because this is false, showLog writes nothing to logcat.
     */
    private static final boolean IS_DEBUG = false;

    public static final void showLog(String mes) {
        if (IS_DEBUG)
            Log.d(LOG, mes);
    }

    public static void showToestMessage(Context context, String message) {
        // Concatenating with an empty string turns a null message into the text null instead of
        // failing.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    public static final String convertTwoDegit(int value) {
        // Pads to at least two digits: 5 gives 05, 12 stays 12, and 123 keeps all three.
        return String.format("%02d", value);
    }

    /**
     * Days 11 to 13 are caught before the last-digit rule applies, so 12 gives th, while 22 gives
     * nd and 23 gives rd.
     */
    public static String getDaySuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            default: return "th";
        }
    }

    /** Swaps the stored From and To places (name, id and code), as the search screens' swap buttons swap their texts. */
    public static void swapFromAndToPlaces(Context context) {
        // Opens the same preference file name that Constants.SHAREDPRE holds.
        MySharedPreferences prefs = MySharedPreferences.getInstance(context, "GSRTC");
        for (String key : new String[]{"_PLACE_NAME", "_PLACE_ID", "_PLACE_CODE"}) {
            // Each FROM value is read before it is overwritten so that it can be written into TO.
            // A missing key reads as an empty string, so a value stored on one side only moves
            // across and leaves its first side empty.
            String from = prefs.getString("FROM" + key, "");
            prefs.putString("FROM" + key, prefs.getString("TO" + key, ""));
            prefs.putString("TO" + key, from);
        }
        // Called once, after all three pairs have been swapped.
        prefs.commit();
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the given view, so that view has to belong to the window
        // whose keyboard is open; flags 0 asks for no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Filled once by an initializer block in an anonymous ArrayList subclass, giving 49 half-hour
     * slots from 00:00 AM through 11:30 PM plus a closing 00:00 AM. Each slot has a 12-hour label,
     * a 24-hour value and an id whose fraction digits are minutes, so 1.3 means 01:30 rather than
     * one and three tenths hours. The list is mutable and shared, so a change made through any
     * returned reference reaches every caller.
     */
    public static final ArrayList<TimeInfo> TIME_INFOS = new ArrayList<TimeInfo>() {{

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setTime("00:00 AM");
        timeInfo.setTimeVale("00:00");
        timeInfo.setId(00F);

        add(timeInfo);
        TimeInfo timeInfo1 = new TimeInfo();

        timeInfo1.setTime("00:30 AM");
        timeInfo1.setTimeVale("00:30");
        // .30F equals 0.3, the same minute encoding that 1.3F uses for 01:30.
        timeInfo1.setId(.30F);

        add(timeInfo1);

        TimeInfo timeInfo2 = new TimeInfo();
        timeInfo2.setTime("01:00 AM");
        timeInfo2.setTimeVale("01:00");
        timeInfo2.setId(01F);
        add(timeInfo2);

        TimeInfo timeInfo3 = new TimeInfo();
        timeInfo3.setTime("01:30 AM");
        timeInfo3.setTimeVale("01:30");
        timeInfo3.setId(1.3F);
        add(timeInfo3);

        TimeInfo timeInfo4 = new TimeInfo();
        timeInfo4.setTime("02:00 AM");
        timeInfo4.setTimeVale("02:00");
        timeInfo4.setId(2F);
        add(timeInfo4);
        TimeInfo timeInfo5 = new TimeInfo();
        timeInfo5.setTime("02:30 AM");
        timeInfo5.setTimeVale("02:30");
        timeInfo5.setId(2.3F);
        add(timeInfo5);

        TimeInfo timeInfo6 = new TimeInfo();
        timeInfo6.setTime("03:00 AM");
        timeInfo6.setTimeVale("03:00");
        timeInfo6.setId(3F);
        add(timeInfo6);

        TimeInfo timeInfo7 = new TimeInfo();
        timeInfo7.setTime("03:30 AM");
        timeInfo7.setTimeVale("03:30");
        timeInfo7.setId(3.3F);
        add(timeInfo7);

        TimeInfo timeInfo8 = new TimeInfo();
        timeInfo8.setTime("04:00 AM");
        timeInfo8.setTimeVale("04:00");
        timeInfo8.setId(4F);
        add(timeInfo8);

        TimeInfo timeInfo9 = new TimeInfo();
        timeInfo9.setTime("04:30 AM");
        timeInfo9.setTimeVale("04:30");
        timeInfo9.setId(4.3F);
        add(timeInfo9);

        TimeInfo timeInfo10 = new TimeInfo();
        timeInfo10.setTime("05:00 AM");
        timeInfo10.setTimeVale("05:00");
        timeInfo10.setId(5F);
        add(timeInfo10);


        TimeInfo timeInfo11 = new TimeInfo();
        timeInfo11.setTime("05:30 AM");
        timeInfo11.setTimeVale("05:30");
        timeInfo11.setId(5.3F);
        add(timeInfo11);

        TimeInfo timeInfo12 = new TimeInfo();
        timeInfo12.setTime("06:00 AM");
        timeInfo12.setTimeVale("06:00");
        timeInfo12.setId(6F);
        add(timeInfo12);
        TimeInfo timeInfo13 = new TimeInfo();
        timeInfo13.setTime("06:30 AM");
        timeInfo13.setTimeVale("06:30");
        timeInfo13.setId(6.3F);
        add(timeInfo13);

        TimeInfo timeInfo14 = new TimeInfo();
        timeInfo14.setTime("07:00 AM");
        timeInfo14.setTimeVale("07:00");
        timeInfo14.setId(7F);
        add(timeInfo14);

        TimeInfo timeInfo15 = new TimeInfo();
        timeInfo15.setTime("07:30 AM");
        timeInfo15.setTimeVale("07:30");
        timeInfo15.setId(7.3F);
        add(timeInfo15);

        TimeInfo timeInfo16 = new TimeInfo();
        timeInfo16.setTime("08:00 AM");
        timeInfo16.setTimeVale("08:00");
        timeInfo16.setId(8F);
        add(timeInfo16);

        TimeInfo timeInfo17 = new TimeInfo();
        timeInfo17.setTime("08:30 AM");
        timeInfo17.setTimeVale("08:30");
        timeInfo17.setId(8.3F);
        add(timeInfo17);

        TimeInfo timeInfo18 = new TimeInfo();
        timeInfo18.setTime("09:00 AM");
        timeInfo18.setTimeVale("09:00");
        timeInfo18.setId(9F);
        add(timeInfo18);

        TimeInfo timeInfo19 = new TimeInfo();
        timeInfo19.setTime("09:30 AM");
        timeInfo19.setTimeVale("09:30");
        timeInfo19.setId(9.3F);
        add(timeInfo19);

        TimeInfo timeInfo20 = new TimeInfo();
        timeInfo20.setTime("10:00 AM");
        timeInfo20.setTimeVale("10:00");
        timeInfo20.setId(10F);
        add(timeInfo20);


        TimeInfo timeInfo21 = new TimeInfo();
        timeInfo21.setTime("10:30 AM");
        timeInfo21.setTimeVale("10:30");
        timeInfo21.setId(10.3F);
        add(timeInfo21);

        TimeInfo timeInfo22 = new TimeInfo();
        timeInfo22.setTime("11:00 AM");
        timeInfo22.setTimeVale("11:00");
        timeInfo22.setId(11F);
        add(timeInfo22);


        TimeInfo timeInfo23 = new TimeInfo();
        timeInfo23.setTime("11:30 AM");
        timeInfo23.setTimeVale("11:30");
        timeInfo23.setId(11.3F);
        add(timeInfo23);

        TimeInfo timeInfo24 = new TimeInfo();
        // Noon takes id 12 and the label 12:00 PM; after it the 24-hour value and the id go on to
        // 13 while the label restarts at 01:00 PM.
        timeInfo24.setTime("12:00 PM");
        timeInfo24.setTimeVale("12:00");
        timeInfo24.setId(12F);
        add(timeInfo24);


        TimeInfo timeInfo25 = new TimeInfo();
        timeInfo25.setId(12.3F);
        timeInfo25.setTime("12:30 PM");
        timeInfo25.setTimeVale("12:30");
        add(timeInfo25);


        TimeInfo timeInfo26 = new TimeInfo();
        timeInfo26.setId(13F);
        timeInfo26.setTime("01:00 PM");
        timeInfo26.setTimeVale("13:00");
        add(timeInfo26);

        TimeInfo timeInfo27 = new TimeInfo();
        timeInfo27.setId(13.3F);
        timeInfo27.setTime("01:30 PM");
        timeInfo27.setTimeVale("13:30");
        add(timeInfo27);


        TimeInfo timeInfo28 = new TimeInfo();
        timeInfo28.setId(14F);
        timeInfo28.setTime("02:00 PM");
        timeInfo28.setTimeVale("14:00");
        add(timeInfo28);


        TimeInfo timeInfo29 = new TimeInfo();
        timeInfo29.setId(14.3F);
        timeInfo29.setTime("02:30 PM");
        timeInfo29.setTimeVale("14:30");
        add(timeInfo29);


        TimeInfo timeInfo30 = new TimeInfo();
        timeInfo30.setId(15F);
        timeInfo30.setTime("03:00 PM");
        timeInfo30.setTimeVale("15:00");
        add(timeInfo30);

        TimeInfo timeInfo31 = new TimeInfo();
        timeInfo31.setTime("03:30 PM");
        timeInfo31.setTimeVale("15:30");
        timeInfo31.setId(15.3F);
        add(timeInfo31);


        TimeInfo timeInfo32 = new TimeInfo();
        timeInfo32.setTime("04:00 PM");
        timeInfo32.setId(16F);
        timeInfo32.setTimeVale("16:00");
        add(timeInfo32);

        TimeInfo timeInfo33 = new TimeInfo();
        timeInfo33.setTime("04:30 PM");
        timeInfo33.setTimeVale("16:30");
        timeInfo33.setId(16.3F);
        add(timeInfo33);


        TimeInfo timeInfo34 = new TimeInfo();
        timeInfo34.setTime("05:00 PM");
        timeInfo34.setTimeVale("17:00");
        timeInfo34.setId(17F);
        add(timeInfo34);

        TimeInfo timeInfo35 = new TimeInfo();
        timeInfo35.setTime("05:30 PM");
        timeInfo35.setTimeVale("17:30");
        timeInfo35.setId(17.3F);
        add(timeInfo35);


        TimeInfo timeInfo36 = new TimeInfo();
        timeInfo36.setTime("06:00 PM");
        timeInfo36.setTimeVale("18:00");
        timeInfo36.setId(18F);
        add(timeInfo36);

        TimeInfo timeInfo37 = new TimeInfo();
        timeInfo37.setTime("06:30 PM");
        timeInfo37.setTimeVale("18:30");
        timeInfo37.setId(18.3F);
        add(timeInfo37);

        TimeInfo timeInfo38 = new TimeInfo();
        timeInfo38.setTime("07:00 PM");
        timeInfo38.setTimeVale("19:00");
        timeInfo38.setId(19F);
        add(timeInfo38);

        TimeInfo timeInfo39 = new TimeInfo();
        timeInfo39.setTime("07:30 PM");
        timeInfo39.setId(19.3F);
        timeInfo39.setTimeVale("19:30");
        add(timeInfo39);

        TimeInfo timeInfo40 = new TimeInfo();
        timeInfo40.setTime("08:00 PM");
        timeInfo40.setId(20F);
        timeInfo40.setTimeVale("20:00");
        add(timeInfo40);


        TimeInfo timeInfo41 = new TimeInfo();
        timeInfo41.setTime("08:30 PM");
        timeInfo41.setId(20.3F);
        timeInfo41.setTimeVale("20:30");
        add(timeInfo41);

        TimeInfo timeInfo42 = new TimeInfo();
        timeInfo42.setTime("09:00 PM");
        timeInfo42.setId(21F);
        timeInfo42.setTimeVale("21:00");
        add(timeInfo42);

        TimeInfo timeInfo43 = new TimeInfo();
        timeInfo43.setTime("09:30 PM");
        timeInfo43.setId(21.3F);
        timeInfo43.setTimeVale("21:30");
        add(timeInfo43);


        TimeInfo timeInfo44 = new TimeInfo();
        timeInfo44.setTime("10:00 PM");
        timeInfo44.setId(22F);
        timeInfo44.setTimeVale("22:00");
        add(timeInfo44);

        TimeInfo timeInfo45 = new TimeInfo();
        timeInfo45.setTime("10:30 PM");
        timeInfo45.setId(22.3F);
        timeInfo45.setTimeVale("22:30");
        add(timeInfo45);

        TimeInfo timeInfo46 = new TimeInfo();
        timeInfo46.setTime("11:00 PM");
        timeInfo46.setTimeVale("23:00");
        timeInfo46.setId(23F);
        add(timeInfo46);

        TimeInfo timeInfo47 = new TimeInfo();
        timeInfo47.setTime("11:30 PM");
        timeInfo47.setTimeVale("23:30");
        timeInfo47.setId(23.3F);
        add(timeInfo47);

        TimeInfo timeInfo48 = new TimeInfo();
        timeInfo48.setTime("00:00 AM");
        timeInfo48.setTimeVale("00:00");
        // The closing midnight slot has id 24, above any filter value of at most 23.59, so it
        // stays in today's list at every hour.
        timeInfo48.setId(24F);
        add(timeInfo48);
    }};


    /**
     * For a calendar on any other day, past or future, returns the whole list. For today it builds
     * a new list of the slots whose id is at least the current time minus 31 minutes, written as
     * hour.minute.
     */
    public static ArrayList<TimeInfo> getBaseOnDate(Calendar calen) {
        try {

            ArrayList<TimeInfo> timeInfos = new ArrayList<>();

            Calendar calen1 = Calendar.getInstance();
            // Only day, month and year are compared with now, so the time of day inside calen has
            // no effect.
            if (calen.get(Calendar.DAY_OF_MONTH) != calen1.get(Calendar.DAY_OF_MONTH) ||
                    calen.get(Calendar.MONTH) != calen1.get(Calendar.MONTH) ||
                    calen.get(Calendar.YEAR) != calen1.get(Calendar.YEAR)
                    ) {
                return TIME_INFOS;
            }
            int hour = calen1.get(Calendar.HOUR_OF_DAY);
            int minit = calen1.get(Calendar.MINUTE);
            // Step back past the current half-hour slot so it stays selectable
            if (hour != 0) {
                // The shift is skipped in hour 0: at 00:20 it would give 23:49, and a filter value
                // of 23.49 would drop every slot except the closing one with id 24.
                calen1.add(Calendar.MINUTE, -31);
            }
            hour = calen1.get(Calendar.HOUR_OF_DAY);
            minit = calen1.get(Calendar.MINUTE);

            // Minutes join the hour as two fraction digits, so a slot id like 14.3 compares
            // against them as minute 30. At 14:45 the shift gives 14:14, f is 14.14 and the list
            // starts at 14.3, the running 02:30 PM slot; at 14:20 it gives 13:49, f is 13.49, 13.3
            // drops out and the list starts at 14.
            double f = Float.parseFloat(hour + "." + convertTwoDegit(minit));
            System.out.println("" + f);
            for (int i = 0; i < TIME_INFOS.size(); i++) {
                if (TIME_INFOS.get(i).getId() >= f) {
                    timeInfos.add(TIME_INFOS.get(i));
                }
            }
            return timeInfos;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here falls back to the whole unfiltered list.
            return TIME_INFOS;
        }
    }


    /**
     * Ignores calen and returns the whole shared list for every date.
     */
    public static ArrayList<TimeInfo> getBaseOnDateNew(Calendar calen) {
        try {
            return TIME_INFOS;
        } catch (Exception e) {
            e.printStackTrace();
            return TIME_INFOS;
        }
    }


}
