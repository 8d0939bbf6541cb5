package com.quicksdk.notifier;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
