/*
 * Mutable record of one channel's progress. WeltaNiaChannel owns one instance, updates it as its
 * SDK reports results, and passes it to the channel's onInit, onUpRole and onLogout. Nothing is
 * synchronised, and each field stays null or false until the matching result arrives.
 */
package com.weltania.android.bean;

/**
 * What a channel has been given and has reported: its codes, whether it is initialised, the
 * signed-in uid and the VIP data.
 */
public class WeltaNiaState {
	private String channelCode;
	private String sdkCode;
	private boolean init;
	private String uid;
	private String ldvip;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getSdkCode() {
		return sdkCode;
	}

	public void setSdkCode(String sdkCode) {
		this.sdkCode = sdkCode;
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getLdvip() {
		return ldvip;
	}

	public void setLdvip(String ldvip) {
		this.ldvip = ldvip;
	}
}
