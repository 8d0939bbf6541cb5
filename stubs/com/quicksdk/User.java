/*
 * Holds one account. Login without one makes a random uid and token and reports through
 * LoginNotifier; login with one replaces it and reports a switch.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's sign-in service (com.quicksdk), which no registry serves: see
 * README. It signs in local accounts made on the spot; login while signed in stands in for the
 * SDK's account-switch screen.
 */
public class User {
    private static final User INSTANCE = new User();
    private UserInfo current;

    public static User getInstance() { return INSTANCE; }

    public void login(Activity activity) {
        boolean switching = current != null;
        current = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        if (switching) {
            SwitchAccountNotifier notifier = QuickSDK.getInstance().getSwitchAccountNotifier();
            if (notifier != null) notifier.onSuccess(current);
        } else {
            LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
            if (notifier != null) notifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        boolean signedIn = current != null;
        current = null;
        LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
        if (notifier == null) return;
        if (signedIn) notifier.onSuccess();
        else notifier.onFailed("-1", "not signed in");
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.i(Sdk.TAG, "setGameRoleInfo isCreate=" + isCreate + " server=" + role.getServerID()
                + " roleID=" + role.getGameRoleID() + " roleName=" + role.getGameRoleName()
                + " level=" + role.getGameUserLevel());
    }
}
