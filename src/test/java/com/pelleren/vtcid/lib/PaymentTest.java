/*
 * Robolectric tests of the card payment screen, each starting the game against TestSupport's fake
 * server. After a login through the real login screen, a payment opened from the game lists the
 * server's items, survives a trip to the background, and pays only once the server accepts. Back
 * on the grid reports type 17 and closes the screen. A missing network closes the screen with a
 * toast, and without a login nothing opens.
 */
package com.pelleren.vtcid.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.altemex.utils.MISDK;
import com.zalvonor.thiendia3d.MainActivity;
import com.zalvonor.thiendia3d.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private MainActivity game;

    /** The game started, the player logged in through the login screen, two payment items on sale. */
    private void loggedIn() throws Exception {
        game = TestSupport.startGame();
        TestSupport.server.addAccount("player01", "secret1", null);
        // Two items, with ids 7 and 8 priced at 10000 and 20000, give the grid its two cells.
        TestSupport.server.addPaymentItem(7, "Gói 1", 10000);
        TestSupport.server.addPaymentItem(8, "Gói 2", 20000);
        VTCidActivity screen = TestSupport.openLogin();
        // The first two text fields are taken as the user name and then the password, in layout
        // order.
        List<EditText> inputs = TestSupport.views(screen.findViewById(android.R.id.content), EditText.class);
        inputs.get(0).setText("player01");
        inputs.get(1).setText("secret1");
        for (Button button : TestSupport.views(screen.findViewById(android.R.id.content), Button.class))
            if (button.getText().toString().equals("Đăng nhập"))
                button.performClick();
        TestSupport.idle();
    }

    /**
     * Kept so a test can drive the payment activity's lifecycle after opening it.
     */
    private ActivityController<VTCPaymentActivity> controller;

    private VTCPaymentActivity open(android.content.Intent intent) {
        controller = Robolectric.buildActivity(VTCPaymentActivity.class, intent).setup();
        TestSupport.idle();
        return controller.get();
    }

    @Test
    public void itemTapPaysAndTheGameGetsTheAnswer() throws Exception {
        loggedIn();
        MISDK.Payment("game-token");
        // The payment call starts the activity through the game, and the test opens the intent
        // that was started.
        VTCPaymentActivity payment = open(shadowOf(game).getNextStartedActivity());
        // The player switches away and back: the payment screen is still there.
        controller.pause().stop().restart().start().resume();
        TestSupport.idle();
        assertFalse(payment.isFinishing());
        assertEquals(2, payment.gridView.getAdapter().getCount());
        // Position 1 is the second item, shown as its name and price on two lines.
        TextView cell = (TextView) payment.gridView.getAdapter().getView(1, null, payment.gridView);
        assertEquals("Gói 2\n20000", cell.getText().toString());

        // Counts the messages already sent to the game, to show that the unpaid tap adds none.
        int sent = TestSupport.unity().size();
        payment.gridView.performItemClick(cell, 1, 1);
        TestSupport.idle();
        assertEquals(sent, TestSupport.unity().size());

        // Once the server accepts payment, the same tap sends the game a payment reply with
        // nothing after its prefix.
        TestSupport.server.setPaid(true);
        payment.gridView.performItemClick(cell, 1, 1);
        TestSupport.idle();
        assertEquals("OnPaymentReps: ", TestSupport.unity().get(TestSupport.unity().size() - 1));
    }

    @Test
    public void notLoggedInOpensNothing() throws Exception {
        game = TestSupport.startGame();
        MISDK.Payment("game-token");
        // Without a login, the payment call only shows this toast and starts no activity.
        assertEquals("Login Failed !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void backOnTheGridReportsType17AndCloses() throws Exception {
        loggedIn();
        List<String> results = new ArrayList<>();
        VTCPaymentActivity payment = open(VTCid.getInstance().paymentByCard((type, code, data) -> results.add(type + " " + code), "game-token", 1000, game));
        payment.onBackPressed();
        // -1 is Activity.RESULT_OK, so back on the grid reports type 17 as a success.
        assertEquals("[17 -1]", results.toString());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void noNetworkClosesWithAToast() throws Exception {
        loggedIn();
        // With a null active network, Util.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MISDK.Payment("game-token");
        VTCPaymentActivity payment = open(shadowOf(game).getNextStartedActivity());
        assertEquals("Kiểm tra kết nối mạng", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
    }
}
