// Stand-in for the YSDK login result (test code, never shipped): a plain record, filled by
// YSDKApi.getLoginRecord; flag is 0 once logged in, 3100 before.
package com.tencent.ysdk.module.user;

/**
 * Only flag is kept in this stub, unlike YSDK's login result, which also carries the user's ids
 * and tokens.
 */
public class UserLoginRet {
    public static final int NOT_LOGGED_IN = 3100;

    public int flag = NOT_LOGGED_IN;
}
