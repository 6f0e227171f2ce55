// Stand-in for the U8 channel SDK's lifecycle entry: each call is logged with what it got.
package com.u8.sdk;

import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class U8SDK {
    public static final String TAG = "U8SDK";
    private static final U8SDK instance = new U8SDK();

    public static U8SDK getInstance() { return instance; }

    /**
     * These calls only log, while the SDK's U8SDK passes each lifecycle call on to the activity
     * callbacks that channel plugins register.
     */
    public void onStart() { Log.i(TAG, "onStart"); }
    public void onResume() { Log.i(TAG, "onResume"); }
    public void onPause() { Log.i(TAG, "onPause"); }
    public void onStop() { Log.i(TAG, "onStop"); }
    public void onRestart() { Log.i(TAG, "onRestart"); }
    public void onDestroy() { Log.i(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
