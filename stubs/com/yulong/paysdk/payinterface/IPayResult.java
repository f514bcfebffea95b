// Stand-in for the Coolpad pay SDK's pay listener (test code, never shipped).
package com.yulong.paysdk.payinterface;

import com.yulong.paysdk.beens.CoolPayResult;

public interface IPayResult {
    void onResult(CoolPayResult result);
}
