// Stand-in for a Leidian SDK callback.
package com.ld.sdk.account.api;

public interface LoginCallBack {
    void loginSuccess(String uid, String userName, String ldtoken);

    void loginFail(String error);

    void loginLogout();

    void exitGame();

    void accountCancellation();
}
