/*
 * Declares the calls a channel helper answers. These are the lifecycle and result callbacks that
 * MainActivity forwards, account and payment actions, and getters the game polls for ids and
 * flags. Generic common_fun_* and CallFunction entry points are keyed by strings.
 */
package com.dranoro.clj.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import org.json.JSONException;

/** What the Unity scripts and MainActivity call on a channel SDK's helper. */
public interface IBaseSdkHelper {
    void InitSdk(boolean isDebug);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRestart();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onConfigurationChanged(Configuration newConfig);
    void onKeyDown(int keyCode, KeyEvent event);
    /**
     * MainActivity calls this in onCreate, before any other call on the helper.
     */
    void SetActivity(Context context);
    void login();
    void SubmitLoadingLog(int i, String s);
    void logout();
    /**
     * In AskjSdkHelper, a price that is not a number drops the order without throwing, as
     * AskjSdkHelperTest shows.
     */
    void Pay(String jsonPayInfo) throws JSONException;
    void exit();
    /**
     * In AskjSdkHelper, type 1 reports a new role and type 3 an update. Types 0 and 4 do nothing,
     * and type 2 throws on text that is not JSON.
     */
    void SubmitExtraData(String strRoleInfo, int type) throws JSONException;
    String GetSdkExtension();
    String GetUserId();
    String GetSDKToken();
    String GetIdentifyId();
    void ShowAccountCenter();
    String GetDeviceId();
    int GetChannelId();
    int GetGameId();
    String GetSDKVersionCode();
    String GetUserName();
    String GetValue(String type);
    int GetSubChannelID();
    String GetSubChannelSubName();
    int IsSupportSwitchLogin();
    void switchLogin();
    void kickOff();
    int isSupportExit();
    int isSupportFunc(String funcID);
    float common_fun_float(String funcID, String key, String value);
    long common_fun_long(String funcID, String key, String value);
    void common_fun_void(String param1, String param2, String param3);
    int common_fun_int(String param1, String param2, String param3);
    double common_fun_double(String param1, String param2, String param3);
    String common_fun_string(String param1, String param2, String param3);
    void CallFunction(String funcInfo, String funcParams);
}
