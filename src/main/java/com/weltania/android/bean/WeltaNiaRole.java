/*
 * Immutable holder for one role report, which a channel's onUpRole receives along with the channel
 * state. All values, the levels included, are unchecked Strings, so a channel that needs numbers
 * must parse them and cope with null or non-numeric text.
 */
package com.weltania.android.bean;

/** 角色信息, as the game reports it. */
public class WeltaNiaRole {
	private final String roleId;
	private final String roleName;
	private final String roleLevel;
	private final String serverId;
	private final String serverName;
	private final String partyId;
	private final String partyName;
	/**
	 * Text such as "3"; the Leidian tests expect a null or non-numeric value to reach the SDK as
	 * 0.
	 */
	private final String vipLevel;

	public WeltaNiaRole(String roleId, String roleName, String roleLevel, String serverId, String serverName,
						String partyId, String partyName, String vipLevel) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
		this.partyId = partyId;
		this.partyName = partyName;
		this.vipLevel = vipLevel;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getVipLevel() {
		return vipLevel;
	}
}
