// Stand-in for the 360 game SDK's function codes (test code, never shipped).
package com.qihoo.gamecenter.sdk.protocols;

public class ProtocolConfigs {
    public static final int FUNC_CODE_PAY = 1025;
}
