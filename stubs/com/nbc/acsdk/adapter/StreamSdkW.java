// Stand-in for the streaming engine's decoder adapter: keeps the player mode and profile mode.
package com.nbc.acsdk.adapter;

public class StreamSdkW {
    private static final StreamSdkW INSTANCE = new StreamSdkW();
    public static int playerMode;
    public int profileMode = -1;

    public static void StreamSdkR(int mode) {
        playerMode = mode;
    }

    public static StreamSdkW StreamSdkU() {
        return INSTANCE;
    }

    public void StreamSdkY(int mode) {
        profileMode = mode;
    }
}
