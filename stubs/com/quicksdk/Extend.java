package com.quicksdk;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for QuickSDK's Extend: it reads the channel settings from the app's meta-data. */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		int channelType = channelConfig().getInt("quicksdk_channel_type");
		Log.d(QuickSDK.TAG, "getChannelType " + channelType);
		return channelType;
	}

	public String getExtrasConfig(String key) {
		String value = channelConfig().getString(key);
		Log.d(QuickSDK.TAG, "getExtrasConfig " + key + "=" + value);
		return value;
	}

	private Bundle channelConfig() {
		try {
			Bundle metaData = QuickSdkApplication.app.getPackageManager().getApplicationInfo(
					QuickSdkApplication.app.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData != null ? metaData : new Bundle();
		} catch (PackageManager.NameNotFoundException e) {
			return new Bundle();
		}
	}
}
