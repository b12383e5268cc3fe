/*
 * These Robolectric tests call Purchase from a separate thread, as the game does, then drain the
 * main looper so that any billing posted there runs. Each test captures System.out, where the
 * game-facing reports are expected. GameInterface log lines show which billing codes were
 * requested. doBilling answers with result 2 at once, so unpaid outcomes need no further steps.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * Keep the real stream so that restoreOut can put it back; otherwise later output would land
	 * in a finished test's buffer.
	 */
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream game = new ByteArrayOutputStream();
	private AppActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// isPaying is static and outlives each test, so a leftover true would make the next
		// purchase be ignored.
		Purchase.isPaying = false;
		System.setOut(new PrintStream(game, true));
	}

	@After
	public void restoreOut() {
		System.setOut(out);
	}

	/**
	 * join guarantees that doPurchase has returned before idle() runs whatever it posted to the
	 * main looper.
	 */
	private static void buyFromGameThread(int id) throws InterruptedException {
		Thread gl = new Thread(() -> Purchase.doPurchase(id, 0, "item"));
		gl.start();
		gl.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> billed() {
		return ShadowLog.getLogsForTag("GameInterface").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void startMakesTheActivityTheBillingContext() {
		assertSame(activity, AppActivity.getContext());
	}

	@Test
	public void buyingBillsOnTheUiThreadAndReportsUnpaidToTheGame() throws Exception {
		buyFromGameThread(9);
		assertEquals(List.of("doBilling 002: unpaid"), billed());
		assertEquals("purchaseFailed 9\n", game.toString());
		assertFalse(Purchase.isPaying);
	}

	@Test
	public void idsMapToBillingCodes() throws Exception {
		for (int id = 9; id <= 14; id++) buyFromGameThread(id);
		// The mapping is not sequential: 9→002, 10→001, 11→003, 12→004, 13→006, 14→005.
		assertEquals(List.of("doBilling 002: unpaid", "doBilling 001: unpaid", "doBilling 003: unpaid",
				"doBilling 004: unpaid", "doBilling 006: unpaid", "doBilling 005: unpaid"), billed());
	}

	@Test
	public void secondPurchaseWhilePayingIsIgnored() {
		// No idle() runs between the two calls, so 9 is still pending when 10 arrives.
		Purchase.doPurchase(9, 0, "item");
		Purchase.doPurchase(10, 0, "item");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("doBilling 002: unpaid"), billed());
		assertEquals("purchaseFailed 9\n", game.toString());
	}

	@Test
	public void paidResultReachesTheGameAsSuccess() {
		Purchase.doPurchase(11, 0, "item");
		// Result 1 counts as paid; without idle() the stub's unpaid answer never runs.
		Purchase.payCallback.onResult(1, "003", null);
		assertEquals("purchaseSuccess 11\n", game.toString());
		assertFalse(Purchase.isPaying);
	}

	@Test
	public void soundSwitchesReachTheGame() {
		Purchase.setBackgroundMusicOpen(true);
		Purchase.setEffectMusicAbleOpen(false);
		assertEquals("setBackgroundMusicOpen true\nsetEffectMusicAbleOpen false\n", game.toString());
	}
}
