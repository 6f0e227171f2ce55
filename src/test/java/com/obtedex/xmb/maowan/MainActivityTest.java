/*
 * Checks MainActivity through the log tags. "Unity" shows what the game received, "U8SDK" shows
 * what the platform was given, and "xmb" holds the activity's own lines. JUnit builds a new test
 * object for each test, so every test gets a fresh activity. Robolectric clears ShadowLog between
 * tests, so assertEquals on a whole log sees only that test's lines. The account that a login
 * returns is set with the u8.userID and u8.token system properties.
 */
package com.obtedex.xmb.maowan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.u8.sdk.platform.U8Platform;

import java.security.Permission;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// MainActivity started as GameExample starts it; each test reads the stand-ins' logs.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Sets all eight role fields, so later submissions have every value.
     */
    private static final String INFO =
            "roleId=7&roleName=Li&roleLevel=3&balance=100&vip=1&zoneId=2&zoneName=S2&roleCTime=1700000000";
    /**
     * The order of the keys follows the order in which MainActivity calls the UserExtraData
     * setters. The text stops at "roleLevelUpTime=", so contains() matches whatever time follows
     * it.
     */
    private static final String ROLE =
            "moneyNum=100, roleCreateTime=1700000000, roleID=7, roleName=Li, roleLevel=%s, vip=1, roleLevelUpTime=";

    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).create().start().resume();
    private final MainActivity activity = controller.get();

    /**
     * Each message is followed by "\n", so a tag with no entries gives "".
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void startInitialisesTheSdk() {
        // The init result is logged while the activity is being created, before any game call.
        assertTrue(log("xmb").startsWith("U8SDK : init result.code:1;"));
    }

    @Test
    public void initAsksTheGameToCheckLoginOut() {
        activity.Init();
        // Init's only effect on the game is this one message.
        assertEquals("SDKManager.CheckLoginOut(true)\n", log("Unity"));
    }

    @Test
    public void loginSendsTheAccountToTheGameAndAFailureNothing() {
        // With no account properties set, login answers code 5. The activity logs a failure and
        // sends the game nothing.
        activity.Login();
        assertEquals("", log("Unity"));
        assertTrue(log("xmb").contains("登陆失败"));

        System.setProperty("u8.userID", "42");
        System.setProperty("u8.token", "abc");
        activity.Login();
        // The properties are cleared so that later tests see no account.
        System.clearProperty("u8.userID");
        System.clearProperty("u8.token");
        // The whole Unity log holds this one line, which shows that the failed login sent nothing.
        assertEquals("SDKManager.OnLogin(r=maowan&userID=42&token=abc)\n", log("Unity"));
    }

    @Test
    public void switchedAccountSendsALoginWithNoMessage() {
        // No account is set, so the switch passes a null token. The game still gets OnLogin, with
        // a null message.
        U8Platform.getInstance().switchAccount();
        assertEquals("SDKManager.OnLogin(null)\n", log("Unity"));
    }

    @Test
    public void logoutReachesTheGame() {
        activity.LoginOut();
        assertEquals("SDKManager.OnLogout(null)\n", log("Unity"));
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        activity.UpdatePlayerInfo(INFO);
        // "6 x ORDER-1" becomes price 6 and extension ORDER-1. The productId is 13 digits followed
        // by the price, and the role and server come from INFO.
        activity.Pay("6 x ORDER-1");
        assertTrue(log("U8SDK").matches("(?s).*pay PayParams\\{buyNum=1, coinNum=100, extension=ORDER-1, price=6, "
                + "productId=\\d{13}6, productName=元宝, productDesc=购买元宝, roleId=7, roleLevel=3, roleName=Li, "
                + "serverId=2, serverName=S2, vip=1, payNotifyUrl=http://paycenter.example/.*"));
        // The platform's pay always answers code 11, and the activity logs that code.
        assertTrue(log("xmb").contains("pay result. code:11;"));

        // An order without a third part throws ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> activity.Pay("6 x"));
    }

    @Test
    public void playerInfoIsStoredAndSubmitted() {
        // Before UpdatePlayerInfo has filled the role fields, CreateRole throws. The game must
        // send the player info first.
        assertThrows(NumberFormatException.class, () -> activity.CreateRole("warrior"));
        activity.UpdatePlayerInfo(INFO);
        // UpdatePlayerInfo itself submits the role, with dataType 3.
        assertTrue(log("U8SDK").contains("submitExtraData UserExtraData{dataType=3, " + String.format(ROLE, 3)));
    }

    @Test
    public void levelUpUpdatesTheLevel() {
        activity.UpdatePlayerInfo(INFO);
        activity.UpdateLevel(5);
        // A level-up submits dataType 4 with the new level, "5".
        assertTrue(log("U8SDK").contains("{dataType=4, " + String.format(ROLE, 5)));
    }

    @Test
    public void roleCreatedIsSubmitted() {
        activity.UpdatePlayerInfo(INFO);
        activity.CreateRole("warrior");
        // Creating a role submits dataType 2 with the stored data.
        assertTrue(log("U8SDK").contains("{dataType=2, " + String.format(ROLE, 3)));
    }

    @Test
    public void exitAsksBeforeEndingTheProcess() {
        activity.UpdatePlayerInfo(INFO);
        activity.Exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle());
        // The positive button only closes the dialog. The activity keeps running and nothing is
        // submitted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's handling is posted to the main looper, so the looper must run before the
        // results are checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(log("U8SDK").contains("dataType=4"));

        activity.Exit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button's handling, which reaches System.exit, runs only when the looper runs
        // below. That is why the manager is installed first.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        System.setSecurityManager(new SecurityManager() {
            // The empty override lets installing the manager and all other checks pass. Only the
            // exit is blocked.
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                // The exception turns System.exit into something the test can catch, so the test
                // JVM keeps running.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class,
                    () -> shadowOf(getMainLooper()).idle()).getMessage());
        } finally {
            // Removed in finally so that later tests can exit normally.
            System.setSecurityManager(null);
        }
        // Before exiting, the activity finished itself and submitted dataType 4.
        assertTrue(activity.isFinishing());
        assertTrue(log("U8SDK").contains("{dataType=4, "));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.pause().stop().restart().newIntent(new Intent("next"));
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.destroy();
        assertEquals("onStart\nonResume\nonPause\nonStop\nonRestart\nonStart\nonNewIntent Intent { act=next }\n"
                + "onActivityResult 1 2 null\nonRequestPermissionResult 3 [p] [0]\nonDestroy\n", log("U8SDK"));
    }
}
