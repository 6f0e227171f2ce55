/*
 * Gives the game's scripts the methods they call by name. Here each one only writes its call to
 * the log under TAG. The role data is kept as strings in protected fields, so subclasses can read
 * what UpdatePlayerInfo and UpdateLevel last stored.
 */
package com.obtedex.xmb;

import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

// Base of the game's channel activities: the methods the Unity scripts call, and the role data.
public class CommonBaseActivity extends UnityPlayerActivity
{
    public static final String TAG = "xmb";

    /**
     * Each field is null until a call sets it. Numbers such as the level and the balance are kept
     * as text too.
     */
    protected String roleId, roleName, roleLevel, balance, vip, zoneId, zoneName, roleCTime;

    public void Print(String msg) {
        Log.d(TAG, msg);
    }

    public void Init() {
        Print("Init");
    }

    public void Login() {
        Print("Login");
    }

    public void Pay(String payInfo) {
        Print("Pay " + payInfo);
    }

    // uInfo is "key=value&key=value", keyed by the role fields' names.
    public void UpdatePlayerInfo(String uInfo) {
        Print("UpdatePlayerInfo " + uInfo);
        // Trace of "roleId=7&vip=&roleName=a=b": roleId gets "7", vip gets "", and roleName gets
        // "a=b", because the limit of 2 keeps later '=' signs in the value. A pair with no '='
        // also stores "". Unknown keys and an empty string change nothing, and fields left out
        // keep their old values. A null uInfo throws NullPointerException here, after the log
        // line.
        for (String pair : uInfo.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            switch (kv[0]) {
                case "roleId": roleId = value; break;
                case "roleName": roleName = value; break;
                case "roleLevel": roleLevel = value; break;
                case "balance": balance = value; break;
                case "vip": vip = value; break;
                case "zoneId": zoneId = value; break;
                case "zoneName": zoneName = value; break;
                case "roleCTime": roleCTime = value; break;
            }
        }
    }

    public void UpdateLevel(int level) {
        Print("UpdateLevel " + level);
        // Stores the level as decimal text, so 5 becomes "5".
        roleLevel = String.valueOf(level);
    }

    public void CreateRole(String rtype) {
        Print("CreateRole " + rtype);
    }

    public void Exit() {
        Print("Exit");
    }

    public void LoginOut() {
        Print("LoginOut");
    }
}
