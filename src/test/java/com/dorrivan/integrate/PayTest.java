/*
 * Covers the pay flow, from the game's pay button or from pay(), through the server's order and
 * pay-ways answers. Payment.setPaid decides success or failure. Other tests cover the server's
 * choice between a closed channel and the web pay page, refusals by the server, and a network
 * fault. The checks read the server's last parameters for each path, the toasts, and the callback
 * answers that pay() collects.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrivan.achive.CsVipDialog;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.server.SdkServer;
import com.quicksdk.Payment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends SdkTestSupport {
    @Test
    public void unpaidOrderFailsAfterItsTransactionId() {
        MainActivity activity = loggedIn();
        tap(activity, "pay");
        awaitToast("DYBSDK 支付失败！");
        // The transaction id shown to the player must be the one the server received in the
        // pay-ways request.
        String transactionId = server.lastParams("api/payWays").get("transactionId");
        assertTrue(ShadowToast.showedToast("DYBSDK 交易流水号：" + transactionId));
        // The pay button's order reaches the server with money 1.
        assertEquals("1", server.lastParams("api/order").get("money"));
    }

    @Test
    public void paidOrderSucceedsAndPluginsHearOfIt() {
        Payment.setPaid(true);
        MainActivity activity = loggedIn();
        tap(activity, "pay");
        awaitToast("DYBSDK 支付成功！");
        // assertFalse over noneMatch asserts that at least one log line under the SDK tag is the
        // plugin's pay-success line.
        assertFalse(ShadowLog.getLogsForTag("DYB_SDK").stream().noneMatch(l -> l.msg.equals("TestPlugin onPaySuccess")));
    }

    @Test
    public void payWaysDecideBetweenClosedChannelAndWebPay() {
        MainActivity activity = loggedIn();
        // The server flags change mid-test, and each pay call meets the server's current settings.
        server.setConfineChannelPay(true);
        pay(activity, "6");
        awaitToast("DYBSDK:支付关闭");

        server.setConfineChannelPay(false);
        server.setWapPay(true);
        pay(activity, "6");
        // The web page dialog being on top and the submitAd upload are awaited in one condition,
        // since either may come first.
        assertTrue(await(() -> topDialog() instanceof CsVipDialog && server.lastParams("api/submitAd") != null));
        String transactionId = server.lastParams("api/payWays").get("transactionId");
        assertEquals(transactionId, server.lastParams("api/submitAd").get("orderId"));
        assertEquals("http://127.0.0.1:18731/wap?transactionId=" + transactionId, loadedUrl(topDialog()));
        // Web pay must not also report a failure to the game's callback.
        assertFalse("no channel pay", answers.contains("fail"));
    }

    @Test
    public void refusedOrderFailsWithServersMessage() {
        MainActivity activity = loggedIn();
        // PAY_LIMIT + 1 is over the server's limit for a single order. The refusal comes as an
        // alert dialog plus one fail answer, with no failure toast.
        pay(activity, String.valueOf(SdkServer.PAY_LIMIT + 1));
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("单笔订单金额不能超过2000元，请选择较小的金额",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(List.of("fail"), answers);
        assertFalse(toastStartsWith("支付失败"));

        pay(activity, "0");
        // The server refuses money 0 with a 400 code, and the SDK shows the server's text inside a
        // failure toast.
        assertTrue(await(() -> ShadowToast.showedToast("支付失败:[ 400_money must be above 0 ]")));
        assertEquals(List.of("fail", "fail"), answers);

        pay(activity, "6.5");
        assertTrue(await(() -> answers.size() == 3));
        // 6.5 goes out as goods_price 650 in exInfo, the amount in hundredths: 6.5 × 100 = 650.
        assertTrue(server.lastParams("api/order").get("exInfo").contains("\"goods_price\":650"));
    }

    @Test
    public void payWaysNetworkFaultShowsNetworkToast() throws Exception {
        MainActivity activity = loggedIn();
        // Stopping the server makes the pay-ways request fail at the network level. It is
        // restarted afterwards, so stopServer in @After has a live server to stop.
        server.stop();
        PayParams params = new PayParams();
        params.setOrderId("1");
        SDKDYB.getInstance().py(activity, params, null);
        awaitToast("请检查您的网络连接状态后重试");
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
    }
}
