package com.pelleren.vtcid.lib.vcoin.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/** The Vcoin screen (login types 1 and 2, which nothing in this build sets): a plain titled screen. */
public final class VcoinView {
    private final LinearLayout view;

    public VcoinView(Activity activity) {
	view = new LinearLayout(activity);
	TextView title = new TextView(activity);
	title.setText("Vcoin");
	// The content layout it returns is not used, so the screen holds only what createContentLayout
	// adds.
	VTCidStyle.createContentLayout(view, title);
    }

    public View getView() {
	return view;
    }
}
