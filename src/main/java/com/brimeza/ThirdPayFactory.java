/*
 * Chooses the one IPayThird implementation the app uses by looking up a fixed index in a table of
 * implementations.
 */
package com.brimeza;

import com.brimeza.anzhi.PayAnZhi;
import com.brimeza.baidu.PayBaidu;
import com.brimeza.coolpad.PayCoolPad;
import com.brimeza.huawei.PayHuaWei;
import com.brimeza.jinli.PayjinLi;
import com.brimeza.m360.Pay360;
import com.brimeza.m4399.Pay4399;
import com.brimeza.meitu.PayMeiTu;
import com.brimeza.meizu.PayMeiZu;
import com.brimeza.nubiya.PayNuBiYa;
import com.brimeza.oppo.PayOppo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.uc.PayUc;
import com.brimeza.vivo.PayVivo;
import com.brimeza.xiaomi.PayXiaoMi;
import com.brimeza.ysdk.PayYSDk;
import com.util.LogUtil;

/**
 * 第三方支付工厂类
 */
public class ThirdPayFactory {

    /**
     * All fifteen implementations are built when the class loads, even though only one is ever
     * returned. The trailing numbers are their index values.
     */
    private static final IPayThird[] payTypes = new IPayThird[]{
            new PayOppo(),//0
            new PayVivo(),//1
            new PayHuaWei(),//2
            new PayBaidu(),//3
            new PayMeiZu(),//4
            new PayMeiTu(),//5
            new PayNuBiYa(),//6
            new PayjinLi(),//7
            new Pay360(),//8
            new PayXiaoMi(),//9
            new PayUc(),//10
            new PayCoolPad(),//11
            new Pay4399(),//12
            new PayYSDk(),//13
            new PayAnZhi()//14
    };


    //配置使用第三方支付（重要）
    private static final int payTypeIndex = 9;//0-14 代表的是支付方式

    /**
     * Returns the shared table entry at payTypeIndex, which is 9, so repeated calls give the same
     * object. The index must stay within 0 to 14, or the array access throws.
     */
    public static IPayThird getThirdPay() {
        LogUtil.i("使用的支付方式为" + payTypes[payTypeIndex].getClass().getName());
        return payTypes[payTypeIndex];
    }
}
