/*
 * Plays the aggregator host's side against PriveViaPlugin in a Robolectric activity. It sets the
 * channel configuration first, then calls init, login, role upload, pay, the channel callback, the
 * login getters, exit and the lifecycle hooks, in that order. After each call, step prints only
 * the ZYSDK calls recorded since the previous step, along with the host's results and switch
 * lists, so each block of output belongs to one call. Nothing is asserted, so the test passes
 * unless a call throws.
 */
package example;

import android.app.Activity;
import android.content.res.Configuration;

import com.privevia.sdk.PriveViaActivity;
import com.privevia.sdk.PriveViaPlugin;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.zhangyou.sdk.ZYSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the aggregator host's part for the channel plug-in and prints what the stand-ins received. */
@RunWith(RobolectricTestRunner.class)
public class PriveViaExample {
    /**
     * Index of the first ZYSDK call not yet printed; it only grows, so calls must only ever be
     * appended to that list.
     */
    private int seen;

    private void step(String name) {
        System.out.println("== " + name);
        // Walks from seen to the current size and leaves seen there, so the next step starts after
        // these calls.
        for (; seen < ZYSDK.calls.size(); seen++) System.out.println("   ZYSDK got: " + ZYSDK.calls.get(seen));
        System.out.println("   host results: " + ChannelSdkManager.getInstance().results
                + " switches: " + ChannelListenerContainer.getInstance().results);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both configuration values are set before the plugin is built and initialised.
        Configurationer.getChannelConf().setValue("channel_sdk_version", "2.4.1");
        Configurationer.getInstance().setSdkchannel("zhangyou");
        PriveViaPlugin plugin = new PriveViaPlugin();

        plugin.initActivity(activity);
        step("initActivity");
        plugin.login(activity);
        step("login");
        Map<String, Object> role = new HashMap<>();
        role.put("type", "start");
        role.put("role_id", "r1");
        role.put("role_name", "Ann");
        role.put("level", "12");
        role.put("server_id", "s1");
        role.put("server_name", "North");
        plugin.uploadRole(role);
        step("uploadRole");
        // JSONObject.put returns the same object, so the order is built in one chain; put can
        // throw the checked JSONException, which is why run declares throws Exception.
        plugin.pay(new JSONObject().put("amount", "600").put("product_name", "gems").put("order", "o-1")
                .put("server_id", "s1").put("server_name", "North").put("role_id", "r1")
                .put("role_name", "Ann").put("notify_url", "http://localhost/notify"));
        step("pay (unpaid: the stand-in answers unpaid)");
        // The membership level is set on the ZYSDK user before both channelCallback rounds, so the
        // two rounds run with the same level and their output can be compared.
        ZYSDK.getUser().setMembershipLevel(2);
        for (int i = 1; i <= 2; i++) {
            plugin.channelCallback((channel, data) -> System.out.println("   VIP sent: " + channel + " " + data));
            step("channelCallback " + i);
        }
        System.out.println("== getLoginExt: " + plugin.getLoginExt());
        System.out.println("== getLoginData: " + plugin.getLoginData());
        // The listener prints which of its two answers the plugin gives.
        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                System.out.println("   exit confirmed");
            }

            @Override
            public void onCancel() {
                System.out.println("   exit cancelled");
            }
        });
        step("onExit");
        // The hook wraps the same activity and runs its three lifecycle calls after exit; the last
        // step prints what ZYSDK recorded for them.
        PriveViaActivity hook = new PriveViaActivity(activity);
        hook.onResume();
        hook.onPause();
        hook.onConfigurationChanged(new Configuration());
        step("lifecycle through PriveViaActivity");
    }
}
