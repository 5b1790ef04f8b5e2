// Stand-in for the cloud streaming SDK's session: keeps each stream setting and whether it plays.
package com.cloudapp.client.player;

import com.cloudapp.client.api.CloudAppClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CloudAppClientInternal {
    public static boolean playing;
    public static boolean paused;
    public static int bitrate;
    public static int inputIdle;
    public static CloudAppClient.Callback callback;
    /** Messages as "message|extra", key events as "key N". */
    public static final List<String> sent = new ArrayList<>();
    public static boolean screenShot;
    public static String screenShotPath;
    public static JSONObject deviceToken;
    public static int deviceTimeout;

    public static boolean StreamSdkK() {
        return playing;
    }

    public static void StreamSdkQ(boolean pause) {
        paused = pause;
    }

    public static void StreamSdkO(int value) {
        bitrate = value;
    }

    public static void StreamSdkI(int seconds) {
        inputIdle = seconds;
    }

    public static CloudAppClient.Callback StreamSdkH() {
        return callback;
    }

    public static void StreamSdkQ(CloudAppClient.Callback value) {
        callback = value;
    }

    public static void StreamSdkW(String message, String extra) {
        sent.add(message + "|" + extra);
    }

    public static void StreamSdkU(int key) {
        sent.add("key " + key);
    }

    /** A null path keeps the screenshot folder as it was. */
    public static void StreamSdkQ(boolean open, String path) {
        screenShot = open;
        if (path != null) screenShotPath = path;
    }

    public static void StreamSdkQ(JSONObject token, int timeout) {
        deviceToken = token;
        deviceTimeout = timeout;
    }

    public static void StreamSdkP() {
        deviceToken = null;
    }
}
