// Stand-in for the YSDK login result (test code, never shipped): flag is 0 once logged in, 3100 before.
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.api.YSDKApi;

public class UserLoginRet {
    public static final int NOT_LOGGED_IN = 3100;

    public int flag = YSDKApi.platform() != null ? 0 : NOT_LOGGED_IN;
}
