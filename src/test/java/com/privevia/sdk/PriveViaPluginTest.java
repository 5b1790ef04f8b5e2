/*
 * Robolectric tests for PriveViaPlugin against recording SDK classes. ZYSDK.calls lists every SDK
 * call as text, and ZYSDK.answer drives an SDK reply. ChannelSdkManager.last gives the latest
 * report as "kind result message", and ChannelListenerContainer's results collects account
 * switches. Each test gets a fresh activity and a plugin whose initActivity has already run. The
 * manager and the switch list are singletons shared across tests, so tests compare sizes before
 * and after instead of absolute contents.
 */
package com.privevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnChannelCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.zhangyou.sdk.ZYSDK;
import com.zhangyou.sdk.core.SDKCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriveViaPluginTest {
    private final ChannelSdkManager manager = ChannelSdkManager.getInstance();
    private final List<String> switches = ChannelListenerContainer.getInstance().results;
    private Activity activity;
    private PriveViaPlugin plugin;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new PriveViaPlugin();
        plugin.initActivity(activity);
    }

    private static String lastCall() {
        return ZYSDK.calls.get(ZYSDK.calls.size() - 1);
    }

    @Test
    public void initTellsTheManagerAndAllowsLogin() {
        // initActivity in setUp already produced this report; a successful login then reports
        // result 1.
        assertEquals("init true", manager.last());
        plugin.login(activity);
        assertEquals("login 1 login success", manager.last());
    }

    @Test
    public void failedInitTellsTheManagerAndRefusesLogin() {
        // A failed SDK answer turns init into a failure. Login is then refused with result 2, and
        // the SDK's last call is still init, so no login call went out.
        ZYSDK.answer(273, false, null);
        assertEquals("init false", manager.last());
        plugin.login(activity);
        assertEquals("login 2 not init", manager.last());
        assertEquals("init", lastCall());
    }

    @Test
    public void loginBeforeInitIsRefused() {
        // Clears the SDK's init state. A plugin that never ran initActivity must refuse login
        // without any SDK call, which the unchanged call count shows.
        SDKCore.reset();
        int calls = ZYSDK.calls.size();
        new PriveViaPlugin().login(activity);
        assertEquals("login 2 not init", manager.last());
        assertEquals(calls, ZYSDK.calls.size());
    }

    @Test
    public void loginKeepsOpenIdAndToken() throws JSONException {
        assertEquals(0, plugin.getLoginData().length());
        plugin.login(activity);
        JSONObject data = plugin.getLoginData();
        // getString throws when a key is absent, so these lines check that uid and token are
        // present.
        assertNotNull(data.getString("uid"));
        assertNotNull(data.getString("token"));
        assertTrue(SDKCore.get().isLogin());
    }

    @Test
    public void failedLoginKeepsTheEarlierUser() throws JSONException {
        plugin.login(activity);
        String uid = plugin.getLoginData().getString("uid");
        // A failed login answer after a good login must not overwrite the stored uid.
        ZYSDK.answer(546, false, null);
        assertEquals("login 2 login failed", manager.last());
        assertEquals(uid, plugin.getLoginData().getString("uid"));
    }

    @Test
    public void secondLoginChangesUserAndReportsResultTwo() {
        plugin.login(activity);
        // The second login goes through changeUser instead of a fresh login, records one account
        // switch and reports result 2 with the not-init message.
        int switched = switches.size();
        plugin.login(activity);
        assertEquals("changeUser", lastCall());
        assertEquals("login 2 not init", manager.last());
        assertEquals(switched + 1, switches.size());
    }

    @Test
    public void logoutSwitchesTheAccount() {
        plugin.login(activity);
        int switched = switches.size();
        plugin.logout();
        assertEquals(switched + 1, switches.size());
        // Logout records one switch carrying null user data and leaves the SDK logged out.
        assertEquals("7 null null", switches.get(switched));
        assertFalse(SDKCore.get().isLogin());
    }

    /**
     * A complete order; removing server_id makes pay throw JSONException, so keys are read
     * strictly.
     */
    private static JSONObject order() throws JSONException {
        return new JSONObject().put("amount", "600").put("product_name", "gems").put("order", "o-1")
                .put("server_id", "s1").put("server_name", "North").put("role_id", "r1")
                .put("role_name", "Ann").put("notify_url", "http://localhost/notify");
    }

    @Test
    public void payUsesTheLastRoleLevelAndReportsTheResult() throws JSONException {
        // With no role uploaded the level goes out as 0, and the stub's unpaid default makes the
        // result pay failed (2).
        plugin.pay(order());
        assertEquals("pay order o-1 gems amount 600 role r1 level 0 notify http://localhost/notify", lastCall());
        assertEquals("pay 2 pay failed", manager.last());

        Map<String, Object> role = new HashMap<>();
        role.put("level", "12");
        // The plugin remembers the last uploaded role's level and sends it with the next pay: 12
        // here.
        plugin.uploadRole(role);
        ZYSDK.getPay().setPaid(true);
        plugin.pay(order());
        assertEquals("pay order o-1 gems amount 600 role r1 level 12 notify http://localhost/notify", lastCall());
        assertEquals("pay 1 pay success", manager.last());
    }

    @Test(expected = JSONException.class)
    public void payWithAMissingKeyThrows() throws JSONException {
        JSONObject order = order();
        order.remove("server_id");
        plugin.pay(order);
    }

    /**
     * Uploads a role map holding every key the plugin reads, with only the type varying.
     */
    private void report(String type) {
        Map<String, Object> role = new HashMap<>();
        role.put("type", type);
        role.put("role_id", "r1");
        role.put("role_name", "Ann");
        role.put("level", "7");
        role.put("server_id", "s1");
        role.put("server_name", "North");
        plugin.uploadRole(role);
    }

    @Test
    public void roleTypesMapToReportKinds() {
        report("create");
        assertEquals("reportRole CREATE_ROLE role r1 Ann level 7 server s1 North", lastCall());
        report("start");
        assertEquals("reportRole ENTER_GAME role r1 Ann level 7 server s1 North", lastCall());
        report("upgrade");
        assertEquals("reportRole ROLE_LEVEL_UP role r1 Ann level 7 server s1 North", lastCall());
    }

    @Test
    public void unknownRoleTypeAndMissingValuesFallBack() {
        report("logout");
        assertEquals("reportRole ROLE_LEVEL_UP role r1 Ann level 7 server s1 North", lastCall());
        // An empty map falls back to "0" for ids and level and to "unknow" for names, spelled as
        // the plugin sends it.
        plugin.uploadRole(new HashMap<>());
        assertEquals("reportRole ROLE_LEVEL_UP role 0 unknow level 0 server 0 unknow", lastCall());
    }

    /**
     * Starts an exit and, when confirmed is not null, drives the SDK's exit answer; returns what
     * the listener heard, in order.
     */
    private List<String> exitWith(Boolean confirmed) {
        List<String> heard = new ArrayList<>();
        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                heard.add("confirm");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        if (confirmed != null) ZYSDK.answer(550, confirmed, null);
        return heard;
    }

    @Test
    public void exitConfirmsThroughTheListener() {
        // onConfirm is heard as soon as onExit runs, before any SDK answer.
        assertEquals(Arrays.asList("confirm"), exitWith(null));
        assertEquals("exit", lastCall());
    }

    @Test
    public void exitCancelledReachesOnCancel() {
        // A later false answer adds onCancel after the earlier onConfirm, so one listener can hear
        // both.
        assertEquals(Arrays.asList("confirm", "cancel"), exitWith(false));
    }

    @Test
    public void vipDataIsSentFromTheCacheThenQueried() {
        // The channel name put in front of the data sent to the callback comes from this setting.
        Configurationer.getInstance().setSdkchannel("zy");
        plugin.login(activity);
        ZYSDK.getUser().setMembershipLevel(3);
        List<String> sent = new ArrayList<>();
        OnChannelCallBack callBack = (channel, data) -> sent.add(channel + " " + data);
        plugin.channelCallback(callBack);
        // With nothing cached, the first call sends nothing and queries VIP info instead.
        assertTrue(sent.isEmpty());
        assertEquals("queryVipInfo", lastCall());

        // The answer's payload is not JSON, yet the second call sends {"level":3}, the membership
        // level set on the stub user, so the sent data is built from that level.
        ZYSDK.answer(555, true, "not json");
        plugin.channelCallback(callBack);
        assertEquals(Arrays.asList("zy {\"level\":3}"), sent);
    }

    @Test
    public void loginAndPayExtCarryTheChannelSdkVersion() throws JSONException {
        // Both ext maps carry channel_sdk_version when it is configured; with a null value they
        // are empty rather than holding a null entry.
        Configurationer.getChannelConf().setValue("channel_sdk_version", "2.4.1");
        assertEquals("{channel_sdk_version=2.4.1}", plugin.getLoginExt().toString());
        assertEquals("{channel_sdk_version=2.4.1}", plugin.getPayExt().toString());

        Configurationer.getChannelConf().setValue("channel_sdk_version", null);
        assertTrue(plugin.getLoginExt().isEmpty());
        assertTrue(plugin.getPayExt().isEmpty());
    }

    @Test
    public void activityForwardsLifecycleWithTheCapturedActivity() {
        // The hook captured activity at construction, and every forwarded call names that
        // activity.
        PriveViaActivity hook = new PriveViaActivity(activity);
        int start = ZYSDK.calls.size();
        Intent intent = new Intent("open");
        hook.onStart();
        hook.onRestart();
        hook.onResume();
        hook.onPause();
        hook.onStop();
        hook.onDestroy();
        hook.onActivityResult(1, 2, null);
        hook.onNewIntent(intent);
        hook.onRequestPermissionsResult(3, new String[]{"camera"}, new int[]{0});
        hook.onConfigurationChanged(new Configuration());
        // Even with a null argument, onDestory forwards onDestroy with the captured activity, as
        // the last expected entry shows.
        plugin.onDestory(null);
        String a = activity.toString();
        assertEquals(Arrays.asList("onStart " + a, "onRestart " + a, "onResume " + a, "onPause " + a, "onStop " + a,
                "onDestroy " + a, "onActivityResult " + a + " 1 2 null", "onNewIntent " + a + " " + intent,
                "onRequestPermissionsResult " + a + " 3 [camera] [0]", "onConfigurationChanged " + a,
                "onDestroy " + a), ZYSDK.calls.subList(start, ZYSDK.calls.size()));
    }
}
