// Stand-in for the cloud streaming SDK's player: ending it ends the session.
package com.cloudapp.client.player;

public class StreamSdkE {
    private static final StreamSdkE PLAYER = new StreamSdkE();
    public boolean released;

    public static StreamSdkE StreamSdkM() {
        return PLAYER;
    }

    /** Stops the stream. */
    public void StreamSdkD() {
        CloudAppClientInternal.playing = false;
    }

    /** Releases the decoder. */
    public void i() {
        released = true;
    }
}
