// Stand-in for the aggregator host's activity hook: the host calls these with its activity's events.
package com.shjuhe.sdk.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class IPluginActivity {
    public IPluginActivity(Activity activity) {
    }

    public void onCreate() {}

    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void finish() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent i) {}

    public void startActivityForResult(Intent i, int c) {}

    public void startActivityForResult(Intent i, int c, Bundle b) {}

    public void startActivity(Intent i) {}

    public void startActivity(Intent i, Bundle b) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void onConfigurationChanged(Configuration newConfig) {}
}
