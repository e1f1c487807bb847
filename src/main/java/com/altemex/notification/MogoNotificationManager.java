/*
 * Keeps a game's local-notification texts and due times in one private preferences file and turns
 * them into system alarms and posted notifications. The setup calls only write preferences.
 * onSetupDone reads them back and arms a repeating daily alarm and a one-shot energy alarm, each a
 * broadcast to NotificationReceiver keyed by its id, and show later builds the notification from
 * the same keys. Until onSetupDone runs after setup, no alarm exists, and stopNotification removes
 * both alarms and every posted notification.
 */
package com.altemex.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The game's local notifications: a daily one at a time of day and an "energy full" one after a
 * delay. What to show is kept in preferences; the alarms are set when the game goes to the
 * background and NotificationReceiver posts the notification when one fires.
 */
public final class MogoNotificationManager {
    /**
     * These ids are both the PendingIntent request codes in alarm and the notification ids in
     * show, so the two alarms stay distinct and each posted notification replaces the previous one
     * of its kind; show treats any id other than ENERGY_ID as the daily notification.
     */
    static final int DAILY_ID = 1, ENERGY_ID = 2;

    /**
     * Every method reads and writes this one file, so the keys written by the setup calls are the
     * ones onSetupDone and show read back.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("MogoNotification", Context.MODE_PRIVATE);
    }

    /** Keeps the daily notification; time is "HH:mm". */
    public static void setupDailyNotification(Context context, String time, String title, String titleBanner, String archName, String content, String tickerText) {
        // commit writes synchronously, so the values are stored before onSetupDone reads them;
        // time is not checked here, and a value not shaped as "HH:mm" fails later when onSetupDone
        // parses it.
        preferences(context).edit().putString("time", time).putString("title", title).putString("titleBanner", titleBanner)
                .putString("archName", archName).putString("content", content).putString("tickerText", tickerText).commit();
    }

    public static void addEnergyFullNotification(Context context, long timeInSec) {
        // Stores an absolute wall-clock deadline, not the delay: 90 seconds at a current time of
        // 1,000,000 ms stores 1,090,000. A later call overwrites the earlier one, so only one
        // energy deadline is kept.
        preferences(context).edit().putLong("energyAt", System.currentTimeMillis() + timeInSec * 1000).commit();
    }

    /** Keeps the id list and sets the alarms for the notifications that are kept. */
    public static void onSetupDone(Context context, String activityFeedIdList) {
        SharedPreferences preferences = preferences(context);
        preferences.edit().putString("idList", activityFeedIdList).commit();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String time = preferences.getString("time", null);
        if (time != null) {
            // Splits "HH:mm" into hour and minute; a value with no colon throws on the second
            // index, and non-digits throw from parseInt.
            String[] hourMinute = time.split(":");
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
            at.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            // A time already passed today, or equal to now, moves the first alarm to tomorrow: at
            // 21:00 with time "20:30", the first alarm is tomorrow at 20:30 and then repeats every
            // INTERVAL_DAY.
            if (at.getTimeInMillis() <= System.currentTimeMillis())
                at.add(Calendar.DAY_OF_MONTH, 1);
            // Setting an alarm with an equal PendingIntent replaces the earlier one, so calling
            // onSetupDone again never stacks two daily alarms.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm(context, DAILY_ID));
        }
        // 0 means no deadline is stored; a deadline that has already passed sets no alarm, so that
        // energy notification is not shown.
        long energyAt = preferences.getLong("energyAt", 0);
        if (energyAt > System.currentTimeMillis())
            alarms.set(AlarmManager.RTC_WAKEUP, energyAt, alarm(context, ENERGY_ID));
    }

    /**
     * The request code is the id, so the daily and energy alarms get separate PendingIntents, and
     * stopNotification can rebuild equal ones to cancel them. FLAG_UPDATE_CURRENT keeps the id
     * extra current, and FLAG_IMMUTABLE supplies the mutability flag that newer platform versions
     * require.
     */
    private static PendingIntent alarm(Context context, int id) {
        Intent intent = new Intent(context, NotificationReceiver.class).putExtra("id", id);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The game is in front again: no alarms, no notifications. */
    public static void stopNotification(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling matches because alarm builds an equal PendingIntent, with the same request
        // code and target receiver; extras are not part of that match.
        alarms.cancel(alarm(context, DAILY_ID));
        alarms.cancel(alarm(context, ENERGY_ID));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** flag 0 keeps the record id; 1 drops it and cancels notification id. */
    public static void updateConfig(Context context, int id, int flag) {
        // The set that getStringSet returns must not be changed in place, so the edits go to this
        // copy, which is then written back whole.
        Set<String> records = new HashSet<>(preferences(context).getStringSet("records", new HashSet<String>()));
        if (flag == 0) {
            // Ids are kept as decimal strings because preferences store only string sets; adding
            // an id that is already there leaves the set unchanged.
            records.add("" + id);
        } else {
            records.remove("" + id);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        }
        preferences(context).edit().putStringSet("records", records).commit();
    }

    /** Posts the notification whose alarm fired; a tap opens the game. */
    static void show(Context context, int id) {
        SharedPreferences preferences = preferences(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app's label is both the channel name and the whole title of the energy notification.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder;
        // From Android O every notification needs a channel; creating "game" again on each show
        // keeps the existing channel rather than making a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("game", label, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "game");
        } else {
            builder = new Notification.Builder(context);
        }
        // A tap opens the game's launch activity; request code 0 is shared, so both kinds of
        // notification carry the same tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        // The energy notification has only a title; every other id uses the stored daily texts,
        // with "" for any text that was never stored.
        if (id == ENERGY_ID) {
            builder.setContentTitle(label);
        } else {
            String content = preferences.getString("content", "");
            builder.setContentTitle(preferences.getString("title", "")).setContentText(content).setTicker(preferences.getString("tickerText", ""))
                    .setSubText(preferences.getString("archName", ""))
                    .setStyle(new Notification.BigTextStyle().setBigContentTitle(preferences.getString("titleBanner", "")).bigText(content));
        }
        // Posting under the same id replaces the earlier notification of that kind instead of
        // adding another.
        manager.notify(id, builder.build());
    }
}
