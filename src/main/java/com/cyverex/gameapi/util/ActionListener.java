package com.cyverex.gameapi.util;

import org.json.JSONObject;

/** Receives the platform's responses to the game: the response type and its data. */
public interface ActionListener {
	void callback(int type, JSONObject data);
}
