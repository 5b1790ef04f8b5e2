// Stand-in for the streaming engine's encoder settings: keeps the default bitrate.
package com.nbc.acsdk.adapter;

public class StreamSdkE {
    public static int defaultBitrate;

    public static void StreamSdkU(int bitrate) {
        defaultBitrate = bitrate;
    }
}
