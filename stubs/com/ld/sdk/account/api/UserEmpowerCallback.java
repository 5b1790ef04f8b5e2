// Stand-in for a Leidian SDK callback.
package com.ld.sdk.account.api;

public interface UserEmpowerCallback {
    void callback(boolean init);
}
