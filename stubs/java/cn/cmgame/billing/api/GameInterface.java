// Stand-in for China Mobile's billing SDK: logs each request and always answers unpaid.
package cn.cmgame.billing.api;

import android.content.Context;
import android.util.Log;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex + ": unpaid");
		callback.onResult(2, billingIndex, null);
	}
}
