/*
 * Tests the SDK's ad, customer-service and reporting features from the game screen. The ad tests
 * cover the ad component's init, the video ad, the banner's callbacks and an ad requested before
 * init. Customer service must open with role and VIP data, and the role, user and online-time
 * uploads must reach the server. Each test follows SdkTestSupport's flow of awaiting toasts,
 * server parameters or started intents.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.sdk.MainActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServicesTest extends SdkTestSupport {

    @Test
    public void adsAreShownThenClosedAndVideoCompletes() {
        MainActivity activity = startGame();
        // Waiting for the ad init toast first ensures the video and banner calls below find the ad
        // component initialised.
        awaitToast("DYBSDK 广告初始化成功");
        tap(activity, "videoAd");
        awaitToast("Video  play complete");
        final List<String> events = new ArrayList<>();
        DYBAdComponent.getInstance().showBannerAd(activity, new DybBannerAdCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }

            @Override
            public void onAdClosed(int reason) {
                events.add("closed");
            }

            @Override
            public void onAdFailed(String errorMsg) {
                events.add("failed");
            }
        });
        // Waits for two events, then requires exactly show followed by closed, so a click or a
        // failure event fails the test.
        assertTrue(await(() -> events.size() == 2));
        assertEquals(List.of("show", "closed"), events);
    }

    @Test
    public void adShownBeforeInitFails() {
        // Built without startGame, so neither the SDK nor its ads have been initialised.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, "insertAd");
        awaitToast("Insert load failed: ad not initialised");
    }

    @Test
    public void customerServiceOpensFaqWithRoleAndVipState() throws Exception {
        MainActivity activity = loggedIn();
        tap(activity, "entry");
        awaitToast("DYBSDK 用户信息上传成功！ ENTER_GAME");
        // Placed before customer service is called; the test then expects the VIP fields checked
        // below to be set.
        pay(activity, "100");
        assertTrue(await(() -> answers.contains("fail")));
        SDKDYB.getInstance().callCustomerService(activity);
        // The first call is expected to fill UploadServer.vipInfo. Any activity it started is
        // discarded on the next line, so only the second call's intent is checked.
        assertTrue(await(() -> UploadServer.vipInfo != null));
        shadowOf(activity).getNextStartedActivity();
        SDKDYB.getInstance().callCustomerService(activity);
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URL is percent-decoded before matching, so the JSON inside it can be compared as
        // plain text.
        String url = URLDecoder.decode(intent.getDataString(), "utf-8");
        assertTrue(url, url.startsWith("https://faq.vendor-b.example:8081/#/index?gameId=10001&rUrl="));
        // customField8 must carry the login's user id 100001, and customField6 the role id 666.
        assertTrue(url, url.contains("&is_vip=true&vip_level=1&") && url.contains("\"customField8\":\"100001\""));
        assertTrue(url, url.contains("\"customField6\":\"666\"") && url.endsWith("&partnerid=100001"));
    }

    @Test
    public void roleUploadsAndOnlineTimeReachServer() {
        MainActivity activity = loggedIn();
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setServerId("2018");
        params.setRoleId("666");
        params.setRoleName("李青");
        SDKDYB.getInstance().submitExtraData(activity, params);
        SDKDYB.getInstance().uploadUser(activity, params);
        // onDestroy is called here so the online-time upload can be awaited together with the
        // other two.
        DYBSDK.onDestroy();
        assertTrue(await(() -> server.lastParams("api/enterGame") != null && server.lastParams("api/uploadUser") != null
                && server.lastParams("api/online") != null));
        assertEquals("李青", server.lastParams("api/enterGame").get("roleName"));
        assertEquals("100001", server.lastParams("api/uploadUser").get("userId"));
        // The online time must be a non-negative number; its exact value depends on how long the
        // test ran.
        assertTrue(Long.parseLong(server.lastParams("api/online").get("onlineTime")) >= 0);
    }
}
