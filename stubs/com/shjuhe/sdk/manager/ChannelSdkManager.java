// Stand-in for the aggregator host's channel manager: keeps and logs the init, login and pay results.
package com.shjuhe.sdk.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelSdkManager {
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    /** Each result as "init true", "login 1 login success", "pay 2 pay failed". */
    public final List<String> results = new ArrayList<>();

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelInit(boolean success) {
        keep("init " + success);
    }

    public void onChannelLogined(int code, String message, HashMap<String, Object> data) {
        keep("login " + code + " " + message);
    }

    public void onChannelPay(int code, String message, HashMap<String, Object> data) {
        keep("pay " + code + " " + message);
    }

    public String last() {
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    private void keep(String result) {
        results.add(result);
        Log.i("ChannelSdkManager", result);
    }
}
