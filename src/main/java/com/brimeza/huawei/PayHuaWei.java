/*
 * Bridges the app's generic payment interface to the Huawei game service SDK, which it reaches
 * only through reflection so the SDK is optional at build time. init loads the SDK classes, and
 * start then fetches configuration over the network, initialises the SDK, logs in and checks for
 * updates. pay requires a verified login, held in the shared static isLogin flag; if it is not
 * set, pay logs in first and then chains into payHuawei. SDK results come back through dynamic
 * proxies of the SDK's handler interface, which delegate to HuaweiCallBack or HuaweiPayCallback
 * and report to the caller's Handler through PayUtils.
 */
package com.brimeza.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;
import com.brimeza.huawei.callback.HuaweiCallBack;
import com.brimeza.huawei.callback.HuaweiPayCallback;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.LogUtil;
import com.util.NetUtil;
import com.util.reflect.ReflectUtil;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.regex.Pattern;

 public class PayHuaWei implements IPayThird {
	public static final String TAG = PayHuaWei.class.getName();
	private static final String THIRD_VERSION="7.2.3.300-v4";//华为SDK版本号
	private static final String PAY_TYPE="huawei"; //支付类型
	/**
	 * Static, so one login state is shared by every PayHuaWei instance; the login callbacks set it
	 * and pay reads it to decide whether to log in first.
	 */
	private static boolean isLogin=false;
	//反射的sdk的类
	private Class<?> GameEventHandlerClass=null;
	/**
	 * Both classes stay null until init succeeds, and every proxy and reflective call below uses
	 * them, so init must run before start, login, pay or the lifecycle hooks.
	 */
	private Class<?> GameServiceSDKClass=null;
	
	/**
	 * pay uses this to continue with payment once login finishes, separately from the Handler
	 * messages.
	 */
	interface LoginCallback{  //登录回调
		void onSuccess();
		void onFail();
	}
	
	/**
	 * 检查更新
	 * @param activity
	 * @param callback
	 */
	public void chcekUpdataSDk(final Activity activity,final Handler callback)
	{
		try {
			// The proxy implements the SDK's handler interface and forwards its events to
			// HuaweiCallBack; here the result is only logged and the callback Handler is not used.
			Object callBack = Proxy.newProxyInstance(activity.getClassLoader(),
					new Class<?>[]{ GameEventHandlerClass},
					new HuaweiCallBack(new HuaweiCallBack.HuaweiEventhHandler() {
						
						@Override
						public void onSuccess(int code, Object result) {
							LogUtil.i("华为sdk更新成功..."+code);
						}
						
						@Override
						public void onFail(int code, Object result) {
							LogUtil.e("华为sdk更新失败..."+code);
						}
					}, 0));
			ReflectUtil.invokeStaticMethod("com.huawei.gameservice.sdk.GameServiceSDK", "checkUpdate", 
					null, new Class<?>[]{Activity.class,GameEventHandlerClass}, activity,callBack);
		} catch (Exception e) {
			// Reflective failures usually wrap the real exception, so the cause is logged when
			// there is one.
			LogUtil.e(e.getCause() != null ? e.getCause().toString() : e.toString());
		}
	}
	
	
	@Override
	public boolean isInit() {
		// Reports only whether the SDK class is present in the app, not whether init has run.
		return PayUtils.hasAddThirdSdk("com.huawei.gameservice.sdk.GameServiceSDK");
	}

	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	@Override
	public String getPayVersion() {
		return THIRD_VERSION;
	}

	@Override
	public boolean init(Context context,Handler callback) {
		boolean isInitState=true;
		try {
			 // If any class is missing, the catch returns false and the class fields can be left
			 // null.
			 GameServiceSDKClass = Class.forName("com.huawei.gameservice.sdk.GameServiceSDK");
			 GameEventHandlerClass = Class.forName("com.huawei.gameservice.sdk.control.GameEventHandler");
			 Class crashHandlerClass = Class.forName("com.huawei.gameservice.sdk.control.GameCrashHandler");
			 // The crash handler argument is null, and the final null argument is the static-call
			 // target.
			 ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "setCrashHandler", 
					new Class<?>[]{Context.class,crashHandlerClass}, new Object[]{context,null},null);
		} catch (Exception e) {
			LogUtil.e("application 反射失败...");
			isInitState=false;
		}
		return isInitState;
	}

	@Override
	public void initData(Context context) {
		
	}

	/**
	 * 登录
	 * @param activity
	 * @param callback
	 * @param loginCallback
	 */
	public void login(final Activity activity,final Handler callback,final LoginCallback loginCallback){
		try{
			Object callBack = Proxy.newProxyInstance(activity.getClassLoader(), new Class<?>[]{ GameEventHandlerClass},
							  new HuaweiCallBack(new HuaweiCallBack.HuaweiEventhHandler() {
				
				@Override
				public void onSuccess(int code, Object result) {
					try{
						Class<?> userResultClass = Class.forName("com.huawei.gameservice.sdk.model.UserResult");
						// Fields are read reflectively from the SDK's UserResult; isAuth and
						// isChange are cast to Integer and compared with 1.
						Object isAuth = ReflectUtil.getField(userResultClass, result, "isAuth", null);
						Object isChange = ReflectUtil.getField(userResultClass, result, "isChange", null);
						if(isAuth != null && (Integer)isAuth==1)
						{
							//登录权限认证
							String ts = (String)ReflectUtil.getField(userResultClass, result, "ts", null);
							String playerId = (String)ReflectUtil.getField(userResultClass, result, "playerId", null);
							String gameAuthSign = (String)ReflectUtil.getField(userResultClass, result, "gameAuthSign", null);
							LogUtil.i("ts"+ts);
							LogUtil.i("playerId"+playerId);
							LogUtil.i("gameAuthSign"+gameAuthSign);
							//校验参数完整性
							boolean isRight = HuaweiTool.checkSign(HuaweiParam.HUAWEI_SDK_APP_ID+ts+playerId, gameAuthSign);
							
							if(isRight) //进行验签
							{
								LogUtil.i("登录权限验证成功1..."+ReflectUtil.invokeObjectMethod(userResultClass, result, "toString", new Class<?>[]{}, new Object[]{}, null));
								isLogin=true;
								if(loginCallback != null)
								{
									loginCallback.onSuccess();
								}
								PayUtils.sendPaySuccessMessage(callback, "登录权限验证成功...");
								
							}
							else
							{
								LogUtil.e("登录失败，登录签名认证错误...");
								isLogin=false;
								if(loginCallback != null)
								{
									loginCallback.onFail();
								}
								PayUtils.sendPayFailMessage(callback, "登录失败，登录签名认证错误...");
							}
						}
						else if(isChange != null && (Integer)isChange==1)
						{
							LogUtil.i("重新登录...");
							isLogin=false;
							login(activity, callback, loginCallback);
						}
						else
						{
							LogUtil.i("登录成功2...."+ReflectUtil.invokeObjectMethod(userResultClass, result, "toString", new Class<?>[]{}, new Object[]{}, null));
							isLogin=true;
							if(loginCallback != null)
							{
								loginCallback.onSuccess();
							}
							PayUtils.sendPaySuccessMessage(callback, "登录权限验证成功...");
						}
					} catch (Exception e) {
						// On a reflection error only the flag is cleared; neither the
						// LoginCallback nor the Handler is told.
						isLogin=false;
						LogUtil.i("登录反射失败....");
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFail(int code, Object result) {
					if(loginCallback != null)
					{
						loginCallback.onFail();
					}
					isLogin=false;
					PayUtils.sendPayFailMessage(callback, "登录失败，登录签名认证错误..." + code);
					LogUtil.e("登录失败，登录签名认证错误..."+code);
				}
				},0
			));
			// Same call shape as checkUpdate, plus an int argument of 1.
			ReflectUtil.invokeStaticMethod("com.huawei.gameservice.sdk.GameServiceSDK", "login", 
					null,new Class<?>[]{Activity.class,GameEventHandlerClass,int.class}, activity,callBack,1);
		}
		catch(Exception e){
			e.printStackTrace();
			LogUtil.e("登录反射失败...");
		}
	}
	
	private void payHuawei(Activity activity,ThirdPayInfo info,Handler callback){
		// A price with one decimal gets a trailing zero, for example "12.5" becomes "12.50"; "12"
		// becomes "120", which still fails the two-decimal check below.
		if( !Pattern.matches("^\\d+[.]\\d{2}$",info.price) && info != null)
		{
			info.price = info.price+"0";
		}
		
		if(!Pattern.matches("^\\d+[.]\\d{2}$",info.price))
		{
			LogUtil.e("输入价格非法，价格必须要保留到小数点后2位"+info.price);
			PayUtils.sendPayFailMessage(callback, "输入价格非法，价格必须要保留到小数点后2位");
		}
		else if("".equals(info.produceName))
		{
			LogUtil.e("商品名称为空");
			PayUtils.sendPayFailMessage(callback, "商品名称为空");
		}
		else if(Pattern.matches(".*[#\\$\\^&*)=|\",/<>\\?:].*", info.produceName))
		{
			LogUtil.e("商品名称包含非法字符...");
			PayUtils.sendPayFailMessage(callback, "商品名称包含非法字符");
		}
		else if("".equals(info.produceDesc))
		{
			LogUtil.e("商品描述不能为空....");
			PayUtils.sendPayFailMessage(callback, "商品描述不能为空....");
		}
		else if(Pattern.matches(".*[#\\$\\^&*)=|\",/<>\\\\?\\^:].*", info.produceDesc))
		{
			LogUtil.e("商品描述不能输入非法字符...");
			PayUtils.sendPayFailMessage(callback, "商品描述不能输入非法字符...");
		}
		else
		{
			// Signing runs in order: getSignParam builds the fields, getSignData turns them into a
			// string, RSAUtil.sign signs it with the configured private key, and getPayInfo builds
			// the SDK's pay map including that signature.
			Map<String,Object> payInfo = HuaweiTool.getPayInfo(activity, info,RSAUtil.sign(HuaweiTool.getSignData(HuaweiTool.getSignParam(info)),HuaweiParam.HUAWI_SDK_PRIVATE_KEY));
			
			// HuaweiPayCallback reports the payment outcome to the caller's Handler.
			Object callBack = Proxy.newProxyInstance(activity.getClassLoader(), new Class<?>[]{ GameEventHandlerClass},	new HuaweiPayCallback(callback));
			try {
				ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "startPay", 
						 new Class<?>[]{Activity.class,Map.class,GameEventHandlerClass}, new Object[]{activity,payInfo,callBack}, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void pay(final Activity activity, final ThirdPayInfo info,final Handler callback) {
		if( isLogin ){
			payHuawei(activity, info, callback);
		}
		else
		{
			// Login is given a null Handler, so the caller hears about this login only through the
			// LoginCallback; success triggers payment and failure sends one pay-failure message.
			login(activity, null,new LoginCallback() {
				
				@Override
				public void onSuccess() {
					// runOnUiThread posts the payment step to the activity's UI thread.
					activity.runOnUiThread(new Runnable() {
								
						@Override
						public void run() {
							LogUtil.i("支付的信息为:"+info.toString());
							payHuawei(activity, info, callback);
						}
					});
				}
				
				@Override
				public void onFail() {
					PayUtils.sendPayFailMessage(callback, "登录失败，支付失败...");
				}
			});
		}
	}

	@Override
	public void exit(Activity activity, Handler callback) {
		// No SDK call is made; exit always reports success.
		PayUtils.sendPaySuccessMessage(callback, "华为执行退出接口...");
	}

	@Override
	public void start(final Activity activity,final Handler callback) {  //游戏开始启动
		//初始化参数
		HuaweiParam.HUAWEI_SDK_APP_ID=HuaweiTool.getHuaweiAppId(activity);
		HuaweiParam.HUAWEI_SDK_PAY_ID=HuaweiTool.getHuaweiPayId(activity);
		HuaweiParam.HUAWEI_SDK_SCREEN_ORIENT = HuaweiTool.getHuaweiScreenOrient(activity);
		HuaweiParam.HUAWEI_SDK_PUBLIC_KEY=HuaweiTool.getHuaweiPublicKey(activity);
		// These parameters are filled from the activity before the request, but the SDK init below
		// runs only after the response arrives.
		LogUtil.i("获取到的公钥为:"+HuaweiParam.HUAWEI_SDK_PUBLIC_KEY);
		//网络请求获取配置数据
		NetUtil.post("https://pay.example:28077", PayUtils.getPostData(activity, PAY_TYPE, THIRD_VERSION), true, new NetUtil.PostCallback() {
			
			@Override
			public void callback(String response) {
				// The parsed response is stored before init reads HuaweiParam.
				HuaweiTool.parseHuaweiData(response); // 解析获取的网络数据，存到项目中
				//进行华为初始化
				try {
					Object callBack = Proxy.newProxyInstance(activity.getClassLoader(), 
							new Class<?>[]{GameEventHandlerClass}, new HuaweiCallBack(new HuaweiCallBack.HuaweiEventhHandler() {
							
							@Override
							public void onSuccess(int code, Object result) {
								LogUtil.i("华为sdk初始化成功,进行登录和检查sdk...");
								// After a successful init, login runs first and the update check
								// is started right after it.
								login(activity, callback,null);
								chcekUpdataSDk(activity, callback);
							}
							
							@Override
							public void onFail(int code, Object result) {
								LogUtil.e("华为sdk初始化失败..." + code);
								PayUtils.sendPayFailMessage(callback, "华为sdk初始化失败...错误码为" + code);
							}
						},1));
					// init receives the app id, the pay id, a null third string and the handler
					// proxy.
					ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "init", 
							new Class<?>[]{Activity.class,String.class,String.class,String.class,GameEventHandlerClass}, 
							new Object[]{activity,HuaweiParam.HUAWEI_SDK_APP_ID,HuaweiParam.HUAWEI_SDK_PAY_ID,null,callBack}, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}); 
		
	}
	
	@Override
	public void onStart(Activity activity) {
		
	}
	
	@Override
	public void onResume(Activity activity) {  //恢复时触发
		
		try {
			// The SDK float window is shown on resume and hidden again in onPause.
			ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "showFloatWindow", 
					new Class<?>[]{Activity.class }, new Object[]{activity}, null);
		} catch (Exception e) {
			LogUtil.error(e.getCause() != null ? e.getCause().toString() : e.toString());
		}
	}
	
	@Override
	public void onPause(Activity activity) {  //暂停时触发
		try {
			ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "hideFloatWindow", 
					new Class<?>[]{Activity.class }, new Object[]{activity}, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStop(Activity activity) {
		
	}
	
	@Override
	public void onDestroy(Activity activity) {  //退出游戏调用
		// Only the task's root activity destroys the SDK, so closing an activity above it leaves
		// the SDK running.
		if(activity != null && activity.isTaskRoot())
		{
			try {
				ReflectUtil.invokeStaticMethod(GameServiceSDKClass, "destroy", 
						new Class<?>[]{Activity.class }, new Object[]{activity}, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		
	}
	
	@Override
	public void onRetart(Activity activity) {
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onAttachedToWindow() {
		
	}

}
