/*
 * Pairs each message sent to the game with the name of the script method that U3DInterface calls
 * for it.
 */
package com.obtedex.xmb;

// Each message names the script method of the game that it reaches.
public enum MessageType
{
    ON_LOGIN("OnLogin"),
    ON_LOGOUT("OnLogout");

    public final String method;

    MessageType(String method) {
        this.method = method;
    }
}
