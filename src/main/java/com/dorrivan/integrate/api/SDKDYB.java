/*
 * Acts as the single entry point a game calls for init, login, pay, role data, sharing and
 * lifecycle forwarding, and hands each call to the user, pay, share, ad and customer-service
 * component singletons. initSDK stores the activity and config and creates the listener manager
 * that holds every game callback. It then leaves the rest of setup to componentInit until the
 * runtime permission request answers. Payment runs in stages: startPay posts a signed order
 * request, py stores the params and asks PyManager for pay ways, and mHandler gets that reply on
 * the main thread and picks a pay route. Lifecycle calls that arrive before an activity listener
 * is set are queued and replayed when setActivityCallback runs.
 */
package com.dorrivan.integrate.api;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.achive.CsVipDialog;
import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.auth.UserAuthManage;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.PermissionBean;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameAntiAddictionCallBack;
import com.dorrivan.integrate.callback.GameCheckWxAuthCallBack;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GamePayCallBack;
import com.dorrivan.integrate.callback.GameRealNameCallBack;
import com.dorrivan.integrate.callback.GameRealNameInfoCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;
import com.dorrivan.integrate.callback.GameSubmitDataCallBack;
import com.dorrivan.integrate.callback.IActivityListener;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.check.EmulatorChecker;
import com.dorrivan.integrate.helper.PyManager;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.helper.UploadServer;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.manager.DYBCsComponent;
import com.dorrivan.integrate.manager.DYBPyComponent;
import com.dorrivan.integrate.manager.DYBShareComponent;
import com.dorrivan.integrate.manager.DYBUserComponent;
import com.dorrivan.integrate.manager.SDKListenerManager;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.network.HttpUrl;
import com.dorrivan.integrate.permission.PermissionFragment;
import com.dorrivan.integrate.plugin.PluginManager;
import com.dorrivan.integrate.plugin.PluginPayParams;
import com.dorrivan.integrate.plugin.PluginRoleParams;
import com.dorrivan.integrate.update.CheckUpdate;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;
import com.dorrivan.integrate.util.LifecycleHelper;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.SubmitUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKDYB {
    /**
     * Runs on the main looper and consumes the pay-ways reply that PyManager.getPayWays posts in
     * py. Every branch except the toasts reads tempParams, so it acts on whatever params py stored
     * last.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries a JSON reply in obj and acts only when arg1 is 1. what 1 and any
            // unknown value go straight to the component pay. what 2 only shows a network-retry
            // toast, and the pay callback hears nothing.
            switch (msg.what) {
                case 0: {
                    if (msg.arg1 == 1) {
                        JSONObject ob = (JSONObject) msg.obj;
                        try {
                            // Both flags are read first. If the data object or either key is
                            // missing, the catch below falls back to the component pay instead of
                            // stopping.
                            boolean confineChannelPay = ob.getJSONObject("data").getBoolean("confineChannelPay");
                            boolean isWapPay = ob.getJSONObject("data").getBoolean("isWapPay");
                            // Route choice: confineChannelPay true shows the pay-closed toast.
                            // Otherwise isWapPay true opens the dialog with exInfo, and false uses
                            // the component pay. Example: confineChannelPay false with isWapPay
                            // true takes the dialog route.
                            if (!confineChannelPay) {
                                if (isWapPay) {
                                    String exInfo = ob.getJSONObject("data").getString("exInfo");
                                    CsVipDialog dlg = new CsVipDialog(context, exInfo);
                                    dlg.show();
                                    // The ad report is sent only on the dialog route, right after
                                    // the dialog is shown.
                                    SubmitUtil.submitAd(context,tempParams);
                                } else {
                                    DYBPyComponent.getInstance().py(context, tempParams);
                                }
                            } else {
                                //支付关闭提示
                                showToast("DYBSDK:支付关闭");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DYBPyComponent.getInstance().py(context, tempParams);
                        }
                    }
                }
                break;
                case 1:
                    DYBPyComponent.getInstance().py(context, tempParams);
                    break;
                case 2:
                    showToast("请检查您的网络连接状态后重试");
                    break;
                default:
                    DYBPyComponent.getInstance().py(context, tempParams);
                    break;
            }
        }
    };
    /**
     * Created on the first getInstance call and then reused; every entry point and both permission
     * callbacks reach this same object.
     */
    private static SDKDYB instance;
    /**
     * Activity from initSDK or setContext. The handler, showToast, componentInit, openForum,
     * setFloatVisible and the startPay reply use this one rather than their own argument, so it
     * must be set before them.
     */
    private Activity context;
    private IActivityListener activityCallback;
    /**
     * initSDK never sets this; it changes only through setInited, and login refuses to run while
     * it is false.
     */
    private boolean isInited;
    private LoginResult loginResult;
    private SDKConfigData channelInfo;
    /**
     * Last pay params stored by py and read later by mHandler. A second py call before the reply
     * arrives replaces them.
     */
    private PayParams tempParams;
    /**
     * When true, login shows a refusal toast instead of starting.
     */
    private boolean confined = false;   //限制敏感行为
    /**
     * Last role data from setData. It feeds the server and role fields of the customer service URL
     * and the VIP refresh in callCustomerService.
     */
    private SubmitExtraDataParams mSubmitExtraDataParams;
    private boolean reportLog = false;
    /**
     * Starts at 1 and changes only through setChangeLogin; isChangeLogin returns the raw int.
     */
    private int changeLogin = 1;
    /**
     * Created in componentInit. While it is null, every plugin hook (order, role, pause, resume,
     * exit) is skipped.
     */
    private PluginManager manager;

    /**
     * Holds every game callback. initSDK or switchListener creates it, and every callback getter
     * below dereferences it, so one of those must run first.
     */
    private SDKListenerManager listenerManager;
    private Application mApplication;

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static SDKDYB getInstance() {
        if (instance == null) {
            instance = new SDKDYB();
        }
        return instance;
    }

    private SDKDYB() {
    }

    /**
     * Builds a fresh PluginManager bound to the activity and initialises it; componentInit is its
     * only caller.
     */
    private void pluginInit(Activity context) {
        manager = new PluginManager(context);
        Log.i("DYB_SDK", "init plugin");
        manager.init(context);
    }

    private void pluginOnResume() {
        if (manager != null) {
            manager.onResume();
        }
    }

    public PluginManager getPluginManager() {
        return manager;
    }

    /**
     * Keeps an existing manager, so callbacks registered earlier, for example by switchListener,
     * survive initSDK.
     */
    public void initSDKListenerManager() {
        if (listenerManager == null) {
            listenerManager = new SDKListenerManager();
        }
    }

    public void initSDK(final Activity activity, final String first, GameInitCallBack initCallBack) {
        // A repeat call returns without touching any state; it warns with a toast only in simulate
        // mode.
        if (isInited) {
            if (DYBPyComponent.getInstance().isSimulate()) {
                showToast("检测到多次调用初始化，初始化成功后请勿再次调用，请检查代码~");
            }
            return;
        }
        this.context = activity;
        initSDKListenerManager();
        // The init callback is registered before any component init, so results reported during
        // setup have a target.
        listenerManager.setInitCallBack(initCallBack);

        // Config has to be read before the components init and before componentInit, which reads
        // logUrl from it and passes it to the emulator checker.
        channelInfo = ComponentFactory.getInstance().getSDKConfigData(activity);
        ComponentFactory.getInstance().init(activity);

        DYBUserComponent.getInstance().init();
        DYBPyComponent.getInstance().init();
        DYBShareComponent.getInstance().init();
        DYBAdComponent.getInstance().init();
        DYBCsComponent.getInstance().init();

        Log.i("DYB_SDK", "init DYB_SDK_VERSION = rh-android-v1.4.3");
        LogUtil.i("init sdk config data：\n" + channelInfo.toString());
        // Starts the public IP lookup without waiting; its result is stored later by the request
        // callback.
        requestIp();
        // Below Android 6.0 there is no runtime request, so setup finishes immediately. From 6.0
        // on, componentInit runs from the permission callback whatever the user answers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            componentInit();
        } else {
            // An sdkPermissions value of "true" uses the PermissionFragment overload without an
            // explicit list. Any other value, including a missing key, requests only
            // READ_PHONE_STATE.
            if (Boolean.parseBoolean(channelInfo.getValue("sdkPermissions"))) {
                PermissionFragment.getInstance(activity, new SdkPermissionCallback(this)).prepare();
            } else {
                PermissionFragment.getInstance(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                        new PhoneStatePermissionCallback(this)).prepare();
            }
        }
    }

    /**
     * Second half of init. The log URL must be set on HttpUrl first, because startPay builds its
     * order URL from that base. The user component's activity init is posted to the UI thread,
     * since this can run from a permission callback.
     */
    final void componentInit() {
        // Goes through getInstance() but reads the same channelInfo field as this object.
        String url = getInstance().getSDKParams().getValue("logUrl");
        HttpUrl.getInstance().setUrl(url);
        pluginInit(context);
        EmulatorChecker checker = new EmulatorChecker();
        checker.init(context, channelInfo);
        CheckUpdate checkUpdate = new CheckUpdate();
        checkUpdate.check(context);
        // context is null only if no activity was ever stored; then the user component's activity
        // init is skipped.
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    DYBUserComponent.getInstance().init(context);
                }
            });
        }
        // In simulate mode success is reported here directly; otherwise this method reports no
        // init result itself.
        if (DYBPyComponent.getInstance().isSimulate()) {
            SDKHelper.initSuccess();
        }
    }

    /**
     * Builds a nested URL: an inner chat URL carrying device, user, role and VIP fields is
     * URL-encoded and passed as rUrl of an outer page with gameId. Any exception, such as a failed
     * JSON put or a failed encoding, yields an empty string.
     */
    private String getCustomerServiceUrl(Activity context) {
        try {
            // DYB_SDK_APPID wins; appId is the fallback when it is empty or missing.
            String appId = channelInfo.getValue("DYB_SDK_APPID");
            if (TextUtils.isEmpty(channelInfo.getValue("DYB_SDK_APPID"))) {
                appId = channelInfo.getValue("appId");
            }
            String url = "https://chat.vendor-a.example/chat/h5/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=9";
            JSONObject field = new JSONObject();
            field.put("customField10", DeviceUtil.getAppName(context));
            field.put("customField8", UserManager.getInstance().getUserId());
            field.put("customField13", context.getPackageName());
            // Role fields appear only after setData has run at least once.
            if (mSubmitExtraDataParams != null) {
                field.put("customField4", mSubmitExtraDataParams.getServerName());
                field.put("customField2", mSubmitExtraDataParams.getRoleName());
                field.put("customField6", mSubmitExtraDataParams.getRoleId());
            }
            // VIP data comes from UploadServer. Example: isVip true with level 3 appends
            // &is_vip=true&vip_level=3, while isVip false appends only &is_vip=false.
            if (UploadServer.vipInfo != null) {
                field.put("customField15", UploadServer.vipInfo.getVipPotential());
                url += "&is_vip=" + UploadServer.vipInfo.isVip();
                if (UploadServer.vipInfo.isVip()) {
                    url += "&vip_level=" + UploadServer.vipInfo.getVipLevel();
                }
            }
            // The JSON text is appended raw here. It gets escaped only by the single URLEncoder
            // pass over the whole inner URL below.
            url += "&customer_fields=" + field.toString();
            String partnerId = UserManager.getInstance().getUserId();
            // partnerid is added to the inner URL before encoding, so it travels inside rUrl
            // rather than as a parameter of the outer page.
            return String.format("https://faq.vendor-b.example:8081/#/index?gameId=%s&rUrl=%s", appId, URLEncoder.encode(url + "&partnerid=" + partnerId, "utf-8"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 调用支付方
     */
    public void py(final Activity activity, final PayParams params, final GamePayCallBack payCallBack) {
        LogUtil.i("dybSdk pay");
        // Runs on the UI thread: the plugin hears about the order, then the params and callback
        // are stored before PyManager is asked for pay ways. That reply lands in mHandler.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The plugin notice needs both a plugin manager from componentInit and non-null
                // params; the steps after it run even when params is null.
                if (SDKDYB.getInstance().getPluginManager() != null && params != null) {
                    //插件开始支付
                    PluginPayParams payParams = new PluginPayParams();
                    payParams.setOrderId(params.getOrderId());
                    payParams.setProductMoney(params.getMoney());
                    payParams.setProductName(params.getProductName());
                    SDKDYB.getInstance().getPluginManager().onCreateOrder(payParams);
                }
                // Must be stored before getPayWays, because mHandler reads tempParams when the
                // reply arrives.
                tempParams = params;
                listenerManager.setPayCallBack(payCallBack);
                PyManager.getInstance().getPayWays(mHandler, tempParams);
            }
        });

    }

    /**
     * Creates a server order, then hands the returned transaction to py. Being synchronized on the
     * singleton, two calls build their requests one at a time, but the replies still arrive
     * asynchronously.
     */
    public synchronized void startPay(final Activity activity, final PayParams params, final GameNewPayCallBack payCallBack) {
        try {
            SDKConfigData sdkParams = getInstance().getSDKParams();
            // The base comes from HttpUrl, set in componentInit from logUrl. "api/order" is
            // appended directly, so the base must end with a path separator for the path to form.
            String baseUrl = HttpUrl.getInstance().getUrl();
            StringBuffer urlBuffer = new StringBuffer(baseUrl);
            urlBuffer.append("api/order");
            String appKey = sdkParams.getValue("logKey");
            String appSecret = sdkParams.getValue("logSecret");
            String channel = sdkParams.getValue("advChannel");
            String currency = sdkParams.getValue("currency");
            Map map = new HashMap();
            // loginResult is set through setLoginResult, so an order can be built only after a
            // login result has been stored.
            map.put("userId", loginResult.getUserId());
            map.put("productId", params.getProductId());
            map.put("gameZoneId", params.getServerId());
            map.put("roleId", params.getRoleId());
            map.put("roleName", params.getRoleName());
            map.put("roleLevel", params.getRoleLevel());
            map.put("money", params.getMoney());
            map.put("appKey", appKey);
            map.put("channel", channel);
            map.put("source", 1);
            map.put("device", DeviceUtil.getDeviceId(context));
            map.put("deviceNo", DeviceUtil.getAndroidId(context));
            map.put("gameOrderId", params.getOrderId());
            map.put("cpPrivateInfo", params.getrExInfo());
            map.put("userType", UserAuthManage.getUserType(activity));
            // currency is sent only when configured, and the same test decides whether it joins
            // the signature below.
            if (!TextUtils.isEmpty(currency)) {
                map.put("currency", currency);
            }
            JSONObject exInfo = new JSONObject();
            // goods_price is the money string in hundredths, rounded: "6.00" gives 600, and "0.1"
            // gives 10 after rounding 10.000000000000002. A non-numeric money throws
            // NumberFormatException out of this method.
            exInfo.put("goods_name", params.getProductName()).put("goods_desc", params.getProductDesc())
                    .put("goods_price", Math.round(Double.parseDouble(params.getMoney()) * 100)).put("role_name", params.getRoleName())
                    .put("roleId", params.getRoleId()).put("roleLevel", params.getRoleLevel())
                    .put("serverId", params.getServerId()).put("serverName", params.getServerName())
                    .put("extension", UserManager.getInstance().getExtension());
            //vivo 渠道附带 param_index
            if (channel.equals("900009")) {
                // Only channel 900009 adds the configured param_index to exInfo as index, and only
                // when it is non-empty.
                String paramIndex = sdkParams.getValue("param_index");
                System.out.println("vivo param_index " + paramIndex);
                if (!TextUtils.isEmpty(paramIndex)) {
                    exInfo.put("index", paramIndex);
                }
            }
            map.put("exInfo", exInfo.toString());
            //签名原文，末尾拼接密钥
            StringBuffer signBuffer = new StringBuffer();
            // The signed text is a plain concatenation, in this fixed order: userId, productId,
            // channel, serverId, roleId, orderId, money, appKey, an optional currency and finally
            // the secret. Example: u1, p1, c, s1, r1, o1, 6, k, no currency and secret x give
            // "u1p1cs1r1o16kx". Changing the order or the fields changes the sign.
            signBuffer.append(loginResult.getUserId());
            signBuffer.append(params.getProductId());
            signBuffer.append(channel);
            signBuffer.append(params.getServerId());
            signBuffer.append(params.getRoleId());
            signBuffer.append(params.getOrderId());
            signBuffer.append(params.getMoney());
            signBuffer.append(appKey);
            if (!TextUtils.isEmpty(currency)) {
                signBuffer.append(currency);
            }
            signBuffer.append(appSecret);
            // The MD5 covers the whole string including the secret; the secret itself is never put
            // into the request map.
            String sign = CryptogramUtil.encryptMD5(signBuffer.toString());
            map.put("sign", sign);
            LogUtil.i("pay getOrder sign:" + sign);
            LogUtil.i("pay getOrder url:" + urlBuffer.toString());
            LogUtil.i("pay getOrder params:" + map.toString());
            // POST with a null tag. The callback runs asynchronously and decides between failing
            // and going on to py.
            HttpConnectionUtil.asyncConnect(urlBuffer.toString(), map, HttpConnectionUtil.HttpMethod.POST, null,
                    new HttpConnectionUtil.HttpConnectionCallback() {
                @Override
                public void onFault() {
                    // A network fault reports payFail and shows a toast; py is never reached.
                    payCallBack.payFail();
                    showToast("支付失败:[  网络异常！ ]");
                    LogUtil.i("pay getOrder fault");
                }

                @Override
                public void onComplete(String response, Object tag) {
                    LogUtil.i("pay getOrder complete:" + response);
                    // code and errorMsg start with defaults, so the catch block still has values
                    // when parsing stops early.
                    int code = 0;
                    String errorMsg = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // All of data's fields are read before code is checked. A reply lacking
                        // data or one of these keys goes to the catch below, carrying whatever
                        // code and error_msg were already read.
                        code = jsonObject.getInt("code");
                        errorMsg = jsonObject.getString("error_msg");
                        String transactionId = jsonObject.getJSONObject("data").getString("transactionId");
                        String oExInfo = jsonObject.getJSONObject("data").getString("oExInfo");
                        String channelProduct = jsonObject.getJSONObject("data").getString("channelProduct");
                        String currencyMoney = "";
                        // currency_money is optional: its presence is tested on the raw response
                        // text, and only then read from data.
                        if (response.indexOf("currency_money") != -1) {
                            currencyMoney = jsonObject.getJSONObject("data").getString("currency_money");
                        }
                        // On 200 the game's order id in params is replaced by the server
                        // transactionId, and the game hears that id before py starts.
                        if (code == 200) {
                            params.setOrderId(transactionId);
                            params.setoExInfo(oExInfo);
                            params.setChannelProductId(channelProduct);
                            if (!TextUtils.isEmpty(currencyMoney)) {
                                params.setChannelProductPrice(currencyMoney);
                            }
                            payCallBack.payTransactionId(transactionId);
                            // Continues with the activity stored at init, not the one passed to
                            // startPay.
                            py(SDKDYB.this.context, params, payCallBack);
                        } else {
                            showToast("支付失败:[ " + code + "_" + errorMsg + " ]");
                            payCallBack.payFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A failed parse that carries the pay-limit code skips the generic toast.
                        // The message then comes only through UserAuthManage.payAuth, which gets
                        // the code and message read before the failure.
                        if (code != UserAuthManage.CODE_PAY_LIMIT) {
                            showToast("支付失败:[ " + code + "_" + errorMsg + " ]");
                        }
                        payCallBack.payFail();
                        UserAuthManage.payAuth(SDKDYB.this.context, code, errorMsg);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(final Activity context, final SubmitExtraDataParams submitExtraDataParams, final GameSetDataBack setDataBack) {
        // On the UI thread the plugin gets a role event chosen by submitType. The callback and
        // params are then stored before the user component receives the data.
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (manager != null) {
                    PluginRoleParams roleP = new PluginRoleParams();
                    roleP.setRoleId(submitExtraDataParams.getRoleId());
                    roleP.setRoleLevel(submitExtraDataParams.getRoleLevel());
                    roleP.setRoleName(submitExtraDataParams.getRoleName());
                    roleP.setRoleVipLevel(submitExtraDataParams.getRoleVIPLevel());
                    // Types other than 1, 2 and 3 send no plugin event but still reach the storing
                    // and forwarding below.
                    if (submitExtraDataParams.getSubmitType() == 3) {
                        //更新角色
                        manager.onRoleUpgrade(roleP);
                    } else if (submitExtraDataParams.getSubmitType() == 2) {
                        //创建角色
                        manager.onRoleCreate(roleP);
                    } else if (submitExtraDataParams.getSubmitType() == 1) {
                        //选择区服
                        manager.onEnterGame(roleP);
                    }
                }
                listenerManager.setSetDataBack(setDataBack);
                SDKDYB.this.mSubmitExtraDataParams = submitExtraDataParams;
                DYBUserComponent.getInstance().setData(context, submitExtraDataParams);
            }
        });
    }

    public void exit(final Activity context, final GameExitCallBack exitCallBack) {
        LogUtil.i("onExit");
        // The exit callback is stored before the user component starts its exit, and the plugin is
        // told about the app exit after that call.
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setExitCallBack(exitCallBack);
                DYBUserComponent.getInstance().exit(context);
                if (SDKDYB.getInstance().getPluginManager() != null) {
                    SDKDYB.getInstance().getPluginManager().onExitApp();
                }
            }
        });
    }

    public void antiAddiction(final Activity context, final GameAntiAddictionCallBack antiAddictionCallback) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setAntiAddictionCallBack(antiAddictionCallback);
                DYBUserComponent.getInstance().doAntiAddiction(context);
            }
        });

    }

    /**
     * Direct pass-through: unlike setData, it neither stores the params nor notifies the plugin.
     */
    public void submitExtraData(Activity activity, SubmitExtraDataParams params) {
        UploadServer.enterGame(activity, params);
    }

    public void uploadUser(Activity activity, SubmitExtraDataParams params) {
        UploadServer.uploadUser(activity, params);
    }

    /**
     * Refreshes VIP data for the last role, then opens the built URL with a VIEW intent. The URL
     * is built inside the UI runnable, after the refresh call has been made.
     */
    public void callCustomerService(final Activity context) {
        //刷新一次VIP信息
        if (mSubmitExtraDataParams != null) {
            UploadServer.getVipInfo(mSubmitExtraDataParams.getServerId(), mSubmitExtraDataParams.getRoleId());
        }

        if (context != null) {
            try {
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(getCustomerServiceUrl(context)));
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Permissions may be requested unless removePermissions is "true". Before init, and when the
     * key is missing, the answer is true.
     */
    public boolean canRequest() {
        if (channelInfo != null) {
            return !Boolean.parseBoolean(channelInfo.getValue("removePermissions"));
        }
        return true;
    }

    /**
     * No UI-thread hop here, unlike login. The callback is stored before the request, so the
     * component has somewhere to reply.
     */
    public void getRealNameInfo(final Activity context, GameRealNameInfoCallBack realNameInfoCallBack) {
        listenerManager.setRealNameInfoCallback(realNameInfoCallBack);
        DYBUserComponent.getInstance().getRealNameInfo(context);
    }

    public boolean isSupportForum() {
        return DYBUserComponent.getInstance().isSupportForum();
    }

    public boolean isSupportRealName() {
        return DYBUserComponent.getInstance().isSupportRealName();
    }

    /**
     * A null callback makes this a no-op: nothing is stored and no check starts.
     */
    public void checkWxAuth(GameCheckWxAuthCallBack checkWxAuthCallBack) {
        if (checkWxAuthCallBack != null) {
            listenerManager.setCheckWxAuthListener(checkWxAuthCallBack);
            DYBUserComponent.getInstance().checkWxAuth();
        }
    }

    public void registerRealName(final Activity context, GameRealNameCallBack realNameCallback) {
        listenerManager.setRealNameCallback(realNameCallback);
        DYBUserComponent.getInstance().registerRealName(context);
    }

    /**
     * Needs setInited(true) first; otherwise it only prints to standard output and the login
     * callback never fires.
     */
    public void login(final Activity context, final String partnerId, final GameLoginCallBack loginCallBack) {
        if (!isInited) {
            System.out.println("调用登录失败，SDK尚未初始化");
            return;
        }
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setLoginCallBack(loginCallBack);
                // The callback is stored even when confined, but no login starts.
                if (isConfined()) {
                    LogUtil.toast(context, "您暂时无法登陆");
                    return;
                }
                DYBUserComponent.getInstance().login(context, partnerId);
            }
        });
    }

    /**
     * The argument only picks the thread; the component receives the activity stored at init.
     */
    public void openForum(final Activity context) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    DYBUserComponent.getInstance().openForum(SDKDYB.this.context);
                }
            });
        }
    }

    /**
     * Reuses the login callback slot, so a switch replaces whatever login callback was registered
     * before.
     */
    public void switchAccount(final Activity context, GameLoginCallBack loginCallBack) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setLoginCallBack(loginCallBack);
                DYBUserComponent.getInstance().switchAccount(context);
            }
        });
    }

    public void logout(final Activity context, GameLogoutCallback logoutCallback) {
        LogUtil.i("dybSdk logout");
        context.runOnUiThread(new Runnable() {
            public void run() {
                listenerManager.setLogoutCallBack(logoutCallback);
                DYBUserComponent.getInstance().logout(context);
            }
        });
    }

    public void reportCustomEvent(final Activity context, final String event, final LinkedHashMap<String, String> map) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                DYBUserComponent.getInstance().reportCustomEvent(context, event, map);
            }
        });
    }

    public void setFloatVisible(final boolean isVisible) {
        // Uses the stored activity, so initSDK or setContext must have stored one.
        context.runOnUiThread(new Runnable() {
            public void run() {
                DYBUserComponent.getInstance().setFloatVisible(isVisible);
            }
        });
    }

    public boolean isLoginByQQ() {
        return DYBUserComponent.getInstance().isLoginByQQ();
    }

    /**
     * Share, invite and parise store their callback and call the share component on the caller's
     * thread.
     */
    public void share(Activity activity, ShareParams shareParams, GameShareCallBack shareCallBack) {
        listenerManager.setShareCallBack(shareCallBack);
        DYBShareComponent.getInstance().share(activity, shareParams);
    }

    public void invite(Activity activity, InviteParams inviteParams, GameInviteCallBack inviteCallBack) {
        listenerManager.setInviteCallBack(inviteCallBack);
        DYBShareComponent.getInstance().invite(activity, inviteParams);
    }

    public void parise(Activity activity, PariseParams pariseParams, GamePariseCallBack pariseCallBack) {
        listenerManager.setPariseCallBack(pariseCallBack);
        DYBShareComponent.getInstance().parise(activity, pariseParams);
    }

    public void launchMarket(Activity activity) {
        DYBShareComponent.getInstance().launchMarket(activity);
    }

    public void qzonePay(Activity activity, String payApiId, String payItem) {
        DYBPyComponent.getInstance().qzonePay(activity, payApiId, payItem);
    }

    public void expandablePay(Activity context, HashMap<String, String> map) {
        DYBPyComponent.getInstance().expandablePay(context, map);
    }
    /**
     * resultCode 1001 reports a cancel to the stored pay callback, and 1000 does nothing extra.
     * Every result, including these two, then goes to the activity listener if one is set.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1000:
                break;
            case 1001:
                listenerManager.getPayCallBack().payCancel();
                break;
        }
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This one is not queued when no listener is set, unlike onCreate, onStart, onResume, onPause
     * and onStop; the same holds for the other forwarders without an else branch.
     */
    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    /**
     * Queued for replay when no listener exists yet; the plugin is paused either way.
     */
    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        } else {
            LifecycleHelper.getInstance().addAction("onPause", null);
        }
        if (manager != null) {
            manager.onPause();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        } else {
            LifecycleHelper.getInstance().addAction("onStop", null);
        }
    }

    /**
     * The auth timer is cancelled only when a listener exists; without one, this call does
     * nothing.
     */
    public void onDestroy() {
        if (activityCallback != null) {
            UserAuthManage.cancelTimerAndSubmit(false);
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Without a listener the result is saved, and setActivityCallback later delivers it through
     * noticedPermission.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            Log.i("DYB_SDK", "onRequestPermissionsResult but callback is null_" + requestCode + "_" + grantResults.length + "_" + permissions.length);
            PermissionFragment.addUnnoticedPermission(new PermissionBean(requestCode, permissions, grantResults));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        } else {
            LifecycleHelper.getInstance().addAction("onCreate", savedInstanceState);
        }
    }

    public void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        } else {
            LifecycleHelper.getInstance().addAction("onStart", null);
        }
    }

    /**
     * The plugin resume comes after the listener or queue step, and is skipped while the plugin
     * manager is null.
     */
    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        } else {
            LifecycleHelper.getInstance().addAction("onResume", null);
        }
        pluginOnResume();
    }

    public void onBackPressed() {
        if (activityCallback != null) {
            activityCallback.onBackPressed();
        }
    }

    /**
     * Posts to the UI thread, so network callbacks can call it. The message is dropped when no
     * activity is stored.
     */
    private void showToast(final String msg) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public boolean isConfined() {
        return confined;
    }

    /**
     * Turning confinement on also reports init failure; turning it off only clears the flag.
     */
    public void setConfined(boolean confined) {
        if (confined) {
            SDKHelper.initFail();
        }
        this.confined = confined;
    }

    public boolean isReportLog() {
        return reportLog;
    }

    public void setReportLog(boolean reportLog) {
        this.reportLog = reportLog;
    }

    public int isChangeLogin() {
        return changeLogin;
    }

    public void setChangeLogin(int changeLogin) {
        this.changeLogin = changeLogin;
    }

    /**
     * Returns "0" before init; after init it returns whatever getValue gives for SDK_Channel.
     */
    public String getCurrChannel() {
        if (channelInfo == null) {
            return "0";
        }
        return channelInfo.getValue("SDK_Channel");
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public final Activity getContext() {
        return this.context;
    }

    public final void setContext(Activity context) {
        this.context = context;
    }

    public final SDKConfigData getSDKParams() {
        return channelInfo;
    }

    /**
     * Only a JSON reply with status 1 updates DeviceUtil's IP. Parse errors and network faults are
     * only logged.
     */
    public void requestIp() {
        String url = "http://sdk1.vendor-a.example/sdk.ip.php";
        HashMap params = new HashMap();
        HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.GET, null, new HttpConnectionUtil.HttpConnectionCallback() {
            @Override
            public void onComplete(String response, Object tag) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        DeviceUtil.setIp(jsonObject.getString("ip"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault() {
                LogUtil.e("请求IP地址失败");
            }
        });
    }

    /**
     * The only place isInited changes. Since initSDK never sets it, login stays blocked until this
     * is called with true.
     */
    public void setInited(boolean inited) {
        isInited = inited;
    }

    public final IActivityListener getActivityCallback() {
        return activityCallback;
    }

    /**
     * A non-null listener first flushes saved permission results, then replays queued lifecycle
     * actions. Passing null just clears the listener.
     */
    public final void setActivityCallback(ActivityListenerAdapter callback) {
        activityCallback = callback;
        if (callback != null) {
            PermissionFragment.noticedPermission();
            LifecycleHelper.getInstance().notifyActions();
        }
    }

    /**
     * These getters read from listenerManager, so initSDK or switchListener must have created it.
     */
    public GameLoginCallBack getLoginCallBack() {
        return listenerManager.getLoginCallBack();
    }

    public GameLogoutCallback getLogoutCallBack() {
        return listenerManager.getLogoutCallback();
    }

    public GamePayCallBack getPayCallBack() {
        return listenerManager.getPayCallBack();
    }

    public GameSetDataBack getSetDataCallBack() {
        return listenerManager.getSetDataBack();
    }

    public GameExitCallBack getExitCallBack() {
        return listenerManager.getExitCallBack();
    }

    public GameCheckWxAuthCallBack getCheckWxAuthCallBack() {
        return listenerManager.getCheckWxAuthListener();
    }

    public GameAntiAddictionCallBack getAntiAddictionCallBack() {
        return listenerManager.getAntiAddictionCallBack();
    }

    public GameRealNameInfoCallBack getRealNameInfoCallback() {
        return listenerManager.getRealNameInfoCallback();
    }

    public GameInviteCallBack getInviteCallBack() {
        return listenerManager.getInviteCallBack();
    }

    public GameShareCallBack getShareCallBack() {
        return listenerManager.getShareCallBack();
    }

    public GameRealNameCallBack getRealNameCallback() {
        return listenerManager.getRealNameCallback();
    }

    public GameSubmitDataCallBack getSubmitDataCallBack() {
        return listenerManager.getSubmitDataCallBack();
    }

    public SDKSwitchCallBack getSDKSwitchCallBack() {
        return listenerManager.getSwitchCallBack();
    }

    /**
     * Can run before initSDK: it makes sure a listener manager exists to hold the switch callback,
     * and initSDK later keeps that same manager.
     */
    public void switchListener(final Activity context, SDKSwitchCallBack sdkSwitchCallBack) {
        getInstance().initSDKListenerManager();
        if (listenerManager == null) {
            initSDKListenerManager();
        }
        listenerManager.setSwitchCallBack(sdkSwitchCallBack);
    }

    public GamePariseCallBack getPariseCallBack() {
        return listenerManager.getPariseCallBack();
    }

    public GameInitCallBack getInitCallBack() {
        return listenerManager.getInitCallBack();
    }

    /**
     * Set only through setApplication; null until then.
     */
    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * Checks for a missing listener manager, unlike the getters, so it can run before init.
     */
    public void removeLogoutCallBack() {
        if (listenerManager != null) {
            listenerManager.setLogoutCallBack(null);
        }
    }


}
