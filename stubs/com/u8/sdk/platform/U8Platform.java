// Stand-in for the U8 channel SDK's platform, a login and billing service; pay answers unpaid.
package com.u8.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

public class U8Platform {
    private static final U8Platform instance = new U8Platform();
    private U8InitListener listener;

    public static U8Platform getInstance() { return instance; }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    // Plays the channel's login screen: code 4 with the account in u8.userID / u8.token, else 5.
    public void login(Activity activity) {
        UToken token = account();
        listener.onLoginResult(token == null ? 5 : 4, token);
    }

    // Plays a user who switches account in the channel's screen.
    public void switchAccount() {
        listener.onSwitchAccount(account());
    }

    private static UToken account() {
        String userID = System.getProperty("u8.userID");
        String token = System.getProperty("u8.token");
        return userID == null || token == null ? null : new UToken(userID, token);
    }

    public void logout() {
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(U8SDK.TAG, "pay " + params);
        listener.onPayResult(11, "unpaid");
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(U8SDK.TAG, "submitExtraData " + data);
    }

    // The channel has no exit screen, so the exit goes back to the game.
    public void exitSDK(U8ExitListener exitListener) {
        exitListener.onGameExit();
    }
}
