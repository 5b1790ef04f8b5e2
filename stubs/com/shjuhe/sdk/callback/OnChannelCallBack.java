// Stand-in for the aggregator host's callback that takes a channel's extra data (VIP data).
package com.shjuhe.sdk.callback;

import org.json.JSONObject;

public interface OnChannelCallBack {
    void onResult(String sdkChannel, JSONObject data);
}
