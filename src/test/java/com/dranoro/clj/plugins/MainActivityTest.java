/*
 * Shares launch and logs with the other test classes. In one pass it checks that launching wires
 * up the helper, the device-info battery receiver and the lifecycle forwarding, and that the SDK's
 * exit reaches Unity as a logged message.
 */
package com.dranoro.clj.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.dranoro.clj.sdk.AskjSdkHelper;
import com.dranoro.clj.sdk.IBaseSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Launches MainActivity as the launcher does: through the manifest's launcher intent. */
    public static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume, so the helper's lifecycle
        // log lines already exist when it returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void launchJoinsHelperDevicesInfoSdkAndUnity() {
        // Cleared first so that log lines from earlier tests cannot satisfy the assertions.
        ShadowLog.clear();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        IBaseSdkHelper helper = activity.getSdkHelper();
        assertTrue(helper instanceof AskjSdkHelper);
        assertTrue(logs("QuickSDK").containsAll(Arrays.asList("onStart", "onResume")));

        // No scale extra is sent, and the level still reads as 55.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55));
        ShadowLooper.idleMainLooper();
        assertEquals(55f, AndroidDevicesInfo.instance().GetBatteryLevel(), 0f);

        helper.InitSdk(false);
        helper.exit();
        // UnitySendMessage calls show up here as log lines under the Unity tag.
        assertTrue(logs("Unity").contains("SdkManager.OnSdkMessage(onSdkExit)"));

        // Tearing down must reach the helper, whose SDK logs each step under QuickSDK.
        controller.pause().stop().destroy();
        assertTrue(logs("QuickSDK").containsAll(Arrays.asList("onPause", "onStop", "onDestroy")));
    }
}
