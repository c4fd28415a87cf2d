/*
 * Shows a full-screen, untitled warning that the device was detected as an emulator, followed by
 * the collected device details. It offers one wired control, which closes every activity tracked
 * by LifecycleCallbacks and then ends the process. The constructor inflates the layout straight
 * away, so the dialog must be created with a live Activity before show() is called.
 */
package com.dorrivan.integrate.check;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.dorrivan.integrate.util.ResourceUtil;

public class DeviceCheckToolDialog extends Dialog {
    private Activity mContext;
    private boolean isAvailable;
    private TextView mDenialTv;
    private TextView mContentTv;
    private String contentText;
    private String mDeviceInfo;

    public DeviceCheckToolDialog(@NonNull Activity context, String deviceInfo) {
        super(context);
        this.mContext = context;
        this.isAvailable = true;

        // initView joins this warning and the device info with a newline. A null deviceInfo is
        // appended as the text "null".
        contentText = "检测到当前设备为模拟器，继续使用存在安全风险！若误判请截图联系客服。";
        this.mDeviceInfo = deviceInfo;
        initView();
    }

    private void initView() {
        // This must run before setContentView at the end of initView, because Android rejects
        // feature requests once the window has content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The layout and view ids are resolved by name at runtime through ResourceUtil, so these
        // names must exist in the host app's resources.
        View rootView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"dyb_device_check_dlg"), null);
        rootView.setLayoutParams(params);

        mContentTv = rootView.findViewById(ResourceUtil.getId(mContext, "dyb_device_check_dlg_content"));
        mContentTv.setText(contentText + "\n" + mDeviceInfo);
        mContentTv.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod makes any link spans in the content clickable. The transparent
        // highlight hides the colour shown when a link is pressed.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());

        mDenialTv = rootView.findViewById(ResourceUtil.getId(mContext, "dyb_device_check_dlg_denial"));
        mDenialTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All tracked activities are closed before System.exit(0) kills the process, so no
                // screen is left in the back stack.
                LifecycleCallbacks.getInstance().closeAllActivity();
                System.exit(0);
            }
        });


        // Back presses and taps outside the dialog cannot dismiss it, so the denial view is the
        // only exit wired here.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(rootView);
    }

    @Override
    public void show() {
        super.show();
        if (!this.isAvailable) {
            this.mContext = null;
            this.dismiss();
        }
    }

}
