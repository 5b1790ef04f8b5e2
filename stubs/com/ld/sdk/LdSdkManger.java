// Stand-in for the Leidian sign-in and billing SDK. It keeps what it is given and the callbacks of its
// screens, so that a test can act as the player (loginFail, payCancel, ...). The user empowers, init
// succeeds, sign-in makes a uid, name and token, VIP info is vipInfo ("{}" until set), enterGame takes a
// report with a role id, the charge view answers unpaid unless a test's own call sets paid, exit answers 0.
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.ld.sdk.account.api.UserEmpowerCallback;
import com.ld.sdk.account.api.VipInfoCallback;

import java.util.UUID;

public class LdSdkManger {
    private static final LdSdkManger INSTANCE = new LdSdkManger();
    public boolean empower = true;
    public boolean paid;
    public String vipInfo = "{}";
    public boolean floatShown;
    public LdGameInfo gameInfo;
    public LdPayInfo payInfo;
    public LoginCallBack loginCallBack;
    public PayCallback payCallback;
    public ExitCallBack exitCallBack;

    public static LdSdkManger getInstance() {
        return INSTANCE;
    }

    public void checkUserEmpower(Activity activity, String extra, UserEmpowerCallback callback) {
        callback.callback(empower);
    }

    public void init(Activity activity, LdInfo info, InitCallBack callback) {
        callback.onSuccess();
    }

    public void showLoginView(Activity activity, LoginCallBack callback) {
        loginCallBack = callback;
        String uid = UUID.randomUUID().toString();
        callback.loginSuccess(uid, "player-" + uid.substring(0, 8), UUID.randomUUID().toString());
    }

    public void quickVipInfo(VipInfoCallback callback) {
        callback.callback(vipInfo);
    }

    public void enterGame(Activity activity, LdGameInfo info, EntryCallback callback) {
        gameInfo = info;
        if (info.roleId == null || info.roleId.isEmpty()) callback.callback(1, "roleId is empty");
        else callback.callback(0, "ok");
    }

    public void showChargeView(Activity activity, LdPayInfo info, PayCallback callback) {
        payInfo = info;
        payCallback = callback;
        if (paid) callback.paySuccess(info.orderId, "stand-in", "paid");
        else callback.payFail("unpaid");
    }

    public void showExitView(Activity activity, ExitCallBack callback) {
        exitCallBack = callback;
        callback.onFinish(0, "exit");
    }

    public void showFloatView(Activity activity) {
        floatShown = true;
    }

    public void hideFlowView(Activity activity) {
        floatShown = false;
    }
}
