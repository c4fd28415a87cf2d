/*
 * Shows a privacy and user agreement prompt that the user must answer before going on. The prompt
 * text has two clickable titles; each opens a CsVipDialog with a URL from the SDK config, or a
 * built-in default when the config value is empty. Confirming stores a flag in the "TAN"
 * preferences so that canShow returns false from then on, then hands the listener to a
 * PermissionPromptDialog. Denying closes the tracked activities and ends the process, so the app
 * cannot go on without consent.
 */
package com.dorrivan.achive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.callback.PrivacyAgreementListener;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.dorrivan.integrate.util.ResourceUtil;

public class AgreementPromptDialog extends Dialog {

    /**
     * Kept as an Activity because CsVipDialog and PermissionPromptDialog both need one. It is also
     * the context used for layout inflation and preferences.
     */
    private Activity mContext;

    /**
     * Set once in the constructor and read only when a title is clicked, so later config changes
     * do not reach an open dialog.
     */
    private String mPrivacyUrl, mAgreementUrl;

    private TextView mContentTv, mConfirmTv, mDenialTv;

    /**
     * Not called here; it is passed unchanged to the PermissionPromptDialog opened on confirm.
     */
    private PrivacyAgreementListener agreementListener;

    public AgreementPromptDialog(@NonNull Activity context, PrivacyAgreementListener agreementListener) {
        super(context);
        SDKConfigData sdkConfigData = ComponentFactory.getInstance().getSDKConfigData(context);
        mPrivacyUrl = sdkConfigData.getValue("channel_privacy_url");
        mAgreementUrl = sdkConfigData.getValue("channel_agreement_url");
        // TextUtils.isEmpty is true for both null and "", so a missing config key also falls back
        // to the default URL.
        if(TextUtils.isEmpty(mPrivacyUrl)){
            mPrivacyUrl = "http://www.sdk-vendor.example/privacy.html";
        }
        if(TextUtils.isEmpty(mAgreementUrl)){
            mAgreementUrl = "http://www.sdk-vendor.example/agreement.html";
        }
        System.out.println("channel_privacy_url: " + mPrivacyUrl);
        System.out.println("channel_agreement_url: " + mAgreementUrl);
        // The fields must be set before initView, which inflates the layout with mContext and
        // builds the spans.
        this.agreementListener = agreementListener;
        mContext = context;
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        // Must run before setContentView further down, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "dyb_agreement_prompt_dlg"), null);
        view.setLayoutParams(params);

        mContentTv = view.findViewById(ResourceUtil.getId(mContext, "dyb_agreement_prompt_dlg_content"));
        mContentTv.setText(initContent());
        // A transparent highlight keeps a tapped title from flashing a background box.
        mContentTv.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod, a TextView does not send taps to ClickableSpan.onClick.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mConfirmTv = view.findViewById(ResourceUtil.getId(mContext, "dyb_agreement_prompt_dlg_confirm"));
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        mDenialTv = view.findViewById(ResourceUtil.getId(mContext, "dyb_agreement_prompt_dlg_denial"));
        mDenialTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDenial();
            }
        });

        // With both set, neither Back nor an outside tap closes the dialog, so only confirm or
        // deny ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    private SpannableString initContent() {
        String agreementContent = getContext().getString(ResourceUtil.getStringId(getContext(), "dyb_agreement_content"));
        SpannableString content = new SpannableString(agreementContent);
        // Each linked title starts at a 《 and is taken as six characters long
        int start1 = agreementContent.indexOf("《");
        // The string needs a 《 with six characters from it. For example, a 《 at index 12 gives the
        // range 12 to 18. With no 《, the start is -1 and setSpan throws.
        int end1 = start1 + 6;
        // If the text has a single 《, both links land on the same range.
        int start2 = agreementContent.lastIndexOf("《");
        int end2 = start2 +6;

        content.setSpan(new UnderlineSpan(), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openDialog(mAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#4759C1")), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new UnderlineSpan(), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openDialog(mPrivacyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#4759C1")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    private void openDialog(String url) {
        // A new web dialog is made on every click and shown above this prompt, which stays open.
        CsVipDialog dialog = new CsVipDialog(mContext, url);
        dialog.show();
    }

    private void onConfirm() {
        // The record is written before the permission dialog appears, so the prompt is not shown
        // again even if that dialog is never answered.
        addRecord();
        dismiss();
        PermissionPromptDialog dialog = new PermissionPromptDialog(mContext, this.agreementListener);
        dialog.show();
    }

    private void onDenial() {
        // System.exit does not return, so nothing after this line runs.
        LifecycleCallbacks.getInstance().closeAllActivity();
        System.exit(0);
    }

    private void addRecord() {
        SharedPreferences preferences = mContext.getSharedPreferences("TAN", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing false is what makes canShow return false. apply updates memory at once and
        // writes to disk in the background.
        editor.putBoolean("showPermissionPrompt", false);
        editor.apply();
    }

    /**
     * Both conditions must hold. The stored flag defaults to true when absent, and parseBoolean
     * gives true only for "true" in any case, and false for null. For example, config "TRUE" with
     * no record gives true; after a confirm it gives false.
     */
    public static boolean canShow(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("TAN", Context.MODE_PRIVATE);
        boolean showPermissionPrompt = preferences.getBoolean("showPermissionPrompt", true);
        SDKConfigData configData = ComponentFactory.getInstance().getSDKConfigData(context);
        String value = configData.getValue("showPermissionPrompt");
        return showPermissionPrompt && Boolean.parseBoolean(value);
    }
}
