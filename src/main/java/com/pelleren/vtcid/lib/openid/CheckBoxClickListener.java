/*
 * Copies a row checkbox's checked state into its FriendInfo on each click, so the selection stays
 * with the friend even when the row view is reused.
 */
package com.pelleren.vtcid.lib.openid;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final FriendInfo friend;

    CheckBoxClickListener(FriendAdapter friendAdapter, CheckBox checkBox, FriendInfo item) {
        this.checkBox = checkBox;
        this.friend = item;
    }

    @Override
    public final void onClick(View v) {
        // The click has already toggled the box before onClick runs, so isChecked gives the new
        // state.
        if (checkBox.isChecked()) {
            friend.setSelected(true);
        } else {
            friend.setSelected(false);
        }
    }
}
