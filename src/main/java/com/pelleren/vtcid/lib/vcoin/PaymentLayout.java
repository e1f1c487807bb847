/*
 * Builds the card payment screen in code and exposes the outer container and the grid for the
 * activity to fill.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/** The card payment screen: a titled grid of payment items. */
public final class PaymentLayout {
    public View contentView;
    public GridView gridView;

    public PaymentLayout(Activity activity) {
	LinearLayout container = new LinearLayout(activity);
	TextView title = new TextView(activity);
	title.setText("Nạp thẻ");
	LinearLayout content = VTCidStyle.createContentLayout(container, title);
	gridView = new GridView(activity);
	gridView.setNumColumns(2);
	// Lays out two columns, using 8 dp converted to pixels for both the gaps between cells and the
	// padding around the grid.
	int spacing = VTCidStyle.dpToPx(8, activity);
	gridView.setHorizontalSpacing(spacing);
	gridView.setVerticalSpacing(spacing);
	gridView.setPadding(spacing, spacing, spacing, spacing);
	content.addView(gridView);
	// The outer container is exposed, not the inner content area that holds the grid.
	contentView = container;
    }
}
