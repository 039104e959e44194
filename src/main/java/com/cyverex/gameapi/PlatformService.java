/*
 * Base for a channel's platform service, which GameAPI.setup stores and sets up. The activity
 * forwards its lifecycle to the onGame hooks and onActivityResult, and the game's other requests
 * come in through the String-returning methods. A subclass must write setup, purchase and
 * getRayUserLvUp. Everything else here does nothing and returns an empty string, except onExit,
 * which finishes the activity.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import org.json.JSONException;
import org.json.JSONObject;

/** The platform's side of the game's calls; a channel's service builds on these defaults. */
public abstract class PlatformService {
	/**
	 * Never assigned in this class; getCurrentActivity, and so onExit, reads parent, which a
	 * subclass's setup must set first.
	 */
	protected Activity parent, currentAct;
	protected ActionListener initListener, loginListener, purchaseListener;

	public abstract void setup(Activity parent, ActionListener listener);

	public abstract String purchase(StoreItem item, ActionListener listener);

	public abstract String getRayUserLvUp(JSONObject data);

	public Activity getCurrentActivity() {
		return parent;
	}

	public String login(JSONObject data, ActionListener listener) {
		return "";
	}

	public String logout(JSONObject data, ActionListener listener) {
		return "";
	}

	public String gameLoginCallback(JSONObject data) {
		return "";
	}

	public String onGameStart() {
		return "";
	}

	public String onGameResume() {
		return "";
	}

	public String onGamePause() {
		return "";
	}

	public String onGameStop() {
		return "";
	}

	public String onGameRestart() {
		return "";
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void updateUserInfo(JSONObject data) {
	}

	public String forceUpdateApp(JSONObject data, ActionListener listener) {
		return "";
	}

	/** Ends the game's activity. */
	public String onExit(JSONObject data, ActionListener listener) {
		getCurrentActivity().finish();
		return "";
	}

	public String getRayNoviceGuideStart() {
		return "";
	}

	public String getRayNoviceGuideEnd() {
		return "";
	}

	/** A response for the game: its status and data. */
	public JSONObject formatCppData(int status, JSONObject data) {
		JSONObject result = new JSONObject();
		try {
			// put drops a null data, leaving only status; e.g. formatCppData(0, login) gives
			// {"status":0,"data":login}.
			result.put("status", status).put("data", data);
		} catch (JSONException e) {
		}
		return result;
	}

	public JSONObject formatDataLoginData(String token, String uuid, String nickname,
			String timestamp, String sign, String platformType, int isSendToServer, String prefix,
			String extra1, String extra2, String extra3) {
		JSONObject result = new JSONObject();
		try {
			// Keys are all lower case, e.g. platformType goes under platformtype; a null string
			// argument leaves its key out.
			result.put("token", token).put("uuid", uuid).put("nickname", nickname)
					.put("timestamp", timestamp).put("sign", sign).put("platformtype", platformType)
					.put("issendtoserver", isSendToServer).put("prefix", prefix)
					.put("extra1", extra1).put("extra2", extra2).put("extra3", extra3);
		} catch (JSONException e) {
		}
		return result;
	}
}
