// Stand-in for a Leidian SDK callback.
package com.ld.sdk.account.api;

public interface InitCallBack {
    void onSuccess();

    void onFail(String message);
}
