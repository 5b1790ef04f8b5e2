/*
 * Base for a channel. A subclass implements the abstract on* calls against its SDK and calls the
 * matching protected result method when the SDK answers. Each result method first updates the
 * shared WeltaNiaState (init flag, uid, VIP data), then report logs the result and hands it to the
 * game's callback. attach must come first: it stores the activity, both static contexts and the
 * callback, and registers the lifecycle listeners already added. onProtocolEnd is the path from an
 * accepted protocol to onInit.
 */
package com.weltania.android.platform;

import android.app.Activity;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.AppContextProvider;
import com.weltania.android.core.CurrentContextHolder;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道基类: a channel drives one third-party SDK through the on* calls and reports each result
 * through the result calls, which keep it in the channel's {@link WeltaNiaState} and pass it to the
 * game's {@link Callback}.
 */
public abstract class WeltaNiaChannel {

	/** The results a game hears. */
	public enum Event { INIT, LOGIN, LOGOUT, UP_ROLE, PAYMENT, EXIT, LDVIP }

	/** The game's callback: the uid of a login, the data of a VIP result, or a failure's message. */
	public interface Callback {
		/**
		 * message is null for most successes, the uid for LOGIN, the data for LDVIP and the
		 * failure text otherwise; a cancelled exit arrives as success false with a null message.
		 */
		void onResult(Event event, boolean success, String message);
	}

	protected Activity activity;
	private final WeltaNiaState state = new WeltaNiaState();
	/**
	 * Only listeners added before attach get registered, because attach walks this list once.
	 */
	private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<>();
	private Callback callback;

	/**
	 * Attaches the game's activity and callback. The channel's lifecycle listeners are registered
	 * with the activity's application, so they hear Android's own lifecycle. The activity becomes
	 * the SDK's current context, its application the app context. Each channel names its own codes
	 * in setSdkCode.
	 */
	public void attach(Activity activity, Callback callback) {
		this.activity = activity;
		AppContextProvider.setContext(activity.getApplicationContext());
		CurrentContextHolder.setContext(activity);
		this.callback = callback;
		// With nulls this clears both codes, unless a subclass overrides setSdkCode to set its
		// own.
		setSdkCode(null, null);
		for (BRLifecycleListener listener : lifecycleListeners) {
			// Registered on the application, so a listener also hears other activities' lifecycles
			// and must filter for this one.
			activity.getApplication().registerActivityLifecycleCallbacks(listener);
		}
	}

	public WeltaNiaState getState() {
		return state;
	}

	protected void addOnLifecycleListener(BRLifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	/** 设置当前SDK */
	protected void setSdkCode(String channelCode, String sdkCode) {
		state.setChannelCode(channelCode);
		state.setSdkCode(sdkCode);
	}

	/** The player has answered the protocol; only an accepted one goes on to init. */
	protected void onProtocolEnd(boolean accepted) {
		BRLogger.d("onProtocolEnd...%s", String.valueOf(accepted));
		// A refusal reports nothing, so the game receives no INIT event.
		if (accepted) onInit(state);
	}

	protected void onInitSuccess() {
		state.setInit(true);
		report(Event.INIT, true, null);
	}

	protected void onInitFailure(String message) {
		report(Event.INIT, false, message);
	}

	protected void onLoginSuccess(String uid) {
		state.setUid(uid);
		report(Event.LOGIN, true, uid);
	}

	protected void onLoginFailure(String message) {
		report(Event.LOGIN, false, message);
	}

	protected void onLogoutSuccess() {
		// A failed login leaves the uid as it was; logout is what clears it.
		state.setUid(null);
		report(Event.LOGOUT, true, null);
	}

	protected void onExitSuccess() {
		report(Event.EXIT, true, null);
	}

	protected void onExitCancel() {
		report(Event.EXIT, false, null);
	}

	protected void onUpRoleSuccess() {
		report(Event.UP_ROLE, true, null);
	}

	protected void onUpRoleFailure(String message) {
		report(Event.UP_ROLE, false, message);
	}

	protected void onPaymentSuccess() {
		report(Event.PAYMENT, true, null);
	}

	protected void onPaymentFailure(String message) {
		report(Event.PAYMENT, false, message);
	}

	protected void onLdvipSuccess(String data) {
		state.setLdvip(data);
		report(Event.LDVIP, true, data);
	}

	private void report(Event event, boolean success, String message) {
		BRLogger.d("%s...%s...%s", event, String.valueOf(success), message);
		// With no callback attached the result is only logged.
		if (callback != null) callback.onResult(event, success, message);
	}

	public abstract void onProtocol();

	public abstract void onInit(WeltaNiaState config);

	public abstract void onLogin(boolean popup);

	public abstract void onUpRole(WeltaNiaState config, WeltaNiaRole role);

	public abstract void onPayment(WeltaNiaPay pay);

	public abstract void onLogout(WeltaNiaState config);

	public abstract void onExit();

	public abstract void onFloating(boolean visible);
}
