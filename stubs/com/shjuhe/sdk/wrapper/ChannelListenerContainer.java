// Stand-in for the aggregator host's listener container: keeps and logs the results passed to the game.
package com.shjuhe.sdk.wrapper;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();

    /** Each result as "code message data". */
    public final List<String> results = new ArrayList<>();

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String message, HashMap data) {
        String result = code + " " + message + " " + data;
        results.add(result);
        Log.i("ChannelListenerContainer", result);
    }
}
