package com.quicksdk.notifier;

/** Stand-in for QuickSDK's exit callback. */
public interface ExitNotifier {
	void onSuccess();

	void onFailed(String code, String msg);
}
