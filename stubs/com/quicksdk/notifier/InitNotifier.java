package com.quicksdk.notifier;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
