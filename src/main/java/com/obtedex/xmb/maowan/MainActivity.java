/*
 * Connects a Unity game to the U8 SDK. onCreate registers one listener, which turns the SDK's
 * init, login, account-switch, pay and logout results into log lines or into messages sent to
 * Unity through U3DInterface. Most Activity lifecycle and result callbacks pass to the SDK first,
 * then to the parent. Game-facing calls such as Login, Pay, LoginOut, Exit and the role-data
 * updates post their SDK work to the UI thread. Role and server details are read from fields
 * inherited from CommonBaseActivity, so those must hold parseable values before Pay or
 * submitExtraData runs.
 */
package com.obtedex.xmb.maowan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.obtedex.xmb.CommonBaseActivity;
import com.obtedex.xmb.MessageType;
import com.obtedex.xmb.U3DInterface;

public class MainActivity extends CommonBaseActivity
{
    // 重写父类方法，初始化SDK
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the parent Activity is set up before any SDK result
        // can arrive through this listener.
        U8Platform.getInstance().init(this, new U8InitListener() {

            public void onInitResult(int code, String msg) {
                // 初始化回调
                Print("U8SDK : init result.code:" + code + ";msg:" + msg);
                // Only codes 1 and 2 get an extra log line; any other init code is reported only
                // by the generic line above.
                switch (code) {
                    case 1:
                        Print("初始化成\ufffd?");
                        break;
                    case 2:
                        Print("初始化失\ufffd?");
                        break;
                }
            };

            // The payload is null here, unlike on a normal login, so the Unity handler for
            // ON_LOGIN must accept a missing user string.
            public void onSwitchAccount(UToken token) {
                //  这里会回调切换账号接,您可在此回调接口中处理切换账号后的相关操作
                U3DInterface.SendMessage(MessageType.ON_LOGIN, null);
            };

            public void onLoginResult(int code, final UToken token) {
                // 登陆回调
                switch (code) {
                    case 4:
                        Print("登陆成功");
                        // The token is read only on success. For example, userID 123 and token abc
                        // give "r=maowan&userID=123&token=abc".
                        String userInfo = "r=maowan&" + "userID=" + token.getUserID() + "&" + "token=" + token.getToken();
                        Print("lylx   : 登录发\ufffd?\ufffd的Userinfo==" + userInfo);
                        U3DInterface.SendMessage(MessageType.ON_LOGIN, userInfo);
                        break;
                    case 5:
                        Print("登陆失败");
                        break;
                }
            };

            public void onPayResult(int code, String msg) {
                // 支付回调
                Print("U8SDK  :pay result. code:" + code + ";msg:" + msg);
                // Pay outcomes are only logged; no message reaches Unity from this callback.
                switch (code) {
                    case 10:
                        Print("初始化成\ufffd?");
                        break;
                    case 11:
                        Print("初始化失\ufffd?");
                        break;
                    case 33:
                        Print("初始化取\ufffd?");
                        break;
                    case 34:
                        Print("初始化未知错\ufffd?");
                        break;
                    default:
                        break;
                }
            }

            public void onLogout() {
                // 注销回调
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Print("logout success");
                        U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
                    }
                });
            }
        });
    };

    public void onResume() {
        // Each forwarding override tells the SDK before calling the parent, so the SDK sees the
        // event first.
        U8SDK.getInstance().onResume();
        super.onResume();
    }

    public void onPause() {
        U8SDK.getInstance().onPause();
        super.onPause();
    }

    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the SDK receives the permission result; the parent's handler is not called.
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    };

    public void onStop() {
        U8SDK.getInstance().onStop();
        super.onStop();
    }

    public void onDestroy() {
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    public void onRestart() {
        U8SDK.getInstance().onRestart();
        super.onRestart();
    }

    public void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        U8SDK.getInstance().onStart();
        super.onStart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void Init() {
        super.Init();
        Print("init");
        // Tells the Unity side, through U3DInterface.Call, to run CheckLoginOut with the argument
        // "true" once the parent's Init has finished.
        U3DInterface.Call("CheckLoginOut", "true");
    }

    /**
     * dataType is 2 from CreateRole, 3 from UpdatePlayerInfo, and 4 from UpdateLevel and the exit
     * dialog. balance, roleCTime and zoneId must be numeric strings; otherwise parsing throws
     * NumberFormatException before the SDK is called.
     */
    private void submitExtraData(int dataType) {
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        data.setMoneyNum(Integer.parseInt(balance));
        data.setRoleCreateTime(Long.parseLong(roleCTime));
        data.setRoleID(roleId);
        data.setRoleName(roleName);
        data.setRoleLevel(roleLevel);
        data.setVip(vip);
        // The level-up time is sent in whole seconds; 1234567 ms becomes 1234.
        data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
        data.setServerID(Integer.parseInt(zoneId));
        data.setServerName(zoneName);
        U8Platform.getInstance().submitExtraData(data);
    }


    @Override
    public void Login() {
        super.Login();

        // Posted to the UI thread so the SDK login runs there no matter which thread Unity uses to
        // call Login.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                U8Platform.getInstance().login(MainActivity.this);
            }
        });
    }

    @Override
    public void Pay(final String payInfo) {
        super.Pay(payInfo);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // payInfo is space-separated. Field 0 is an integer price, field 1 is ignored, and
                // field 2 is the game order id. For "600 x ORD42", the price is 600 and the
                // extension is ORD42; fewer than three fields throws
                // ArrayIndexOutOfBoundsException.
                String[] strings = payInfo.split(" ");
                String _price = strings[0];
                String _gameOrder = strings[2];
                PayParams params = new PayParams();
                params.setBuyNum(1);
                params.setCoinNum(Integer.parseInt(balance));
                params.setExtension(_gameOrder);								// 客户游戏订单号
                params.setPrice(Integer.parseInt(_price));
                // String concatenation, not addition: a time of 1000 ms and price "600" give the
                // id "1000600".
                params.setProductId(System.currentTimeMillis() + _price);	// 商品ID
                params.setProductName("元宝");
                params.setProductDesc("购买元宝");
                params.setRoleId(roleId);
                // roleLevel is parsed to an int here but is passed unparsed to UserExtraData.
                params.setRoleLevel(Integer.parseInt(roleLevel));
                params.setRoleName(roleName);
                params.setServerId(zoneId);
                params.setServerName(zoneName);
                params.setVip(vip);
                // The callback address carries the same r value as the login user string built in
                // onLoginResult.
                params.setPayNotifyUrl("http://paycenter.example/hhsy/api/pay_callback.php?r=maowan");

                U8Platform.getInstance().pay(MainActivity.this, params);
            }
        });
    }

    @Override
    public void UpdatePlayerInfo(String uInfo) {
        super.UpdatePlayerInfo(uInfo);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                submitExtraData(3);
            }
        });
    }
    @Override
    public  void  UpdateLevel(int pLevel){
        super.UpdateLevel(pLevel);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                submitExtraData(4);
            }
        });
    }

    @Override
    public void CreateRole(String rtype) {
        super.CreateRole(rtype);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                submitExtraData(2);
            }
        });
    }

    @Override
    public void Exit(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {

                U8Platform.getInstance().exitSDK(new U8ExitListener () {
                    // The SDK calls this when the game should confirm the exit. The positive
                    // button has an empty handler, so the dialog simply closes and play goes on;
                    // being cancelable, Back also dismisses it.
                    public void onGameExit () {
                        // 游戏退出
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("退出确认");
                        builder.setMessage("主公，现在还早，要不要再玩一会？");
                        builder.setCancelable(true);
                        builder.setPositiveButton("好吧", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });
                        builder.setNeutralButton("一会再玩",new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Role data is submitted before finish and System.exit, because
                                // the process ends right after.
                                submitExtraData(4);
                                finish();
                                System.exit(0);
                            }
                        });
                        builder.show();
                    }
                });
            }
        });
    }

    @Override
    public void LoginOut()
    {
        super.LoginOut();

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The SDK's result comes back through onLogout above, which then sends ON_LOGOUT
                // to Unity.
                U8Platform.getInstance().logout();
            }
        });
    }
}
