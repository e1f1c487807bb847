/*
 * Sends the verification code typed into a VerifyCodeLayout to the server for the current account,
 * passing the dialog and result listener to VerifyCodeTask.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.task.VerifyCodeTask;

final class VerifyCodeClickListener implements View.OnClickListener {
    private final VerifyCodeLayout layout;
    private final Context context;
    private final IVTCid listener;
    private final Dialog dialog;

    VerifyCodeClickListener(PaymentItemClickListener unused, VerifyCodeLayout layout, Context context, IVTCid listener, Dialog verifyDialog) {
	this.layout = layout;
	this.context = context;
	this.listener = listener;
	dialog = verifyDialog;
    }

    @Override
    public final void onClick(View v) {
	// The input is trimmed, so an entry of only spaces counts as empty and just shows a toast.
	String code = layout.input.getText().toString().trim();

	if (code.equals("")) {
	    Toast.makeText(context, "Bạn chưa nhập mã xác thực", Toast.LENGTH_SHORT).show();
	} else {
	    // Needs a current account, since its account id goes into the request.
	    new VerifyCodeTask(listener, dialog).execute(new String[] {
		    RequestBuilder.buildVerifyCodeRequest(VTCid.serviceId, 8, "android", 1, VTCid.getInstance().getAccount().getAccountId(), code, 1, VTCid.serviceCode, VTCid.environment) });
	}
    }
}
