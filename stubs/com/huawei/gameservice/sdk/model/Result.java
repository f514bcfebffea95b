// Stand-in for the Huawei game service SDK's result (test code, never shipped): rtnCode 0 is success.
package com.huawei.gameservice.sdk.model;

public class Result {
    public int rtnCode;
}
