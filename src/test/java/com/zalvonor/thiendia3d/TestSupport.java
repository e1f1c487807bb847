package com.zalvonor.thiendia3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.altemex.utils.MISDK;

import com.facebook.Session;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.server.AccountServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The one shared test helper: a started game over a running, empty account server. */
public final class TestSupport {
    public static AccountServer server;
    public static ActivityController<MainActivity> game;

    /** Empties the server and the library's state, runs AsyncTask work in place, and starts the game. */
    public static MainActivity startGame() throws IOException {
        // start reuses a running server, so tests share one server and only clear keeps them
        // apart.
        server = AccountServer.start();
        server.clear();
        // Background work runs at once on the calling thread; its result still waits on the main
        // looper until idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Session.close();
        // Static library state outlives a test in the same JVM, so it is reset here.
        VTCid.getInstance().setAccount(null);
        VTCid.getInstance().setLoginCallback(null);
        VTCid.playNowLogin = false;
        VTCid.friendOffset = 0;
        VTCPaymentActivity.paymentItems = null;
        // unity() reads this log, so it is cleared before the game logs its init messages.
        ShadowLog.clear();
        game = Robolectric.buildActivity(MainActivity.class).setup();
        return game.get();
    }

    /** The game's Login call, as its scripts make it: the login screen, shown. */
    public static VTCidActivity openLogin() {
        MISDK.Login("");
        // Robolectric records the started activity without launching it, so the login screen is
        // built from that intent.
        VTCidActivity login = Robolectric.buildActivity(VTCidActivity.class, shadowOf(game.get()).getNextStartedActivity()).setup().get();
        idle();
        return login;
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Runs what the main thread has pending: AsyncTask results, fragment changes. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game's scripts received, as "Method: message". */
    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            messages.add(item.msg.substring(item.msg.indexOf('.') + 1));
        return messages;
    }
}
