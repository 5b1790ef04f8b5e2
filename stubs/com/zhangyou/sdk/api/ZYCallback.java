// Stand-in for the channel SDK's result callback: every answer comes with its code, success and result.
package com.zhangyou.sdk.api;

public interface ZYCallback {
    <T> void onResult(int code, boolean success, T result);
}
