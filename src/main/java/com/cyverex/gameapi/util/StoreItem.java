/*
 * Holds the game's item JSON by reference and reads each field on demand under its lower-case key.
 * A missing key gives an empty string from optString, and getTotalPrice gives NaN from optDouble
 * when totalprice is absent or not a number. Numbers such as goldnum come back as strings.
 */
package com.cyverex.gameapi.util;

import org.json.JSONObject;

/** An item the game buys, made from the game's JSON. */
public class StoreItem {
	private final JSONObject data;

	public StoreItem(JSONObject data) {
		this.data = data;
	}

	public String getID() {
		return data.optString("id");
	}

	public String getName() {
		return data.optString("name");
	}

	public String itemIndex() {
		return data.optString("itemindex");
	}

	public String getGameID() {
		return data.optString("gameid");
	}

	public String getZoneID() {
		return data.optString("zoneid");
	}

	public String getUserName() {
		return data.optString("username");
	}

	public String getUserLv() {
		return data.optString("userlv");
	}

	public String getUserVIPLv() {
		return data.optString("userviplv");
	}

	public String getServerTimestamp() {
		return data.optString("servertimestamp");
	}

	public String getPlatformUID() {
		return data.optString("platformuid");
	}

	public String getGoldNum() {
		return data.optString("goldnum");
	}

	public double getTotalPrice() {
		return data.optDouble("totalprice");
	}
}
