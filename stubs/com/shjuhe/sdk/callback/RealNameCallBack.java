// Stand-in for the aggregator host's real-name callback (the plug-in never calls it).
package com.shjuhe.sdk.callback;

public interface RealNameCallBack {
}
