/*
 * Delivers strings to the Unity scene. Every call goes to the single RECEIVER object, and the
 * method comes either from a MessageType or from the caller.
 */
package com.obtedex.xmb;

import com.unity3d.player.UnityPlayer;

public class U3DInterface
{
    // The game object in the Unity scene whose scripts receive the Java side's messages.
    public static final String RECEIVER = "SDKManager";

    public static void SendMessage(MessageType type, String msg) {
        Call(type.method, msg);
    }

    public static void Call(String method, String arg) {
        UnityPlayer.UnitySendMessage(RECEIVER, method, arg);
    }
}
