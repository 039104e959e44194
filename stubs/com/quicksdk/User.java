package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for QuickSDK's User: a guest sign-in, with a uid that stays for the process. */
public class User {
	private static final User instance = new User();
	private final String uid = UUID.randomUUID().toString();

	public static User getInstance() {
		return instance;
	}

	/**
	 * Always succeeds at once; the real SDK shows the channel's login, which can also cancel or
	 * fail.
	 */
	public void login(Activity activity) {
		UserInfo userInfo = new UserInfo(uid, UUID.randomUUID().toString());
		Log.d(QuickSDK.TAG, "login uid=" + userInfo.getUID());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		Log.d(QuickSDK.TAG, "logout");
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.d(QuickSDK.TAG, "setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
	}
}
