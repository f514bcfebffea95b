// Stand-in for the 4399 SDK's internal holder of the recharge listener, field am (test code, never shipped).
package cn.m4399.operate.control.b;

import cn.m4399.operate.SingleOperateCenter;

public class a {
    public SingleOperateCenter.SingleRechargeListener am;
}
