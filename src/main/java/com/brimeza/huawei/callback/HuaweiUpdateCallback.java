/*
 * Receives the update-check result from the proxy and reports failures only. A nonzero rtnCode is
 * logged and sent to the handler as a failure that carries the code, while zero sends nothing at
 * all. Any exception from the reflective read is logged and swallowed. getGameSign signs
 * appId+cpId+ts like the other callbacks.
 */
package com.brimeza.huawei.callback;

import android.os.Handler;

import com.brimeza.huawei.HuaweiTool;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>Title: HuaweiUpdateCallback</p>
 * <p>Description: 检查更新方法回调，处理检查更新方法执行后的结果</p>
 */
public class HuaweiUpdateCallback implements InvocationHandler {
	
	//接收返回值的handler
	private Handler callback=null;
	
	public HuaweiUpdateCallback(Handler callback){
		this.callback=callback;
	}
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) 
			throws Throwable {
		if("onResult".equals(method.getName())){
            Object result = args[0];  
            try {
                Class<?> resultClass= Class.forName("com.huawei.gameservice.sdk.api.Result");
                int resultCode = (Integer) ReflectUtil.getField(resultClass, result, "rtnCode", Integer.valueOf(1));
                // For example, rtnCode 5 logs and sends the failure text with 5 appended; 0
                // produces no message.
                if (resultCode != 0) {
                    LogUtil.e("\u534e\u4e3asdk\u66f4\u65b0\u5931\u8d25..." + resultCode);
                    PayUtils.sendPayFailMessage(callback,
                            "\u534e\u4e3asdk\u66f4\u65b0\u5931\u8d25..." + resultCode);
                }
            } catch (Exception e) {
                LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
            }
		}else if("getGameSign".equals(method.getName())){
			// Signs the three string arguments concatenated in order, the same as the init and
			// login callbacks.
			return HuaweiTool.createGameSign((String)args[0]+(String)args[1]+(String)args[2]);
		}
		return null;
	}
}
