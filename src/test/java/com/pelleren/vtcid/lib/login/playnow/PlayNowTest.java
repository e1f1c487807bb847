/*
 * Checks the guest play-now flow. The first press makes a guest account on the server and logs in
 * at once. A second press, made without restarting the game, shows the signed-in guest on a
 * PlayNowAccountFragment and logs in only once its buttons are pressed. The server names each
 * guest "guest" plus its id, which the expected messages use.
 */
package com.pelleren.vtcid.lib.login.playnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.zalvonor.thiendia3d.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayNowTest {
    /** Opens the login screen and presses "Chơi ngay". */
    private VTCidActivity playNow() {
        VTCidActivity screen = TestSupport.openLogin();
        for (Button button : TestSupport.views(screen.findViewById(android.R.id.content), Button.class))
            if (button.getText().toString().equals("Chơi ngay"))
                button.performClick();
        TestSupport.idle();
        return screen;
    }

    @Test
    public void firstPlayNowLogsInSecondShowsTheGuest() throws Exception {
        TestSupport.startGame();
        VTCidActivity screen = playNow();
        int guestId = VTCid.getInstance().getAccount().getAccountId();
        // The first argument is the failure message, so a failed check prints what the game
        // actually got.
        assertTrue(TestSupport.unity().get(2), TestSupport.unity().get(2).startsWith("OnLoginComplete: " + guestId + "|guest" + guestId + "|"));
        assertTrue(screen.isFinishing());

        screen = playNow();
        // Still three messages, because the second press sends nothing to the game before the
        // guest screen's buttons are used.
        assertEquals(3, TestSupport.unity().size());
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof PlayNowAccountFragment);
        guestId = VTCid.getInstance().getAccount().getAccountId();
        // The fragment's second TextView must hold "ID: " plus the guest's id; after the reset the
        // first guest gets id 1000, so "ID: 1000".
        assertTrue(TestSupport.views(shown.getView(), TextView.class).get(1).getText().toString().contains("ID: " + guestId));
        for (Button button : TestSupport.views(shown.getView(), Button.class))
            button.performClick();
        assertTrue(TestSupport.unity().get(3), TestSupport.unity().get(3).startsWith("OnLoginComplete: " + guestId + "|guest" + guestId + "|"));
        assertTrue(screen.isFinishing());
    }
}
