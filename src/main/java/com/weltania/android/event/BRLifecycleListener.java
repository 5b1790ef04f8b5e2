/*
 * Listener type that a channel adds through addOnLifecycleListener. Registering it with the
 * application delivers only the inherited callbacks. The three extra calls declared here reach a
 * listener only when some code invokes them directly.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * An activity's lifecycle, plus the calls that Application.ActivityLifecycleCallbacks does not
 * carry.
 */
public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfiguration(Configuration newConfig);
}
