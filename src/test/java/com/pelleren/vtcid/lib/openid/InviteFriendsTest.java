/*
 * Tests the Facebook friend picker that the game opens with InviteFaceBook(n). n sets how many
 * friends a page holds, and each page starts where the last invited page ended. Rows start
 * checked, and unchecking, searching and the select-all box change who is invited. The invite
 * sends the chosen ids to the game as a JSON array in one OnInviteFaceBookResp message. When
 * nobody is chosen the game gets nothing.
 */
package com.pelleren.vtcid.lib.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.altemex.utils.MISDK;
import com.facebook.Session;
import com.zalvonor.thiendia3d.MainActivity;
import com.zalvonor.thiendia3d.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private MainActivity game;

    /** A signed-in Facebook user with friends An, Bình and Chi. */
    private void friends() throws Exception {
        // startGame closes any session, so a new one is opened before addFriend, which writes into
        // the active session.
        game = TestSupport.startGame();
        Session.open("fb77", "Lan", "tok-77", "");
        Session.addFriend("f1", "An", "http://localhost:42358/f1.png");
        Session.addFriend("f2", "Bình", "http://localhost:42358/f2.png");
        Session.addFriend("f3", "Chi", "http://localhost:42358/f3.png");
    }

    /** The game's InviteFaceBook(n) call: the friend picker, shown. */
    private VTCLoginFacebookActivity invite(int n) {
        MISDK.InviteFaceBook(n);
        // The picker is built from the intent the game started; idle then lets it load the friend
        // list.
        VTCLoginFacebookActivity picker = Robolectric.buildActivity(VTCLoginFacebookActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        return picker;
    }

    private View row(VTCLoginFacebookActivity picker, int position) {
        // A new row view for the position, with nothing to reuse, under the picker's grid as
        // parent.
        return picker.friendAdapter.getView(position, null, picker.friendPickerLayout.friendGrid);
    }

    @Test
    public void chosenFriendsAreInvitedAPageAtATime() throws Exception {
        friends();
        VTCLoginFacebookActivity picker = invite(2);
        assertEquals(View.VISIBLE, picker.friendPickerLayout.root.getVisibility());
        assertEquals(2, picker.friendAdapter.getCount());
        CheckBox an = TestSupport.views(row(picker, 0), CheckBox.class).get(0);
        assertTrue(an.isChecked());
        assertTrue(TestSupport.views(row(picker, 1), CheckBox.class).get(0).isChecked());
        // Unchecking An leaves only Bình chosen, hence ["f2"] at index 2, the first message after
        // the two init ones.
        an.performClick();
        picker.friendPickerLayout.inviteButton.performClick();
        assertEquals("OnInviteFaceBookResp: [\"f2\"]", TestSupport.unity().get(2));
        assertTrue(picker.isFinishing());

        picker = invite(2);
        // The page of two ended after Bình, so the next page holds only Chi, the one friend left.
        assertEquals(1, picker.friendAdapter.getCount());
        // A row's second Button carries the friend's name.
        assertEquals("Chi", TestSupport.views(row(picker, 0), Button.class).get(1).getText().toString());
        picker.friendPickerLayout.inviteButton.performClick();
        assertEquals("OnInviteFaceBookResp: [\"f3\"]", TestSupport.unity().get(3));
    }

    @Test
    public void searchNarrowsAndClearingAllInvitesNobody() throws Exception {
        friends();
        VTCLoginFacebookActivity picker = invite(3);
        // "bì" matches "Bình" although that name starts with a capital B, so the search ignores
        // case; An and Chi drop out.
        picker.friendPickerLayout.nameInput.setText("bì");
        picker.friendPickerLayout.searchButton.performClick();
        assertEquals(1, picker.friendAdapter.getCount());
        assertEquals("Bình", TestSupport.views(row(picker, 0), Button.class).get(1).getText().toString());

        // All rows start checked, so this click clears them.
        picker.friendPickerLayout.selectAllBox.performClick();
        assertFalse(TestSupport.views(row(picker, 0), CheckBox.class).get(0).isChecked());
        picker.friendPickerLayout.inviteButton.performClick();
        // Only the init messages remain: with nobody chosen no invite reaches the game, and the
        // picker stays open.
        assertEquals(2, TestSupport.unity().size());
        assertFalse(picker.isFinishing());
        // that page ended at the last friend, so the next starts again at the first
        assertEquals(3, invite(3).friendAdapter.getCount());
    }

    @Test
    public void noFriendsInvitesNobody() throws Exception {
        game = TestSupport.startGame();
        Session.open("fb77", "Lan", "tok-77", "");
        VTCLoginFacebookActivity picker = invite(2);
        // No friends were added, so the adapter is empty and pressing invite sends nothing.
        assertEquals(0, picker.friendAdapter.getCount());
        picker.friendPickerLayout.inviteButton.performClick();
        assertEquals(2, TestSupport.unity().size());
    }
}
