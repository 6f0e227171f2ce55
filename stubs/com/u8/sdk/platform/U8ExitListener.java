// Stand-in for the U8 channel SDK's exit listener: the SDK hands the exit back to the game.
package com.u8.sdk.platform;

public interface U8ExitListener {
    void onGameExit();
}
