// Stand-in for the channel SDK's core state: whether a user is signed in.
package com.zhangyou.sdk.core;

public class SDKCore {
    private static SDKCore current = new SDKCore();
    private boolean login;

    public static SDKCore get() {
        return current;
    }

    /** A new SDK start (ZYSDK.init) begins with nobody signed in. */
    public static void reset() {
        current = new SDKCore();
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
