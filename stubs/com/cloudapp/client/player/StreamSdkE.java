// Stand-in for the cloud streaming SDK's player: ending it ends the session.
package com.cloudapp.client.player;

public class StreamSdkE {
    private static final StreamSdkE PLAYER = new StreamSdkE();
    public static StreamSdkE StreamSdkM() {
        return PLAYER;
    }

    /** Stops the stream. */
    public void StreamSdkD() {
        CloudAppClientInternal.playing = false;
    }

    /** Releases the decoder: the stand-in has none. */
    public void i() {
    }
}
