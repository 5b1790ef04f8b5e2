// Stand-in for the streaming engine's build settings.
package com.nbc.acsdk.core;

public class AcsConfig {
    public static String StreamSdkW() {
        return "stand-in";
    }
}
