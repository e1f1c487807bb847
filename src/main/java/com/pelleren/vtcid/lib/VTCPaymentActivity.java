/*
 * An Android activity that shows the payment screens chosen by VTCid.loginType and walks back
 * through them using the static screenMode. setupScreen runs from onCreate when the network is up
 * and again on every onResume. It enables Facebook app events, then for loginType 0 starts
 * PaymentInitTask and shows the item grid, for 1 shows a VcoinView, and for 2 shows a
 * VcoinScreenManager. Leaving from a top screen, or cancelling a dialog, reports request type 17
 * with RESULT_OK to the registered IVTCid. The static fields keep screens, items and the logger
 * beyond one instance.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Settings;
import com.pelleren.vtcid.imagecodec.RequestBuilder;
import com.pelleren.vtcid.lib.dialog.ExitDialogHandler;
import com.pelleren.vtcid.lib.login.PaymentItemClickListener;
import com.pelleren.vtcid.lib.login.adapter.CardAdapterHolder;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.PaymentLayout;
import com.pelleren.vtcid.lib.vcoin.VcoinScreenManager;
import com.pelleren.vtcid.lib.vcoin.view.VcoinView;

import java.util.ArrayList;
import java.util.List;

public class VTCPaymentActivity extends Activity implements DialogInterface.OnCancelListener {
	// current screen; onBackPressed uses it to pick the previous screen
	public static int screenMode = 0;

	public static VcoinScreenManager vcoinScreen = null;
	Activity activity;

	public static List paymentItems = null;
	
	public static AppEventsLogger eventLogger = null;

	private PaymentLayout layout = null;
	private static CardAdapterHolder cardAdapter = null;
	GridView gridView;
	
	
	private static ExitDialogHandler imageCache = null;
	
	private boolean isReady = false;
	
	private void setupScreen() {
		
		Settings.setAppVersion("CP " + VTCid.appVersion);
		AppEventsLogger.activateApp(this, VTCid.facebookAppId);
		eventLogger = AppEventsLogger.newLogger(this);
		
		if (VTCid.loginType == 0) {
			screenMode = 1;
			// The next block has the same condition and resets screenMode to 0, so loginType 0
			// always ends in mode 0.
			new PaymentInitTask(this, activity, null).execute(RequestBuilder.buildRequest(VTCid.appVersion, 24, "android", 1, VTCid.environment));
			
		}

		if (VTCid.loginType == 0) {
			screenMode = 0;

			// layout is an instance field, so later onResume calls reuse the same PaymentLayout.
			if (layout == null)
				layout = new PaymentLayout(activity);
			setContentView(layout.contentView);
			gridView = layout.gridView;
			if (paymentItems == null)
				paymentItems = new ArrayList();
			// The adapter and click listener are attached only when items exist; with an empty
			// list the grid has no adapter.
			if (paymentItems.size() > 0) {
				PaymentAdapter adapter = new PaymentAdapter(this, activity);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(new PaymentItemClickListener(this));
				
			}
		}

		if (VTCid.loginType == 1) {
			screenMode = 2;
			VcoinScreenManager.mainView = new VcoinView(activity);
			setContentView(VcoinScreenManager.mainView.getView());
		}

		if (VTCid.loginType == 2) {
			screenMode = 1;
			vcoinScreen = new VcoinScreenManager(activity);
			setContentView(vcoinScreen.getView());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only this request code with RESULT_OK closes the activity; other result codes for it are
		// ignored, and other request codes go to the superclass.
		if(requestCode == 9011984){
			if(resultCode == Activity.RESULT_OK){
				finish();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		
		IVTCid iVtcid =  VTCid.getInstance().getIVTCid();
		// Example: from mode 42, back goes to 41, then 4, then 1, and from 1 it reports type 17
		// and finishes. Modes not listed here do nothing.
		switch (screenMode) {
		case 0:
				if(iVtcid!=null){
					iVtcid.requestResult(17, RESULT_OK, "");
				}
				finish();
			break;
		case 1:
				if(iVtcid!=null){
					iVtcid.requestResult(17, RESULT_OK, "");
				}
				finish();
			break;
		case 2:
				// For loginType 0 or 2, back returns to the vcoin screen, but only if vcoinScreen
				// exists; otherwise back does nothing. Other login types report and close.
				if(VTCid.loginType == 0 || VTCid.loginType == 2){
					if (vcoinScreen != null) {
						screenMode = 1;
						setContentView(vcoinScreen.getView());
					}
				}else{
					if(iVtcid!=null){
						iVtcid.requestResult(17, RESULT_OK, "");
					}
					finish();
				}

			break;
		case 3:
			if (vcoinScreen != null) {
				screenMode = 1;
				setContentView(vcoinScreen.getView());
			}
			break;
		case 4:
			if (vcoinScreen != null) {
				screenMode = 1;
				setContentView(vcoinScreen.getView());
			}
			break;
		case 5:
			// Mode 5 closes without reporting type 17 to the listener.
			finish();
			break;
		case 21:
			if (VcoinScreenManager.mainView != null) {
				screenMode = 2;
				setContentView(VcoinScreenManager.mainView.getView());
			}
			break;
		case 31:
			if (VcoinScreenManager.menuScreen != null) {
				screenMode = 3;
				setContentView(VcoinScreenManager.menuScreen.getContentView());
			}
			break;
		case 41:
			if (VcoinScreenManager.accountScreen != null) {
				screenMode = 4;
				setContentView(VcoinScreenManager.accountScreen.getContentView());
			} else {
				// With no account screen, back falls back to the vcoin screen in mode 1.
				screenMode = 1;
				setContentView(vcoinScreen.getView());
			}
			break;
		case 42:
			if (VcoinScreenManager.accountDetailScreen != null) {
				screenMode = 41;
				setContentView(VcoinScreenManager.accountDetailScreen.getView());
			}
			break;
		}
	
		
	}
	


	@Override
	public void onCancel(DialogInterface dialog) {
		IVTCid iVtcid =  VTCid.getInstance().getIVTCid();
		if(iVtcid!=null){
			iVtcid.requestResult(17, RESULT_OK, "");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // khong hien thi title

		activity = this;
		
		isReady = false;
		
		// Without a network the activity shows a toast and finishes, and setupScreen is skipped.
		if(!Util.isNetworkAvailable(this)){
			Toast.makeText(this, "Kiểm tra kết nối mạng",Toast.LENGTH_SHORT).show();
			finish();
		}else{
			setupScreen();
		}
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so on first start setupScreen runs twice. Each resume
		// rebuilds the view and resets screenMode to the top screen for the login type.
		setupScreen();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
}
