/*
 * Answers every method call on the 4399 recharge-listener proxies and turns two of them into
 * Handler messages. onRechargeFinished reports only failures. Success is sent from
 * notifyDeliverGoods, whose true or false return goes back to the SDK caller.
 */
package com.brimeza.m4399.callback;

import android.os.Handler;

import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PayCallback4399 implements InvocationHandler{

	private Handler mHandle = null;

	public PayCallback4399(Handler handler) {
		mHandle = handler;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		// Any other method name returns this false.
		Object result = false;
		String methodName = method.getName();

		if ("onRechargeFinished".equals(methodName)) {
			// Unboxing args[0] throws NullPointerException out of the proxy call if the SDK passes
			// null.
			boolean success = (Boolean) args[0];
			String message = (String) args[1];
			if (success) {
				LogUtil.i("订单状态，支付成功..."+message);
			} else {
				LogUtil.i("支付状态，支付失败..."+message);
				PayUtils.sendPayFailMessage(mHandle, message);
			}
		} else if ("notifyDeliverGoods".equals(methodName)) {
			boolean success = (Boolean) args[0];
			Object rechargeObject = args[1];
			Class<?> rechargeClass = ReflectUtil
					.RefClass("cn.m4399.recharge.RechargeOrder");
			String money = (String) ReflectUtil.invokeObjectMethod(
					rechargeClass, rechargeObject, "getJe", new Class[] {},
					new Object[] {}, null);
			String message = (String) ReflectUtil.invokeObjectMethod(
					rechargeClass, rechargeObject, "getGoods", new Class[] {},
					new Object[] {}, null);

			if (success) {
				// For getJe "6" and getGoods "Gold", this gives "您花费 6元， 购买了 Gold".
				message = "您花费 " + money + "元，" + " 购买了 " + message;
				LogUtil.i(message);
				PayUtils.sendPaySuccessMessage(mHandle, message);
				result = true;
			} else{
				message = "单机充值查询到的订单状态不正常，建议不要发放物品";
				LogUtil.i(message);
				PayUtils.sendPayFailMessage(mHandle, message);
				result = false;
			}
		}
		
	
		return result;
	}

}
