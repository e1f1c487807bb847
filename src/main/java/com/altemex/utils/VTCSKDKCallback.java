/*
 * Receives request results from the VTCid library and forwards them to Unity as UnityMessages,
 * chosen by the request type number. A successful login also copies the account id and access
 * token into MISDK's static fields, which Payment later reads.
 */
package com.altemex.utils;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

public class VTCSKDKCallback implements IVTCid {

	@SuppressLint("DefaultLocale")
	@Override
	public void requestResult(int dataType, int result, String data) {
		// Only a cancelled login is reported as a login cancel.
		if (result == Activity.RESULT_CANCELED && dataType == 1) {
			new UnityMessage("OnLoginCanceled","Login cancel").send();
		}

		if (result == Activity.RESULT_OK) {
			// request types: 1 login, 5 payment, 16 library init, 18 Facebook invite
			switch (dataType) {
			case 16:
				VTCid.getInstance().getEnhanceModel();
				new UnityMessage("OnInitComplete","INIT_LIB  ").send();
				break;

			case 1:
				AccountModel currentUser = VTCid.getInstance().getAccount();
				if (currentUser != null) {
					// Payload is id|account|token, e.g. account 42, name "bob", token "t1" gives
					// "42|bob|t1".
					String inforUser = String.format("%d|%s|%s",currentUser.getAccountId(),
							currentUser.getAccount(),
							currentUser.getAccessToken());
					MISDK.accountId = currentUser.getAccountId();
					MISDK.gameToken = currentUser.getAccessToken();
					new UnityMessage("OnLoginComplete",inforUser).send();
				} else {
					new UnityMessage("OnLoginError","Login error").send();

				}
				break;

			case 5:
				
				// Success is sent with an empty payload under the same method name Payment uses
				// for its earlier status message.
				new UnityMessage("OnPaymentReps","").send();
				break;
			case 18:
				// Case 18 runs on into default, which only breaks.
				new UnityMessage("OnInviteFaceBookResp",data).send();
			default:
				break;
			}
		}

	}


}
