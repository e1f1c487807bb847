/*
 * Checks MainActivity's start-up and the device calls that the game's scripts use. Start-up reads
 * CPInfo.txt from the assets and reports two OnInitComplete messages, or OnInitError when that
 * file can't be found. The partner id reported at start-up is added again to links opened through
 * OpenUrl. Started intents and the vibrator are read through Robolectric shadows.
 */
package com.zalvonor.thiendia3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startInitsTheLibraryWithCPInfo() throws Exception {
        TestSupport.startGame();
        assertEquals("[OnInitComplete: INIT_LIB  , OnInitComplete: Unit sdk successed partnerId: tdpartner01, privateKey: localkey-0000]",
                TestSupport.unity().toString());
    }

    /** A game whose assets hold no CPInfo.txt. */
    public static class NoConfigActivity extends MainActivity {
        /**
         * Gives the system's assets, which lack the game's CPInfo.txt, so init fails to open the
         * file.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void missingCPInfoReportsInitError() throws Exception {
        TestSupport.startGame();
        // A second game activity started after startGame, so its error follows the first game's
        // two init messages, at index 2.
        Robolectric.buildActivity(NoConfigActivity.class).setup();
        assertTrue(TestSupport.unity().get(2), TestSupport.unity().get(2).startsWith("OnInitError: java.io.FileNotFoundException"));
    }

    @Test
    public void deviceCallsStartIntentsAndVibrate() throws Exception {
        MainActivity game = TestSupport.startGame();
        game.restartGame();
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two flags are masked in, so any other flags on the intent don't fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION, restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
        game.gotoNetworkSetting();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        game.Shake(300);
        // mVibrator is the vibrator Shake drives; its shadow reports whether it runs and the
        // length asked for, 300 ms.
        ShadowVibrator vibrator = shadowOf(game.mVibrator);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        game.StopShake();
        assertTrue(!vibrator.isVibrating());
    }

    @Test
    public void openUrlAddsPackageToPlayLinksAndPartnerToOthers() throws Exception {
        MainActivity game = TestSupport.startGame();
        // A Play Store link ending in "id=" gets only the package name appended.
        game.OpenUrl("https://play.google.com/store/apps/details?id=");
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvonor.thiendia3d", shadowOf(game).getNextStartedActivity().getDataString());
        // Any other link gets "&pid=" plus the partner id and "&pkg=" plus the package appended to
        // its query.
        game.OpenUrl("https://news.example/event?id=5");
        Intent news = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("https://news.example/event?id=5&pid=tdpartner01&pkg=com.zalvonor.thiendia3d", news.getDataString());
    }
}
