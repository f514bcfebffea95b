/*
 * Handles the login result delivered through the GameEventHandler proxy and sends one outcome to
 * the handler. A nonzero rtnCode is a failure. On zero, the UserResult fields decide the path:
 * isAuth 1 verifies gameAuthSign over appId+ts+playerId. Otherwise, isChange 1 restarts login
 * through HuaweiInitCallback.login, and anything else is reported as success. Reflection errors in
 * that branch are only logged, so the handler then gets no message.
 */
package com.brimeza.huawei.callback;

import android.app.Activity;
import android.os.Handler;

import com.brimeza.huawei.HuaweiParam;
import com.brimeza.huawei.HuaweiTool;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * <p>Title: HuaweiLoginCallback.java</p>
 * <p>Description: 华为登录回调</p>
 */
public class HuaweiLoginCallback implements InvocationHandler{

	//接收回调的handler
	private Handler callback=null;
	
	//当前的activity
	private Activity mActivity = null;
	
	
	public HuaweiLoginCallback(Activity activity,Handler callback){
		this.callback=callback;
		this.mActivity=activity;
	}	
	
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if("onResult".equals(method.getName())){
			Object result=args[0];  
			// A null result sends nothing to the handler.
			if(result!=null){
				Class resultClass=ReflectUtil.RefClass("com.huawei.gameservice.sdk.api.Result");
				// 0 返回码为 0时，登录成功
				int resultCode=(Integer) ReflectUtil.getField(resultClass, result, "rtnCode", null);
				if(resultCode != 0){
					//返回错误码不为0
					PayUtils.sendPayFailMessage(callback,"\u767b\u5f55\u5931\u8d25\uff0c\u767b\u5f55\u7b7e\u540d\u8ba4\u8bc1\u9519\u8bef...");
					LogUtil.e("\u767b\u5f55\u5931\u8d25...");
				}else{
					//返回码为0，校验登录签名，确保登录信息是通过华为游戏验证
					try {
						Class<?> userResultClass= Class.forName("com.huawei.gameservice.sdk.api.UserResult");
						Object isAuth = ReflectUtil.getField(userResultClass, result, "isAuth", Integer.valueOf(0));
						Object isChange =ReflectUtil.getField(userResultClass, result, "isChange",null);

						// The null check comes first so that the Integer unboxing never sees null;
						// isAuth is checked before isChange, so isChange is ignored once isAuth is
						// 1.
						if(isAuth!=null && (Integer)isAuth==1){//如果已登录				
							String ts=(String) ReflectUtil.getField(userResultClass, result, "ts", null);
							String playerId =(String) ReflectUtil.getField(userResultClass, result, "playerId", null);
							//注意：此处使用SDK_APP_ID
							String appId=HuaweiParam.HUAWEI_SDK_APP_ID;
							String gameAuthSign = (String)ReflectUtil.getField(userResultClass, result, "gameAuthSign", null);
							// The signed data is appId, ts and playerId joined in that order with
							// no separators; any other order or app id makes the check fail.
							if(HuaweiTool.checkSign(appId + ts + playerId, gameAuthSign)){
								//签名验证成功
								LogUtil.i("\u767b\u5f55\u6743\u9650\u9a8c\u8bc1\u6210\u529f..."+ReflectUtil.invokeObjectMethod(userResultClass,result, "toString",new Class[0], new Object[0],null));
								PayUtils.sendPaySuccessMessage(callback,"\u767b\u5f55\u6743\u9650\u9a8c\u8bc1\u6210\u529f...");
							}else{
								LogUtil.e("\u767b\u5f55\u5931\u8d25\uff0c\u767b\u5f55\u7b7e\u540d\u8ba4\u8bc1\u9519\u8bef...");
								PayUtils.sendPayFailMessage(callback,"\u767b\u5f55\u5931\u8d25\uff0c\u767b\u5f55\u7b7e\u540d\u8ba4\u8bc1\u9519\u8bef...");
							}
						}else if(isChange != null && (Integer)isChange==1){
							LogUtil.i("\u91cd\u65b0\u767b\u5f55...");
							// Starts a new login with the same activity and handler, so this class
							// receives another onResult through the new proxy.
							HuaweiInitCallback.login(mActivity, callback);
						}else { 
							// Reached when neither isAuth nor isChange is 1; it sends the same
							// success message as the verified path, without any signature check.
							LogUtil.i("\u767b\u5f55\u6210\u529f...."+ReflectUtil.invokeObjectMethod(userResultClass,result, "toString",new Class[0], new Object[0],null));
							PayUtils.sendPaySuccessMessage(callback,"\u767b\u5f55\u6743\u9650\u9a8c\u8bc1\u6210\u529f...");
						}
					} catch (Exception e){
						LogUtil.i("\u767b\u5f55\u53cd\u5c04\u5931\u8d25....");
						LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
					}
				}
			}
		}else if("getGameSign".equals(method.getName())){
			// Same signing rule as the other callbacks: the three string arguments are
			// concatenated in order.
			return HuaweiTool.createGameSign((String)args[0]+(String)args[1]+(String)args[2]);
		}
		return null;
	}

	
}
