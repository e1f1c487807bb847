/*
 * Holds a Unity method name and a string payload; send() delivers them to the MISDK.mGameobject
 * object, and if Unity's native bridge is not loaded it only logs the failure.
 */
package com.altemex.utils;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityMessage
{
    private String methodName;
    private String message;
    
    public UnityMessage (String methodName, String message)
    {
        this.methodName = methodName;
        this.message = message;
    }
    
    public void send ()
    {
        assert methodName != null : "no method specified";
        try {
            UnityPlayer.UnitySendMessage(MISDK.mGameobject, methodName, message);
        } catch (UnsatisfiedLinkError e) {
            Log.v("MainActivity", "message not send, Unity not initialized");
        }
    }
}
