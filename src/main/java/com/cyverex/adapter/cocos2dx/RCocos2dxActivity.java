package com.cyverex.adapter.cocos2dx;

import android.app.Activity;
import android.content.Intent;

import com.cyverex.gameapi.GameAPI;

/**
 * The game's activity. The engine's own side is not part of this app; this forwards the
 * activity's lifecycle to the platform service that GameAPI holds.
 */
public class RCocos2dxActivity extends Activity {

	@Override
	protected void onStart() {
		super.onStart();
		GameAPI.platformService.onGameStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameAPI.platformService.onGameResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		GameAPI.platformService.onGamePause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		GameAPI.platformService.onGameStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		GameAPI.platformService.onGameRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		GameAPI.platformService.onActivityResult(requestCode, resultCode, data);
	}
}
