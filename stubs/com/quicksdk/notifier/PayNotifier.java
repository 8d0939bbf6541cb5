package com.quicksdk.notifier;

/** Stand-in for the channel SDK (com.quicksdk), which no registry serves: see README. */
public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extraParam);
    void onFailed(String cpOrderID, String errorMsg, String extraParam);
    void onCancel(String cpOrderID);
}
