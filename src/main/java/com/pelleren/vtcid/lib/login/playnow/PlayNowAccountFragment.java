/*
 * Builds the play-now account screen in code: a titled content area holding the account's id and
 * name, plus one button. Tapping the button reports a successful login to the listener VTCid
 * holds, as request type 1, and then closes the hosting activity.
 */
package com.pelleren.vtcid.lib.login.playnow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;

/** Shows the play-now guest account; its button logs the guest in for the game. */
public final class PlayNowAccountFragment extends Fragment implements View.OnClickListener {
    /**
     * Both are set once at construction and only shown: id 123 with account "guest1" displays as
     * "ID: 123" above "guest1".
     */
    private final int accountId;
    private final String account;

    public PlayNowAccountFragment(int accountId, String account) {
	this.accountId = accountId;
	this.account = account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	LinearLayout root = new LinearLayout(getActivity());
	TextView title = new TextView(getActivity());
	title.setText("Chơi ngay");
	// The info text and the button go into the returned content area, not into root, but root is
	// what the fragment returns.
	LinearLayout content = VTCidStyle.createContentLayout(root, title);
	TextView info = new TextView(getActivity());
	info.setTextColor(VTCidStyle.textColor);
	info.setText("ID: " + accountId + "\n" + account);
	content.addView(info);
	Button play = VTCidStyle.createButton(getActivity(), 100);
	play.setText("Vào game");
	play.setOnClickListener(this);
	content.addView(play);
	return root;
    }

    @Override
    public void onClick(View v) {
	IVTCid listener = VTCid.getInstance().getIVTCid();
	// With no listener set, the result is dropped, but the activity still closes below.
	if (listener != null)
	    listener.requestResult(1, Activity.RESULT_OK, "Login thành công");
	getActivity().finish();
    }
}
