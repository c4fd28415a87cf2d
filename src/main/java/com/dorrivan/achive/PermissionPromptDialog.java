/*
 * A modal dialog built from the dyb_permission_prompt_dlg layout, which ResourceUtil finds by name
 * at runtime. The constructor builds the whole view, so show() can follow at once. Its one confirm
 * view dismisses the dialog and then calls onAgree on the listener it was given. Back presses and
 * outside touches are both blocked, so confirming is the only way out.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.integrate.callback.PrivacyAgreementListener;
import com.dorrivan.integrate.util.ResourceUtil;

/**
 * Tells why the SDK asks for its permissions. Shown after the agreement is accepted and not
 * cancellable; confirming closes it and lets the SDK go on.
 */
public class PermissionPromptDialog extends Dialog {

    private PrivacyAgreementListener agreementListener;

    public PermissionPromptDialog(@NonNull Activity context, PrivacyAgreementListener agreementListener) {
        super(context);
        this.agreementListener = agreementListener;
        initView(context);
    }

    private void initView(Activity context) {
        // This must come before setContentView, which is why it is the first step; the platform
        // refuses a window feature request once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "dyb_permission_prompt_dlg"), null);
        view.setLayoutParams(params);

        TextView confirmTv = view.findViewById(ResourceUtil.getId(context, "dyb_permission_prompt_dlg_confirm"));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so anything the listener shows
                // next does not appear under this prompt.
                dismiss();
                agreementListener.onAgree();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
