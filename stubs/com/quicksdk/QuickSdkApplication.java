package com.quicksdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for QuickSDK's Application: it keeps the app for the stand-in's channel settings. */
public class QuickSdkApplication extends Application {
	static Application app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		Log.d(QuickSDK.TAG, "application onCreate");
	}
}
