/*
 * Immutable holder for one payment request: the order, product and price, and the role and server
 * paying. A channel's onPayment reads it only through the getters. Every field is a String, the
 * price included, and none is checked, so null or empty values pass through unchanged.
 */
package com.weltania.android.bean;

/** 充值信息, as the game asks for it. */
public class WeltaNiaPay {
	private final String orderNum;
	private final String productName;
	private final String productDesc;
	/**
	 * Kept as text; turning it into a number is left to whoever reads it.
	 */
	private final String productPrice;
	private final String roleId;
	private final String roleName;
	private final String serverId;
	private final String serverName;

	public WeltaNiaPay(String orderNum, String productName, String productDesc, String productPrice, String roleId,
					   String roleName, String serverId, String serverName) {
		this.orderNum = orderNum;
		this.productName = productName;
		this.productDesc = productDesc;
		this.productPrice = productPrice;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}
}
