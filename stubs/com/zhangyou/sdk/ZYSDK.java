// Stand-in for the channel's sign-in and billing SDK. It answers through the ZYCallback given to init:
// 273 init, 546 sign-in (an open id and token it makes), 547 account switch, 550 exit, 555 VIP info,
// 819 pay (unpaid unless a test's own call sets paid). Every call it gets is kept in calls and logged.
package com.zhangyou.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zhangyou.sdk.api.RoleType;
import com.zhangyou.sdk.api.ZYCallback;
import com.zhangyou.sdk.core.SDKCore;
import com.zhangyou.sdk.model.LoginModel;
import com.zhangyou.sdk.model.OrderInfo;
import com.zhangyou.sdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ZYSDK {
    public static final List<String> calls = new ArrayList<>();
    private static ZYCallback callback;
    private static final User USER = new User();
    private static final Pay PAY = new Pay();
    private static final Lifecycle LIFECYCLE = new Lifecycle();

    public static void init(Activity activity, ZYCallback zyCallback) {
        callback = zyCallback;
        SDKCore.reset();
        PAY.paid = false;
        USER.membershipLevel = 0;
        keep("init");
        answer(273, true, null);
    }

    public static User getUser() {
        return USER;
    }

    public static Pay getPay() {
        return PAY;
    }

    public static Lifecycle getLifecycle() {
        return LIFECYCLE;
    }

    /** Sends an answer through the callback given to init, as the SDK's own screens do. */
    public static <T> void answer(int code, boolean success, T result) {
        if (callback != null) callback.onResult(code, success, result);
    }

    private static void keep(String call) {
        calls.add(call);
        Log.i("ZYSDK", call);
    }

    public static class User {
        private int membershipLevel;

        public void login(Activity activity) {
            keep("login");
            SDKCore.get().setLogin(true);
            answer(546, true, new LoginModel(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
        }

        /** Signs the user out and reports the switch; the next login signs in anew. */
        public void changeUser(Activity activity) {
            keep("changeUser");
            SDKCore.get().setLogin(false);
            answer(547, true, null);
        }

        public void reportRole(Activity activity, RoleType type, RoleInfo role) {
            keep("reportRole " + type + " " + role);
        }

        public void exit(Activity activity) {
            keep("exit");
            answer(550, true, null);
        }

        public void queryVipInfo() {
            keep("queryVipInfo");
            if (SDKCore.get().isLogin()) {
                answer(555, true, "{\"membershipLevel\":" + membershipLevel + "}");
            } else {
                answer(555, false, "not logged in");
            }
        }

        public void setMembershipLevel(int membershipLevel) {
            this.membershipLevel = membershipLevel;
        }
    }

    public static class Pay {
        private boolean paid;

        public void pay(Activity activity, OrderInfo order, String notifyUrl) {
            keep("pay " + order + " notify " + notifyUrl);
            answer(819, paid, null);
        }

        /** Only a test's own call marks orders paid; an init marks them unpaid again. */
        public void setPaid(boolean paid) {
            this.paid = paid;
        }
    }

    public static class Lifecycle {
        public void onStart(Activity activity) {
            keep("onStart " + activity);
        }

        public void onRestart(Activity activity) {
            keep("onRestart " + activity);
        }

        public void onResume(Activity activity) {
            keep("onResume " + activity);
        }

        public void onPause(Activity activity) {
            keep("onPause " + activity);
        }

        public void onStop(Activity activity) {
            keep("onStop " + activity);
        }

        public void onDestroy(Activity activity) {
            keep("onDestroy " + activity);
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            keep("onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
        }

        public void onNewIntent(Activity activity, Intent intent) {
            keep("onNewIntent " + activity + " " + intent);
        }

        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            keep("onRequestPermissionsResult " + activity + " " + requestCode + " " + Arrays.toString(permissions)
                    + " " + Arrays.toString(grantResults));
        }

        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            keep("onConfigurationChanged " + activity);
        }
    }
}
