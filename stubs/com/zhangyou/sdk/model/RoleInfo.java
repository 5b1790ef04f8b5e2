// Stand-in for the channel SDK's role.
package com.zhangyou.sdk.model;

public class RoleInfo {
    public final String roleId;
    public final String roleName;
    public final int level;
    public final String serverId;
    public final String serverName;

    public RoleInfo(String roleId, String roleName, int level, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "role " + roleId + " " + roleName + " level " + level + " server " + serverId + " " + serverName;
    }
}
