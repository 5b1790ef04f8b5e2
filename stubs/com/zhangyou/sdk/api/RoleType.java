// Stand-in for the channel SDK's role report kinds.
package com.zhangyou.sdk.api;

public enum RoleType {
    CREATE_ROLE, ENTER_GAME, ROLE_LEVEL_UP
}
