package com.altemex.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Posts a game notification when its alarm fires. */
public final class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id gives 0, which show() treats as the daily notification.
        MogoNotificationManager.show(context, intent.getIntExtra("id", 0));
    }
}
