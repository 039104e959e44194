package com.cyverex.gameapi;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyverex.gameapi.util.ActionListener;

import org.json.JSONObject;

/** The game's way to the platform: it holds the service and the listener given at setup. */
public class GameAPI {
	public static PlatformService platformService;
	/** Set from the RAYTuType meta-data: prices go to the SDK times 100. */
	public static boolean tuType;
	private static ActionListener listener;

	public static void setup(Activity parent, PlatformService service, ActionListener _listener) {
		platformService = service;
		listener = _listener;
		service.setup(parent, _listener);
	}

	public static void initCustomFunctions(Bundle savedInstanceState, Activity act) {
		try {
			tuType = act.getPackageManager().getApplicationInfo(act.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getBoolean("RAYTuType");
		} catch (Exception e) {
		}
	}

	public static void outputResponse(int type, JSONObject data) {
		outputResponse(type, data, null);
	}

	/** Gives the response to the listener, or to the one given at setup when it is null. */
	public static void outputResponse(int type, JSONObject data, ActionListener _listener) {
		(_listener != null ? _listener : listener).callback(type, data);
	}
}
