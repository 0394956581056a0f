/*
 * Runs a timer task every 30 seconds on a Timer thread while the service is started. Each run
 * parses fixed clock times with the shared timeformat and adds 5 minutes. When
 * CheckTimeCalculation finds the result at or after the base time, the run asks GetETATimeApi for
 * a bus ETA list with fixed arguments. Results arrive in busTripListioner, which logs the first
 * ETA and a minute difference from GetTimeDifferent, or shows a toast when the list is empty.
 * onStart creates the Timer and onDestroy cancels it. showNotification vibrates and posts an alert
 * that opens MenuActivity.
 */
package com.telvolor.myapplication.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.telvolor.myapplication.Constants.AppUtill;
import com.telvolor.myapplication.R;
import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.api.GetETATimeApi;
import com.telvolor.myapplication.api.been.BusETAInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AlarmService extends Service {

    /**
     * Timer period in milliseconds. A change takes effect only when onStart schedules again.
     */
    public static int INTERVAL = 30 * 1000;
    private Timer timer = new Timer();
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    /**
     * Shared by every caller, including the timer thread. SimpleDateFormat keeps mutable state, so
     * calls must not overlap. The AM/PM text is matched using US English markers.
     */
    public static final SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm a", Locale.US);
    Context context = this;
    Web_Service ws = new Web_Service();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        // Each onStart call replaces the timer, so only one fixed-rate task runs. The first run is
        // 2 seconds after scheduling.
        timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Catching every exception keeps the Timer thread alive, because a Timer stops all
                // its tasks once a task throws an uncaught exception.
                try {
                    // toMinutes truncates, so 30 000 ms gives 0.
                    int minute = (int) TimeUnit.MILLISECONDS.toMinutes(INTERVAL);
                    // A pattern with only time of day leaves the date at the epoch day, so only
                    // the clock time affects the comparisons below.
                    Date oDateString = timeformat.parse("09:45 AM");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(oDateString);
                    cal.add(Calendar.MINUTE, 5);
                    Date times = (Date) cal.getTime();
                    String strNextServiceCallTime = timeformat.format(times);
                    System.out.println("strNextServiceCallTime : " + strNextServiceCallTime);
                    System.out.println("=============Calllllll=====Service==========");
                    // 09:45 AM plus 5 minutes is 09:50 AM, which is after 09:45 AM, so this is
                    // true and every run makes the call.
                    if (CheckTimeCalculation(strNextServiceCallTime,"09:45 AM")) {
                        new GetETATimeApi(context, GetETATimeApi.TripListType.BUS_LIST).executeAnounnceList("521", "2017-03-02", "1015AMJSLBEXP51", busTripListioner);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 2000, INTERVAL);
    }
    private GetETATimeApi.BusGETETAListioner busTripListioner = new GetETATimeApi.BusGETETAListioner() {
        @Override
        public void onLoadBusTrip(ArrayList<BusETAInfo> buList) {
            try {
                if (buList != null && buList.size() != 0) {
                    // An empty list is handled below. A null ETA throws here and is caught, so
                    // nothing further happens.
                    String currenetTripETATime = buList.get(0).getETATime().toString();
                    System.out.println("MM_ETA:" + currenetTripETATime);
                    // Fixed inputs: 12:20 PM minus 12:05 PM is 900 000 ms, which is 0 days, 0
                    // hours and 15 minutes, so 15 is logged.
                    int mm=GetTimeDifferent("12:20 PM","12:05 PM");
                    System.out.println("GetDiffrentTime="+mm);
                } else {
                    AppUtill.showToestMessage(context, "No trip found");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNoBusFound(String MSG) {
        }

        @Override
        public void onLoadFail() {
        }
    };

    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancel stops later runs; a run already in progress still finishes.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns only the minutes part of curenttime minus etatime; whole hours and days are dropped.
     * 12:20 PM against 12:05 PM gives 15. 01:30 PM against 12:05 PM gives 25, because the 1 hour
     * is discarded. A parse failure returns 0.
     */
    public int GetTimeDifferent(String curenttime,String etatime) {
        int diffmins=0;
        try {
            Date currntetime = timeformat.parse(curenttime);
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(currntetime);
            Date eTatime = timeformat.parse(etatime);
            Calendar calStop = Calendar.getInstance();
            calStop.setTime(eTatime);
            long difference= calStart.getTimeInMillis() - calStop.getTimeInMillis();
            // Both times fall on the same epoch day, so the difference is under a day and days is
            // 0. This keeps the int products below from overflowing.
            int days = (int) (difference / (1000 * 60 * 60 * 24));
            int hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            // logs the raw minutes; negative differences are returned as 0
            System.out.println("M_day=" + days+",hours="+hours+",min="+min);
            if (min<0) {
                min=0;
            }
            diffmins=min;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffmins;
    }


    /**
     * Vibrates for 4 seconds, then posts notification id 1 with the alarm ringtone. Tapping it
     * opens MenuActivity and clears it. Posting again with id 1 replaces the earlier notification.
     */
    private void showNotification(Context context) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(4000);
            Intent intent = new Intent(context, MenuActivity.class);
            PendingIntent notificationIntent = PendingIntent.getActivity(context, 0, intent, 0);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notifications_active_black_24dp)
                    .setContentTitle("GSRTC")
                    .setContentText("Your Bus is coming");
            mBuilder.setContentIntent(notificationIntent);
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            mBuilder.setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a is at or after b on the clock. False when a is earlier or either string fails to
     * parse, because the ParseException is caught before the comparisons. Example: 09:50 AM
     * against 09:45 AM gives true; 09:40 AM gives false.
     */
    public static boolean CheckTimeCalculation(String a, String b) {
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        boolean iscallAPI=false;
        try {
            d1 = timeformat.parse(a);
            d2 = timeformat.parse(b);
            System.out.println("Date1" +timeformat.format(d1));
            System.out.println("Date2" + timeformat.format(d2));
            // The three checks are separate ifs, but at most one can be true, so each only logs or
            // sets the flag once.
            if (d1.after(d2)) {
                System.out.println("Date1 is after Date2");
                iscallAPI=true;
            } if (d1.before(d2)) {
                System.out.println("Date1 is before Date2");
            } if(d1.equals(d2)){
                System.out.println("Date1 is equal Date2");
                iscallAPI=true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return iscallAPI;
    }

}
