/*
 * Watches connectivity broadcasts and passes each one to a subclass through onNetWorkChange, with
 * the previous and the current state. work registers the receiver on the application context and
 * unWork unregisters it. Both are synchronized and guarded by isWorking, so a registration is
 * never made twice or undone twice. The state fields hold the last reported state and are updated
 * after the callback, which may itself call unWork.
 */
package com.belnelia.sdk.platformtools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化Helper，只需要实现onNetWorkChange方法来接收变化。
 * <p>
 * 注意：必须要调用work才开始监测，当监测到网络变化一次之后，必须调用unWork避免BroadcastReceiver耗电
 * <p>
 * 使用完毕unWork才会unRegisterReceiver，否则反复unRegisterReceiver出错
 */
public abstract class NetWorkHelper {
	private static final String TAG = "NetWorkHelper";
	/**
	 * Both start false, so the first broadcast after work reads as a change from offline.
	 */
	boolean hasInternet = false, isWIFI = false;
	Context context = null;
	boolean isWorking = false;

	BroadcastReceiver internetChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			// 测试网络用
			Log.d(TAG, "refersh network");
			// These calls go to the methods; the bare names on the next line read the stored
			// fields.
			boolean currentHasInternet = hasInternet();
			boolean currentIsWIFI = isWifi();

			// The callback runs before the fields are updated, so it receives the old state; it
			// runs on the main thread.
			onNetWorkChange(hasInternet, isWIFI, currentHasInternet, currentIsWIFI);

			hasInternet = currentHasInternet;
			isWIFI = currentIsWIFI;
		}
	};

	/** 创建网络监听对象
	 * @param ctx 上下文，用于注册广播接收器
	 */
	public NetWorkHelper(Context ctx) {
		// Registering on the application context ties the receiver to the app rather than to the
		// context passed in.
		context = ctx.getApplicationContext();
	}

	/** 开启网络监控，已开启时不重复registerReceiver
	 */
	synchronized public void work() {
		// 必须时最近的unWork才开启
		if (isWorking) {
			return;
		}
		
		// 注册广播接收器
		registerNetworkReceiver();

		// unWork relies on this flag, because unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		isWorking = true;
	}

	/**
	 * 注销网络监控
	 */
	synchronized public void unWork() {
		// 防止多次unRegisterReceiver出错
		if (!isWorking) {
			return;
		}
		// 取消广播接收器
		context.unregisterReceiver(internetChangedReceiver);

		isWorking = false;
	}

	/**
	 * 注册网络变化广播接收器，该方法可以Override
	 */
	public void registerNetworkReceiver() {
		// An override must still register internetChangedReceiver, since unWork unregisters
		// exactly that receiver.
		Log.i(TAG, "registerReceiver network");
		IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

		context.registerReceiver(internetChangedReceiver, networkFilter);
	}
	
	/**
	 * 是否有网络
	 * @return 是否有网络
	 */
	public boolean hasInternet(){
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null == manager) {// 未准备好
			return false;
		}
		NetworkInfo[] infoArray = manager.getAllNetworkInfo();
		if (null != infoArray) {
			for (int index = 0; index < infoArray.length; ++index) {
				// Returns true when any network, not just the active one, is CONNECTED.
				if (infoArray[index].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isWifi(){
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = cm.getActiveNetworkInfo();
		if (activeInfo != null) {
			// Only the active network counts; with no active network the result is false.
			return (activeInfo.getType() == ConnectivityManager.TYPE_WIFI);
		}
		return false;
	}
	
	/**
	 * 网络变化监听
	 * 
	 * @param lastNetwork
	 *            上次是否有网络
	 * @param lastIsWifi
	 *            上次网络是否WIFI
	 * @param currentNetwork
	 *            现在是否有网络
	 * @param currentIsWifi
	 *            现在是否是WIFI
	 */
	public abstract void onNetWorkChange(boolean lastNetwork, boolean lastIsWifi, boolean currentNetwork,
			boolean currentIsWifi);
	
}
