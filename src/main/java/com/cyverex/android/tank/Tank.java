/*
 * A Cocos2d-x host activity that loads the cocos2dlua native library when the class loads, wires
 * GameAPI to the QuickSDK adapter in onCreate, and forwards destroy and new-intent events to the
 * SDK.
 */
package com.cyverex.android.tank;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.quicksdk.Sdk;
import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;

import org.json.JSONObject;

public class Tank extends  RCocos2dxActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
        	GameAPI.setup(this, new AndroidquickService(), new ActionListener(){
    			@Override
    			public void callback(int type, JSONObject data) {
    				System.out.println("listener data : " + data);				
    			}
    			
    		});
        	// Blocks the UI thread for one second between setup and initCustomFunctions.
        	SystemClock.sleep(1000);

        	GameAPI.initCustomFunctions(savedInstanceState,  this);
		} catch (Error e) {
			Log.d("111",String.valueOf(e.getMessage()));
		}
    }
    
    @Override
  	protected void onDestroy() {
  		super.onDestroy();
  		Sdk.getInstance().onDestroy(this);
  	}

  	@Override
  	protected void onNewIntent(Intent intent) {
  		super.onNewIntent(intent);
  		Sdk.getInstance().onNewIntent(intent);
  	}

    
    static {
        System.loadLibrary("cocos2dlua");
    }
}
