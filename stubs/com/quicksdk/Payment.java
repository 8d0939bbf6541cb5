package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

/**
 * Stand-in for the channel SDK's billing service (com.quicksdk), which no registry serves: see
 * README. It logs the order and always answers unpaid.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() { return INSTANCE; }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay cpOrderID=" + order.getCpOrderID() + " goodsID=" + order.getGoodsID()
                + " goodsName=" + order.getGoodsName() + " count=" + order.getCount()
                + " amount=" + order.getAmount() + " roleID=" + role.getGameRoleID());
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (notifier != null) notifier.onFailed(order.getCpOrderID(), "unpaid: billing stand-in", order.getExtrasParams());
    }
}
