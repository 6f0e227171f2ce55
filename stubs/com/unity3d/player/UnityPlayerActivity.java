// Stand-in for the Unity engine's UnityPlayerActivity, the activity that the engine gives a game.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    /**
     * Unity's own onCreate also builds a UnityPlayer view and shows it, while this one only
     * records the activity.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
