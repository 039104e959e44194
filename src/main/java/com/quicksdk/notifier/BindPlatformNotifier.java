package com.quicksdk.notifier;

/**
 * 绑定账号下渠道账号的回调
 */
public interface BindPlatformNotifier {
    /**
     * 绑定账号下渠道账号成功
     * @param msg 返回的信息
     */
	void onSuccess(String msg);
	
	/**
	 * 绑定账号下渠道账号失败
	 */
	void onFailed(String code, String msg);
}
