// Stand-in for the aggregator host's splash callback (the plug-in never calls it).
package com.shjuhe.sdk.callback;

public interface OnSplashFinishListener {
}
