// Stand-in for the streaming engine's media info: a screen ratio as width / height in thousandths.
package com.nbc.acsdk.core;

public class MediaInfo {
    public static int StreamSdkW(int width, int height) {
        return Math.round(width * 1000f / height);
    }
}
