// Stand-in for the aggregator host's plug-in contract: the methods that a channel plug-in overrides.
package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnChannelCallBack;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {
    void initApplication(Context application);

    void splashAction(Context context);

    void splashAction(Context context, OnSplashFinishListener onSplashFinishListener);

    void initActivity(Context activity);

    void login(Context activity);

    void login(Context activity, int i);

    boolean isLogined();

    void accountSwitch(Context activity);

    void pay(JSONObject data) throws JSONException;

    void uploadRole(Map props);

    void onDestory(Context context);

    void onExit(ExitListener exitListener);

    HashMap<String, Object> getLoginExt();

    HashMap<String, Object> getPayExt();

    JSONObject getLoginData();

    JSONObject getPayData();

    HashMap<String, Object> getLoginResult();

    HashMap<String, Object> geyPayResult();

    void passPayInfo(Map payInfo);

    void logout();

    void ownLogined(JSONObject data);

    void channelCallback(OnChannelCallBack onChannelCallBack);

    Map<String, Object> getIdentityInfo();

    boolean isSupportLogout();

    boolean isSupportLogoutCallback();

    void verifyRealName(RealNameCallBack realNameCallBack);

    void loginDataCallback(JSONObject data);
}
