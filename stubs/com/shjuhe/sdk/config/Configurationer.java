// Stand-in for the aggregator host's configuration: the host's part sets the values, the plug-in reads them.
package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {
    private static final Configurationer INSTANCE = new Configurationer();
    private static final ChannelConf CHANNEL_CONF = new ChannelConf();
    private String sdkchannel;

    public static Configurationer getInstance() {
        return INSTANCE;
    }

    public static ChannelConf getChannelConf() {
        return CHANNEL_CONF;
    }

    public String getSdkchannel() {
        return sdkchannel;
    }

    public void setSdkchannel(String sdkchannel) {
        this.sdkchannel = sdkchannel;
    }

    /** The channel's configuration; a missing key throws JSONException. */
    public static class ChannelConf {
        private final JSONObject values = new JSONObject();

        public Object getValue(String key) throws JSONException {
            return values.get(key);
        }

        public void setValue(String key, Object value) throws JSONException {
            values.put(key, value);
        }
    }
}
