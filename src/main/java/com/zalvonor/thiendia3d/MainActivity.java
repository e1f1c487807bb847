/*
 * A Unity host activity that starts the game's SDK and exposes public methods for vibration,
 * notifications, settings screens, relaunching and opening links. onCreate reads
 * "partnerId|privateKey" from the CPInfo.txt asset and passes both to MISDK.InitSDK, keeping them
 * in fields that OpenUrl later uses. The notification manager is touched across the lifecycle:
 * onPause calls onSetupDone with an empty list and onResume calls stopNotification.
 */
package com.zalvonor.thiendia3d;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;

import com.altemex.notification.MogoNotificationManager;
import com.altemex.utils.MISDK;
import com.altemex.utils.UnityMessage;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

@SuppressWarnings("deprecation")
public class MainActivity extends UnityPlayerActivity {
	
	public static final String DEBUG_TAB = "MainActivity";
	protected Context mContext;
	protected Vibrator mVibrator;
	protected String partnerId ;
	protected String privateKey;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);	
			mContext = this;
			mVibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
			Log.d(DEBUG_TAB, "start init");
		
        	// Passes flag 0 for id 224; cancelRecord passes 1 for the same kind of record.
        	addRecord(224);
        	try{    		
        		
        		// CPInfo.txt holds "partnerId|privateKey" on its first line
        		BufferedReader bReader=new BufferedReader(new InputStreamReader(getAssets().open("CPInfo.txt")));
        		// Only the first line is read. For example, "abc|xyz" gives partnerId abc and
        		// privateKey xyz, and any third token is ignored.
        		String sdkConfig = bReader.readLine();
        		StringTokenizer tokens = new StringTokenizer(sdkConfig,"|");
        		partnerId = tokens.nextToken();
        		privateKey = tokens.nextToken();
        		MISDK.InitSDK(partnerId, privateKey);
        		// InitSDK catches its own exceptions, so the reader is still closed when
        		// initialization fails inside the SDK.
        		bReader.close();
        	} catch (IOException e) {
        		// Only IOException, such as a missing asset, is turned into an OnInitError message
        		// here.
        		new UnityMessage("OnInitError",e.toString()).send();
        	}
	}
	public void restartGame()
	{
		Log.d(DEBUG_TAB, "restartGame");
		Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());            
		// CLEAR_TOP removes any activities above an existing instance of the launch activity in
		// the task, and NO_ANIMATION skips the transition.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(launchIntent);

	}
	public void gotoNetworkSetting()
	{
		Log.d(DEBUG_TAB, "gotoNetworkSetting");
		// Above API level 10 this opens the general settings screen; on older versions it opens
		// wireless settings.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
		   startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
		else{
		   startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
		
	@Override
	protected void onStart() {
		Log.d(DEBUG_TAB, "onStart");
		super.onStart();		
	}
	@Override
	protected void onRestart() {
		Log.d(DEBUG_TAB, "onRestart");
		super.onRestart();		
	}
	@Override
	protected void onPause() {
		Log.d(DEBUG_TAB, "onPause");
		MogoNotificationManager.onSetupDone(this, "");
		super.onPause();		
	}	
	
	public void setupDailyNotification(final String time, final String title, final String titleBanner, final String archName, final String content, final String tickerText)
	{
		Log.d(DEBUG_TAB, "setupDailyNotification:"+time);
		MogoNotificationManager.setupDailyNotification(this, time, title, titleBanner, archName, content, tickerText);
	}
	public void addNotification(final long timeInSec)
	{
		MogoNotificationManager.addEnergyFullNotification(this, timeInSec);
	}
	public void onSetupNotificationDone(String activityFeedIdList)
	{		
		MogoNotificationManager.onSetupDone(this, activityFeedIdList);
	}
	@Override
	protected void onStop() {
		Log.d(DEBUG_TAB, "onStop");
		super.onStop();		
	}
	@Override
	public void onResume ()
	{		
		Log.d(DEBUG_TAB, "onResume");
		MogoNotificationManager.stopNotification(this);
		super.onResume ();
	}
	@Override
	protected void onDestroy() {
		Log.d(DEBUG_TAB, "onDestroy");
		super.onDestroy();
	}
	
	public void cancelRecord(int id)
	{
		MogoNotificationManager.updateConfig(this, id, 1);
	}
	public void addRecord(int id)
	{
		MogoNotificationManager.updateConfig(this, id, 0);
	}
	public void Shake(long i)
	{	
		 // The duration is in milliseconds, and StopShake cancels any vibration in progress.
		 mVibrator.vibrate(i);	
	}
	public void StopShake()
	{
		mVibrator.cancel();
	}
	public void UnitSDK(){
	}
	/**
	 * Play Store links get the package name appended directly, so url must end with the id=
	 * parameter; other links get pid and pkg query parameters, after any query they already have.
	 */
	public void OpenUrl(String url){
		
			String android_url = "";
			try {
				if(url.contains("play.google.com")){
					 android_url = url+mContext.getPackageName();
				}else {
					android_url = url+(url.contains("?") ? "&" : "?")+"pid="+partnerId+"&pkg="+mContext.getPackageName();	
			}
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(android_url));	
				startActivity(myIntent);
			} catch (ActivityNotFoundException e) {
					// If no app can open the link, the error is only printed and nothing is shown
					// to the user.
					e.printStackTrace();
					}
			
		
	}

}
