// Stand-in for the cloud streaming SDK's utilities: the device id and the clean-up after a stop.
package com.cloudapp.client.utils;

import com.cloudapp.client.player.CloudAppClientInternal;

import java.util.UUID;

public class Utils {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static String StreamSdkQ() {
        return DEVICE_ID;
    }

    /** Clears the stopped session's pause. */
    public static void StreamSdkF() {
        CloudAppClientInternal.paused = false;
    }
}
