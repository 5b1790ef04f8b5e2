/*
 * Adapts the platform's channel lifecycle (init, login, role upload, payment, exit) to the
 * LdSdkManger SDK and turns each SDK callback into the base class's success or failure
 * notifications. Init first asks the SDK for user empowerment and only then calls the SDK's init
 * with the app secret. A successful init sets isInit, which login requires. A successful login
 * stores the uid, which later role uploads carry, and then queries VIP info. As its own lifecycle
 * listener, the class shows the SDK's floating view when the channel's activity resumes and hides
 * it when that activity pauses.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;
import com.ld.sdk.account.api.VipInfoCallback;

import java.util.Arrays;

/**
 * 第三方SDK：雷电联运
 * 通道标识：leidian
 */
public class LeidianChannel extends WeltaNiaChannel implements BRLifecycleListener {

	/** 当前渠道 */
	static final String FLAG = "leidian";
	/** 当前SDK */
	static final String TAG = "雷电联运";

	/** 渠道商编码 */
	private static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
	
	/** 太阳渠道商编码 */
	private static final String SUN_CHANNEL_ID = "YOUR_SUN_CHANNEL_ID";

	/** 游戏id */
	private static final String GAME_ID = "YOUR_GAME_ID";

	/** appSecretId */
	private static final String APP_SECRET_ID = "YOUR_APP_SECRET";

	/*账号ID*/
	private String uid;

	/*vip等级*/
	private String ldvip;

	/**
	 * Set only in the init onSuccess callback. While it is false, login returns without any
	 * success or failure callback, so a login requested before init finishes produces nothing.
	 */
	private boolean isInit = false;



	/**
	 * Registering here is what makes the onActivity* methods below receive events for the life of
	 * this channel.
	 */
	public LeidianChannel() {
		addOnLifecycleListener(this);
		BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
	}


	/** 设置当前SDK */
	@Override
	protected void setSdkCode(String channelCode, String sdkCode) {
		// The arguments are ignored, so the codes are always "leidian" and "leidian_sdk".
		super.setSdkCode(FLAG, FLAG + "_sdk");
	}

	@Override
	public void onProtocol() {
		// No agreement screen is shown; acceptance is reported at once.
		super.onProtocolEnd(true);

	}

	@Override
	public void onInit(WeltaNiaState config) {
		BRLogger.d("onInit...start...");
		initSDK();
		BRLogger.d("onInit....end....");
	}

	@Override
	public void onLogin(boolean popup) {
		BRLogger.d("onLogin...start...%s", String.valueOf(popup));
		login();
		BRLogger.d("onLogin....end....");
	}

	@Override
	public void onUpRole(WeltaNiaState config, WeltaNiaRole role) {
		BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
		LdGameInfo gameInfo = new LdGameInfo();
		// uid stays null until a login succeeds, so a role uploaded before login carries a null
		// uid.
		gameInfo.uid = uid;
		gameInfo.serverId = role.getServerId();
		gameInfo.serverName = role.getServerName();
		gameInfo.roleId = role.getRoleId();
		gameInfo.roleName = role.getRoleName();
		// The SDK's role type field is filled with the party id.
		gameInfo.roleType = role.getPartyId();//角色帮派id
		gameInfo.level = role.getRoleLevel();
		gameInfo.money = "0";
		gameInfo.partyName = role.getPartyName();
		// A missing or non-numeric VIP level is sent as 0.
		try {
			// Example: "5" becomes 5, while "" or "V5" throws and falls back to 0.
			gameInfo.vipLevel = Integer.parseInt(role.getVipLevel());
		} catch (NumberFormatException e) {
			gameInfo.vipLevel = 0;
		}
		gameInfo.powerNum = 0;
		// The SDK's code 0 means the upload was accepted; any other code forwards the SDK's
		// message as the failure reason.
		LdSdkManger.getInstance().enterGame(activity, gameInfo, new EntryCallback() {
			@Override
			public void callback(int code, String msg) {
				if(code == 0){
					LeidianChannel.super.onUpRoleSuccess();
				}else{
					BRLogger.d("上传角色信息失败："+msg);
					LeidianChannel.super.onUpRoleFailure(msg);
				}
			}
		});
		BRLogger.d("onUpRole....end....");
	}

	@Override
	public void onPayment(WeltaNiaPay pay) {
		BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
		payment(pay);
		BRLogger.d("onPayment....end....");
	}

	@Override
	public void onLogout(WeltaNiaState config) {
		// Logout does not call the SDK here; logout success is reported only from the login view's
		// loginLogout callback.
		BRLogger.d("onLogout...start...");
		BRLogger.d("onLogout....end....");
	}

	@Override
	public void onExit() {
		BRLogger.d("onExit...start...");
		LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
			@Override
			public void onFinish(int code, String msg) {
				// Only code 0 exits; every other code is treated as the player choosing to keep
				// playing.
				if(code == 0){//退出游戏
						LeidianChannel.super.onExitSuccess();
				}else{//继续游戏
						LeidianChannel.super.onExitCancel();
				}
			}
		});
		BRLogger.d("onExit....end....");
	}

	@Override
	public void onFloating(boolean visible) {
		// Visibility is not forwarded to the SDK; the float view follows the activity's resume and
		// pause instead.
		BRLogger.d("onFloating...start...%s", String.valueOf(visible));
	}

	
	/**
	 * Real initialisation runs only when checkUserEmpower reports true. On false init fails.
	 */
	private void initSDK() {
		//初始化
		LdSdkManger.getInstance().checkUserEmpower(activity, "", new UserEmpowerCallback() {
			@Override
			public void callback(boolean empowered) {
				if(empowered){
					BRLogger.d("@@@@@@@初始化开始");
					LdInfo ldInfo = new LdInfo();
					ldInfo.appSecret = APP_SECRET_ID;
					LdSdkManger.getInstance().init(activity, ldInfo, new InitCallBack() {
						@Override
						public void onSuccess() {//初始化成功
							isInit = true;
							LeidianChannel.super.onInitSuccess();
						}

						@Override
						public void onFail(String msg) {//初始化失败，msg是失败信息。
							LeidianChannel.super.onInitFailure(msg);
						}
					});
				}else{
					BRLogger.d("@@@@@@@初始化没执行");
					LeidianChannel.super.onInitFailure("user empower refused");
				}
			}
		});

	}

	/**
	 * Opens the SDK login view. Beyond login, its callback also reports logout and game exit
	 * triggered from inside the SDK UI.
	 */
	private void login() {
		if(!isInit) {
			BRLogger.d("@@@@@@@不让登录");
			return;
		}
		LdSdkManger.getInstance().showLoginView(activity, new LoginCallBack() {
			@Override
			public void loginSuccess(String uid, String userName, String ldtoken) {
				// The uid is stored before success is reported, so role uploads triggered by that
				// notification already see it.
				LeidianChannel.this.uid = uid;
				LeidianChannel.super.onLoginSuccess(uid);
				BRLogger.d("uid++++++%s",uid);
				// VIP info is requested only after a successful login.
				vip();
			}
			@Override
			public void loginFail(String error) {//失败原因
				LeidianChannel.super.onLoginFailure(error);
			}

			@Override
			public void loginLogout() {//成功退出登陆接口
				LeidianChannel.super.onLogoutSuccess();
			}

			@Override
			public void exitGame() {//退出游戏
				LeidianChannel.super.onExitSuccess();
			}

			@Override
			public void accountCancellation() {//注销账号返回该事件

			}
		});

	}

	/**
	 * Forwards VIP tier info only when the SDK returns something other than "" or "{}"; for those
	 * two values nothing is reported.
	 */
	private void vip() {
		BRLogger.d("档位++++++");
		/***   获取默认叠加VIP档位信息参数    ***/
		LdSdkManger.getInstance().quickVipInfo(new VipInfoCallback() {
			@Override
			public void callback(String vipInfo) {
				if(!vipInfo.equals("") && !vipInfo.equals("{}")){
					BRLogger.d("档位++++++%s",vipInfo);
					LeidianChannel.super.onLdvipSuccess(vipInfo);
				}
			}
		});
	}

	/**
	 * Copies order, price, product and role fields into the SDK's pay info and opens its charge
	 * view.
	 */
	private void payment(WeltaNiaPay weltaNiaPay) {
		BRLogger.d("@@@@@开始充值:"+BRJson.toJson(weltaNiaPay));
		LdPayInfo payInfo = new LdPayInfo();
		payInfo.orderId = weltaNiaPay.getOrderNum();//订单号
		payInfo.amount = weltaNiaPay.getProductPrice();//现金金额
		payInfo.productId = "12";
		payInfo.productDesc = weltaNiaPay.getProductDesc();//商品描述
		payInfo.productName = weltaNiaPay.getProductName();//商品名称
		payInfo.roleId = weltaNiaPay.getRoleId();//角色id
		payInfo.roleName = weltaNiaPay.getRoleName();//角色名称
		payInfo.serverId = weltaNiaPay.getServerId();//区服id
		payInfo.serverName = weltaNiaPay.getServerName();//区服
		LdSdkManger.getInstance().showChargeView(activity, payInfo, new PayCallback() {
			@Override
			public void paySuccess(String orderId, String payCh, String msg) {
				LeidianChannel.super.onPaymentSuccess();
			}

			// Both failure and cancel map to onPaymentFailure; a cancel passes an empty message,
			// which is how it differs from a failure.
			@Override
			public void payFail(String msg) {
				//msg:失败原因
				LeidianChannel.super.onPaymentFailure(msg);
			}

			@Override
			public void payCancel() {
				//在显示支付界面后取消了支付
				LeidianChannel.super.onPaymentFailure("");
			}
		});

	}
	
	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);
		// Events from any other activity are only logged.
		if (activity == this.activity) {
			BRUtils.isNotEmpty(activity);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		BRLogger.d("onActivityStarted...start...%s", activity);
		if (activity == this.activity) {
			BRUtils.isNotEmpty(activity);
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		BRLogger.d("onActivityResumed...start...%s", activity);
		if (activity == this.activity) {
			if (BRUtils.isNotEmpty(activity)) {
				// The float view is shown again on every resume of the channel's activity and
				// hidden on pause below.
				LdSdkManger.getInstance().showFloatView(activity);
			}
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		BRLogger.d("onActivityPaused...start...%s", activity);
		if (activity == this.activity) {
			if (BRUtils.isNotEmpty(activity)) {
				LdSdkManger.getInstance().hideFlowView(activity);
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		BRLogger.d("onActivityStopped...start...%s", activity);
		if (activity == this.activity) {
			BRUtils.isNotEmpty(activity);
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		BRLogger.d("onActivityDestroyed...start...%s", activity);
		if (activity == this.activity) {
			BRUtils.isNotEmpty(activity);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(results));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
	}

	@Override
	public void onConfiguration(Configuration newConfig) {
		BRLogger.d("onConfiguration...start...%s", newConfig);
	}
}
