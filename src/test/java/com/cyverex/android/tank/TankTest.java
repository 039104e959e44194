/*
 * Each test repeats the start-up path of splash then Tank, then plays the game's part against the
 * service GameAPI.platformService holds, with game as its listener. Responses are recorded in
 * types and responses. SDK calls are read back from the stubs' QuickSDK log lines, and the
 * service's prints from a captured System.out.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The jobs, with the test playing the game's part through the service that GameAPI holds. */
@RunWith(RobolectricTestRunner.class)
public class TankTest {
	/**
	 * Kept so restoreOut can put the real stream back after each test.
	 */
	private final PrintStream systemOut = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Copy-on-write because waitUntil reads these from the test thread while a delayed callback
	 * may append to them.
	 */
	private final List<Integer> types = new CopyOnWriteArrayList<>();
	private final List<JSONObject> responses = new CopyOnWriteArrayList<>();
	/**
	 * Appends type and data at the same index, so responses.get(i) is the data of types.get(i).
	 */
	private final ActionListener game = (type, data) -> {
		types.add(type);
		responses.add(data);
	};
	private SplashActivity splash;
	private Intent startedBySplash;
	private ActivityController<Tank> controller;
	private Tank tank;
	private PlatformService service;

	@Before
	public void start() {
		System.setOut(new PrintStream(out, true));
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// One second covers the splash's delayed stop, which starts Tank; startedBySplash is the
		// intent it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		startedBySplash = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(Tank.class, startedBySplash).setup();
		tank = controller.get();
		service = GameAPI.platformService;
	}

	@After
	public void restoreOut() {
		System.setOut(systemOut);
	}

	/**
	 * Messages in log order, filtered by prefix; e.g. "on" matches onPause but also the setup's
	 * own onCreate and onStart.
	 */
	private List<String> sdkLog(String prefix) {
		return ShadowLog.getLogsForTag("QuickSDK").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
	}

	private boolean printed(String text) {
		return out.toString().contains(text);
	}

	/**
	 * Polls up to 50 times every 100 ms, about five seconds, then asserts once more so a condition
	 * that never holds fails.
	 */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void splashOpensTankWhichInitialisesTheSdkWithTheManifestCodeAndKey() {
		assertTrue(splash.isFinishing());
		assertEquals(Tank.class.getName(), startedBySplash.getComponent().getClassName());
		assertEquals(Arrays.asList("init appid=1234567890 appkey=abcdef0123456789"), sdkLog("init"));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// Clears the setup's own lifecycle lines so only the calls below can satisfy containsAll.
		ShadowLog.clear();
		controller.pause().stop().restart().resume();
		Intent request = new Intent("pick");
		tank.startActivityForResult(request, 7);
		// Delivers a result for request code 7; RESULT_OK is -1 and data is null, hence the
		// expected line.
		shadowOf(tank).receiveResult(request, Activity.RESULT_OK, null);
		controller.newIntent(new Intent("again")).destroy();
		assertTrue(sdkLog("on").toString(), sdkLog("on").containsAll(Arrays.asList("onPause", "onStop", "onRestart",
				"onStart", "onResume", "onActivityResult 7 -1 null",
				"onNewIntent Intent { act=again }", "onDestroy")));
	}

	@Test
	public void gameLoginGivesTheSdkUserWithStatusZero() throws Exception {
		assertEquals("", service.login(new JSONObject(), game));
		assertEquals(Arrays.asList(13), types);
		assertEquals(0, responses.get(0).getInt("status"));
		JSONObject login = responses.get(0).getJSONObject("data");
		String uid = sdkLog("login uid=").get(0).substring("login uid=".length());
		assertEquals("0" + uid, login.getString("uuid"));
		assertFalse(login.getString("token").isEmpty());
		assertEquals("QUICK_", login.getString("prefix"));
	}

	@Test
	public void loginCancelOrFailureGivesStatusOne() throws Exception {
		service.login(new JSONObject(), game);
		QuickSDK.getInstance().getLoginNotifier().onCancel();
		QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "refused");
		// The success from login, then one response each for the cancel and the failure, all of
		// type 13.
		assertEquals(Arrays.asList(13, 13, 13), types);
		assertEquals(1, responses.get(1).getInt("status"));
		assertEquals(1, responses.get(2).getInt("status"));
	}

	@Test
	public void sdkLoginIsASwitchThenALoginAfterThreeSeconds() throws Exception {
		User.getInstance().login(tank);
		// Nothing is printed synchronously; the first print, the switch, carries null data, and
		// the login JSON must follow within waitUntil's five seconds.
		assertFalse(printed("listener data"));
		waitUntil(() -> printed("listener data : null"));
		assertFalse(printed("listener data : {"));
		waitUntil(() -> printed("listener data : {\"status\":0"));
	}

	@Test
	public void gameLoginWhileAnSdkLoginIsPendingReturnsAtOnceAndGetsItsResult() throws Exception {
		User.getInstance().login(tank);
		assertEquals("", service.login(new JSONObject(), game));
		// A single SDK login line: the game's login is expected to join the pending one instead of
		// starting another.
		assertEquals(1, sdkLog("login uid=").size());
		waitUntil(() -> types.contains(13));
		assertEquals(0, responses.get(0).getInt("status"));
		out.reset();
		User.getInstance().login(tank);
		waitUntil(() -> printed("listener data : null"));
	}

	@Test
	public void sdkLogoutIsASwitch() throws Exception {
		User.getInstance().logout(tank);
		waitUntil(() -> printed("listener data : null"));
	}

	@Test
	public void gameLogoutLogsOutOfTheSdkWithoutASwitch() throws Exception {
		service.logout(new JSONObject(), game);
		assertEquals(Arrays.asList("logout"), sdkLog("logout"));
		Thread.sleep(1000);
		assertFalse(printed("listener data"));
		assertTrue(types.isEmpty());
	}

	@Test
	public void roleReportsSendTheRoleAndOnlyAChangedLevel() throws Exception {
		service.gameLoginCallback(new JSONObject().put("zoneid", "7").put("zonename", "East")
				.put("username", "ann").put("gameid", "42").put("userlv", "5"));
		// Level 5 repeats the login's level and is expected to log nothing; 6 logs once, and the
		// guide's end logs 6 again with isCreateRole true.
		service.getRayUserLvUp(new JSONObject().put("userlv", "5"));
		service.getRayUserLvUp(new JSONObject().put("userlv", "6"));
		service.getRayNoviceGuideEnd();
		service.getRayNoviceGuideStart();
		// vipLevel, gameBalance and partyName are expected as empty strings, not the null that
		// GameRoleInfo prints for an unset field.
		String role = "setGameRoleInfo serverID=7 serverName=East gameRoleName=ann gameRoleID=42 "
				+ "gameUserLevel=%s vipLevel= gameBalance= partyName= isCreateRole=%s";
		assertEquals(Arrays.asList(String.format(role, 5, false), String.format(role, 6, false),
				String.format(role, 6, true)), sdkLog("setGameRoleInfo"));
		assertTrue(printed("getRayNoviceGuideStart"));
	}

	private JSONObject item() throws Exception {
		return new JSONObject().put("id", "pkg_gold_3").put("name", "Gold").put("gameid", "42")
				.put("zoneid", "7").put("username", "ann").put("userlv", "5").put("userviplv", "1")
				.put("servertimestamp", "1700000000").put("platformuid", "u_1").put("goldnum", "60")
				.put("totalprice", 6.5);
	}

	@Test
	public void purchaseHandsTheSdkTheOrderAndPrintsItsUnpaidAnswer() throws Exception {
		assertEquals("", service.purchase(new StoreItem(item()), game));
		String pay = sdkLog("pay ").get(0);
		// Expected: cpOrderID is gameid, an underscore and digits; count 60 from goldnum; amount 6
		// from totalprice 6.5; serverName null. extrasParams joins gameid, zoneid, "and", userlv,
		// userviplv, servertimestamp and u_1 as u1, then 3 with no itemindex, 0 for tuType and the
		// price.
		assertTrue(pay, pay.matches("pay cpOrderID=42_\\d+ goodsName=Gold goodsID=pkg_gold_3 count=60 "
				+ "amount=6 extrasParams=42_7_and_5_1_1700000000_u1_3_0_6.5_ role serverID=7 "
				+ "serverName=null gameRoleName=ann gameRoleID=42 gameUserLevel=5 vipLevel=1 "
				+ "gameBalance= partyName="));
		// The Payment stub fails every order as unpaid, so the service is expected to print its
		// failure with the order id.
		assertTrue(printed("pay failed,cpOrderID:42_"));
	}

	@Test
	public void purchaseExtrasTakeTheItemIndexAndTuTypeMultipliesTheAmount() throws Exception {
		// Set directly instead of through the RAYTuType meta-data that initCustomFunctions reads;
		// with it 6.5 becomes amount 650 and the flag slot 1.
		GameAPI.tuType = true;
		service.purchase(new StoreItem(item().put("itemindex", "2")), game);
		assertTrue(sdkLog("pay ").get(0).contains("amount=650 extrasParams=42_7_and_5_1_1700000000_u1_2_1_6.5_ "));
	}

	@Test
	public void exitWithoutAnSdkDialogEndsTheActivity() {
		// The QuickSDK stub reports no exit dialog, so onExit is expected to end Tank itself.
		service.onExit(new JSONObject(), game);
		assertTrue(tank.isFinishing());
	}

	@Test
	public void forceUpdateOpensTheUrlElseTheMarketPage() throws Exception {
		service.forceUpdateApp(new JSONObject().put("updateUrl", "https://update.invalid/tank.apk"), game);
		assertEquals("https://update.invalid/tank.apk", shadowOf(tank).getNextStartedActivity().getDataString());
		// An empty updateUrl is expected to fall back to the market page for the app's package.
		service.forceUpdateApp(new JSONObject().put("updateUrl", ""), game);
		assertEquals("market://details?id=com.galnenix.android.tank.quick",
				shadowOf(tank).getNextStartedActivity().getDataString());
	}

	@Test
	public void updateUserInfoPrintsWhatItIsGiven() throws Exception {
		service.updateUserInfo(new JSONObject().put("gold", 10));
		assertTrue(printed("updateInfo data:{\"gold\":10}"));
	}
}
