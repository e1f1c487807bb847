// Stand-in for the Facebook SDK's app event logging (an analytics service): it records nothing.
package com.facebook;

import android.content.Context;

public final class AppEventsLogger {
    /**
     * Empty body: the SDK's activateApp logs an app activation event.
     */
    public static void activateApp(Context context, String applicationId) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
