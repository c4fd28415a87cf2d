package com.dorrivan.integrate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorrivan.achive.AgreementPromptDialog;
import com.dorrivan.achive.CsVipDialog;
import com.dorrivan.achive.PermissionPromptDialog;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.check.DeviceCheckToolDialog;
import com.dorrivan.integrate.sdk.MainActivity;
import com.dorrivan.integrate.sdk.TanSplashActivity;
import com.dorrivan.rhsdk.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends SdkTestSupport {

    @Test
    public void startShowsSplashAgreementAndPermissionPromptThenInits() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(TanSplashActivity.class, launch).setup().get();
        assertTrue(await(splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();

        Dialog agreement = topDialog();
        assertTrue(agreement instanceof AgreementPromptDialog);
        TextView content = agreement.findViewById(R.id.dyb_agreement_prompt_dlg_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Dialog page = topDialog();
        assertTrue(page instanceof CsVipDialog);
        assertEquals("http://www.sdk-vendor.example/agreement.html", loadedUrl(page));
        page.dismiss();

        agreement.findViewById(R.id.dyb_agreement_prompt_dlg_confirm).performClick();
        Dialog permission = topDialog();
        assertTrue(permission instanceof PermissionPromptDialog);
        settle();
        assertFalse("init waits for the permission prompt", ShadowToast.showedToast("DYBSDK 初始化成功！"));
        permission.findViewById(R.id.dyb_permission_prompt_dlg_confirm).performClick();
        awaitToast("DYBSDK 初始化成功！");
        awaitToast("DYBSDK 广告初始化成功");
        assertTrue(logged("TestPlugin init"));
        assertTrue(await(() -> server.lastParams("api/emulatorCheck") != null && server.lastParams("api/update") != null));
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeviceCheckToolDialog);
        assertNull("no update offered", ShadowAlertDialog.getLatestAlertDialog());

        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals("the accepted agreement is not asked again", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emulatorGetsBlockingDeviceCheckDialog() {
        ShadowSystemProperties.override("ro.hardware", "goldfish");
        startGame();
        assertTrue(await(() -> topDialog() instanceof DeviceCheckToolDialog));
        Dialog dialog = topDialog();
        String text = ((TextView) dialog.findViewById(R.id.dyb_device_check_dlg_content)).getText().toString();
        assertTrue(text, text.startsWith("检测到当前设备为模拟器") && text.contains("\"hardware\":\"goldfish\""));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void newerVersionOffersItsDownload() {
        server.setLatestVersionCode(2);
        MainActivity activity = startGame();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18731/download/com.dorrivan.rhsdk.apk", intent.getDataString());
    }

    @Test
    public void lifecycleCallsBeforeChannelCallbackAreReplayedInOrder() {
        final List<String> calls = new ArrayList<>();
        DYBSDK.onCreate(null);
        DYBSDK.onStart();
        DYBSDK.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        DYBSDK.onResume();
        DYBSDK.onPause();
        DYBSDK.onStop();
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                calls.add("onCreate");
            }

            @Override
            public void onStart() {
                calls.add("onStart");
            }

            @Override
            public void onResume() {
                calls.add("onResume");
            }

            @Override
            public void onPause() {
                calls.add("onPause");
            }

            @Override
            public void onStop() {
                calls.add("onStop");
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                calls.add("onRequestPermissionsResult " + requestCode);
            }
        });
        DYBSDK.onResume();
        assertArrayEquals(new String[]{"onRequestPermissionsResult 11", "onCreate", "onStart", "onResume", "onPause",
                "onStop", "onResume"}, calls.toArray());
    }

    @Test
    public void missingPermissionIsAskedAndInitWaitsForTheAnswer() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        acceptAgreement();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertFalse(ShadowToast.showedToast("DYBSDK 初始化成功！"));
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("");
        fragment.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        awaitToast("DYBSDK 初始化成功！");
    }

    @Test
    public void permissionAskedWithinTwoDaysIsHeldBack() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("permission_record_file", Context.MODE_PRIVATE).edit()
                .putLong(Manifest.permission.READ_PHONE_STATE, System.currentTimeMillis() / 1000 - 3600).commit();
        startGame();
    }

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DYB_SDK")) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
