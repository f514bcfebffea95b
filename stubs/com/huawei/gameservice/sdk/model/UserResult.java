// Stand-in for the Huawei game service SDK's sign-in result (test code, never shipped).
package com.huawei.gameservice.sdk.model;

public class UserResult extends Result {
    public Integer isAuth;
    public Integer isChange;
}
