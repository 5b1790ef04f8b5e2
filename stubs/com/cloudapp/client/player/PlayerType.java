// Stand-in for the cloud streaming SDK's decoder kinds.
package com.cloudapp.client.player;

public enum PlayerType {
    FFMPEG, MEDIACODEC
}
