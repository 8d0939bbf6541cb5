/*
 * Adapts the game's IBaseSdkHelper calls to a third-party login and payment SDK for a MainActivity
 * host. SetActivity must run before InitSdk, because InitSdk and every later call use the stored
 * activity. InitSdk registers one listener per SDK event, starts SDK initialisation on the UI
 * thread and forwards onCreate. The listeners keep the user ID and token and report results to the
 * game through the activity's UnitySendMessage with fixed event names. login, logout, Pay and
 * SubmitExtraData post their SDK calls to the UI thread, lifecycle callbacks pass straight
 * through, and most query methods return fixed values.
 */
package com.dranoro.clj.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.dranoro.clj.plugins.MainActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class AskjSdkHelper implements IBaseSdkHelper {
    private MainActivity _context;
    /**
     * _userId and _token stay "" until a login or account-switch listener fills them, and
     * GetUserId and GetSDKToken return them as they are.
     */
    private String _userId = "";
    private String _token = "";
    private boolean _agree = false;
    /**
     * Set when an account switch succeeds and cleared by the next login(), which then reports
     * success without a new SDK login.
     */
    private boolean _switch = false;
    private boolean _init = false;

    @Override
    public void InitSdk(boolean isDebug) {
        // Only the first call registers listeners and initialises; repeat calls return at once.
        if (_init) return;
        _init = true;
        QuickSDK.getInstance().setIsLandScape(true);
        // Each setter returns the object the next setter is called on, so all six listeners
        // register in one chain.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
              @Override
              public void onFailed(String code, String message) {
                  Log.i("ELSDK","InitFail " + code);
              }
              @Override
              public void onSuccess() {
                  Log.i("ELSDK","InitSuccess");
              }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null userInfo is ignored, so the game gets no message for that login.
                if(userInfo != null) {
                  _userId = userInfo.getUID();
                  _token = userInfo.getToken();
                  _context.UnitySendMessage("loginSuccess");
                  Log.i("ELSDK","LoginSuccess " + _userId);
                }
            }
            @Override
            public void onFailed(String code, String message) {
                Log.i("ELSDK","LoginFail " + code);
                _context.UnitySendMessage("loginFail");
            }
            // Cancelling login only logs; the game is sent nothing.
            @Override
            public void onCancel() {
                Log.i("ELSDK","LoginCancel");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.i("ELSDK","LogoutSuccess");
                // Logout success is reported with the same "onSwitchAccount" event as a successful
                // switch.
                _context.UnitySendMessage("onSwitchAccount");
            }
            @Override
            public void onFailed(String code, String message) {
                Log.i("ELSDK","LogoutFail " + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The new account's ID and token replace the old ones, and _switch makes the
                // game's next login() succeed without calling the SDK again.
                if (userInfo != null) {
                    _userId = userInfo.getUID();
                    _token = userInfo.getToken();
                    _switch = true;
                    _context.UnitySendMessage("onSwitchAccount");
                    Log.i("ELSDK","SwitchSuccess " + _userId);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.i("ELSDK","SwitchFail " + code);
                // A failed switch is reported to the game as "loginFail".
                _context.UnitySendMessage("loginFail");
            }

            @Override
            public void onCancel() {
                Log.i("ELSDK","SwitchCancel");
            }
        }).setPayNotifier(new PayNotifier() {
            // Payment results are only logged; none of them reaches the game through
            // UnitySendMessage.
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extraParam) {
                Log.i("ELSDK","PaySuccess sdkOrderID:" + sdkOrderId + ",cpOrderID:" + cpOrderId);
            }
            @Override
            public void onFailed(String cpOrderID, String errorMsg, String extraParam) {
                Log.i("ELSDK","PayFail cpOrderID:" + cpOrderID + ",message:" + errorMsg);
            }
            @Override
            public void onCancel(String cpOrderID) {
                Log.i("ELSDK","PayCancel cpOrderID:" + cpOrderID);
            }
        }).setExitNotifier(new ExitNotifier() {
            // Only a successful exit sends "onSdkExit"; a failed exit is ignored.
            @Override
            public void onSuccess() {
                Log.i("ELSDK","ExitSuccess");
                _context.UnitySendMessage("onSdkExit");
            }
            @Override
            public void onFailed(String code, String message) {
            }
        });
        // Called on the UI thread, runOnUiThread runs init at once, before onCreate below. Called
        // from another thread, init is queued, so onCreate may run first.
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run () {
                Sdk.getInstance().init(_context,"YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
            }
        });
        Sdk.getInstance().onCreate(_context);
    }

    /**
     * This and the following lifecycle callbacks forward to the SDK with the stored activity.
     */
    @Override
    public void onStart() {
        Sdk.getInstance().onStart(this._context);
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(this._context);
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(this._context);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(this._context);
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(this._context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(this._context, requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(this._context);
    }

    /**
     * Permission, configuration and key events are accepted and not forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {

    }

    @Override
    public void SetActivity(Context context) {
        _context = (MainActivity)context;
    }

    @Override
    public void login() {
        Log.i("ELSDK","login() " + _switch);
        // After a successful switch the new account is already signed in, so success is reported
        // straight away and the flag is cleared.
        if (_switch){
            _switch = false;
            _context.UnitySendMessage("loginSuccess");
        }
        else{
           _context.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  User.getInstance().login(_context);
              }
          });
        }
    }

    @Override
    public void SubmitLoadingLog(int i, String s) {
    }

    @Override
    public void logout() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(_context);
            }
        });
    }

    /**
     * Missing or null keys fall back to "default" or "0", and price to 0; for
     * {"price":6,"itemId":"gem60"} the order has amount 6, goods ID "gem60", count 1 and cpOrderId
     * "default". Malformed JSON, a non-integer price or any other exception is caught and logged,
     * so no JSONException leaves this method.
     */
    @Override
    public void Pay(String jsonPayInfo) throws JSONException {
        try {
            JSONObject args = new JSONObject(jsonPayInfo);
            GameRoleInfo gameRoleInfo = new GameRoleInfo();

            gameRoleInfo.setServerID(args.isNull("serverId") ? "default" : args.getString("serverId")); // 游戏区服id
            gameRoleInfo.setServerName(args.isNull("serverName") ? "default" : args.getString("serverName")); // 游戏区服名称
            gameRoleInfo.setGameRoleName(args.isNull("name") ? "default" : args.getString("name")); // 游戏角色名称
            gameRoleInfo.setGameRoleID(args.isNull("roleId") ? "default" : args.getString("roleId")); // 游戏角色Id
            gameRoleInfo.setGameUserLevel(args.isNull("level") ? "0" : args.getString("level")); // 游戏角色等级
            gameRoleInfo.setVipLevel(args.isNull("vip") ? "0" : args.getString("vip")); // 游戏角色Vip等级
            gameRoleInfo.setGameBalance(args.isNull("goldNum") ? "0" : args.getString("goldNum")); // 游戏角色游戏币
            gameRoleInfo.setPartyName(args.isNull("ghName") ? "default" : args.getString("ghName") ); // 工会、帮派、家族名称
            gameRoleInfo.setRoleCreateTime(args.isNull("createRoleTime") ? "0" : args.getString("createRoleTime")); // 游戏角色创建时间

            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(args.isNull("cpOrderId") ? "default" : args.getString("cpOrderId")); // 订单号
            orderInfo.setGoodsName(args.isNull("itemName") ? "default" : args.getString("itemName")); // 游戏商品名称
            orderInfo.setGoodsDesc(args.isNull("itemDes") ? "default" : args.getString("itemDes")); // 游戏商品描述
            // Quantity is fixed at 1, so the amount is the price of one item.
            orderInfo.setCount(1); // 购买商品数量
            orderInfo.setAmount(args.isNull("price") ? 0 : args.getInt("price")); // 充值金额
            orderInfo.setGoodsID(args.isNull("itemId") ? "default" : args.getString("itemId")); // 游戏商品ID
            orderInfo.setExtrasParams( args.isNull("extension") ? "default" : args.getString("extension") ); // 设置回调返回参数

            _context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Payment.getInstance().pay(_context, orderInfo, gameRoleInfo);
                }
            });
        } catch (Exception ex) {
            Log.i("Unity", "WelfareH5SDK SDK支付失败");
        }
    }

    /**
     * Called directly on the calling thread, not posted to the UI thread.
     */
    @Override
    public void exit() {
        Sdk.getInstance().exit(_context);
    }

    @Override
    public void SubmitExtraData(final String strRoleInfo, final int type) throws JSONException {
        // Only types 1, 2 and 3 are forwarded; other types are ignored. Unlike Pay, malformed JSON
        // throws JSONException to the caller.
        if (type == 1 || type == 2 || type == 3) {
            JSONObject args = new JSONObject(strRoleInfo);
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            // The key names here differ from Pay's, such as serverID instead of serverId and
            // roleName instead of name, so the same role data needs different JSON for the two
            // calls.
            gameRoleInfo.setServerID(args.isNull("serverID") ? "default" : args.getString("serverID")); // 游戏区服id
            gameRoleInfo.setServerName(args.isNull("serverName") ? "default" : args.getString("serverName")); // 游戏区服名称
            gameRoleInfo.setGameRoleName(args.isNull("roleName") ? "default" : args.getString("roleName")); // 游戏角色名称
            gameRoleInfo.setGameRoleID(args.isNull("roleID") ? "default" : args.getString("roleID")); // 游戏角色Id
            gameRoleInfo.setGameUserLevel(args.isNull("roleLevel") ? "0" : args.getString("roleLevel")); // 游戏角色等级
            gameRoleInfo.setVipLevel(args.isNull("vip") ? "0" : args.getString("vip")); // 游戏角色Vip等级
            gameRoleInfo.setGameBalance(args.isNull("moneyNum") ? "0" : args.getString("moneyNum")); // 游戏角色游戏币
            gameRoleInfo.setPartyName(args.isNull("guildName") ? "0" : args.getString("guildName")); // 帮派、家族名称
            gameRoleInfo.setRoleCreateTime(args.isNull("createRoleTime") ? "0" : args.getString("createRoleTime")); // 游戏角色创建时间
            gameRoleInfo.setPartyId(args.isNull("guildID") ? "0" : args.getString("guildID")); // 帮派、家族id
            gameRoleInfo.setGameRoleGender(args.isNull("sex") ? "0" : args.getString("sex")); // 用户性别
            gameRoleInfo.setGameRolePower(args.isNull("power") ? "0" : args.getString("power")); // 游戏角色的战力
            gameRoleInfo.setPartyRoleId(args.isNull("guildRoleId") ? "0" : args.getString("guildRoleId")); // 帮派、家族 角色id
            gameRoleInfo.setPartyRoleName(args.isNull("guildRoleName") ? "0" : args.getString("guildRoleName")); // 帮派、家族角色名称
            gameRoleInfo.setProfessionId(args.isNull("careerId") ? "0" : args.getString("careerId")); // 职业id
			gameRoleInfo.setProfession(args.isNull("careerName") ? "0" : args.getString("careerName")); // 职业名称
			gameRoleInfo.setFriendlist(args.isNull("friends") ? "0" : args.getString("friends")); // 好友关系
            _context.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 类型1为创建角色
                    User.getInstance().setGameRoleInfo(_context, gameRoleInfo, type == 1);
                }
            });
        }
    }

    @Override
    public String GetSdkExtension() {
        return "";
    }

    @Override
    public String GetUserId() {
        return _userId;
    }

    @Override
    public String GetSDKToken() {
        return _token;
    }

    @Override
    public String GetIdentifyId() {
        return "";
    }

    @Override
    public void ShowAccountCenter() {

    }

    /**
     * The device ID comes from the SDK, not from AndroidDevicesInfo.
     */
    @Override
    public String GetDeviceId() {
        return Extend.getInstance().getDeviceID(_context);
    }

    @Override
    public int GetChannelId() {
        // Channel ID 0, game ID 1 and sub-channel 134 are returned as fixed values.
        return 0;
    }

    @Override
    public int GetGameId() {
        return 1;
    }

    @Override
    public String GetSDKVersionCode() {
        return "";
    }

    @Override
    public String GetUserName() {
        return "";
    }


    @Override
    public String GetValue(String type) {
        // Only "age" has a value, "20"; every other key yields "".
        switch (type) {
            case "age":
                return "20";
        }
        return "";
    }

    @Override
    public int GetSubChannelID() {
        return 134;
    }

    @Override
    public String GetSubChannelSubName() {
        return "";
    }

    @Override
    public int IsSupportSwitchLogin(){
        return 1;
    }
    @Override
    public void switchLogin(){

    }
    @Override
    public void kickOff(){}

    @Override
    public int isSupportExit(){
        return 1;
    }

    @Override
    public int isSupportFunc(String funcID){
        return 0;
    }
    @Override
    public float common_fun_float(String funcID, String key, String value){
        return 0;
    }
    @Override
    public long common_fun_long(String funcID, String key, String value){
        return 0;
    }
    @Override
    public void common_fun_void(String param1, String param2, String param3) {
        return;
    }
    @Override
    public int common_fun_int(String param1, String param2, String param3){
        return 0;
    }
    @Override
    public double common_fun_double(String param1, String param2, String param3) { return 0;}
    @Override
    public String common_fun_string(String param1, String param2, String param3) { return null;}

    @Override
    public void CallFunction(String funcInfo, String funcParams){

    }

}
