/*
 * Checks AndroidDevicesInfo under Robolectric against what the emulated device is set to. It
 * covers the JSON device summary and the UDID, taken from the phone-state device id, a cached
 * preference or the Android ID. It also covers the MAC address with its fallbacks, the battery
 * level from the sticky broadcast, and CPU facts read from the host's /proc and /sys files. Each
 * test launches MainActivity so the shared instance is already initialized, and shadows set
 * permissions, settings and system services before the calls.
 */
package com.dranoro.clj.plugins;

import static com.dranoro.clj.plugins.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AndroidDevicesInfoTest {
    private static final String MAC_FILE = "/sys/class/net/wlan0/address";
    private MainActivity activity;
    private AndroidDevicesInfo info;

    @Before
    public void launchActivity() {
        // Launching runs MainActivity.onCreate, which initializes the same instance() used here.
        activity = launch().get();
        info = AndroidDevicesInfo.instance();
    }

    private void grantPhoneState() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void putAndroidId(String id) {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /**
     * Returns null for an absent file, so the expectations follow whatever the machine running the
     * tests has.
     */
    private static String firstLine(String path) throws IOException {
        if (!new File(path).exists()) return null;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        }
    }

    @Test
    public void devicesInfoJson() throws Exception {
        JSONObject json = new JSONObject(info.GetDevicesInfo());
        // Fields are joined by '#' with one '#' trailing, as in brand#model#name#cores#rate#.
        assertEquals(Build.BRAND + "#" + Build.MODEL + "#" + AndroidDevicesInfo.GetCpuName() + "#"
                + AndroidDevicesInfo.GetCpuCoresNum() + "#" + AndroidDevicesInfo.GetCpuRate() + "#",
                json.getString("device_model"));
        assertEquals(Build.VERSION.RELEASE, json.getString("os_ver"));
        assertEquals(info.GetMacAddress(), json.getString("mac_addr"));
        // Empty because this test grants no READ_PHONE_STATE.
        assertEquals("", json.getString("udid"));
        assertEquals(2, json.getInt("group_id"));
        assertEquals("android", json.getString("os_name"));
    }

    @Test
    public void udidNeedsPhoneStatePermissionAndPrefersDeviceIdThenCache() {
        putAndroidId("a1b2c3d4");
        assertEquals("", info.getUDID());

        grantPhoneState();
        // With the permission but no telephony device id, both overloads return the id stored in
        // this preference file.
        activity.getSharedPreferences("gank_device_id.xml", Context.MODE_PRIVATE).edit()
                .putString("gank_device_id", "cached-id").commit();
        assertEquals("cached-id", info.getUDID());
        assertEquals("cached-id", info.getUDID(activity));

        // A telephony device id, once set, takes precedence over the cached one.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", info.getUDID());
        assertEquals("356938035643809", info.getUDID(activity));
    }

    @Test
    public void udidFromAndroidIdIsCached() throws Exception {
        grantPhoneState();
        putAndroidId("a1b2c3d4");
        // A name-based UUID of the Android ID's UTF-8 bytes.
        String expected = UUID.nameUUIDFromBytes("a1b2c3d4".getBytes("utf8")).toString();
        assertEquals(expected, info.getUDID(activity));
        // Changing the Android ID after the first lookup leaves the answer unchanged, so the first
        // result is kept.
        putAndroidId("ffff0000");
        assertEquals(expected, info.getUDID());
    }

    @Test
    public void udidFallsBackToAndroidIdWhenTheDeviceIdIsRefused() throws Exception {
        grantPhoneState();
        putAndroidId("a1b2c3d4");
        // Robolectric then refuses getDeviceId with a SecurityException, and the code falls back
        // to the Android ID.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        String expected = UUID.nameUUIDFromBytes("a1b2c3d4".getBytes("utf8")).toString();
        // Both a fresh instance and the shared one give the Android-ID UUID.
        assertEquals(expected, new AndroidDevicesInfo().getUDID(activity));
        assertEquals(expected, info.getUDID());
    }

    @Test
    public void udidForTheBrokenAndroidIdIsRandomButKept() {
        grantPhoneState();
        // For this Android ID value the result is a random 36-character UUID string, and later
        // calls return the same one.
        putAndroidId("9774d56d682e549c");
        String first = info.getUDID();
        assertEquals(36, first.length());
        assertEquals(first, info.getUDID());
    }

    @Test
    public void macAddressFromWifiElseWlan0ElsePlaceholder() throws IOException {
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setConnectionInfo(connection);
        shadowOf(connection).setMacAddress("a4:5e:60:d1:22:7f");
        assertEquals("a4:5e:60:d1:22:7f", info.GetMacAddress());

        String wlan0 = firstLine(MAC_FILE);
        String expected = wlan0 != null ? wlan0 : AndroidDevicesInfo.DEFAULT_MAC_ADDRESS;
        // An empty Wi-Fi MAC, and DEFAULT_MAC_ADDRESS itself, both fall through to the wlan0 file
        // and then to DEFAULT_MAC_ADDRESS.
        shadowOf(connection).setMacAddress("");
        assertEquals(expected, info.GetMacAddress());
        shadowOf(connection).setMacAddress(AndroidDevicesInfo.DEFAULT_MAC_ADDRESS);
        assertEquals(expected, info.GetMacAddress());
    }

    @Test
    public void batteryLevelIsFullUntilTheStickyBroadcast() {
        AndroidDevicesInfo beforeAnyBroadcast = new AndroidDevicesInfo();
        beforeAnyBroadcast.Init(activity);
        // Before any battery broadcast the level reads 100.
        assertEquals(100f, beforeAnyBroadcast.GetBatteryLevel(), 0f);

        // Level 37 with scale 200 reads as 37, not 18.5, so the scale extra is ignored. Idling the
        // looper delivers the broadcast to both the fresh instance and the shared one.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 200));
        ShadowLooper.idleMainLooper();
        assertEquals(37f, beforeAnyBroadcast.GetBatteryLevel(), 0f);
        assertEquals(37f, info.GetBatteryLevel(), 0f);
    }

    @Test
    public void cpuStatics() throws IOException {
        assertEquals(firstLine("/proc/cpuinfo").split(":\\s+", 2)[1], AndroidDevicesInfo.GetCpuName());
        // Only names cpu0 to cpu9 match, so a tenth core directory would not be counted.
        String[] cores = new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]"));
        assertEquals(cores.length, AndroidDevicesInfo.GetCpuCoresNum());
        String minFreq = firstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
        // A missing min-frequency file means 0.
        assertEquals(minFreq != null ? Integer.parseInt(minFreq.trim()) : 0, AndroidDevicesInfo.GetCpuRate());
        assertEquals(Build.BOARD, AndroidDevicesInfo.GetCpuInfo());
        assertEquals("", AndroidDevicesInfo.GetGpuName());
    }
}
