/*
 * Bridges the game to the VTCid library. InitSDK stores the partner credentials, builds an
 * InitModel with a shared VTCSKDKCallback, initializes the library and tells Unity how it went.
 * Login and Payment start the Intents the library returns on the current Unity activity, and
 * results come back through that callback. InitSDK must run before Login or Payment, because both
 * pass the static callback, which stays null until then. accountId and gameToken are static state
 * written both here and by the callback.
 */
package com.altemex.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.unity3d.player.UnityPlayer;

public class MISDK {

	/**
	 * Every UnityMessage is delivered to the Unity GameObject with this name.
	 */
	public static String mGameobject = "UnityMISDKPlugin";
	public static  Activity getUnityActivity(){
		 return UnityPlayer.currentActivity;
	}
	private static String partnerId="YOUR_PARTNER_ID";
	private static String privateKey="YOUR_PRIVATE_KEY";
	 public static int accountId = 0;
		public static String gameToken = "";
	public  static void Init(String params){

	}
	 private static VTCSKDKCallback callback;
	 public static void InitSDK(String _partnerId,String _PrivateKey){
		 
		 try {
			    partnerId=_partnerId;
			    privateKey=_PrivateKey;

				callback = new VTCSKDKCallback();
				InitModel initModel = new InitModel();
				initModel.setPartnerId(partnerId);
				initModel.setPrivateKey(privateKey);
				initModel.setFacebookId("");
				// env is declared further down but is a static field, so it already holds 0 when
				// this line reads it.
				initModel.setEnvironment(env);
				initModel.setIvtCid(callback);
				initModel.setActivity(getUnityActivity());
				VTCid.initWithAppID(initModel);
				new UnityMessage("OnInitComplete","Unit sdk successed partnerId: "+ partnerId + ", privateKey: "+privateKey).send();

			} catch (Exception e) {
				// Any exception during setup is reported to Unity as OnInitError instead of being
				// thrown to the caller.
				new UnityMessage("OnInitError",e.toString()).send();
			}
		
	 }
	 private static int env = 0;
	 public static void Login(String params){

			Intent intent = VTCid.getInstance().login(callback, getUnityActivity(), 5);
			getUnityActivity().startActivity(intent);

	 }
	 
	 
	 	public  static void Payment(String params){
	 		// If there is no account, accountId keeps its previous value, but gameToken is still
	 		// replaced by params.
	 		AccountModel accountModel = VTCid.getInstance().getAccount();
			if (accountModel != null) {
				accountId = accountModel.getAccountId();
			}
			gameToken = params;
			new UnityMessage("OnPaymentReps", String.format("Payment with accountId: %d, gameToken: %s", accountId, gameToken)).send();
		// The card payment starts only with a logged-in account whose access token is non-empty;
		// otherwise only a toast is shown.
		if (accountModel != null
				&& accountModel.getAccessToken().length() > 0) {
			Intent intent = VTCid.getInstance().paymentByCard(callback,
					gameToken, accountId, getUnityActivity());
			// A null Intent starts nothing, and Unity gets no further message.
			if (intent != null) {
				getUnityActivity().startActivity(intent);
			}

		} else {
			Toast.makeText(getUnityActivity(), "Login Failed !",
					Toast.LENGTH_LONG).show();

		}
	 	}
	 	public static void InviteFaceBook(int numberInvite){
	 		VTCid.getInstance().inviteFacebook(getUnityActivity(), numberInvite, true);

		}
}
