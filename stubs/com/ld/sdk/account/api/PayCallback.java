// Stand-in for a Leidian SDK callback.
package com.ld.sdk.account.api;

public interface PayCallback {
    void paySuccess(String orderId, String payCh, String msg);

    void payFail(String reason);

    void payCancel();
}
