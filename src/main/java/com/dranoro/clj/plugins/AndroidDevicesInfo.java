/*
 * Collects hardware and identity details of the Android device and packs them into one JSON
 * string. One shared instance, obtained through instance(), is bound to a Context by Init, which
 * also registers a receiver that keeps the latest battery level in power. The ID, MAC and signal
 * methods read that Context, so Init has to run before them. GetDevicesInfo builds the JSON from
 * Build fields and the static CPU probes, which read /proc and /sys files and return null, 1 or 0
 * when those reads fail. getUDID stores a derived identifier in private shared preferences so that
 * later calls reuse it.
 */
package com.dranoro.clj.plugins;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Process-wide singleton. Init must run before GetDevicesInfo, getUDID() or GetMacAddress, because
 * each of them dereferences mContext.
 */
public class AndroidDevicesInfo{
  /**
   * Preferences file and key under which both getUDID overloads store the identifier they derive,
   * so the next call reads it back instead of deriving it again.
   */
  protected static final String PREFS_FILE = "gank_device_id.xml";
  protected static final String PREFS_DEVICE_ID = "gank_device_id";
  /**
   * Last identifier produced by either getUDID overload; each call overwrites it, and a denied
   * phone-state permission leaves it as "".
   */
  protected String uuid;
  private Context mContext;
  /**
   * Holds 100 until the first battery broadcast arrives, then the raw "level" extra.
   */
  float power = 100;
  private static AndroidDevicesInfo _instance;
  private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "level" extra sets power to 0.
            power = intent.getIntExtra("level", 0);
        }
  };
  TelephonyManager Tel;
  String goName;
  // 获取MAC地址
  public static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
  private String mMacAddress = DEFAULT_MAC_ADDRESS;
  /**
   * Created on the first call; every later call returns the same object.
   */
  public static AndroidDevicesInfo instance(){
       if (_instance == null){
            _instance = new AndroidDevicesInfo();
       }
      return _instance;
  }
  /**
   * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
   * state to the receiver at once and power is filled without waiting for a change.
   */
  public void Init(Context context){
    mContext = context;
    mContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  /**
   * device_model joins six fields with '#'; for example brand "Acme", model "X1", CPU name
   * "ARMv7", 4 cores and minimum frequency 300000 give "Acme#X1#ARMv7#4#300000#", with a trailing
   * '#' because GetGpuName returns "". group_id is always 2 and os_name always "android"; the key
   * order in the output is not set by this code.
   */
  public String GetDevicesInfo() {
      Log.d("GetDevicesInfo","GetDevicesInfo");
      Map<String,Object> devices_info = new HashMap<String,Object>();
      String brand = Build.BRAND;
      String model = Build.MODEL;
      String udid = getUDID();
      String device_model = brand + "#" + model  + "#" + GetCpuName() + "#" + GetCpuCoresNum() + "#" + GetCpuRate() + "#" + GetGpuName();
      devices_info.put("device_model",device_model);
      devices_info.put("os_ver",android.os.Build.VERSION.RELEASE);
      devices_info.put("mac_addr",GetMacAddress());
      devices_info.put("udid",udid);
      devices_info.put("group_id",2);
      devices_info.put("os_name","android");
      return new JSONObject(devices_info).toString();
  }
  /**
   * Tries sources in order: the telephony device ID, then the stored preference, then a UUID
   * derived from the Android ID, then one derived from the device ID, and last a random UUID. The
   * value derived after the preference lookup is written back to preferences.
   */
  public String getUDID() {
        // 没有读取手机状态的权限时返回空
 if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED){
        uuid="";
     return "";
 }

        // 1、获取设备唯一号码作为唯一ID
        try {
         // Any exception from the telephony lookup is swallowed and treated as having no device
         // ID.
         TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
         uuid = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            uuid=null;
        }
        // Preferences are only consulted when the telephony lookup gave null.
        if (uuid == null) {
            SharedPreferences sharedPreferences = mContext.getApplicationContext().getSharedPreferences(
            PREFS_FILE, Context.MODE_PRIVATE);
            String id = sharedPreferences.getString(PREFS_DEVICE_ID, null);
            if (id != null) {
                // 如果sharedPreferences有缓存键值存在，直接读取返回
                uuid = id;
            } else {
         // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same Android ID always yields
         // the same UUID string. The result is saved with commit(), which writes synchronously.
         String androidId = Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID);
        try {
        // 过滤掉固定不变的ANDROID_ID
         if (!"9774d56d682e549c".equals(androidId)) {
             uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
         } else {
               String deviceId = ((TelephonyManager) mContext
         .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
             // A random UUID is stable only because it is saved to preferences right after;
             // clearing app data would give a new one.
             uuid = (deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString(): UUID.randomUUID().toString());
                  }
      }   catch (UnsupportedEncodingException e) {
         // An encoding failure is rethrown unchecked rather than returned as an empty ID.
         throw new RuntimeException(e);
       }
              // 再将设备UUID缓存到本地，下次直接读取
            sharedPreferences.edit().putString(PREFS_DEVICE_ID, uuid).commit();
            }
    }
       return uuid;
   }
  /**
   * Same fallback chain, but it uses the given Context instead of mContext, so it works before
   * Init. It skips the permission check and catches only SecurityException from the first lookup.
   * It is synchronized on this instance, unlike the no-argument overload.
   */
  public synchronized String getUDID(Context context) {
        try {
          uuid= ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            uuid = null;
        }
        if (uuid == null) {
               SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(
                       PREFS_FILE, Context.MODE_PRIVATE);
             String id = sharedPreferences.getString(PREFS_DEVICE_ID, null);
                if (id != null) {
                          // 如果sharedPreferences有缓存键值存在，直接读取返回
                         uuid = id;
                 } else {
                    String androidId = Secure.getString(context.getContentResolver(),
                        Secure.ANDROID_ID);

         try {
                     // 过滤掉固定不变的ANDROID_ID
                       if (!"9774d56d682e549c".equals(androidId)) {
                             uuid = UUID.nameUUIDFromBytes(
                                     androidId.getBytes("utf8")).toString();
                     } else {
                           String deviceId = ((TelephonyManager) context
                                  .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                          uuid = (deviceId != null ? UUID.nameUUIDFromBytes(
                                   deviceId.getBytes("utf8")).toString() : UUID
                                .randomUUID().toString());
                        }
                  } catch (UnsupportedEncodingException e) {
                         throw new RuntimeException(e);
               }
                // 再将设备UUID缓存到本地，下次直接读取
                        sharedPreferences.edit()
                             .putString(PREFS_DEVICE_ID, uuid).commit();
                }
          }

            return uuid;
        }

  /**
   * Returns the raw level extra as delivered, not scaled by the broadcast's scale extra.
   */
  public float GetBatteryLevel(){
      return power;
  }
  /**
   * Returns the text after the first colon of the first /proc/cpuinfo line; for "Processor\t:
   * ARMv7 rev 4" it returns "ARMv7 rev 4". A missing or unreadable file gives null.
   */
  public static String GetCpuName(){
    try{
       FileReader fr = new FileReader("/proc/cpuinfo");
       BufferedReader br = new BufferedReader(fr);
       String text = br.readLine();
       // Limit 2 keeps any later colons inside the returned value.
       String[] array = text.split(":\\s+", 2);
    try{
          br.close();
       }catch (IOException e) {
         e.printStackTrace();
       }
    return array[1];
    } catch (FileNotFoundException e) {
    e.printStackTrace();
    } catch (IOException e) {
    e.printStackTrace();
    }
    return null;
    }
    /**
     * Not used by GetDevicesInfo.
     */
    public static String GetCpuInfo() {
          return android.os.Build.BOARD;
    }
    /**
     * Counts entries in /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so cpu0
     * to cpu3 give 4 and names like cpufreq or cpuidle are skipped. Only cpu0 to cpu9 can match,
     * so the count never exceeds 10. A null listing or any other exception yields 1.
     */
    public static int GetCpuCoresNum() {
    //Private Class to display only CPU devices in the directory listing
         class CpuFilter implements FileFilter {
          @Override
         public boolean accept(File pathname) {
         //Check if filename is "cpu", followed by a single digit number
          if(Pattern.matches("cpu[0-9]", pathname.getName())) {
           return true;
        }
        return false;
       }
    }
      try {
    //Get directory containing CPU info
        File dir = new File("/sys/devices/system/cpu/");
    //Filter to only list the devices we care about
    File[] files = dir.listFiles(new CpuFilter());
          //Return the number of cores (virtual CPU devices)
          return files.length;
    } catch(Exception e) {
    //Print exception
      e.printStackTrace();
     return 1;
      }
    }
     // 获取CPU最小频率
    public static int GetCpuRate(){
    // Reads cpu0's minimum frequency from sysfs, which the kernel reports in kHz; a missing or
    // unreadable file gives 0.
    FileReader fileReader = null;
     BufferedReader bufferedReader = null;
     try {
       fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
       bufferedReader = new BufferedReader(fileReader);
       // trim removes the trailing newline that parseInt would reject.
       return Integer.parseInt(bufferedReader.readLine().trim());
         } catch (FileNotFoundException e) {
     e.printStackTrace();
     } catch (IOException e) {
     e.printStackTrace();
     } finally {
     // Both readers are closed in finally whether parsing returned or threw.
     if (fileReader != null) {
    try {
       fileReader.close();
      } catch (IOException e) {
      e.printStackTrace();
     }
     }
     if (bufferedReader != null) {
    try {
        bufferedReader.close();
     } catch (IOException e) {
        e.printStackTrace();
     }
      }
     }
   return 0;
     }
/**
 * Starts from the MAC that WifiManager reports. When that is empty or equals DEFAULT_MAC_ADDRESS,
 * it reads wlan0's sysfs address instead. An IOException from that read, including a missing file,
 * puts the default back.
 */
public String GetMacAddress(){
                   WifiManager wifiMan =
                   (WifiManager)mContext
                        .getSystemService(Context.WIFI_SERVICE);
               String result = DEFAULT_MAC_ADDRESS;
               if(wifiMan != null)
               {
                   WifiInfo wifiInf = wifiMan.getConnectionInfo();
                   if ( wifiInf != null )
                   {
                      result = wifiInf.getMacAddress();
                   }
               }
               if(result.isEmpty() || DEFAULT_MAC_ADDRESS.equals(result)){
                   try{
                   result= getWlan0MacAddr();
                   }catch (IOException e){
                      e.printStackTrace();
                      result = DEFAULT_MAC_ADDRESS;
                   }
               }
               return result;
   }
  private static final String WLAN0_MAC_ADDR = "/sys/class/net/wlan0/address";

  /**
   * Returns the first line of the wlan0 address file. A missing file throws FileNotFoundException
   * to the caller, and a failed read returns DEFAULT_MAC_ADDRESS.
   */
  private String getWlan0MacAddr() throws IOException{
        BufferedReader brStrm = new BufferedReader(new FileReader(WLAN0_MAC_ADDR), 256);
        try {
            return brStrm.readLine();
        }catch (IOException e) {
           e.printStackTrace();
        }finally {
          brStrm.close();
        }
       return DEFAULT_MAC_ADDRESS;
   }
  /**
   * Maps RSSI onto five buckets 0 to 4 with calculateSignalLevel, or returns -1 when there is no
   * BSSID, meaning Wi-Fi is not connected.
   */
  private float GetSignalStrength(){
     //获取到对应wifi的相关信息
     WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
     WifiInfo wifiConnectedInfo = wifiManager.getConnectionInfo();
     //判断是否已经连接wifi
     int level = -1;
     if (wifiConnectedInfo.getBSSID() != null) {
        //计算信号强度,转化为5个等级
    level = WifiManager.calculateSignalLevel(wifiConnectedInfo.getRssi(), 5);
       }
    Log.i("cw", "信号强度为：" + level);
    return level;
}
  /**
   * Always empty, which is why device_model ends in '#'.
   */
  public static String GetGpuName(){
      return "";
  }
}
