// Stand-in for the 360 game SDK's activity that hosts its pay screen (test code, never shipped).
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
