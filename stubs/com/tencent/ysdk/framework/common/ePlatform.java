// Stand-in for the YSDK login platforms (test code, never shipped).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ, WX
}
