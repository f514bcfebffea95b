// Stand-in for the Huawei game service SDK's crash handler type, which setCrashHandler takes (test code, never shipped).
package com.huawei.gameservice.sdk.control;

public interface GameCrashHandler {
}
