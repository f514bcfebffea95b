// Stand-in for the YSDK pay result (test code, never shipped).
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int payState;
    public int flag;
    public String msg;

    public PayRet(int ret, int payState, int flag, String msg) {
        this.ret = ret;
        this.payState = payState;
        this.flag = flag;
        this.msg = msg;
    }
}
