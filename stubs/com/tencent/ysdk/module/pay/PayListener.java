// Stand-in for the YSDK pay listener (test code, never shipped).
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
