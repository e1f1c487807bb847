// Stand-in for the Unity engine's UnityPlayerActivity: a plain activity that makes itself
// UnityPlayer.currentActivity, as the engine's does, so that the game's Java side runs.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unity's own activity also creates and shows the player view here.
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
