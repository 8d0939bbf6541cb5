/*
 * Hosts the Unity player and binds one channel SDK helper to it. onCreate builds the helper and
 * initializes the shared device-info object, getSdkHelper hands the helper to callers, and
 * UnitySendMessage routes text back to one scene object. Every lifecycle, intent, result,
 * permission, configuration and key callback is passed on to the helper, after super while
 * starting up and before super while shutting down.
 */
package com.dranoro.clj.plugins;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dranoro.clj.sdk.AskjSdkHelper;
import com.dranoro.clj.sdk.IBaseSdkHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity. It owns the channel SDK's helper, which the Unity scripts reach
 * through getSdkHelper() on the current activity, and forwards its lifecycle to it.
 */
public class MainActivity extends UnityPlayerActivity {
    // The scene object and method that receive the helper's messages.
    private static final String UNITY_GAME_OBJECT = "SdkManager";
    private static final String UNITY_METHOD = "OnSdkMessage";

    /**
     * Set only in onCreate; every override below dereferences it, so none of them may run before
     * onCreate.
     */
    private IBaseSdkHelper sdkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and bound to this activity before super.onCreate, so getSdkHelper already returns
        // a usable helper while the base activity sets itself up.
        sdkHelper = new AskjSdkHelper();
        sdkHelper.SetActivity(this);
        super.onCreate(savedInstanceState);
        // Initializes the shared instance that AndroidDevicesInfo.instance() returns, with this
        // activity as its context.
        AndroidDevicesInfo.instance().Init(this);
    }

    public IBaseSdkHelper getSdkHelper() {
        return sdkHelper;
    }

    public void UnitySendMessage(String msg) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, UNITY_METHOD, msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkHelper.onResume();
    }

    @Override
    protected void onPause() {
        sdkHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdkHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdkHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkHelper.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper's handling cannot consume the key: the return value comes only from super.
        sdkHelper.onKeyDown(keyCode, event);
        return super.onKeyDown(keyCode, event);
    }
}
