// Stand-in for the Unity engine's UnityPlayer: it holds the running activity and logs each message
// sent to the game's scripts (tag "Unity") instead of delivering it to the engine.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Unity would instead call methodName on the named GameObject, with message as its
        // argument.
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
