/*
 * Schedules one-time wake-up broadcasts to GSRTCAlarmReceiver through the system AlarmManager,
 * either five minutes from now or a chosen number of minutes before an estimated time given as
 * text. parceDateToCalander turns that text, in the MM/dd/yy h:mm:ss a pattern with US locale,
 * into a Calendar, and falls back to the current time on blank or unparseable input.
 * setAlarmForTemp checks the text first, so only a non-blank value that fails to parse skips
 * scheduling. Both schedulers use request code 0 and the same receiver.
 */
package com.telvolor.myapplication.Constants;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telvolor.myapplication.service.GSRTCAlarmReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmManagerCoustome {

    private Context context;
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    private static final String MAIN_DATE_FORMAT = "MM/dd/yy h:mm:ss a";
    public AlarmManagerCoustome(Context context){
      this.context=context;

    }

   /**
    * Builds the PendingIntent with request code 0 and no flags, and keeps it and the manager in
    * fields.
    */
   public void setAlarmNonRepeating() {

          // Set the alarm to go off five minutes from now
          alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
           Intent intent = new Intent(context, GSRTCAlarmReceiver.class);
           alarmIntent = PendingIntent.getBroadcast(context, 0, intent,0);
           Calendar calendar = Calendar.getInstance();
           calendar.add(Calendar.MINUTE,5);
          alarmMgr.set(AlarmManager.RTC_WAKEUP,
                  calendar.getTimeInMillis(), alarmIntent);
   }

    public static Calendar parceDateToCalander(String estimateDate)
    {
        try {
            if(estimateDate==null || estimateDate.isEmpty() || estimateDate.trim().length()==0)
            {
                AppUtill.showLog("Asassassasasas");
                return Calendar.getInstance();
            }
        SimpleDateFormat fmt = new SimpleDateFormat(MAIN_DATE_FORMAT, Locale.US);
        // The text is parsed, formatted back with the same pattern and parsed again;
        // SimpleDateFormat is lenient by default, so an out-of-range field such as minute 75 rolls
        // over into the next hour instead of failing.
        String datevalue=fmt.format(fmt.parse(estimateDate));
        System.out.println("yyyy-MM-dd date is ==>" + datevalue);

        System.out.println("MMM_New_Format ==>" + datevalue);

        Date date = fmt.parse(datevalue);
        Calendar calender=Calendar.getInstance();
        calender.setTimeInMillis(date.getTime());
        return calender;
        }catch (Exception e)
        {
            System.out.println("MMM_Catch");
            e.printStackTrace();
            // Any parse failure returns the current time, so callers cannot tell a bad string from
            // one that names the present moment.
            return Calendar.getInstance();
        }
    }

   public void setAlarmForTemp(String estimatTime,int beforetim,int afterTim) {
        System.out.println("MM__estimatTime="+estimatTime+",beforetim="+beforetim);
        if (estimatTime != null && estimatTime.trim().length() > 0) {
            try {
                // Only non-blank text is checked here; null or blank skips the check and gets
                // scheduled relative to the current time through the fallback in
                // parceDateToCalander.
                new SimpleDateFormat(MAIN_DATE_FORMAT, Locale.US).parse(estimatTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
        }
        Calendar calender = parceDateToCalander(estimatTime);
        Intent alarmIntent = new Intent(context, GSRTCAlarmReceiver.class);
       // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
       PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent,PendingIntent.FLAG_ONE_SHOT);
        // Fire the alarm the given number of minutes before the estimated time
        calender.set(Calendar.MINUTE, calender.get(Calendar.MINUTE)-beforetim);
        calender.get(Calendar.MINUTE);
        calender.get(Calendar.HOUR);
        calender.get(Calendar.SECOND);
       AlarmManager alarmManager= (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock time and wakes the device. Calendar is lenient, so a
            // negative minute borrows from the hour: an estimate of 2:10 PM with beforetim 15 sets
            // minute -5, which resolves to 1:55 PM. A trigger time already past, as with a blank
            // estimate, is delivered at once by AlarmManager.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calender.getTimeInMillis(),pendingIntent);

    }
}
