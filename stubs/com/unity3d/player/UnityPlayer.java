// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here: there are no game scripts
// to deliver to, so each message is logged, and a run shows what the game received.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
