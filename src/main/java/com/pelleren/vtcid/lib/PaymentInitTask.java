/*
 * Takes the server's reply to request type 24 and refreshes the payment grid. It closes the
 * progress dialog, replaces the shared item list with the reply's Items array, and then, if there
 * are items and the grid exists, attaches the adapter and click listener.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pelleren.vtcid.lib.login.PaymentItemClickListener;
import com.pelleren.vtcid.lib.task.ServerTask;
import com.pelleren.vtcid.lib.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loads the payment items (request type 24) and puts them in the payment grid. */
final class PaymentInitTask extends ServerTask {
    private final VTCPaymentActivity paymentActivity;
    private final ProgressDialog progressDialog;

    PaymentInitTask(VTCPaymentActivity paymentActivity, Activity activity, ProgressDialog progressDialog) {
	super(activity, null, 24);
	this.paymentActivity = paymentActivity;
	this.progressDialog = progressDialog;
    }

    @Override
    protected void onPostExecute(String reply) {
	// The dialog is closed first, so it goes away even when the reply fails to parse.
	Util.dissMisDialog(progressDialog);
	try {
	    JSONArray items = new JSONObject(reply).getJSONArray("Items");
	    ArrayList list = new ArrayList();
	    for (int i = 0; i < items.length(); i++)
		list.add(items.getJSONObject(i));
	    // The list is replaced only after every item has parsed; on a parse error, including the
	    // "" from a failed request, the earlier list stays and the grid is not touched.
	    VTCPaymentActivity.paymentItems = list;
	} catch (JSONException e) {
	    return;
	}
	// With no items, or with no grid built yet, nothing is attached.
	if (VTCPaymentActivity.paymentItems.size() > 0 && paymentActivity.gridView != null) {
	    paymentActivity.gridView.setAdapter(new PaymentAdapter(paymentActivity, paymentActivity));
	    paymentActivity.gridView.setOnItemClickListener(new PaymentItemClickListener(paymentActivity));
	}
    }
}
