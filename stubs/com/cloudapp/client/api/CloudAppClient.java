// Stand-in for the cloud streaming SDK's client: keeps the init settings and starts the session state
// that CloudAppClientInternal reports. No remote device is reached.
package com.cloudapp.client.api;

import android.content.Context;
import android.os.Bundle;

import com.cloudapp.client.player.CloudAppClientInternal;
import com.nbc.acsdk.widget.PlayerFragment;
import com.nbc.utils.Log;

import java.io.File;

public class CloudAppClient {
    public static String channel;
    public static boolean cpcApi;
    public static boolean initialized;
    public static CloudAppEnv env;
    public static Bundle options;

    /** Hears the SDK's answers. */
    public interface Callback {
        void onInit(boolean success, String message);
    }

    public static void setChannel(String name) {
        channel = name;
    }

    public static void useCpcApi(boolean use) {
        cpcApi = use;
    }

    public static void init(Context context, Callback callback, CloudAppEnv environment, boolean enableLog, Bundle data) {
        env = environment;
        options = data;
        Log.setup(enableLog ? new File(data.getString("workspace"), "acsdk.log") : null);
        initialized = true;
        Log.info("CloudAppClient", "init " + environment + " channel " + channel);
        if (callback != null) callback.onInit(true, "init " + environment);
    }

    public static void fini() {
        CloudAppClientInternal.playing = false;
        initialized = false;
    }

    /** Starts streaming into the fragment; without an init there is no session. */
    public static void directStart(PlayerFragment fragment, Bundle data) {
        CloudAppClientInternal.playing = initialized;
    }
}
