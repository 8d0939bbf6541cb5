/*
 * Keeps the shared notifiers that Sdk, User and Payment look up to answer. Setters return the same
 * instance so calls chain, and callers skip any notifier that is unset.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return INSTANCE; }

    public QuickSDK setIsLandScape(boolean isLandScape) { return this; }
    public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    InitNotifier getInitNotifier() { return initNotifier; }
    LoginNotifier getLoginNotifier() { return loginNotifier; }
    LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    PayNotifier getPayNotifier() { return payNotifier; }
    ExitNotifier getExitNotifier() { return exitNotifier; }
}
