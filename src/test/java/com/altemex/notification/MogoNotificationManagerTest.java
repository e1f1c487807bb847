/*
 * Robolectric tests of the game's local notifications. The shared setup registers a daily
 * notification and a delayed one, sends the game to the background and fires the daily alarm. One
 * test checks the daily alarm's time, the posted fields and the delayed alarm, and that resuming
 * clears everything; the other checks that cancelRecord removes the daily notification.
 */
package com.altemex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.zalvonor.thiendia3d.MainActivity;
import com.zalvonor.thiendia3d.TestSupport;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class MogoNotificationManagerTest {
    private MainActivity game;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    /** The game sets up both notifications, goes to the background, and the daily alarm fires. */
    private ScheduledAlarm pauseAndFireDaily() throws Exception {
        game = TestSupport.startGame();
        alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        game.setupDailyNotification("20:30", "Quà mỗi ngày", "Banner", "Thiên Địa", "Vào nhận quà", "Có quà");
        game.addNotification(600);
        // Alarms are scheduled only once the game is paused, so both must exist by the count
        // below.
        TestSupport.game.pause();
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The daily alarm is told apart by its one-day repeat interval, not by its place in the
        // list.
        ScheduledAlarm daily = scheduled.get(0).getIntervalMs() == AlarmManager.INTERVAL_DAY ? scheduled.get(0) : scheduled.get(1);
        alarms.fireAlarm(daily);
        // Lets the fired alarm's work run, so the notification is posted before it is read.
        TestSupport.idle();
        return daily;
    }

    @Test
    public void pauseSetsAlarmsFiringPostsAndResumeClearsAll() throws Exception {
        // The start time is taken before setup, so the trigger times below can be bounded from it.
        long before = System.currentTimeMillis();
        ScheduledAlarm daily = pauseAndFireDaily();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(daily.getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The next 20:30 must fall after the start and at most one day later; a run started at
        // 21:00 expects the next day's 20:30.
        assertTrue(daily.getTriggerAtMs() > before && daily.getTriggerAtMs() <= before + AlarmManager.INTERVAL_DAY);

        Notification posted = shadowOf(notifications).getNotification(MogoNotificationManager.DAILY_ID);
        Bundle extras = posted.extras;
        // Each setup string lands in its own field: title, text, ticker, sub text and big title.
        assertEquals("Quà mỗi ngày", extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Vào nhận quà", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Có quà", posted.tickerText.toString());
        assertEquals("Thiên Địa", extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        assertEquals("Banner", extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());

        ScheduledAlarm energy = alarms.getScheduledAlarms().get(alarms.getScheduledAlarms().get(0) == daily ? 1 : 0);
        // The 600 given to addNotification is seconds, so the alarm falls 600 000 ms after the
        // start, within 5 s.
        assertTrue(Math.abs(energy.getTriggerAtMs() - before - 600_000) < 5_000);
        alarms.fireAlarm(energy);
        TestSupport.idle();
        // This notification's title is fixed, not one of the setup strings.
        assertEquals("ThienDia3D", shadowOf(notifications).getNotification(MogoNotificationManager.ENERGY_ID).extras.getString(Notification.EXTRA_TITLE));

        TestSupport.game.resume();
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void cancelRecordCancelsThatNotification() throws Exception {
        pauseAndFireDaily();
        // Only the daily alarm has fired, so exactly one notification is posted.
        assertEquals(1, shadowOf(notifications).size());
        game.cancelRecord(MogoNotificationManager.DAILY_ID);
        assertEquals(0, shadowOf(notifications).size());
    }
}
