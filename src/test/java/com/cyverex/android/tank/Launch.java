/*
 * Walks the start-up path by hand: build the splash, advance the main looper a second so its
 * delayed stop fires, then build Tank from the intent the splash started.
 */
package com.cyverex.android.tank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android would: the splash, then Tank. Run with mvn test -Dtest=Launch. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		// Prints the logs captured so far, such as the application's; from the next line on, new
		// logs stream straight to standard out.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("splash finished: " + splash.isFinishing());
		Robolectric.buildActivity(Tank.class, shadowOf(splash).getNextStartedActivity()).setup();
	}
}
