/*
 * Drives AskjSdkHelper through the activity that owns it and checks its effects from log lines.
 * Messages to Unity appear under the Unity tag, calls into the channel SDK under QuickSDK, and the
 * helper's own reports under ELSDK. The SDK objects are process singletons, so tests first
 * initialize and sign out, then clear the log before acting.
 */
package com.dranoro.clj.sdk;

import static com.dranoro.clj.plugins.MainActivityTest.launch;
import static com.dranoro.clj.plugins.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.dranoro.clj.plugins.MainActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AskjSdkHelperTest {
    private static final String TO_UNITY = "SdkManager.OnSdkMessage(";
    private MainActivity activity;
    private IBaseSdkHelper helper;

    @Before
    public void launchActivity() {
        activity = launch().get();
        helper = activity.getSdkHelper();
        // Drops the lifecycle lines written by launching.
        ShadowLog.clear();
    }

    /** The SDK's account outlives a test, so each one starts signed out. */
    private void initSignedOut() {
        helper.InitSdk(false);
        // Logging out while already signed out sends nothing to Unity, so this leaves a known
        // state either way.
        helper.logout();
        ShadowLog.clear();
    }

    private static void assertUnity(String... messages) {
        String[] expected = new String[messages.length];
        // Each name m becomes SdkManager.OnSdkMessage(m), and the whole Unity log must match in
        // this order.
        for (int i = 0; i < messages.length; i++) expected[i] = TO_UNITY + messages[i] + ")";
        assertEquals(Arrays.asList(expected), logs("Unity"));
    }

    @Test
    public void initSdkInitsOnce() {
        helper.InitSdk(false);
        assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE"));
        assertTrue(logs("ELSDK").contains("InitSuccess"));
        ShadowLog.clear();
        helper.InitSdk(false);
        // A second InitSdk does not reach the SDK at all.
        assertEquals(Collections.emptyList(), logs("QuickSDK"));
    }

    @Test
    public void loginSendsSuccessAndKeepsAccount() {
        initSignedOut();
        helper.login();
        assertUnity("loginSuccess");
        assertTrue(logs("ELSDK").contains("LoginSuccess " + helper.GetUserId()));
        assertNotEquals("", helper.GetSDKToken());
    }

    @Test
    public void loginWhileSignedInSwitchesThenNextLoginIsServedOnce() {
        initSignedOut();
        helper.login();
        String firstUid = helper.GetUserId();
        String firstToken = helper.GetSDKToken();
        ShadowLog.clear();

        // While signed in, a second login reports onSwitchAccount with a new uid and token instead
        // of loginSuccess.
        helper.login();
        assertUnity("onSwitchAccount");
        String uid = helper.GetUserId();
        assertNotEquals(firstUid, uid);
        assertNotEquals(firstToken, helper.GetSDKToken());

        // The next login answers loginSuccess with the account already held, with no new switch;
        // the login after that switches again.
        helper.login();
        assertUnity("onSwitchAccount", "loginSuccess");
        assertEquals(uid, helper.GetUserId());

        helper.login();
        assertUnity("onSwitchAccount", "loginSuccess", "onSwitchAccount");
    }

    @Test
    public void logoutSendsSwitchOnlyWhenSignedIn() {
        initSignedOut();
        // Signed out, logout sends Unity nothing; signed in, it sends onSwitchAccount.
        helper.logout();
        assertUnity();
        helper.login();
        ShadowLog.clear();
        helper.logout();
        assertUnity("onSwitchAccount");
    }

    @Test
    public void payHandsOrderToSdkOrDropsItOnBadPrice() throws JSONException {
        initSignedOut();
        // Traced through: itemId 7 becomes "7", a null itemName becomes "default", price "6"
        // becomes amount 6, and count is 1.
        helper.Pay("{\"cpOrderId\":\"o1\",\"itemId\":7,\"itemName\":null,\"price\":\"6\",\"roleId\":\"r1\"}");
        assertEquals(Collections.singletonList("pay cpOrderID=o1 goodsID=7 goodsName=default count=1 amount=6 roleID=r1"),
                logs("QuickSDK"));
        // Payment answers with a failure, which the helper reports as PayFail with the order id.
        assertTrue(logs("ELSDK").get(0).startsWith("PayFail cpOrderID:o1,message:"));

        ShadowLog.clear();
        helper.Pay("{\"cpOrderId\":\"o2\",\"price\":\"six\"}");
        // A price that is not a number skips the SDK call without throwing.
        assertEquals(Collections.emptyList(), logs("QuickSDK"));
    }

    @Test
    public void submitExtraDataReportsTypesOneToThree() throws JSONException {
        initSignedOut();
        helper.SubmitExtraData("{\"serverID\":\"s1\",\"roleID\":\"r1\",\"roleName\":\"n1\",\"roleLevel\":5}", 1);
        helper.SubmitExtraData("{}", 3);
        helper.SubmitExtraData("{\"serverID\":\"s1\"}", 4);
        helper.SubmitExtraData("not json", 0);
        // Type 1 logs isCreate=true, and type 3 logs isCreate=false with "default" strings and
        // level 0 for missing keys. Types 4 and 0 log nothing, even for text that is not JSON.
        assertEquals(Arrays.asList(
                "setGameRoleInfo isCreate=true server=s1 roleID=r1 roleName=n1 level=5",
                "setGameRoleInfo isCreate=false server=default roleID=default roleName=default level=0"),
                logs("QuickSDK"));
        assertThrows(JSONException.class, () -> helper.SubmitExtraData("not json", 2));
    }

    @Test
    public void exitSendsSdkExit() {
        initSignedOut();
        helper.exit();
        assertUnity("onSdkExit");
    }

    @Test
    public void deviceIdIsTheDevicesAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // GetDeviceId returns the Android ID as set.
        assertEquals("a1b2c3d4", helper.GetDeviceId());
    }

    @Test
    public void fixedChannelAnswers() {
        // These values come back without InitSdk or login having been called.
        assertEquals(0, helper.GetChannelId());
        assertEquals(1, helper.GetGameId());
        assertEquals(134, helper.GetSubChannelID());
        assertEquals("20", helper.GetValue("age"));
        assertEquals("", helper.GetValue("sex"));
        assertEquals(1, helper.IsSupportSwitchLogin());
        assertEquals(1, helper.isSupportExit());
        assertEquals("", helper.GetSdkExtension());
        assertEquals("", helper.GetUserName());
        assertEquals(null, helper.common_fun_string("a", "b", "c"));
    }
}
