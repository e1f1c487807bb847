/*
 * Feeds the payment grid from the static item list that PaymentInitTask fills, building one
 * centred, padded TextView per JSON item.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

import org.json.JSONObject;

/** One grid cell per payment item: its name and price. */
final class PaymentAdapter extends BaseAdapter {
    private final Activity activity;

    /**
     * Only activity is kept; it creates new cells and gives the density used to scale their
     * padding.
     */
    PaymentAdapter(VTCPaymentActivity paymentActivity, Activity activity) {
	this.activity = activity;
    }

    @Override
    public int getCount() {
	return VTCPaymentActivity.paymentItems.size();
    }

    @Override
    public Object getItem(int position) {
	return VTCPaymentActivity.paymentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
	// The position serves as the id, since this adapter reads no id field from the items.
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// A recycled cell is reused, and every property is set again below, so nothing from an earlier
	// item stays.
	TextView cell = convertView != null ? (TextView) convertView : new TextView(activity);
	JSONObject item = (JSONObject) getItem(position);
	// Missing fields show as "" and 0 through optString and optInt: an item with only ItemName
	// "Gold" shows "Gold" above "0".
	cell.setText(item.optString("ItemName") + "\n" + item.optInt("Price"));
	cell.setGravity(Gravity.CENTER);
	cell.setTextColor(VTCidStyle.lightColor);
	cell.setBackgroundColor(VTCidStyle.primaryColor);
	int padding = VTCidStyle.dpToPx(12, activity);
	cell.setPadding(padding, padding, padding, padding);
	return cell;
    }
}
