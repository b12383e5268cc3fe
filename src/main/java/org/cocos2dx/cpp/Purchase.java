/*
 * Runs a carrier billing flow for a game purchase and reports the outcome to native code.
 * doPurchase stores the id, maps it to a billing code in number, and posts message 0 to mHandler,
 * which calls GameInterface.doBilling with payCallback. paySuccess and payFailed clear isPaying
 * and forward payID to a native method.
 */
package org.cocos2dx.cpp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

public class Purchase {
	
	private static String TAG = Purchase.class.getSimpleName();
	
	/**
	 * Blocks overlapping purchases: doPurchase sets it, and only paySuccess or payFailed clear it.
	 */
	public static boolean isPaying = false;

	public static int payID = 0;
	public static int g_sgIndex = 0;
	
	public static Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				GameInterface.doBilling(AppActivity.getContext(), true, true, number, null, payCallback);
				break;

			default:
				break;
			}
		}

	};
	static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {

		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			switch(resultCode){
			// Only result code 1 counts as success; 2 and every other code are reported as
			// failure.
			case 1:
				paySuccess(payID);
				break;
			case 2:
				payFailed(payID);
				break;
			default:
				payFailed(payID);
				break;
			
			}

		}
		
	};
	static String number;
	public static void doPurchase(int purchaseId, int price, String description) {
		g_sgIndex = purchaseId;
		Log.i(TAG, "doPurchase purchaseId=" + purchaseId + " price=" + price + " description=" + description);
		// g_sgIndex has already been updated even when this early return drops the request.
		if (isPaying) {
			return;
		}
		payID = purchaseId;
		isPaying = true;
		// Map the game's purchase id to the billing point code
		switch (purchaseId) {
		case 9:
			number = "002";
			break;
		case 10:
			number = "001";
			break;
		case 11:
			number = "003";
			break;
		case 12:
			number = "004";
			break;
		case 13:
			number = "006";
			break;
		case 14:
			number = "005";
			break;
		default:
			break;
		}
		mHandler.sendEmptyMessage(0);
		
	}

	public static void paySuccess(int id) {
		isPaying = false;
		purchaseSuccess(id);
	}

	public static void payFailed(int id) {
		isPaying = false;
		purchaseFailed(id);
	}

	// 接口（需要C++实现的）
	public static native void purchaseSuccess(int id);
	public static native void purchaseFailed(int id);
	public static native void setBackgroundMusicOpen(boolean flag);
	public static native void setEffectMusicAbleOpen(boolean flag);
	
}
