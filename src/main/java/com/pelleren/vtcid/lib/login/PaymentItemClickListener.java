/*
 * Builds a payment request from the tapped list item and the launching intent's token and account
 * id, then sends it with ServerTask.
 */
package com.pelleren.vtcid.lib.login;

import android.view.View;
import android.widget.AdapterView;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.task.ServerTask;

import org.json.JSONObject;

/** Pays for the tapped item; the game gets the server's answer as request type 5. */
public final class PaymentItemClickListener implements AdapterView.OnItemClickListener {
    private final VTCPaymentActivity activity;

    public PaymentItemClickListener(VTCPaymentActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// Positions must line up with VTCPaymentActivity.paymentItems, whose elements must be
	// JSONObjects. A missing "ItemID" becomes 0, and so does a missing accountId extra.
	JSONObject item = (JSONObject) VTCPaymentActivity.paymentItems.get(position);
	String request = RequestBuilder.buildPaymentRequest(item.optInt("ItemID"), activity.getIntent().getStringExtra("gameToken"), activity.getIntent().getIntExtra("accountId", 0));
	new ServerTask(activity, VTCid.getInstance().getIVTCid(), 5).execute(request);
    }
}
