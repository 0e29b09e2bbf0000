/*
 * Fetches, once a network is available, the list of SDK ability groups granted to this client id,
 * caches it in a static map keyed by group id, and answers permission checks against it. authGroup
 * starts a NetWorkHelper. Each change that reports internet either stops the helper, if the list
 * is already held, or calls authOnThread. authOnThread lets one background thread at a time run
 * getAuthGroupList, whose callback fills the map, sets hasAccessList and stops listening. Until
 * then, isSDKAuth returns false and checkSDKAuth throws.
 */
package com.belnelia.sdk.platformtools;

import com.belnelia.sdk.openapi.ESDKAbility;
import com.belnelia.sdk.openapi.HttpApiListener;
import com.belnelia.sdk.openapi.SendAppAuthorize;
import com.belnelia.sdk.openapi.YKAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用权限，获取跟该AppClientID相关联的SDK能力权限。
 */
public class AppAuthorize {
	/**
	 * Also serves as the lock object for the isAccessing check-and-set.
	 */
	private static final Map<String, SendAppAuthorize.Resp.Group> map = new HashMap<String, SendAppAuthorize.Resp.Group>();
	private static final int tryMaxTime = 10;
	private static int tryTime = 0;
	/**
	 * hasAccessList becomes true once a reply is final (success, -110 or -107); isAccessing marks
	 * a fetch in progress.
	 */
	private static boolean hasAccessList = false, isAccessing = false;
	private static NetWorkHelper helper = null;
	
	/**开启网络监听，有网络时同步能力列表*/
	public static void authGroup() {
		helper = new NetWorkHelper(YKAPIFactory.getContext()) {
			@Override
			public void onNetWorkChange(boolean lastInternet, boolean lastWifi, boolean hasInternet, boolean isWifi) {
				// 能获取网络的线程尝试同步数据
				if (hasInternet) {
					if (hasAccessList) {
						// 已经获取到权限
						helper.unWork();
					} else {
						// Resets the counter so each network recovery gets the full retry budget.
						tryTime = 0;
						authOnThread();
					}
				}
			}
		};

		helper.work();
	}

	/**
	 * The unlocked test is only a fast exit; the locked check-and-set in the thread is what keeps
	 * fetches from overlapping.
	 */
	private static void authOnThread() {
		// 提高响应速度
		if (isAccessing) {
			return;
		}

		new Thread() {
			@Override
			public void run() {
				// 避免多个线程等待进入synchronized里
				// 多个线程等待，只能进入第一次一个
				if (isAccessing) {
					return;
				}
				// Two threads can both pass the unlocked test, so the check-and-set is repeated
				// under the lock, letting only the first one start a fetch.
				synchronized (map) {
					// 多个等待，只能进入第一次一个
					// 进入了锁以后进行二次检查
					if (isAccessing) {
						return;
					}
					isAccessing = true;
				}
				// 获取能力
				getAuthGroupList();
			}
		}.start();
	}

	private static void getAuthGroupList() {
		// 有网络，而且服务器没有返回过
		if (helper.hasInternet() && !hasAccessList) {
			SendAppAuthorize.Req req = new SendAppAuthorize.Req();
			req.clientid = YKAPIFactory.getClientId();
			SendAppAuthorize.Resp resp = new SendAppAuthorize.Resp();
			// 发送获取能力的请求
			YKAPIFactory.createYkAPI().sendHttpReq(req, new HttpApiListener<SendAppAuthorize.Req, SendAppAuthorize.Resp>(
					req, resp) {
				@Override
				public void onApiResp() {
					// Cleared before every reply, so a failed reply leaves the map empty.
					map.clear();
					if (resp.jsonResponse.isSuccess()) {
						for (SendAppAuthorize.Resp.Group g : resp.groups) {
							map.put(g.gid, g);
						}
						
						Log.d("AppAuthorize", " 获取SDK能力列表 " + map);
						hasAccessList = true;
						helper.unWork();
						// 多个线程等待，只能进入第一次一个
						// 进入了锁以后如果不取消，就一直无法再次进入取权限
						isAccessing = false;
					} else {
						Log.e("AppAuthorize", " 获取SDK能力列表失败 " + resp.jsonResponse.desc);
						// These codes end all trying with hasAccessList true and an empty map, so
						// every later check reports no permission.
						if (resp.jsonResponse.code == -110) {
							hasAccessList = true;
							helper.unWork();
						} else if (resp.jsonResponse.code == -107) {
							Log.e("AppAuthorize", " 请开通分组权限[" + req.action + "]");
							hasAccessList = true;
							helper.unWork();
						} else {
							// 重试
							tryTime++;
							if (tryTime < tryMaxTime) {
								// The delay grows by 500 ms per failure: 500 ms after the first,
								// 4500 ms after the ninth. The tenth failure gives up, so there
								// are at most 9 retries and about 22.5 s of sleep, spent on the
								// callback's thread.
								long sleepTime = tryTime * 500;
								try {
									Thread.sleep(sleepTime);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Log.e("AppAuthorize", " try++ " + tryTime);
								// The retry re-enters getAuthGroupList, which re-checks the
								// network and hasAccessList before sending again.
								getAuthGroupList();
							} else {
								Log.e("AppAuthorize", " 获取SDK能力列表失败 " + resp.jsonResponse.desc);
								// 多个线程等待，只能进入第一次一个
								// 进入了锁以后如果不取消，就一直无法再次进入取权限
								isAccessing = false;
							}
						}
					}
				}

			});
		}
	}

	/**
	 * 是否有某个能力
	 * @param ability 能力，参考枚举{@link ESDKAbility}。
	 * @return 是否有这个能力的权限。
	 */
	public static boolean isSDKAuth(ESDKAbility ability) {
		if(!hasAccessList){
			Log.e("AppAuthorize", "获取能力列表失败");
			return false;
		}
		SendAppAuthorize.Resp.Group g = map.get(ability.abid);
		boolean hasAccess = false;
		
		// A group that is absent, or has any status other than 1, counts as denied.
		if (g != null && g.status == 1) {
			hasAccess = true;
		}
		
		if(!hasAccess){
			Log.e("AppAuthorize", "无此SDK能力" + ability +"权限");
		}else{
			Log.d("AppAuthorize", "SDK能力" + ability +"权限通过");
		}
		return hasAccess;
	}
	
	/**
	 * 是否有某个能力权限，没有会抛异常
	 * @param ability SDK能力
	 * @throws RuntimeException 没有权限抛出异常
	 */
	public static void checkSDKAuth(ESDKAbility ability) {
		if (!hasAccessList) {
			throw new RuntimeException("获取能力列表失败");
		} 
		SendAppAuthorize.Resp.Group g = map.get(ability.abid);
		if (!(g != null && g.status == 1)) {
			throw new RuntimeException("无此SDK能力" + ability + "权限");
		}
		Log.d("AppAuthorize", "SDK能力" + ability +"权限通过");
	}
	
}
