/*
 * Tests Facebook sign-in from the login screen. A test opens an in-memory Facebook session,
 * presses the Facebook button and runs the activity the login screen started. The server's
 * /checkactive lookup of the Facebook id decides the outcome: a linked id logs in its account, and
 * an unlinked one gets ResponseStatus 0. Each case checks what reached the game and which of the
 * two activities finished.
 */
package com.pelleren.vtcid.lib.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.zalvonor.thiendia3d.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private VTCidActivity screen;
    private VTCLoginFacebookActivity facebook;

    /** Opens the login screen and presses its Facebook button. */
    private void pressFacebook() {
        screen = TestSupport.openLogin();
        for (Button button : TestSupport.views(screen.findViewById(android.R.id.content), Button.class))
            if (button.getText().toString().equals("Facebook"))
                button.performClick();
        // The Facebook activity is built from the intent the login screen started, so the click
        // has to come first; idle then delivers its server answer.
        facebook = Robolectric.buildActivity(VTCLoginFacebookActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TestSupport.idle();
    }

    @Test
    public void linkedProfileLogsInAndClosesBoth() throws Exception {
        TestSupport.startGame();
        // The first account after the reset, id 1000, linked below to fb77 so that /checkactive
        // answers with it.
        int id = TestSupport.server.addAccount("lanfb01", "x", null);
        TestSupport.server.linkFacebook("fb77", id);
        Session.open("fb77", "Lan", "tok-77", "lan@mail.example");
        pressFacebook();
        assertTrue(TestSupport.unity().get(2), TestSupport.unity().get(2).startsWith("OnLoginComplete: " + id + "|lanfb01|"));
        assertTrue(facebook.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noTokenOrNoSessionEndsFacebookOnly() throws Exception {
        TestSupport.startGame();
        // With an empty access token only the Facebook activity ends, and the game is sent
        // nothing.
        Session.open("fb77", "Lan", "", "");
        pressFacebook();
        assertEquals(2, TestSupport.unity().size());
        assertTrue(facebook.isFinishing());
        assertFalse(screen.isFinishing());

        // With no active session the Facebook activity shows a toast and ends; startGame is not
        // run again, so the game still holds only its two init messages.
        Session.close();
        pressFacebook();
        assertEquals("Login fail", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.unity().size());
        assertTrue(facebook.isFinishing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unlinkedProfileIsASystemError() throws Exception {
        TestSupport.startGame();
        Session.open("fb88", "Minh", "tok-88", "");
        pressFacebook();
        // An unlinked id gets ResponseStatus 0 from the server; the client shows this toast and
        // closes both screens without telling the game.
        assertEquals("Lỗi hệ thống", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.unity().size());
        assertTrue(facebook.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void serverDownCancelsTheLogin() throws Exception {
        TestSupport.startGame();
        Session.open("fb77", "Lan", "tok-77", "");
        // stop also forgets the running server, so this request can't connect and the next
        // startGame makes a new server.
        TestSupport.server.stop();
        pressFacebook();
        // With the server down the game gets a cancel message instead of a login.
        assertEquals("OnLoginCanceled: Login cancel", TestSupport.unity().get(2));
        assertTrue(facebook.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
