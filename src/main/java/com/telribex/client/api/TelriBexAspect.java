/*
 * Fixed width-by-height ratios for the cloud screen. Each getAspect call converts its pair into
 * the SDK's aspect value through MediaInfo.StreamSdkW, the same conversion a raw width and height
 * would get.
 */
package com.telribex.client.api;

import com.nbc.acsdk.core.MediaInfo;

/**
 * 云手机屏幕比例: common phone ratios, width by height, sent in the same form as
 * {@link MediaInfo#StreamSdkW(int, int)} gives for a width and height.
 */
public enum TelriBexAspect {
    ASPECT_4_3(4, 3),
    ASPECT_16_9(16, 9),
    ASPECT_18_9(18, 9),
    ASPECT_20_9(20, 9);

    private final int width;
    private final int height;

    TelriBexAspect(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getAspect() {
        return MediaInfo.StreamSdkW(width, height);
    }
}
