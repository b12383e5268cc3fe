package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: AppActivity under Robolectric, then the game buys each id in -Dbuy from its own thread. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AppActivity.class).setup();
		for (String id : System.getProperty("buy", "").split(",")) {
			if (id.isBlank()) continue;
			Thread game = new Thread(() -> Purchase.doPurchase(Integer.parseInt(id.trim()), 0, "item " + id));
			game.start();
			game.join();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
