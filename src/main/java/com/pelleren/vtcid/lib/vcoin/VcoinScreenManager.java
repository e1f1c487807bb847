package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.pelleren.vtcid.lib.vcoin.view.VcoinView;

/**
 * The Vcoin screens that VTCPaymentActivity steps back through (login types 1 and 2, which nothing
 * in this build sets); only the main view is ever made.
 */
public final class VcoinScreenManager {
    /**
     * These statics are never assigned here and stay null until set.
     */
    public static VcoinView mainView;
    public static PopupWindow menuScreen, accountScreen;
    public static VcoinView accountDetailScreen;
    private final View view;

    public VcoinScreenManager(Activity activity) {
	// Only the view is kept, not the VcoinView that made it.
	view = new VcoinView(activity).getView();
    }

    public View getView() {
	return view;
    }
}
