/*
 * Adapts a host Activity's lifecycle to the ZYSDK lifecycle. Each forwarding override passes the
 * Activity captured at construction, plus any request codes, intents, permission results or
 * configuration, to the matching ZYSDK.getLifecycle() method. onCreate, finish and the four
 * startActivity overrides have empty bodies, so those calls reach neither the SDK nor anything
 * else here.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.shjuhe.sdk.plugin.IPluginActivity;
import com.zhangyou.sdk.ZYSDK;

public class PriveViaActivity extends IPluginActivity {


    /**
     * The wrapped Activity, also handed to the superclass constructor; every SDK call in this
     * class passes this reference rather than anything taken from the superclass.
     */
    private Activity activity;

    public PriveViaActivity(Activity ctx) {
        super(ctx);
        this.activity = ctx;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        ZYSDK.getLifecycle().onStart(activity);

    }

    @Override
    public void onRestart() {
        ZYSDK.getLifecycle().onRestart(activity);
    }

    @Override
    public void onResume() {
        ZYSDK.getLifecycle().onResume(activity);
    }

    @Override
    public void onPause() {
        ZYSDK.getLifecycle().onPause(activity);
    }

    @Override
    public void onStop() {
        ZYSDK.getLifecycle().onStop(activity);
    }

    @Override
    public void onDestroy() {
        ZYSDK.getLifecycle().onDestroy(activity);
    }

    @Override
    public void finish() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZYSDK.getLifecycle().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        ZYSDK.getLifecycle().onNewIntent(activity, intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass handles the permission result before ZYSDK receives the same arguments;
        // this is the only callback override here that calls super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZYSDK.getLifecycle().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ZYSDK.getLifecycle().onConfigurationChanged(activity, newConfig);
    }

}
