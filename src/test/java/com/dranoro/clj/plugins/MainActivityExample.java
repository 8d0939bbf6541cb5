package com.dranoro.clj.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import com.dranoro.clj.sdk.IBaseSdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts the plug-in as a phone would. It launches MainActivity through the
 * launcher intent, then calls the helper as the Unity scripts do. Unity's messages print as
 * "I/Unity: SdkManager.OnSdkMessage(...)". Run with: mvn test -Dtest=MainActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d3f0a9be21c7784");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = MainActivityTest.launch().get();

        IBaseSdkHelper sdk = activity.getSdkHelper();
        sdk.InitSdk(false);
        sdk.login();
        System.out.println("GetUserId: " + sdk.GetUserId() + ", GetSDKToken: " + sdk.GetSDKToken());
        sdk.SubmitExtraData("{\"serverID\":\"1\",\"serverName\":\"S1\",\"roleID\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":1}", 1);
        sdk.Pay("{\"cpOrderId\":\"order-1\",\"itemId\":\"gem60\",\"itemName\":\"60 gems\",\"price\":6,\"roleId\":\"1001\"}");
        System.out.println("GetDevicesInfo: " + AndroidDevicesInfo.instance().GetDevicesInfo());
        System.out.println("GetBatteryLevel: " + AndroidDevicesInfo.instance().GetBatteryLevel()
                + ", GetCpuInfo: " + AndroidDevicesInfo.GetCpuInfo());
        System.out.println("GetDeviceId: " + sdk.GetDeviceId());
        sdk.logout();
        sdk.exit();
    }
}
