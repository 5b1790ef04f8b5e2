// Stand-in for the streaming engine's video view: keeps its callback, its player and the display options.
package com.nbc.acsdk.widget;

import android.app.Fragment;

import com.cloudapp.client.api.CloudAppClient;
import com.cloudapp.client.player.StreamSdkE;

public class PlayerFragment extends Fragment {
    /** The five display options; the third is stretch. */
    public static boolean[] options;
    public CloudAppClient.Callback callback;
    public StreamSdkE player;

    public static void initialize(boolean a, boolean b, boolean stretch, boolean d, boolean e) {
        options = new boolean[]{a, b, stretch, d, e};
    }

    public void setCallback(CloudAppClient.Callback value) {
        callback = value;
    }

    public void bindPlayer(StreamSdkE value) {
        player = value;
    }
}
