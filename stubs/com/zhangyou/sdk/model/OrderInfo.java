// Stand-in for the channel SDK's order.
package com.zhangyou.sdk.model;

public class OrderInfo {
    public final int amount;
    public final String productId;
    public final String productName;
    public final String order;
    public final String serverId;
    public final String serverName;
    public final String roleId;
    public final String roleName;
    public final int level;

    public OrderInfo(int amount, String productId, String productName, String order, String serverId,
                     String serverName, String roleId, String roleName, int level) {
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.order = order;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
    }

    @Override
    public String toString() {
        return "order " + order + " " + productName + " amount " + amount + " role " + roleId + " level " + level;
    }
}
