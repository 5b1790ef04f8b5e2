// Stand-in for the streaming engine's screen helper: keeps the cloud screen's aspect.
package com.nbc.acsdk.helper;

public class StreamSdkW {
    public static int aspect;

    public static void StreamSdkQ(int value) {
        aspect = value;
    }
}
