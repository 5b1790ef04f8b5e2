/*
 * Bridges a channel SDK (ZYSDK) for login, payment, role reporting and membership data into the
 * PluginProtocol used by ChannelSdkManager. initActivity stores the Activity and registers one
 * ZYCallback, and its result codes drive everything asynchronous: the init code sets isInit, which
 * login checks; the login code stores uid and token, which getLoginData returns; the exit code
 * answers the listener saved by onExit; the pay code reports to ChannelSdkManager; and the
 * membership code fills vipJson, which channelCallback hands out. uploadRole records the role
 * level that pay later sends, so uploadRole should run before pay for the order to carry the real
 * level.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnChannelCallBack;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.zhangyou.sdk.ZYSDK;
import com.zhangyou.sdk.api.RoleType;
import com.zhangyou.sdk.api.ZYCallback;
import com.zhangyou.sdk.core.SDKCore;
import com.zhangyou.sdk.model.LoginModel;
import com.zhangyou.sdk.model.OrderInfo;
import com.zhangyou.sdk.model.RoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveViaPlugin implements PluginProtocol {

    /**
     * Set only by initActivity; pay, uploadRole, onExit, logout and onDestory all use it, so
     * initActivity must run before any of them.
     */
    private Activity activity;
    /**
     * Saved by onExit just before the exit request; the callback's exit branch calls onConfirm or
     * onCancel on it, so it needs onExit to have set it first.
     */
    private ExitListener exitListener;
    private JSONObject vipJson; //会员能力信息

    private String token;
    /**
     * False until the init result code reports success; while it is false, login reports a failure
     * instead of starting the SDK login.
     */
    private boolean isInit;

    /**
     * Role level as a decimal string, overwritten by each uploadRole (default "0") and parsed into
     * the OrderInfo by pay; it stays "0" if no role was ever uploaded.
     */
    private String level = "0";
    /**
     * Open id from the last successful login; together with token it is returned by getLoginData
     * and stays null until a login succeeds.
     */
    private String uid;

    @Override
    public void initApplication(Context application) {
    }

    @Override
    public void splashAction(Context context) {
    }

    @Override
    public void splashAction(Context context, OnSplashFinishListener onSplashFinishListener) {
    }

    @Override
    public void initActivity(Context activity) {
        this.activity = (Activity) activity;
        initSDK();

    }

    /**
     * 初始化
     */
    private void initSDK() {

        // Every asynchronous SDK result arrives through this single callback, switched on the
        // result code; codes not listed below are ignored.
        ZYSDK.init(activity, new ZYCallback() {

            @Override
            public <T> void onResult(int code, boolean success, T result) {
                switch (code) {
                    case 273: // 初始化完成
                        isInit = success;
                        ChannelSdkManager.getInstance().onChannelInit(success);
                        break;
                    // On failure, uid and token keep the values from the previous login.
                    case 546: // 登录完成

                        if (success) {
                            LoginModel loginModel = (LoginModel) result;
                            uid = loginModel.getOpenId();
                            token = loginModel.getToken();


                            //渠道登陆成功,通知sdk服务器
                            ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
                        } else {
                            //渠道登陆失败通知
                            ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);

                        }

                        break;
                    case 547: // 切换账号
                        // An account switch is passed to the channel listener as code 7 with no
                        // data; uid and token are left as they are until the next login result.
                        ChannelListenerContainer.getInstance().onResult(7, null, null);
                        break;
                    case 550: // 退出
                        if (success) {
                            exitListener.onConfirm();
                        } else {
                            exitListener.onCancel();
                        }

                        break;
                    case 819: // 支付完成

                        if (success) {
                            //渠道充值成功通知sdk服务器
                            ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
                        } else {
                            //渠道充值失败通知
                            ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
                        }
                        break;
                    case 555: // 会员信息
                        // The result is turned into text with String.valueOf and parsed as JSON,
                        // and only membershipLevel is kept, under "level". If parsing fails,
                        // vipJson keeps its earlier value; if membershipLevel is missing or not an
                        // int, vipJson is left as an empty object, because it is replaced before
                        // that read.
                        try {
                            JSONObject json = new JSONObject(String.valueOf(result));
                            vipJson = new JSONObject();
                            vipJson.put("level", json.getInt("membershipLevel"));
                            Log.d("sdkiiiii", "json = " + json.toString());
                            Log.d("sdkiiiii", "json2 = " + vipJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void login(Context activity) {
        login(activity, 0);
    }

    @Override
    public void login(Context activity, int i) {
        // When the SDK already has a logged-in user, this switches user instead, reports a failed
        // login with the "not init" message and returns before the isInit check.
        if (SDKCore.get().isLogin()) {
            ZYSDK.getUser().changeUser((Activity) activity);
            ChannelSdkManager.getInstance().onChannelLogined(2, "not init", null);
            return;
        }

        //初始化成功之后才调用登录
        if (isInit) {
            // The login outcome arrives later through the callback's login code, not here.
            ZYSDK.getUser().login((Activity) activity);

        } else {
            ChannelSdkManager.getInstance().onChannelLogined(2, "not init", null);
        }
    }

    @Override
    public boolean isLogined() {
        return false;
    }

    @Override
    public void accountSwitch(Context activity) {
    }

    @Override
    public void pay(JSONObject data) throws JSONException {
        // Amount and level go through Integer.parseInt, so a non-integer amount or stored level
        // throws NumberFormatException, and a missing key makes getString throw JSONException;
        // either way no order is sent. The level comes from the last uploadRole, e.g. after
        // uploadRole with level "35" the order carries 35.
        OrderInfo orderInfo = new OrderInfo(
                Integer.parseInt(data.getString("amount")), //支付金额
                data.getString("product_name"), //商品ID
                data.getString("product_name"), //商品名
                data.getString("order"), //游戏订单号
                data.getString("server_id"), //区服ID
                data.getString("server_name"), //服务器名
                data.getString("role_id"), //角色id
                data.getString("role_name"), //角色名称
                Integer.parseInt(level) //角色等级
        );
        // The payment outcome returns through the callback's pay code, which reports success or
        // failure to ChannelSdkManager.
        ZYSDK.getPay().pay(activity, orderInfo, data.getString("notify_url"));

    }

    @Override
    public void uploadRole(Map props) {
        // A missing, null or empty type becomes "unknow", which getType maps to a level-up report.
        String type = safelyGet(props, "type", "unknow");
        // create - 创建角色
        // start - 开始游戏
        //  upgrade - 角色升级

        level = safelyGet(props, "level", "0");
        RoleInfo role = new RoleInfo(
                safelyGet(props, "role_id", "0"), //角色id
                safelyGet(props,"role_name", "unknow"), //角色名称
                Integer.parseInt(level), //角色等级
                safelyGet(props, "server_id", "0"), //区服id
                safelyGet(props, "server_name", "unknow") //服务器名称
        );

        RoleType roleType = getType(type);

        //上传角色信息
        ZYSDK.getUser().reportRole(activity, roleType, role);
    }

    /**
     * Case-sensitive mapping: "create" gives CREATE_ROLE, "start" gives ENTER_GAME, and "upgrade"
     * or any other string gives ROLE_LEVEL_UP.
     */
    private RoleType getType(String type) {
        RoleType rt;
        if (type.equals("create")) {
            rt = RoleType.CREATE_ROLE;
        } else if (type.equals("start")) {
            rt = RoleType.ENTER_GAME;
        } else if (type.equals("upgrade")) {
            rt = RoleType.ROLE_LEVEL_UP;
        } else {
            rt = RoleType.ROLE_LEVEL_UP;
        }
        return rt;
    }

    @Override
    public void onDestory(Context context) {
        // Uses the Activity stored by initActivity, not the context argument.
        ZYSDK.getLifecycle().onDestroy(activity);
    }

    @Override
    public void onExit(ExitListener exitListener) {
        this.exitListener = exitListener;
        // The user's choice returns asynchronously through the callback's exit code.
        ZYSDK.getUser().exit(activity);
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> map = new HashMap<>();
        try {
            // Reads channel_sdk_version from the channel configuration; on JSONException the map
            // is returned empty.
            String version = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            map.put("channel_sdk_version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        // Builds the same map as getLoginExt.
        HashMap<String, Object> map = new HashMap<>();
        try {
            String version = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            map.put("channel_sdk_version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public JSONObject getLoginData() {
        JSONObject data = new JSONObject();
        try {
            // org.json's put drops a key whose value is null, so before any successful login this
            // object comes back without uid and token.
            data.put("uid", uid);
            data.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public void passPayInfo(Map payInfo) {

    }

    @Override
    public void logout() {
        // Logging out goes through the SDK's user switch, the same call login makes when a user is
        // already logged in.
        ZYSDK.getUser().changeUser(activity);
    }

    @Override
    public void ownLogined(JSONObject data) {

    }

    @Override
    public void channelCallback(OnChannelCallBack onChannelCallBack) {

        Log.d("sdkiiiii", "channelCallback");

        // vipJson is filled only when the membership result code arrives, and the query below
        // answers asynchronously, so the first call hands out nothing and each later call hands
        // out the level from an earlier query.
        if (vipJson != null) {
            //回调平台vip数据
            onChannelCallBack.onResult(Configurationer.getInstance().getSdkchannel(), vipJson);
        }
        ZYSDK.getUser().queryVipInfo();

    }

    @Override
    public Map<String, Object> getIdentityInfo() {
        return null;
    }

    @Override
    public boolean isSupportLogout() {
        return false;
    }

    @Override
    public boolean isSupportLogoutCallback() {
        return false;
    }

    @Override
    public void verifyRealName(RealNameCallBack realNameCallBack) {

    }

    @Override
    public void loginDataCallback(JSONObject data) {

    }

    /**
     * Returns the value as text, or defaultValue when the key is absent, the value is null or
     * empty (String.valueOf(null) gives "null"), or the lookup throws, e.g. on a null map. For
     * example {level=12} gives "12", while a value whose text is literally "null" also gives the
     * default.
     */
    private String safelyGet(Map maps, String key, String defaultValue) {
        String result;
        try {
            result = String.valueOf(maps.get(key));
            if (result.equals("") || result.equals("null")) {
                result = defaultValue;
            }
        } catch (Exception e) {
            result = defaultValue;
        }
        return result;
    }

}
