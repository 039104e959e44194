/*
 * Connects the game's PlatformService calls to QuickSDK. setup reads the app id and key from
 * manifest meta-data, registers the SDK notifiers and posts SDK init to the UI thread. Login,
 * logout, purchase and role updates are posted to the UI thread, and login results return through
 * the notifiers, which report to the game with GameAPI.outputResponse codes 13 (login) and 9013
 * (switch user). The flags isNativelogin, isNativelogout and needloginreturn tell a login or
 * logout the game asked for apart from one started inside the SDK. gameLoginCallback caches the
 * role fields that every later role update reuses, so it must run before them.
 */
package com.cyverex.android.tank;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AndroidquickService extends PlatformService {

	private ApplicationInfo appInfo;
	private String appid;
	private String appkey;
	private String callbackInfo;
	/**
	 * Set by login just before the SDK login call; the login notifier reads and clears it, so a
	 * login the game asked for is reported at once.
	 */
	private boolean isNativelogin = false;
	/**
	 * True from logout until the next gameLoginCallback or switchUser; while it is true, a logout
	 * success from the SDK does not trigger switchUser.
	 */
	private boolean isNativelogout;
	/**
	 * Set when a login arrives that the game did not request; while it is set, login returns ""
	 * without opening the SDK login, and gameLoginCallback clears it.
	 */
	private boolean needloginreturn = false;

	/**
	 * Role data cached by gameLoginCallback; userLv starts as "", so the first level-up call with
	 * a nonempty level counts as a change.
	 */
	private String userName, userLv = "", zoneID, zoneName, gameID;

	public String getPlatformPrefix() {
		return "QUICK_";
	}

	/**
	 * In tuType mode the price is scaled by 100, e.g. 6.0 becomes 600.0; pay then rounds this to
	 * the integer amount sent to the SDK.
	 */
	public double getTotalPrice(StoreItem item) {
		return GameAPI.tuType ? (item.getTotalPrice() * 100) : item
				.getTotalPrice();
	}

	public void setup(Activity _parent, ActionListener _listener){
		parent = _parent;
		initListener = _listener;
		// currentAct must be set first, because initMetaData and every later SDK call use it.
		currentAct = getCurrentActivity();
		initMetaData();
		QuickSDK app = QuickSDK.getInstance();
		app.setIsLandScape(false);
		// Notifiers are registered before init is posted, so SDK callbacks already have handlers.
		initQkNotifiers();
		System.out.println("threadname:"+Thread.currentThread().getName());
		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				
					
					Sdk.getInstance()
							.init(currentAct, appid, appkey);
				
			}
		});
		// onCreate runs on the calling thread right away, so it may run before the posted init
		// does.
		Sdk.getInstance().onCreate(currentAct);
	}

	private void initMetaData() {
		try {
			appInfo = currentAct.getPackageManager().getApplicationInfo(
					currentAct.getPackageName(), PackageManager.GET_META_DATA);
			// Underscores are stripped from both values, e.g. "AB_12" becomes "AB12"; if the
			// meta-data is missing, the exception is swallowed and appid and appkey stay null for
			// init.
			appid = appInfo.metaData.getString("RAYProductCode").replace("_",
					"");// 游戏的APPID
			appkey = appInfo.metaData.getString("RAYProductKey").replace("_",
					"");// 游戏的APPKEY
		} catch (Exception e) {

		}
	}

	private void initQkNotifiers() {
		QuickSDK app = QuickSDK.getInstance();
		app.setInitNotifier(new InitNotifier() {
			public void onFailed(String code, String msg) {
			}
			public void onSuccess() {
			}

		})
				.setLoginNotifier(new LoginNotifier() {

					// Cancel and failure are both reported to the game as a cancelled login.
					public void onCancel() {
						loginCancel();
					}

					public void onFailed(String code, String msg) {
						loginCancel();
					}

					public void onSuccess(final UserInfo userInfo) {
						if (userInfo != null) {
							// The player id is the channel type followed by the UID, e.g. channel
							// 7 and UID "123" give "7123".
							final String pid = Extend.getInstance().getChannelType()
									+ userInfo.getUID();
							// A login the game requested is reported at once. Any other login
							// first asks the game to switch user (9013 after 500 ms), blocks
							// further login calls through needloginreturn, and reports the login
							// after 3 s.
							if (isNativelogin) {
								isNativelogin = false;
								loginToGame(userInfo.getToken(), pid,
										"",
										"",
										"", 1);
							} else {// 非原生登录
								switchUser();
								needloginreturn = true;
								final Timer timer = new Timer();
								timer.schedule(new TimerTask() {// 延时3秒登录
									public void run() {
										loginToGame(userInfo.getToken(),
												pid,
												"",
												"",
												"", 1);
										timer.cancel();
									}
								}, 3000);
							}
						}
					}

				})
				.setLogoutNotifier(new LogoutNotifier() {

					public void onSuccess() {
						// A logout that did not come from the logout method makes the game switch
						// user.
						if (!isNativelogout)
							switchUser();
					}

					public void onFailed(String code, String msg) {

					}
				})
				.setPayNotifier(new PayNotifier() {

					// Pay results are only logged; purchaseListener gets no call from these
					// handlers.
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						System.out.println("支付成功，sdkOrderID:"+sdkOrderID+",cpOrderID:"+cpOrderID);
					}

					public void onCancel(String cpOrderID) {
						System.out.println("支付取消，cpOrderID:"+cpOrderID);
					}

					public void onFailed(String cpOrderID,String message, String trace) {
						System.out.println("支付失败:pay failed,cpOrderID:"+cpOrderID+",message:"+message);
					}
				})
				.setExitNotifier(new ExitNotifier() {
					// On exit success the activity is finished and the process ends.
					public void onSuccess() {
						currentAct.finish();
						System.exit(0);
					}

					public void onFailed(String code, String msg) {
					}
				});
	}

	@Override
	public String login(JSONObject outputData, ActionListener _action) {
		// The listener is stored before the early return, so a delayed loginToGame still reports
		// to the latest caller.
		loginListener = _action;
		// An SDK-side login is already pending, so opening the SDK login again is skipped.
		if (needloginreturn) {
			Log.d("AndroidquickService","needloginreturn:"+needloginreturn);
			return "";
		}
		// The flag is set before the UI post, so the notifier sees it when the login succeeds.
		isNativelogin = true;
		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().login(currentAct);
			}
		});

		return super.login(outputData, _action);
	}

	@Override
	public String gameLoginCallback(JSONObject data) {
		// Clearing both flags ends any switch-user cycle that a login started outside the game
		// began.
		isNativelogout = false;
		needloginreturn = false;
		System.out.println("-------登录回调DATA:"+data);
		userName = data.optString("username");
		userLv = data.optString("userlv");
		zoneID = data.optString("zoneid");
		zoneName = data.optString("zonename");
		gameID = data.optString("gameid");

		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(zoneID);
				gameRoleInfo.setServerName(zoneName);
				gameRoleInfo.setGameRoleName(userName);
				gameRoleInfo.setGameRoleID(gameID);
				gameRoleInfo.setGameUserLevel(userLv);
				gameRoleInfo.setVipLevel("");
				gameRoleInfo.setGameBalance("");
				gameRoleInfo.setPartyName("");

				// Role info is sent with false here; getRayNoviceGuideEnd sends the same fields
				// with true.
				User.getInstance().setGameRoleInfo(currentAct, gameRoleInfo, false);
			}

		});

		return "";
	}

	public void setUserInfo() {
	}

	@Override
	public String logout(JSONObject outputData, ActionListener _action) {
		isNativelogout = true;// 原生注销
		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().logout(currentAct);
			}
		});
		return super.logout(outputData, _action);
	}

	public String purchase(StoreItem storeItem, ActionListener _action) {
		purchaseListener = _action;
		// callbackInfo is computed on the caller's thread and read later by pay on the UI thread,
		// so a second purchase before pay runs replaces it.
		callbackInfo = formatDataCustomInfo(storeItem);
		final StoreItem item = storeItem;
		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				pay(item);

			}
		});
		return "";
	}

	public String formatDataCustomInfo(StoreItem storeItem) {
		String itemIndex = "";
		if (storeItem.itemIndex().isEmpty()) {
			itemIndex = "";
		} else {
			itemIndex = storeItem.itemIndex();
		}
		// The fallback runs only when itemIndex() was empty: it takes the last "_" segment of the
		// ID, e.g. "gold_pack_3" gives "3".
		if (itemIndex == "") {
			String[] strarray = storeItem.getID().split("_");
			int len = strarray.length;
			itemIndex = strarray[len - 1];
		}
		StringBuilder dataSb = new StringBuilder();
		// The fields are joined by "_" as gameID, zoneID, "and", level, VIP level, timestamp, UID,
		// index, tu flag, price, channel; underscores are stripped only from the UID.
		dataSb.append(storeItem.getGameID()).append("_")
				.append(storeItem.getZoneID()).append("_").append("and")
				.append("_").append(storeItem.getUserLv()).append("_")
				.append(storeItem.getUserVIPLv()).append("_")
				.append(storeItem.getServerTimestamp()).append("_")
				.append(storeItem.getPlatformUID().replace("_", ""))
				.append("_").append(itemIndex);
		dataSb.append("_").append(GameAPI.tuType ? "1" : "0").append("_")
				.append(storeItem.getTotalPrice()).append("_")
				.append(this.getQuickChannelName());
		return dataSb.toString();

	}

	protected void pay(StoreItem item) {
		// DecimalFormat("0") rounds to a whole number with half-even rounding, e.g. 600.4 gives
		// "600" and 2.5 gives "2", so parseInt always gets digits.
		DecimalFormat df=new DecimalFormat("0");
		String price = df.format(this.getTotalPrice(item));
		int roundPrice = Integer.parseInt(price);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(item.getZoneID());
		// The server name comes from the cached zoneName, not from the item.
		gameRoleInfo.setServerName(this.zoneName);
		gameRoleInfo.setGameRoleName(item.getUserName());
		gameRoleInfo.setGameRoleID(item.getGameID());
		gameRoleInfo.setGameUserLevel(item.getUserLv());
		gameRoleInfo.setVipLevel(item.getUserVIPLv());
		gameRoleInfo.setGameBalance("");// 用户余额
		gameRoleInfo.setPartyName("");// 设置帮派名称
		
		OrderInfo orderInfo=new OrderInfo();
		// The order id is the game id plus the current time in milliseconds.
		orderInfo.setCpOrderID(item.getGameID() + "_" + System.currentTimeMillis());//订单号
		orderInfo.setGoodsName(item.getName());//商品名称
		orderInfo.setCount(Integer.valueOf(item.getGoldNum()));//商品数量
		orderInfo.setAmount(roundPrice);//支付金额
		orderInfo.setGoodsID(item.getID());// 此次购买商品的id
		orderInfo.setExtrasParams(callbackInfo);	// 玩家请求购买时传入的自定义参数
		Payment.getInstance().pay(currentAct,orderInfo,gameRoleInfo);
		
	}

	public String getQuickChannelName() {
		String channelName = Extend.getInstance().getExtrasConfig("quicksdk_channel_name");
		// A missing channel config becomes "", so the custom info string never contains "null".
		if (channelName == null)
		{
			channelName = "";
		}
		return channelName;
	}

	public String getRayUserLvUp(JSONObject data) {
		System.out.println("用户升级回调数据:"+data);
		String level=data.optString("userlv");
		// Skips the update when the level is unchanged, else keeps the new level for later calls
		// and the guide-end update.
		if (level.equals(userLv)) {
			System.out.println("userlv == level:"+userLv+",return ");
			return "";
		} else {
			userLv = level;
			currentAct.runOnUiThread(new Runnable() {
				public void run() {
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(zoneID);// 游戏区服ID
					gameRoleInfo.setServerName(zoneName);// 游戏区服名字
					gameRoleInfo.setGameRoleName(userName);// 游戏角色名字
					gameRoleInfo.setGameRoleID(gameID);// 游戏角色ID
					gameRoleInfo.setGameUserLevel(data.optString("userlv"));// 游戏角色等级
					gameRoleInfo.setVipLevel("");// 游戏角色VIP等级
					gameRoleInfo.setGameBalance("");// 用户余额
					gameRoleInfo.setPartyName("");// 设置帮派名称
					User.getInstance().setGameRoleInfo(currentAct, gameRoleInfo,
							false);// 更新用户角色信息
				}
			});
			return "";
		}

	}

	/**
	 * This hook and each of the other lifecycle hooks forward to the Sdk method of the same name
	 * before returning the superclass result.
	 */
	public String onGameResume() {
		Sdk.getInstance().onResume(currentAct);
		return super.onGameResume();
	}

	public String onGamePause() {
		Sdk.getInstance().onPause(currentAct);
		return super.onGamePause();
	}

	public String onGameStart() {
		Sdk.getInstance().onStart(currentAct);
		return super.onGameStart();
	}

	public void destroy() {

	}

	@Override
	public String onGameStop() {
		Sdk.getInstance().onStop(currentAct);
		return super.onGameStop();
	}

	@Override
	public String onGameRestart() {
		Sdk.getInstance().onRestart(currentAct);
		return super.onGameRestart();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass result handling runs first, then the SDK gets the same result.
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(currentAct,requestCode, resultCode, data);
	}

	@Override
	public void updateUserInfo(JSONObject data) {
		if (data != null)
			System.out.println("updateInfo data:" + data.toString());
	}

	@Override
	public String forceUpdateApp(JSONObject inputData, ActionListener _action) {
		String updateUrl = inputData.optString("updateUrl");
		// optString gives "" for a missing key; then a market details URI for this package is
		// opened instead.
		if (updateUrl.equals("")) {
			String packageName = parent.getPackageName();
			updateUrl = "market://details?id=" + packageName;
		}
		Uri uri = Uri.parse(updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getCurrentActivity().startActivity(intent);
		return "";
	}

	private void loginToGame(String token, String uuid, String nickname,
			String timestamp, String sign,int isSendToServer) {

		// Login data is sent with status 0, a fixed "4", the "QUICK_" prefix and blank trailing
		// fields; callers pass blank nickname, timestamp and sign.
		JSONObject resultlogin = this.formatCppData(0, this
				.formatDataLoginData(token, uuid, nickname, timestamp, sign, "4",
						isSendToServer, this.getPlatformPrefix(), "", "", ""));

		GameAPI.outputResponse(13, resultlogin, loginListener);

	}

	private void loginCancel() {
		// Status 1 with no data tells the game that the login did not complete.
		JSONObject cancelLogin = this.formatCppData(1, null);
		GameAPI.outputResponse(13, cancelLogin, loginListener);
	}

	/**
	 * Clears isNativelogout and sends 9013 from a timer thread after 500 ms; the timer cancels
	 * itself after firing so its thread ends.
	 */
	private void switchUser() {
		isNativelogout = false;

		final Timer tm = new Timer();
		tm.schedule(new TimerTask() {

			public void run() {
				GameAPI.outputResponse(9013, null);
				tm.cancel();
			}
		}, 500);

	}

	public String onExit(JSONObject inputData, ActionListener _action) {
		QuickSDK app = QuickSDK.getInstance();
		// When the SDK shows its own exit dialog, the exit notifier finishes the app; otherwise
		// the superclass handles exit.
		if(app.isShowExitDialog()){
			Sdk.getInstance().exit(currentAct);
			return "";
		}else{
			return super.onExit(inputData, _action);
		}
		
	}

	@Override
	public String getRayNoviceGuideStart() {
		System.out.println("getRayNoviceGuideStart");
		return "";
	}

	@Override
	public String getRayNoviceGuideEnd() {
		// Sends the cached role with true, unlike the login and level-up updates.
		currentAct.runOnUiThread(new Runnable() {
			public void run() {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(zoneID);// 游戏区服ID
				gameRoleInfo.setServerName(zoneName);// 游戏区服名字
				gameRoleInfo.setGameRoleName(userName);// 游戏角色名字
				gameRoleInfo.setGameRoleID(gameID);// 游戏角色ID
				gameRoleInfo.setGameUserLevel(userLv);// 游戏角色等级
				gameRoleInfo.setVipLevel("");// 游戏角色VIP等级
				gameRoleInfo.setGameBalance("");// 用户余额
				gameRoleInfo.setPartyName("");// 设置帮派名称
				User.getInstance().setGameRoleInfo(currentAct, gameRoleInfo,
						true);// 更新用户角色信息
			}
		});
		System.out.println("getRayNoviceGuideEnd");
		return "";
	}
}
