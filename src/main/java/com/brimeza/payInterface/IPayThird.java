/*
 * Contract that every payment channel implements. getPayType and getPayVersion identify the
 * channel, isInit tells whether its SDK is present, init and start bring it up, and pay and exit
 * do the work, reporting back through a Handler.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.info.ThirdPayInfo;

public interface IPayThird extends IBase {
	//简单理解为该渠道类型
	public String getPayType();
	
	//简单理解为该渠道的版本
	public String getPayVersion();
	
   //初始化数据
   public void initData(Context act);
	
	//开始sdk
	public void start(Activity act, Handler handler);
	
	//退出sdk
	public void exit(Activity act, Handler handler);
	
	//初始化计费sdk
	public boolean init(Context act, Handler handler);
	
	//是否已接入该渠道sdk
	public boolean isInit();
	
	//支付请求
	public void pay(Activity act, ThirdPayInfo payInfo, Handler handler);
}
