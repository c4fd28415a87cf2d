/*
 * Builds in code a dialog with a top bar holding a close label and a WebView below it that loads
 * the given URL. The window is sized from the display metrics: full screen in portrait, and 80% of
 * the width in other orientations. Links whose scheme does not start with "http" go to the system
 * as a view intent, and pages with SSL errors are cancelled. Back moves through the page history
 * before closing. dismiss destroys the WebView and drops the activity reference, so each instance
 * serves one display.
 */
package com.dorrivan.achive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 网页展示对话框
 */
@SuppressLint("SetJavaScriptEnabled")
public class CsVipDialog extends Dialog {
    private Activity mContext;
    private String mUrl;
    private WebView mWebView;
    /**
     * Read in initView before configWebview runs, because the text zoom depends on it.
     */
    private int mOrientation;
    public CsVipDialog(Activity context, String url) {
        super(context);
        mContext = context;
        mUrl = url;
        initView();
    }



    private void configWebview() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // The cache is skipped, so each load fetches the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Text zoom is a percentage: 300 in portrait, and 200 in landscape or an undefined
        // orientation.
        mWebView.getSettings().setTextZoom(mOrientation == Configuration.ORIENTATION_PORTRAIT ? 300 : 200);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //拒绝无效证书
                handler.cancel();
            }


            //如果不需要其他对点击链接事件的处理返回false，交给WebView处理，否则返回true
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both http and https pass this check and load in the WebView. Other schemes, such
                // as "mailto:", are sent to ACTION_VIEW. A failure such as no matching app is
                // printed and swallowed. Returning true keeps the WebView from loading them either
                // way.
                if(!url.startsWith("http")) {
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the target open in its own task, apart from this dialog's
                        // activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Multiplies by the system display density and adds 0.5 so the caller's int cast rounds to the
     * nearest pixel. For example, 45dp at density 1.5 gives 67.5 + 0.5 = 68.
     */
    public static float dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }


    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // These padding values are raw pixels, not dp.
        contentLayout.setPadding(10, 10, 10, 10);
        mOrientation = mContext.getResources().getConfiguration().orientation;

        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The bar is fixed at 45dp tall, and the WebView fills the height that is left.
        barParams.height = (int)dip2px(45f);
        barParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setLayoutParams(barParams);


        TextView closeTV = new TextView(mContext);
        closeTV.setTextColor(Color.parseColor("#4759C1"));
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        closeParam.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        closeParam.height = (int)dip2px(45f);
        closeParam.leftMargin = (int)dip2px(10f);
        closeParam.addRule(RelativeLayout.START_OF);
        closeTV.setLayoutParams(closeParam);
        closeTV.setGravity(Gravity.CENTER);
        closeTV.setText("关闭");
        closeTV.setClickable(true);
        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a close tap from running the teardown in dismiss when
                // the dialog is not on screen.
                if(CsVipDialog.this.isShowing()) {
                    CsVipDialog.this.dismiss();
                }
            }
        });


        mWebView = new WebView(mContext);
        LinearLayout.LayoutParams rwParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rwParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        rwParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(rwParams);

        // Settings are applied before loadUrl so the first load already uses them.
        configWebview();
        mWebView.loadUrl(mUrl);

        relativeLayout.addView(closeTV);
        contentLayout.addView(relativeLayout);
        contentLayout.addView(mWebView);
        setContentView(contentLayout);


        // The window attributes are set after setContentView, from the full display size.
        Window window = getWindow();
        int width = 0;
        int height = 0;

        WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if(mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = height;
            layoutParams.width = width;
        }else {
            // The division comes first, so the remainder is lost. For example, 1925 px gives 192 *
            // 8 = 1536.
            layoutParams.width = width / 10 * 8;
            layoutParams.height = height;
        }

        System.out.println(layoutParams.width + "__" + layoutParams.height);
        window.setAttributes(layoutParams);


        // Outside taps do not close the dialog, but Back still does through onBackPressed.
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Loading empty content and clearing history before destroy leaves the WebView blank.
        // Nulling both fields lets the activity and the WebView be released.
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8",null);
        mWebView.clearHistory();
        mWebView.destroy();
        mWebView = null;
        mContext = null;
    }

    /**
     * 点击back键时
     */
    @Override
    public void onBackPressed() {
        // The null check covers a Back press after dismiss. Otherwise Back goes back one page
        // until there is no history, then closes the dialog.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            dismiss();
        }
    }

}
