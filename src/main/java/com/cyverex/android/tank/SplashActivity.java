/*
 * A QuickSDK splash screen on white that opens Tank when the splash ends and finishes itself, so
 * Back does not return to it.
 */
package com.cyverex.android.tank;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		//splash结束时，开始跳转到您的游戏主页
		  Intent i = new Intent(SplashActivity.this, Tank.class);
		  SplashActivity.this.startActivity(i);
		  SplashActivity.this.finish();
	}
}
