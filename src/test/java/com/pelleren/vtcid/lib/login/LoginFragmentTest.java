/*
 * Drives the login fragment end to end against the local account server and checks what reaches
 * the game through the "Unity" log. Each scenario goes through login, which restarts the game and
 * clears the server first, so account ids start again at 1000. The game log then begins with its
 * two init messages, and the first message a login can add is at index 2. The verify-code
 * scenarios add a code dialog step on top of login through verify.
 */
package com.pelleren.vtcid.lib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.zalvonor.thiendia3d.TestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Reassigned by every login call, so each check reads the screen of the latest attempt.
     */
    private VTCidActivity screen;
    private int accountId;

    /** Opens the login screen over an account "player01" / "secret1" (with the verify code, if given) and logs in. */
    private LoginFragment login(String verifyCode, String name, String password) throws Exception {
        TestSupport.startGame();
        // After startGame clears the server this is its first account, so addAccount returns 1000;
        // a non-null code makes the server answer the login with NeedVerifyCode 1.
        accountId = TestSupport.server.addAccount("player01", "secret1", verifyCode);
        screen = TestSupport.openLogin();
        // openLogin has already idled, so the fragment transaction has run and the fragment sits
        // in the content container.
        LoginFragment fragment = (LoginFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.views.usernameInput.setText(name);
        fragment.views.passwordInput.setText(password);
        fragment.views.loginButton.performClick();
        // Runs the request's result and any dialog or fragment change posted to the main looper;
        // without it the checks would see the screen as it was before the server answered.
        TestSupport.idle();
        return fragment;
    }

    @Test
    public void goodLoginReachesTheGameAndCloses() throws Exception {
        login(null, "player01", "secret1");
        String token = VTCid.getInstance().getAccount().getAccessToken();
        // The expected message is "OnLoginComplete: id|name|token", and its token must be the one
        // the library stored, e.g. "[OnLoginComplete: 1000|player01|<token>]"; subList(2, 3) keeps
        // only the first message after the two init ones.
        assertEquals("[OnLoginComplete: " + accountId + "|player01|" + token + "]", TestSupport.unity().subList(2, 3).toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void badInputSendsNothingAndStays() throws Exception {
        // The fragment rejects each pair itself: no account is set, no wait dialog opens and the
        // game still holds only its two init messages.
        for (String[] input : new String[][] { { "pl01", "secret1" }, { "player01", "" } }) {
            login(null, input[0], input[1]);
            assertNull(VTCid.getInstance().getAccount());
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(2, TestSupport.unity().size());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndStays() throws Exception {
        LoginFragment fragment = login(null, "player01", "secret2");
        // This is the server's description for error -2, so the fragment shows the server's own
        // wording.
        assertEquals("Sai mật khẩu", fragment.views.errorText.getText().toString());
        assertNull(VTCid.getInstance().getAccount());
        assertFalse(screen.isFinishing());

        // The user tries again and the server never answers: the new wait dialog closes after 60 s.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The no-op executor set just above swallows the request, so the dialog fetched next can
        // only close on its own timer.
        fragment.views.loginButton.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(waiting.isShowing());
    }

    /** Logs in to an account that needs code 4321, types the code and presses the dialog's button. */
    private void verify(String code) throws Exception {
        // The server stores 4321 for this account and asks for a code, so the login stops at a
        // dialog instead of completing.
        login("4321", "player01", "secret1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog's first EditText and first Button are taken as the code field and its confirm
        // button.
        TestSupport.views(root, EditText.class).get(0).setText(code);
        TestSupport.views(root, Button.class).get(0).performClick();
        TestSupport.idle();
    }

    @Test
    public void verifyCodeRightLogsInWrongClosesEmptyAsks() throws Exception {
        verify("4321");
        // Only the prefix is checked because the server makes a random token for each login.
        assertTrue(TestSupport.unity().get(2).startsWith("OnLoginComplete: " + accountId + "|player01|"));
        assertTrue(screen.isFinishing());

        // Each verify call restarts the game, so the message count is back to 2 and screen is a
        // new login screen.
        verify("1111");
        // The server answers -7 with this text when the code differs; no login message is added,
        // yet the screen still finishes.
        assertEquals("OTP không chính xác", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.unity().size());
        assertTrue(screen.isFinishing());

        verify("");
        // This text is not what the server sends, so the empty code is stopped before any request,
        // and the dialog stays open for another try.
        assertEquals("Bạn chưa nhập mã xác thực", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void hiddenRecordFormatSavesNothingToLoad() throws Exception {
        login(null, "player01", "secret1");
        // Blanking the field first shows that a load which reports false also leaves it untouched.
        AccountStore.username = "";
        // Even right after a good login, loading with the device id and the "accountSave" key
        // reports false.
        assertFalse(AccountStore.load(screen, VTCid.deviceId, "accountSave"));
        assertEquals("", AccountStore.username);
    }
}
