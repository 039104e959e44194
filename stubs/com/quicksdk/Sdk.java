package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/** Stand-in for QuickSDK's Sdk: it logs each call and reports init and exit to their notifiers. */
public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/**
	 * Reports success for any appid and appkey and never calls onFailed, unlike the real SDK's
	 * init.
	 */
	public void init(Activity activity, String appid, String appkey) {
		Log.d(QuickSDK.TAG, "init appid=" + appid + " appkey=" + appkey);
		QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
		Log.d(QuickSDK.TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d(QuickSDK.TAG, "onStart");
	}

	public void onResume(Activity activity) {
		Log.d(QuickSDK.TAG, "onResume");
	}

	public void onPause(Activity activity) {
		Log.d(QuickSDK.TAG, "onPause");
	}

	public void onStop(Activity activity) {
		Log.d(QuickSDK.TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.d(QuickSDK.TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.d(QuickSDK.TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d(QuickSDK.TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void exit(Activity activity) {
		Log.d(QuickSDK.TAG, "exit");
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}
}
