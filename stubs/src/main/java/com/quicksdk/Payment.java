// Stand-in for the QuickSDK channel SDK's billing (billing SDK, which can't be had here): no money
// can be taken here, so every order answers unpaid unless a test's own call set it paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    private static volatile boolean paid;
    private static Payment instance;

    public static synchronized Payment getInstance() {
        if (instance == null) instance = new Payment();
        return instance;
    }

    /**
     * Only tests call this; false (unpaid) is the default.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo roleInfo) {
        final PayNotifier notifier = QuickSDK.getInstance().payNotifier;
        if (!paid) {
            QuickSDK.answer(notifier, "pay unpaid: " + order, new Runnable() {
                @Override
                public void run() {
                    notifier.onFailed(order.getCpOrderID(), "unpaid", "the billing stand-in takes no money");
                }
            });
            return;
        }
        final String sdkOrderId = UUID.randomUUID().toString().replace("-", "");
        QuickSDK.answer(notifier, "pay paid " + sdkOrderId + ": " + order + " role " + roleInfo, new Runnable() {
            @Override
            public void run() {
                notifier.onSuccess(sdkOrderId, order.getCpOrderID(), order.getExtrasParams());
            }
        });
    }
}
