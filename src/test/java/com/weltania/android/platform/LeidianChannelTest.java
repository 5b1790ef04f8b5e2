/*
 * Robolectric tests for LeidianChannel through the WeltaNiaChannel base. attach gets a callback
 * that records each result as "EVENT success message". The stub LdSdkManger singleton is steered
 * by empower, paid and vipInfo, which setUp resets because the singleton outlives each test. The
 * stub also keeps the last callbacks and info objects the channel handed it, so tests can fire SDK
 * events and inspect what was filled.
 */
package com.weltania.android.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LeidianChannelTest {
    private final LdSdkManger sdk = LdSdkManger.getInstance();
    private final List<String> heard = new ArrayList<>();
    private ActivityController<Activity> controller;
    private LeidianChannel channel;
    private WeltaNiaState state;

    @Before
    public void setUp() {
        sdk.empower = true;
        sdk.paid = false;
        sdk.vipInfo = "{}";
        controller = Robolectric.buildActivity(Activity.class).setup();
        channel = new LeidianChannel();
        channel.attach(controller.get(), (event, success, message) -> heard.add(event + " " + success + " " + message));
        state = channel.getState();
    }

    /**
     * Runs an accepted protocol to a successful init, then clears heard so each test sees only its
     * own results.
     */
    private void init() {
        channel.onProtocol();
        heard.clear();
    }

    @Test
    public void protocolIsAcceptedAndInitSucceeds() {
        channel.onProtocol();
        assertEquals(Arrays.asList("INIT true null"), heard);
        assertTrue(state.isInit());
        assertEquals("leidian", state.getChannelCode());
        assertEquals("leidian_sdk", state.getSdkCode());
    }

    @Test
    public void loginBeforeInitOrWithoutEmpowerIsRefused() {
        // Before init, a login reports nothing at all.
        channel.onLogin(true);
        sdk.empower = false;
        channel.onProtocol();
        channel.onLogin(true);
        // A refused empower fails init with this message, and the later login again reports
        // nothing.
        assertEquals(Arrays.asList("INIT false user empower refused"), heard);
        assertFalse(state.isInit());
    }

    @Test
    public void loginReportsTheUidThenVipData() {
        init();
        sdk.vipInfo = "{\"level\":2}";
        channel.onLogin(true);
        // A successful login reports LOGIN with the uid, then LDVIP with the SDK's VIP text, which
        // the base also keeps in state.
        assertEquals(Arrays.asList("LOGIN true " + state.getUid(), "LDVIP true {\"level\":2}"), heard);
        assertEquals("{\"level\":2}", state.getLdvip());
    }

    @Test
    public void emptyVipDataIsNotReported() {
        init();
        sdk.vipInfo = "";
        channel.onLogin(true);
        sdk.vipInfo = "{}";
        channel.onLogin(false);
        // Neither empty text nor an empty JSON object is reported as LDVIP: two logins give
        // exactly two LOGIN results, the silent one included.
        assertEquals(2, heard.size());
        assertTrue(heard.get(1).startsWith("LOGIN true"));
    }

    @Test
    public void loginViewEventsReachTheGame() {
        init();
        channel.onLogin(true);
        heard.clear();
        // The stub keeps the login callback the channel passed it, so SDK-side events can be fired
        // directly.
        sdk.loginCallBack.loginFail("wrong password");
        sdk.loginCallBack.loginLogout();
        sdk.loginCallBack.exitGame();
        assertEquals(Arrays.asList("LOGIN false wrong password", "LOGOUT true null", "EXIT true null"), heard);
        assertNull(state.getUid());
    }

    private static WeltaNiaRole role(String roleId, String vipLevel) {
        // partyId p7 is the value expected in the game info's roleType.
        return new WeltaNiaRole(roleId, "Ann", "12", "s1", "North", "p7", "Guild", vipLevel);
    }

    @Test
    public void roleReportFillsTheGameInfo() {
        init();
        channel.onLogin(true);
        heard.clear();
        channel.onUpRole(state, role("r1", "3"));
        LdGameInfo info = sdk.gameInfo;
        // money goes out as "0" and powerNum as 0, and the uid comes from the channel state.
        assertEquals(Arrays.asList(state.getUid(), "r1", "Ann", "s1", "North", "p7", "12", "0", "Guild"), Arrays.asList(
                info.uid, info.roleId, info.roleName, info.serverId, info.serverName, info.roleType, info.level,
                info.money, info.partyName));
        assertEquals(3, info.vipLevel);
        assertEquals(0, info.powerNum);
        assertEquals(Arrays.asList("UP_ROLE true null"), heard);
    }

    @Test
    public void refusedRoleReportFailsAndAMissingOrBadVipLevelIsSentAsZero() {
        // No login or init happened, yet the empty roleId alone makes the report fail with this
        // message.
        channel.onUpRole(state, role("", "3"));
        assertEquals(Arrays.asList("UP_ROLE false roleId is empty"), heard);
        heard.clear();
        channel.onUpRole(state, role("r1", "gold"));
        assertEquals(0, sdk.gameInfo.vipLevel);
        // Cleared so the next assertion reads freshly written info.
        sdk.gameInfo = null;
        channel.onUpRole(state, role("r1", null));
        assertEquals(0, sdk.gameInfo.vipLevel);
        assertEquals(Arrays.asList("UP_ROLE true null", "UP_ROLE true null"), heard);
    }

    private static WeltaNiaPay pay() {
        // The price 6 is expected as the pay info's amount, and the description and name go to
        // their own fields.
        return new WeltaNiaPay("o-1", "Gems", "60 gems", "6", "r1", "Ann", "s1", "North");
    }

    @Test
    public void paymentFillsThePayInfoAndSucceeds() {
        sdk.paid = true;
        channel.onPayment(pay());
        LdPayInfo info = sdk.payInfo;
        assertEquals(Arrays.asList("o-1", "6", "12", "60 gems", "Gems", "r1", "Ann", "s1", "North"), Arrays.asList(
                info.orderId, info.amount, info.productId, info.productDesc, info.productName, info.roleId,
                info.roleName, info.serverId, info.serverName));
        assertEquals(Arrays.asList("PAYMENT true null"), heard);
    }

    @Test
    public void paymentFailureAndCancelAreFailures() {
        channel.onPayment(pay());
        sdk.payCallback.payCancel();
        // The stub's unpaid default fails with the message unpaid. A cancel also fails, with an
        // empty message, as the trailing space shows, where null would print null.
        assertEquals(Arrays.asList("PAYMENT false unpaid", "PAYMENT false "), heard);
    }

    @Test
    public void exitConfirmedOrCancelled() {
        channel.onExit();
        // onExit yields a confirmed exit first; onFinish with 1 then reports a cancel and drops
        // its text.
        sdk.exitCallBack.onFinish(1, "keep playing");
        assertEquals(Arrays.asList("EXIT true null", "EXIT false null"), heard);
    }

    @Test
    public void floatViewFollowsOnlyTheChannelsActivity() {
        controller.pause();
        assertFalse(sdk.floatShown);
        controller.resume();
        assertTrue(sdk.floatShown);
        controller.pause();
        // Another activity runs through resume while the float stays hidden, so the listener
        // reacts only to the channel's own activity.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(sdk.floatShown);

        channel.onLogout(state);
        channel.onFloating(true);
        // Neither logout nor showing the float reports a result here.
        assertTrue(heard.isEmpty());
    }
}
