/*
 * Runs the whole app start under Robolectric as a script driven by hand. It starts SdkServer with
 * flags from system properties, launches the launcher activity and the activity that one starts,
 * then performs each tap and lets the looper run. Log lines stream out as they come. After each
 * looper round, printNew prints the toasts and dialogs not yet printed, tracked by two counters.
 * tap searches the top showing dialog if there is one, otherwise the activity, and tries an id
 * entry name before a label.
 */
package com.dorrivan.integrate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.server.SdkServer;
import com.quicksdk.Extend;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part (the SDK server stand-in, the user's grant of READ_PHONE_STATE,
 * the launcher activity), then taps the views named in -Dtaps, comma-separated, in the window on
 * top: a view by its id's entry name, a button or link by its label, or "back". Prints each toast,
 * each dialog's text and every Log line as they come. Run: mvn -q test -Dtest=AppStart -Dtaps=...
 * Flags: -DlatestVersionCode=N, -DwapPay=true, -DconfineChannelPay=true (the server's),
 * -Dhardware=NAME (the device's ro.hardware), -Dchannel=N (the QuickSDK channel type, 24 is Huawei).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Counts of toasts and dialogs already printed; printNew prints only the entries from these
     * indexes on, so each one appears once.
     */
    private int toastsSeen;
    private int dialogsSeen;

    @Test
    public void start() throws Exception {
        // Prints the log lines recorded before the stream is attached, then sends all later ones
        // straight to standard output.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        SdkServer server = SdkServer.start(SdkServer.DEFAULT_PORT);
        // Integer.getInteger falls back to 0, and Boolean.getBoolean to false, when a flag is not
        // given.
        server.setLatestVersionCode(Integer.getInteger("latestVersionCode", 0));
        server.setWapPay(Boolean.getBoolean("wapPay"));
        server.setConfineChannelPay(Boolean.getBoolean("confineChannelPay"));
        if (System.getProperty("hardware") != null) {
            // Overridden only when -Dhardware is given; otherwise ro.hardware keeps its default
            // value.
            ShadowSystemProperties.override("ro.hardware", System.getProperty("hardware"));
        }
        Extend.setChannelType(Integer.getInteger("channel", 0));
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = launch(launch);
            // The launcher activity is expected to start the game activity; getNextStartedActivity
            // returns that intent, and launch builds it.
            Activity game = launch(shadowOf(splash).getNextStartedActivity());
            String taps = System.getProperty("taps", "");
            // An empty -Dtaps gives no taps; splitting the empty string would yield one empty
            // name, which tap could not match.
            for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
                System.out.println("> tap " + tap);
                tap(game, tap.trim());
                settle();
            }
        } finally {
            // The server is stopped even when a tap throws, which frees its port for the next run.
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws Exception {
        System.out.println("> start " + intent.getComponent().getClassName());
        // The class named in the intent's component is loaded, so Robolectric can build and drive
        // that exact activity through setup.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StringBuilder text = new StringBuilder();
        // Prints the texts of the new screen as soon as setup returns, before any settling.
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("> screen:" + text);
        settle();
        return activity;
    }

    /**
     * Runs the main looper, its delayed tasks included, while the network answers come in.
     */
    private void settle() throws InterruptedException {
        // 20 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms of real time: 2
        // s of scheduled tasks and about 1 s for network threads to answer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            printNew();
        }
    }

    private void printNew() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast's text is read from the shadow's text field by reflection.
            System.out.println("> toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            StringBuilder text = new StringBuilder();
            // A dialog's text is collected from its whole view tree, so its messages and buttons
            // appear in layout order.
            collectText(dialogs.get(dialogsSeen).getWindow().getDecorView(), text);
            System.out.println("> dialog:" + text);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // Empty texts are skipped, so blank views add no empty brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof WebView) {
            // A WebView is shown as the URL it last loaded, since its page content is not part of
            // the view tree.
            text.append(" [page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static void tap(Activity activity, String name) {
        Dialog top = null;
        // The last showing dialog in the shown list is taken as the one on top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                top = dialog;
            }
        }
        if (name.equals("back")) {
            if (top != null) {
                // While a dialog is showing, back goes to that dialog instead of the activity.
                top.onBackPressed();
            } else {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        View root = top != null ? top.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // getIdentifier gives 0 for an unknown entry name, which skips the id lookup and falls
        // through to the label search.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            view = findByLabel(root, name);
        }
        if (view == null) {
            // Throwing here stops the script at the first tap that cannot be matched, and names
            // it.
            throw new AssertionError("nothing to tap named " + name + (top != null ? " in the dialog on top" : ""));
        }
        view.performClick();
    }

    /**
     * A view whose text is the label, or a link (ClickableSpan) in a text, which is then clicked.
     */
    private static View findByLabel(View view, String label) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An exact text match wins over a link inside a longer text.
            if (label.contentEquals(text)) {
                return view;
            }
            int at = text.toString().indexOf(label);
            if (at >= 0 && text instanceof Spanned) {
                // Only spans overlapping the first occurrence of the label count, and the first
                // such span is clicked at once.
                for (ClickableSpan span : ((Spanned) text).getSpans(at, at + label.length(), ClickableSpan.class)) {
                    span.onClick(view);
                    // A detached new View is returned only to signal success; it has no click
                    // listener, so the caller's performClick on it does nothing more.
                    return new View(view.getContext());
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByLabel(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
