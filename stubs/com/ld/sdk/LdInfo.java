// Stand-in for the Leidian SDK's init settings.
package com.ld.sdk;

public class LdInfo {
    public String appSecret;
}
