/*
 * Walks TelriBexClient through a session in a Robolectric activity: init, binding a player
 * fragment, start, stream settings, messages and keys, pause, then stop and fini. After most calls
 * it prints a static field of CloudAppClient, CloudAppClientInternal or StreamSdkW, which the
 * setters shown beside them fill. The output therefore shows which value each call passed down.
 * Nothing is asserted.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.cloudapp.client.api.CloudAppClient;
import com.cloudapp.client.player.CloudAppClientInternal;
import com.nbc.acsdk.widget.PlayerFragment;
import com.telribex.client.api.TelriBexAspect;
import com.telribex.client.api.TelriBexClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does a calling app's part for the cloud-phone client and prints each result read back from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TelriBexExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelriBexClient.init(activity.getApplicationContext(),
                (success, message) -> System.out.println("init callback: " + success + " " + message), true);
        // options holds whatever the last CloudAppClient.init call was given, and stays null if no
        // such call was made.
        System.out.println("init options: " + CloudAppClient.options);
        PlayerFragment fragment = new PlayerFragment();
        TelriBexClient.bindFragment(fragment);
        System.out.println("bound player: " + fragment.player);
        Bundle data = new Bundle();
        // data is printed after start, so anything start puts into it shows.
        System.out.println("start: " + TelriBexClient.start(fragment, data) + " with " + data);
        TelriBexClient.setProfile(4000);
        // bitrate is the value last passed to CloudAppClientInternal.StreamSdkO.
        System.out.println("profile: " + CloudAppClientInternal.bitrate);
        TelriBexClient.setCloudScreenAspect(TelriBexAspect.ASPECT_20_9);
        System.out.println("aspect 20:9 sends " + com.nbc.acsdk.helper.StreamSdkW.aspect);
        TelriBexClient.setCloudScreenAspect(1920, 1080);
        System.out.println("aspect 1920x1080 sends " + com.nbc.acsdk.helper.StreamSdkW.aspect);
        TelriBexClient.sendExtMessageToCloud("hello");
        TelriBexClient.sendKeyEvent(4);
        // sent lists messages as "message|extra" and keys as "key N", in call order, and nothing
        // here clears it.
        System.out.println("sent to the cloud: " + CloudAppClientInternal.sent);
        TelriBexClient.pauseStreaming(true);
        // Paused and playing are separate flags, so both are printed.
        System.out.println("paused: " + CloudAppClientInternal.paused + ", playing: " + TelriBexClient.isPlaying());
        System.out.println("device id: " + TelriBexClient.getDeviceId());
        System.out.println("log zip: " + TelriBexClient.zipLogfile());
        TelriBexClient.stop();
        System.out.println("after stop: playing " + TelriBexClient.isPlaying() + ", fragment player " + fragment.player);
        TelriBexClient.fini();
        // CloudAppClient.fini clears both initialized and the playing flag.
        System.out.println("after fini: initialized " + CloudAppClient.initialized);
    }
}
