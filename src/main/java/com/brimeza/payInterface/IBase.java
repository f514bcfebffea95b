/*
 * Declares the Activity lifecycle, activity-result and new-intent hooks that a payment channel can
 * receive from the game's Activity.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期的回调,每个渠道都要实现
 */
public interface IBase {
	public void onStart(Activity act);

	public void onPause(Activity act);

	public void onStop(Activity act);

	public void onDestroy(Activity act);

	public void onRetart(Activity act);

	public void onResume(Activity act);

	public void onAttachedToWindow();

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onNewIntent(Activity act, Intent intent);
}
