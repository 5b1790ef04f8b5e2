// Stand-in for a Leidian SDK callback.
package com.ld.sdk.account.api;

public interface VipInfoCallback {
    void callback(String data);
}
