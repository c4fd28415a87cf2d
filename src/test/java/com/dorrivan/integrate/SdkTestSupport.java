/*
 * Before each test, resets by reflection the static state of the SDK's classes and the channel
 * library's classes, then starts SdkServer; after each test, stops it. The helpers build on each
 * other: acceptAgreement, then startGame waits for the init toast, then loggedIn taps login. pay
 * places an order whose callback answers land in answers. await is the single waiting primitive,
 * advancing the main looper and sleeping until a condition holds, and settle, awaitToast and the
 * tests all go through it.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.adnet.AdSdk;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.auth.UserAuthManage;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.check.DeviceCheckTool;
import com.dorrivan.integrate.helper.PyManager;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.manager.DYBPyComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.permission.PermissionFragment;
import com.dorrivan.integrate.sdk.HuaweiReportApi;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.LifecycleHelper;
import com.dorrivan.server.SdkServer;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh SDK (its singletons cleared), the SDK server stand-in on the config's
 * port, and READ_PHONE_STATE granted as the user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {
    /**
     * Classes whose static fields keep singletons or flags between tests. A class that gains such
     * state must be added here, or its values carry over into the next test.
     */
    private static final Class<?>[] STATEFUL = {SDKDYB.class, SDKImpl.class, ComponentFactory.class,
            UserManager.class, UserAuthManage.class, DYBUserComponent.class, DYBPyComponent.class,
            DYBAdComponent.class, PyManager.class, UploadServer.class, HttpUrl.class, LifecycleHelper.class,
            PermissionFragment.class, HuaweiReportApi.class, DeviceCheckTool.class, QuickSDK.class,
            Payment.class, Extend.class, AdSdk.class};

    protected SdkServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        for (Class<?> type : STATEFUL) {
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static finals cannot be reassigned, and String statics are left as they are.
                // boolean, int and long get their zero values; every other type gets null.
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() != String.class) {
                    // setAccessible lets private fields be written.
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false
                            : field.getType() == int.class ? (Object) 0
                            : field.getType() == long.class ? (Object) 0L : null);
                }
            }
        }
        // DEFAULT_PORT is fixed, so this relies on the previous test's server having been stopped
        // in stopServer.
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Marks the agreement accepted, as after an earlier start.
     */
    protected void acceptAgreement() {
        // commit writes synchronously, so the flag is stored before the activity is built.
        app.getSharedPreferences("TAN", Context.MODE_PRIVATE).edit().putBoolean("showPermissionPrompt", false).commit();
    }

    /**
     * The game screen, with the agreement accepted, after the SDK's init has answered.
     */
    protected MainActivity startGame() {
        acceptAgreement();
        // setup drives the activity through create, start and resume. awaitToast then fails the
        // test if the init toast does not come within 5 s.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitToast("DYBSDK 初始化成功！");
        return activity;
    }

    /**
     * Filled in call order by pay's callback, and tests compare it whole, for example a fail then
     * a fail after two refused orders.
     */
    protected final List<String> answers = new ArrayList<>();

    protected MainActivity loggedIn() {
        MainActivity activity = startGame();
        tap(activity, "login");
        assertTrue(await(() -> toastStartsWith("DYBSDK 登录成功！")));
        return activity;
    }

    /**
     * Orders through DYBSDK.startPay; the pay callback's answers go to answers.
     */
    protected void pay(MainActivity activity, String money) {
        PayParams params = new PayParams();
        // The order fields are fixed; only money varies between tests.
        params.setOrderId("game-order-1");
        params.setServerId("2018");
        params.setRoleId("666");
        params.setMoney(money);
        params.setProductId("15044");
        params.setProductName("60元宝");
        DYBSDK.startPay(activity, params, new GameNewPayCallBack() {
            @Override
            public void payTransactionId(String payTransactionId) {
                answers.add("transaction " + payTransactionId);
            }

            @Override
            public void payCancel() {
                answers.add("cancel");
            }

            @Override
            public void payFail() {
                answers.add("fail");
            }

            @Override
            public void paySuccess() {
                answers.add("success");
            }
        });
    }

    /**
     * Runs the main looper, delayed tasks included, until the condition holds or 5 s have passed.
     */
    protected static boolean await(BooleanSupplier condition) {
        // The default limit is 5000 ms.
        return await(condition, 5000);
    }

    private static boolean await(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time. The sleep gives network threads time to deliver answers
        // between looper rounds.
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after the looper has run, so even a condition that
            // already holds costs one round.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as an assertion failure.
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /**
     * Lets the looper and the network answers settle for a while, for checks that nothing came.
     */
    protected static void settle() {
        // A condition that never holds makes await run the full 1500 ms and return false.
        await(() -> false, 1500);
    }

    protected static void awaitToast(String text) {
        assertTrue("toast " + text, await(() -> ShadowToast.showedToast(text)));
    }

    protected static boolean toastStartsWith(String prefix) {
        // Only the latest toast is checked, so an earlier match followed by another toast gives
        // false.
        return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(prefix);
    }

    /**
     * Taps the game screen's button with this label, as the user would.
     */
    protected static void tap(Activity activity, String label) {
        View button = find(activity.getWindow().getDecorView(), label);
        // performClick returns false when the view has no click listener, so tapping plain text
        // also fails the test.
        assertTrue("button " + label, button != null && button.performClick());
    }

    protected static View find(View view, String text) {
        // Returns the first TextView, depth-first, whose text equals the label exactly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The dialog shown last, if it is still showing.
     */
    protected static Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null, never an older dialog that is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The url that the web page dialog (CsVipDialog) loads.
     */
    protected static String loadedUrl(Dialog page) {
        // Relies on the dialog's layout: the first child of the content view is a ViewGroup, and
        // its second child is the WebView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((WebView) layout.getChildAt(1)).getLastLoadedUrl();
    }
}
