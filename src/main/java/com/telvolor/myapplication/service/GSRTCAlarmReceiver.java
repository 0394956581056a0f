/*
 * Broadcast receiver that shows a long toast about nearing the destination and vibrates for 2
 * seconds on each broadcast it receives. showNotification builds a notification that opens
 * MenuActivity, plays the default sound and clears itself when tapped.
 */
package com.telvolor.myapplication.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.telvolor.myapplication.activites.MenuActivity;

public class GSRTCAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "You are reaching to the destination...!!!!.", Toast.LENGTH_LONG).show();
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(2000);
    }

    private void showNotification(Context context) {
        // Request code 0 and flags 0 create a PendingIntent for MenuActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MenuActivity.class), 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(0)
                .setContentTitle("GSRTC")
                .setContentText("Your Bus is coming");
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is also used by AlarmService, so a notification from either class
        // replaces one from the other.
        notificationManager.notify(1, mBuilder.build());
    }
}
