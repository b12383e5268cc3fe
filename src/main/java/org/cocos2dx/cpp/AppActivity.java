package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Purchase.mHandler binds to the thread that first loads Purchase: load it here, on the UI thread.
		Purchase.mHandler.getLooper();
	}
}
