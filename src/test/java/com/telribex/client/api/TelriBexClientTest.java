/*
 * Robolectric tests for the static TelriBexClient facade against recording SDK classes. Their
 * public static fields expose what was sent: options, bitrate, player mode, aspect, messages and
 * device tokens. TelriBexClient keeps static state between tests, so each test sets up what it
 * checks, and some start without calling init. The callback turns every report into "success
 * message" text in heard.
 */
package com.telribex.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.cloudapp.client.api.CloudAppClient;
import com.cloudapp.client.api.CloudAppEnv;
import com.cloudapp.client.player.CloudAppClientInternal;
import com.cloudapp.client.player.PlayerType;
import com.cloudapp.client.player.StreamSdkE;
import com.nbc.acsdk.adapter.StreamSdkW;
import com.nbc.acsdk.widget.PlayerFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelriBexClientTest {
    private Context context;
    private final List<String> heard = new ArrayList<>();
    private final CloudAppClient.Callback callback = (success, message) -> heard.add(success + " " + message);

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private String defaultWorkspace() {
        return context.getExternalFilesDir("qcom").getAbsolutePath();
    }

    @Test
    public void initFixesChannelApiAndStretchAndReportsThroughTheCallback() {
        // The two-argument init turns logging off and stretch and the direct option on, picks
        // PRO_CLUSTER, and reports success with the env name.
        TelriBexClient.init(context, callback);
        assertEquals(Arrays.asList("true init PRO_CLUSTER"), heard);
        assertEquals("tanwansqcapp", CloudAppClient.channel);
        assertFalse(CloudAppClient.cpcApi);
        assertEquals(CloudAppEnv.PRO_CLUSTER, CloudAppClient.env);
        Bundle sent = CloudAppClient.options;
        assertFalse(sent.getBoolean("enableLog"));
        assertTrue(sent.getBoolean("enableStretch"));
        assertTrue(sent.getBoolean("integrate_use_direct_no_http"));
        // With no workspace in the options, the default is the app's external files folder named
        // qcom.
        assertEquals(defaultWorkspace(), sent.getString("workspace"));
        assertTrue(TelriBexClient.version().startsWith("9.1.26,"));

        // The boolean overload sets enableLog from its flag.
        TelriBexClient.init(context, callback, true);
        assertTrue(CloudAppClient.options.getBoolean("enableLog"));
    }

    @Test
    public void givenWorkspaceIsKeptAndTheCallersBundleIsUntouched() {
        Bundle mine = new Bundle();
        mine.putString("workspace", "/tmp/ws");
        TelriBexClient.init(context, callback, mine);
        assertEquals("/tmp/ws", CloudAppClient.options.getString("workspace"));
        // init adds none of its keys to the caller's bundle, which still holds only workspace.
        assertEquals(1, mine.size());

        // An empty workspace counts as absent and falls back to the default.
        mine.putString("workspace", "");
        TelriBexClient.init(context, callback, mine);
        assertEquals(defaultWorkspace(), CloudAppClient.options.getString("workspace"));
    }

    @Test
    public void sessionStartsPausesStopsAndEnds() {
        TelriBexClient.init(context, callback);
        PlayerFragment fragment = new PlayerFragment();
        TelriBexClient.setCallBack(callback);
        TelriBexClient.bindFragment(fragment);
        // bindFragment hands the fragment the callback set earlier and the shared player, which
        // StreamSdkM returns as the same object each time.
        assertSame(callback, fragment.callback);
        assertSame(StreamSdkE.StreamSdkM(), fragment.player);

        Bundle data = new Bundle();
        assertTrue(TelriBexClient.start(fragment, data));
        // start marks the launch data as direct and returns true once streaming begins.
        assertTrue(data.getBoolean("direct"));
        assertTrue(TelriBexClient.isPlaying());
        TelriBexClient.pauseStreaming(true);
        assertTrue(CloudAppClientInternal.paused);

        TelriBexClient.stop();
        assertFalse(TelriBexClient.isPlaying());
        assertNull(fragment.player);
        // stop unbinds the player but keeps the fragment as mPlayerFragment.
        assertSame(fragment, TelriBexClient.mPlayerFragment);

        TelriBexClient.start(fragment, new Bundle());
        // After fini, start no longer leads to playing.
        TelriBexClient.fini();
        assertFalse(TelriBexClient.isPlaying());
        TelriBexClient.start(fragment, new Bundle());
        assertFalse(TelriBexClient.isPlaying());
    }

    @Test
    public void stopUnbindsOnlyTheBoundFragment() {
        PlayerFragment bound = new PlayerFragment();
        PlayerFragment other = new PlayerFragment();
        TelriBexClient.bindFragment(bound);
        // other holds the player without being bound through the client.
        other.bindPlayer(StreamSdkE.StreamSdkM());
        TelriBexClient.stop();
        assertNull(bound.player);
        assertNotNull(other.player);

        TelriBexClient.bindFragment(other);
        // Binding null forgets the fragment, after which stop touches no fragment's player.
        TelriBexClient.bindFragment(null);
        assertNull(TelriBexClient.mPlayerFragment);
        TelriBexClient.stop();
        assertNotNull(other.player);
    }

    @Test
    public void streamSettingsAreSent() {
        TelriBexClient.setPlayerType(PlayerType.FFMPEG);
        assertEquals(1, StreamSdkW.playerMode);
        TelriBexClient.setPlayerType(PlayerType.MEDIACODEC);
        assertEquals(0, StreamSdkW.playerMode);

        TelriBexClient.setProfile(4000);
        assertEquals(4000, CloudAppClientInternal.bitrate);
        TelriBexClient.setDefaultProfile(2500);
        // setDefaultProfile both resets the profile mode to 0 and stores the default bitrate.
        assertEquals(0, StreamSdkW.StreamSdkU().profileMode);
        assertEquals(2500, com.nbc.acsdk.adapter.StreamSdkE.defaultBitrate);
        TelriBexClient.setInputIdle(300);
        assertEquals(300, CloudAppClientInternal.inputIdle);
        TelriBexClient.enablePlayerStretch(true);
        assertArrayEquals(new boolean[]{true, false, true, false, false}, PlayerFragment.options);
    }

    @Test
    public void bothAspectCallsSendTheSameValue() {
        TelriBexClient.setCloudScreenAspect(1920, 1080);
        // Kept as the reference value: 1920x1080 reduces to 16:9.
        int fromSize = com.nbc.acsdk.helper.StreamSdkW.aspect;
        TelriBexClient.setCloudScreenAspect(TelriBexAspect.ASPECT_4_3);
        // 4:3 arrives as 1333, and 16:9 must equal the size-based value, so both overloads share
        // one conversion.
        assertEquals(1333, com.nbc.acsdk.helper.StreamSdkW.aspect);
        TelriBexClient.setCloudScreenAspect(TelriBexAspect.ASPECT_16_9);
        assertEquals(fromSize, com.nbc.acsdk.helper.StreamSdkW.aspect);
    }

    @Test
    public void messagesAndKeysReachTheCloud() {
        CloudAppClientInternal.sent.clear();
        // The one-argument form sends a null second part, shown as hello|null.
        TelriBexClient.sendExtMessageToCloud("hello");
        TelriBexClient.sendExtMessageToCloud("open", "settings");
        TelriBexClient.sendKeyEvent(4);
        assertEquals(Arrays.asList("hello|null", "open|settings", "key 4"), CloudAppClientInternal.sent);
    }

    @Test
    public void screenshotWithoutPathKeepsTheFolder() {
        TelriBexClient.updateScreenShot(true, "/tmp/shots");
        // Turning screenshots off without a path leaves the earlier folder in place.
        TelriBexClient.updateScreenShot(false);
        assertFalse(CloudAppClientInternal.screenShot);
        assertEquals("/tmp/shots", CloudAppClientInternal.screenShotPath);
    }

    @Test
    public void devicesConnectAndDisconnect() throws Exception {
        JSONObject token = new JSONObject().put("code", "1234");
        TelriBexClient.connectDevices(token, 30);
        // The token object itself is stored, as assertSame shows.
        assertSame(token, CloudAppClientInternal.deviceToken);
        assertEquals(30, CloudAppClientInternal.deviceTimeout);
        TelriBexClient.disconnectDevices();
        assertNull(CloudAppClientInternal.deviceToken);
    }

    @Test
    public void deviceIdIsStable() {
        assertNotNull(TelriBexClient.getDeviceId());
        assertEquals(TelriBexClient.getDeviceId(), TelriBexClient.getDeviceId());
    }

    @Test
    public void zipLogfilePacksTheWorkspaceLog() throws Exception {
        TelriBexClient.init(context, callback, false);
        TelriBexClient.fini();
        // With logging off there is nothing to pack, and zipLogfile returns null.
        assertNull(TelriBexClient.zipLogfile());

        TelriBexClient.init(context, callback, true);
        // fini runs before zipping, so the log already ends with its fini marker.
        TelriBexClient.fini();
        File zip = TelriBexClient.zipLogfile();
        // The archive lands in the workspace as log.zip and holds acsdk.log.
        assertEquals(new File(defaultWorkspace(), "log.zip"), zip);
        try (ZipFile file = new ZipFile(zip)) {
            // readAllBytes needs Java 9 or later on the test JVM.
            String log = new String(file.getInputStream(file.getEntry("acsdk.log")).readAllBytes());
            assertTrue(log.contains("==== fini ====="));
        }
    }
}
