/*
 * Drives the game screen through login, logout, account switching, role reports and the back key.
 * The tests check the toasts the SDK shows, the parameters the test server received and the SDK's
 * log. Each test starts from the reset state SdkTestSupport provides. startGame and loggedIn
 * supply a screen at the stage needed, and await polls the main looper until the asynchronous
 * answers arrive.
 */
package com.dorrivan.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.sdk.MainActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends SdkTestSupport {

    @Test
    public void loginGivesGameTheServersUserIdAndToken() {
        loggedIn();
        LoginResult result = SDKDYB.getInstance().getLoginResult();
        // The toast must carry the same user id and token that getLoginResult returns, joined by
        // an underscore.
        assertEquals("DYBSDK 登录成功！ " + result.getUserId() + "_" + result.getToken(), ShadowToast.getTextOfLatestToast());
        assertEquals("100001", result.getUserId());
        // The login request's data field is JSON; only the presence of a uid key is checked.
        assertTrue(server.lastParams("api/login").get("data").contains("\"uid\""));
    }

    @Test
    public void loginBeforeInitDoesNothing() {
        // Built without acceptAgreement and without awaiting the init toast, so the SDK has not
        // initialised when login is tapped.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, "login");
        // settle waits its full 1.5 s, so a late toast or request would have time to show up
        // before the checks.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(server.lastParams("api/login"));
    }

    @Test
    public void logoutTellsGameAndForgetsLogin() {
        MainActivity activity = loggedIn();
        tap(activity, "logout");
        awaitToast("DYBSDK 账号退出成功!");
        assertNull(SDKDYB.getInstance().getLoginResult());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> "TestPlugin onLogoutSuccess".equals(item.msg)));
    }

    @Test
    public void switchAccountReachesGameAsSwitchEvenAfterLogout() {
        MainActivity activity = loggedIn();
        tap(activity, "logout");
        awaitToast("DYBSDK 账号退出成功!");
        tap(activity, "login");
        assertTrue(await(() -> toastStartsWith("DYBSDK 登录成功！")));
        // Counts the toasts before the switch, so the check below proves switchAccount adds
        // exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        tap(activity, "switchAccount");
        awaitToast("DYBSDK 切换账号!");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void roleDataOfEachTypeIsReported() {
        MainActivity activity = loggedIn();
        tap(activity, "entry");
        awaitToast("DYBSDK 用户信息上传成功！ ENTER_GAME");
        tap(activity, "create");
        awaitToast("DYBSDK 用户信息上传成功！CREATE_ROLE");
        tap(activity, "levelup");
        awaitToast("DYBSDK 用户信息上传成功！ LEVEL_UP");
        tap(activity, "exitGame");
        awaitToast("DYBSDK 用户信息上传成功！ EXIT");
    }

    @Test
    public void roleDataBeforeLoginOrOfUnknownTypeIsDropped() {
        MainActivity activity = startGame();
        tap(activity, "entry");
        settle();
        assertFalse(toastStartsWith("DYBSDK 用户信息上传"));
        tap(activity, "login");
        assertTrue(await(() -> toastStartsWith("DYBSDK 登录成功！")));
        // setData(5) feeds a role-data type the test expects to be dropped, even while logged in.
        activity.setData(5);
        settle();
        assertFalse(toastStartsWith("DYBSDK 用户信息上传"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity activity = startGame();
        // dispatchKeyEvent returns true when the back key is consumed, here by showing a
        // confirmation dialog instead of finishing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", org.robolectric.Shadows.shadowOf(dialog).getMessage());
        // The negative button dismisses the dialog, and the activity must then still be running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> !dialog.isShowing()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void huaweiChannelReportsLoginRoleAndPayment() throws Exception {
        // Channel type 24 selects the channel whose reports are checked at the end. setPaid makes
        // the payment below succeed.
        Extend.setChannelType(24);
        Payment.setPaid(true);
        // The report host is reached through a proxy on this machine, which keeps the bodies.
        List<String> reports = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is then read back for the proxy
        // properties.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            reports.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            // A length of -1 sends the headers with no body. close ends the exchange so the client
            // is not left waiting.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The report lines checked at the end are read from what is printed, so System.out is
        // captured until the finally block restores it.
        System.setOut(new PrintStream(printed, true));
        try {
            MainActivity activity = loggedIn();
            tap(activity, "create");
            awaitToast("DYBSDK 用户信息上传成功！CREATE_ROLE");
            // The register_time sent for the new role must contain today's date as a four-digit
            // year, month and day with no separators.
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            assertTrue(await(() -> reports.stream().anyMatch(r -> r.contains("register_time=" + today))));
            tap(activity, "pay");
            awaitToast("DYBSDK 支付成功！");
        } finally {
            // The stream, proxy properties and server are restored even if an assertion fails, so
            // later tests in the same JVM neither print into the buffer nor route through a closed
            // port.
            System.setOut(out);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
        // The output is read only after System.out is restored, so the assertions see everything
        // printed during the flow.
        String log = printed.toString();
        assertTrue(log.contains("HuaweiReportApi: loginReport"));
        assertTrue(log.contains("HuaweiReportApi: regiestReport"));
        assertTrue(log.contains("HuaweiReportApi: paymentReport"));
    }
}
