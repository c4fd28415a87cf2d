/*
 * Bridges the game's integration layer to QuickSDK. initSDK reads the product code and key from
 * config, registers notifiers for init, login, logout, account switch, payment and exit, and
 * forwards the host activity's lifecycle events to the SDK. Notifier results go to SDKHelper, and
 * each successful login is sent to UserManager as a JSON string. The singleton keeps state that
 * these calls share: whether init succeeded, whether a user is logged in, the last pay parameters
 * and the last role creation time. Channel type 24 turns on extra HuaweiReportApi reports for
 * login, role creation, entering the game and payment once a channelInfo value has been stored.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class SDKImpl {

    /**
     * Log tag used by most log lines here.
     */
    public static String TAG = "DYB_QUICK";
    /**
     * Set only by the init notifier, true on success and false on failure; login will not proceed
     * while it is false, and initQuick calls Sdk.init only while it is false.
     */
    private boolean mInited;
    /**
     * These three are filled by parseSDKParams from config; the product code and key go to
     * Sdk.init, while MQW_APP_ID is only stored.
     */
    private String mProductCode;
    private String mProductKey;
    private String mMQW_APP_ID;

    /**
     * Uid from the latest login notifier success, used as the user id in the HuaweiReportApi login
     * and payment reports.
     */
    private String mQkUid;
    /**
     * The channelInfo value taken from the result of extend function 500; each HuaweiReportApi
     * report runs only when this is non-empty and mIsHuawei is true.
     */
    private String mQkChannelId;
    /**
     * True when the channel type read at the last login was 24, false otherwise.
     */
    private boolean mIsHuawei;

    /**
     * The activity given to initSDK(Activity, SDKConfigData); login opens the SDK login on this
     * activity rather than on its own argument.
     */
    private Activity mActivity;
    private static SDKImpl mInstance;
    /**
     * Parameters of the latest pay call; the pay success callback reads the money from it and
     * passes it to SDKHelper.paySuccess.
     */
    private PayParams mPayParams;
    /**
     * True after a login or account-switch success, false after a logout or exit success; setData
     * drops every report while it is false.
     */
    private boolean isLogined;
    /**
     * Role creation time in seconds as a string, set by setData and reused by pay.
     */
    private String mRoleCreateTime;

    /**
     * Creates the instance on the first call and returns the same object afterwards, so all
     * notifiers and public methods share the fields above.
     */
    public static SDKImpl getInstance() {
        if (mInstance == null) mInstance = new SDKImpl();
        return mInstance;
    }

    /**
     * Requests SDK init with the parsed code and key unless success was already reported. The
     * outcome arrives in the InitNotifier that initSDK registers, and that notifier calls this
     * method again on failure, so a failed init is retried.
     */
    private void initQuick(Activity context) {
        if (!mInited) {
            Sdk.getInstance().init(context, mProductCode, mProductKey);
        }
    }

    /**
     * Marks the user as logged in and passes uid, token and channel type to UserManager as JSON,
     * e.g. {"uid":"u1","token":"t","sdk":24}. A JSONException is only printed, and
     * UserManager.login is then skipped.
     */
    private void onQuickLoginSuccess(Activity context, String uid, String token, int channelId) {
        isLogined = true;
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("token", token);
            object.put("sdk", channelId);
            UserManager.getInstance().login(object.toString(), context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initQuick, since Sdk.init uses the product code and key read here.
     */
    private void parseSDKParams(SDKConfigData data) {
        mProductCode = data.getValue("ProductCode");
        mProductKey = data.getValue("ProductKey");
        mMQW_APP_ID = data.getValue("MQW_APP_ID");
    }

    /**
     * Posts the toast to the UI thread so callers on any thread can use it; a null activity shows
     * nothing.
     */
    private void showToast(Activity context, String msg) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Runs on the UI thread and asks for extend function 105 only if it is supported. Each getter
     * on the result throws JSONException on a missing key, which is caught and ignored, and none
     * of the values read is stored.
     */
    private void verifyRealName(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {// 实名认证功能 id105
                    Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {
                        @Override
                        public void onFailed(Object... msg) {
                        }

                        @Override
                        public void onSuccess(Object... results) {
                            if (results != null && results.length > 0) {
                                JSONObject object = (JSONObject) results[0];
                                Log.d("json", "==========" + object.toString());
                                // 这里返回的参数，uid用户id，age,年龄，realName：true代表已经实名认证，false代表没有实名认证，resumeGame:在没有实名认证的情况下，是否继续游戏，other:其他说明
                                try {
                                    object.getString("uid");
                                    object.getInt("age");
                                    object.getBoolean("realName");
                                    object.getBoolean("resumeGame");
                                    object.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Uses the SDK's own exit flow when the SDK shows a dialog, and its result comes to the
     * ExitNotifier. Otherwise a local confirm dialog is shown on the UI thread: confirming closes
     * every activity tracked by LifecycleCallbacks and ends the process with status 0, while
     * cancel only dismisses the dialog.
     */
    public void exit(final Activity context) {
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Log.d(TAG, "有渠道退出框");
            Sdk.getInstance().exit(context);
        } else {
            Log.d(TAG, "没有渠道退出框");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LifecycleCallbacks.getInstance().closeAllActivity();
                                    System.exit(0);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
        }
    }

    public void getRealNameInfo(Activity activity) {
    }

    public String getRoleCreateTime() {
        return mRoleCreateTime;
    }

    /**
     * Registers all the SDK notifiers and the lifecycle bridge but does not start init itself.
     * Init is requested from the onCreate lifecycle callback, from login, or from the retry after
     * a failure. Every callback uses context, the activity passed in here.
     */
    public void initSDK(final Activity context) {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String code, String msg) {
                System.out.println(TAG + " 初始化失败 " + code);
                SDKHelper.initFail();
                // A failure clears the flag, and initQuick then requests init again right away.
                mInited = false;
                initQuick(context);
            }

            @Override
            public void onSuccess() {
                System.out.println(TAG + " 初始化成功");
                SDKHelper.initSuccess();
                mInited = true;
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onCancel() {
                Log.e(TAG, "登陆取消");
                SDKHelper.loginCancel();
            }

            @Override
            public void onFailed(String code, String msg) {
                System.out.println("qk login onFailed: " + code);
                Log.e(TAG, "登陆失败");
                SDKHelper.loginFail();
            }

            @Override
            public void onSuccess(UserInfo data) {
                String uid = data.getUID();
                String token = data.getToken();
                System.out.println("qk login success: " + token);
                // The channel type is read after each login success and decides whether the extra
                // reports below are turned on.
                int channelId = Extend.getInstance().getChannelType();
                mQkUid = uid;
                onQuickLoginSuccess(context, uid, token, channelId);
                System.out.println("qk login success  channelId: " + channelId);
                if (channelId == 24) {// 24代表channel_id=24,主要用于华为应用
                    System.out.println("获取华为广告数据开始...");
                    mIsHuawei = true;
                    // Asynchronous request to extend function 500. Its success callback parses the
                    // returned JSON string and stores channelInfo in mQkChannelId. A parse error,
                    // a null results array or a first element that is not a String leaves the
                    // earlier value in place.
                    Extend.getInstance().callFunctionWithParamsCallBack(context, 500, new BaseCallBack() {
                        @Override
                        public void onFailed(Object... msg) {
                            System.out.println("获取华为广告数据失败");
                        }

                        @Override
                        public void onSuccess(Object... results) {
                            System.out.println("获取华为广告数据成功");
                            if (results != null && results[0] instanceof String) {
                                System.out.println("广告数据: " + results[0]);
                                // channelInfo字段用于华为平台的上报（即注册、创角、进入游戏、支付的上报）
                                // 解析JSON，获取channelInfo
                                try {
                                    JSONObject object = new JSONObject(results[0].toString());
                                    // 获取广告数据
                                    mQkChannelId = object.optString("channelInfo");
                                } catch (JSONException e) {
                                    System.out.println("获取华为广告数据获取异常: " + e.getMessage());
                                }
                            } else {
                                System.out.println("华为广告数据为空");
                            }
                        }
                    });
                } else {
                    mIsHuawei = false;
                }
                // Reads the fields as they are now; mQkChannelId is written only by a function 500
                // success callback.
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {// 华为登陆上报
                    HuaweiReportApi.getInstance(context).loginReport(mQkUid, mQkChannelId);
                }
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onFailed(String code, String msg) {
                // A logout failure is reported through SDKHelper.exitFail.
                SDKHelper.exitFail();
            }

            public void onSuccess() {
                // Clearing the flag makes later setData calls return early until the next login.
                isLogined = false;
                Log.e(TAG, "logout success");
                SDKHelper.onLogout();
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onSuccess(UserInfo data) {
                Log.d(TAG, "切换账号成功");
                // An account switch is reported as a logout followed by a fresh login with the new
                // uid and token; mQkUid and mIsHuawei keep the values set by the last login
                // notifier.
                SDKHelper.onLogout();
                if (data != null) {
                    String uid = data.getUID();
                    String token = data.getToken();
                    int channelId = Extend.getInstance().getChannelType();
                    onQuickLoginSuccess(context, uid, token, channelId);
                }

            }
        });
        // id为：500 上报华为广告数据 如果有使用华为广告上报的渠道，注意使用场景，参考onSuccess回调中的注释部分

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onCancel(String cpOrderId) {
                SDKHelper.payCancel();
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                System.out.println("PayNotifier onFailed: " + cpOrderId + "__" + message);
                SDKHelper.payFail();
            }

            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                System.out.println("PayNotifier onSuccess: " + sdkOrderId + "__" + cpOrderId);
                if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {
                    // The payment report uses the money from mPayParams, the parameters of the
                    // most recent pay call.
                    HuaweiReportApi.getInstance(context).paymentReport(mQkUid, sdkOrderId, mPayParams.getMoney(), mQkChannelId);
                }
                SDKHelper.paySuccess(mPayParams);
            }
        });
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onFailed(String code, String msg) {
                SDKHelper.exitFail();
            }

            @Override
            public void onSuccess() {
                // Exit success clears the login flag, closes all tracked activities and ends the
                // process.
                isLogined = false;
                LifecycleCallbacks.getInstance().closeAllActivity();
                System.exit(0);
            }
        });

        // Forwards each host activity lifecycle event to Sdk after the adapter's default handling,
        // always passing the captured context.
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Sdk.getInstance().onCreate(context);
                // onCreate also requests init, so init starts here unless login ran first.
                initQuick(context);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Sdk.getInstance().onDestroy(context);
            }

            @Override
            public void onNewIntent(Intent intent) {
                super.onNewIntent(intent);
                Sdk.getInstance().onNewIntent(intent);
            }

            @Override
            public void onPause() {
                super.onPause();
                Sdk.getInstance().onPause(context);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                Sdk.getInstance().onRestart(context);
            }

            @Override
            public void onResume() {
                super.onResume();
                Sdk.getInstance().onResume(context);
            }

            @Override
            public void onStart() {
                super.onStart();
                Sdk.getInstance().onStart(context);
            }

            @Override
            public void onStop() {
                super.onStop();
                Sdk.getInstance().onStop(context);
            }
        });

    }

    /**
     * Entry point. It stores the activity, sends privacy consent through reflection, reads config,
     * then registers the notifiers on the UI thread. The privacy call comes first so that it
     * happens before any SDK init.
     */
    public void initSDK(final Activity context, SDKConfigData data) {
        mActivity = context;
        setLbPrivacyChecked(context.getApplication());
        parseSDKParams(data);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSDK(context);
            }
        });
    }

    /**
     * Before init succeeds, this only requests init and returns without logging in, so the caller
     * must call login again after SDKHelper reports init success. After that it opens the SDK
     * login, whose result goes to the LoginNotifier.
     */
    public void login(Activity context) {
        if (!mInited) {
            initQuick(context);
            return;
        }
        User.getInstance().login(mActivity);
    }

    public void logout(Activity context) {
        Log.e(TAG, "logout");
        // The result arrives in the LogoutNotifier, which clears isLogined on success.
        User.getInstance().logout(context);
    }

    public void pay(Activity context, PayParams data) {
        // Kept for the pay success callback. Role and order info are built next and payment is
        // started; the result comes to the PayNotifier.
        mPayParams = data;

        // 创建一个角色信息对象,GameRoleInfo主要用于“CP数据采集接口”上报用户信息到Sdk后台
        GameRoleInfo gRoleInfo = new GameRoleInfo();
        gRoleInfo.setServerID(data.getServerId()); // 游戏玩家所在服务器
        gRoleInfo.setServerName(data.getServerName()); // 游戏玩家所在服务器名字
        gRoleInfo.setGameRoleName(data.getRoleName()); // 游戏玩家角色名称
        gRoleInfo.setGameRoleID(data.getRoleId()); // 游戏角色ID
        gRoleInfo.setGameUserLevel(data.getRoleLevel()); // 游戏玩家角色等级
        gRoleInfo.setVipLevel(data.getRoleVIPLevel()); // 游戏玩家角色vip等级
        gRoleInfo.setGameBalance(data.getRoleBalance());// 游戏玩家的余额
        gRoleInfo.setPartyName("联盟"); // 游戏工会名字
        gRoleInfo.setGameRolePower("1243"); // 游戏角色的战力

        // Creation time saved by the last accepted setData call; null if setData has not yet
        // accepted a report.
        gRoleInfo.setRoleCreateTime(mRoleCreateTime); // 创角时间

        // 创建一个订单信息对象
        OrderInfo oInfo = new OrderInfo();
        oInfo.setCpOrderID(data.getOrderId());
        oInfo.setGoodsName(data.getProductName());
        // The count is fixed at 1, so the amount set next is the total for the whole order.
        oInfo.setCount(1);
        oInfo.setAmount(Double.valueOf(data.getMoney())); // 本次购买道具的总额
        oInfo.setGoodsID(data.getProductId()); // 购买道具的ID
        oInfo.setGoodsDesc(data.getProductDesc()); // 购买道具的描述
        oInfo.setExtrasParams(data.getoExInfo()); // 根据渠道规则使用
        Log.d(TAG, "pay data=" + data.toString());
        Payment.getInstance().pay(context, oInfo, gRoleInfo);
    }

    public void registerRealName(Activity activity) {
    }

    public void setData(Activity context, SubmitExtraDataParams data) {
        // 上传
        if (data.getSubmitType() != 1
                && data.getSubmitType() != 2
                && data.getSubmitType() != 3
                && data.getSubmitType() != 4) {
            System.out.println("无效上传类型");
            return;
        }
        if (!isLogined) {
            System.out.println("退出账号后无效上报");
            return;
        }
        // 创建一个角色信息对象,GameRoleInfo主要用于“CP数据采集接口”上报用户信息到Sdk后台
        GameRoleInfo gRoleInfo = new GameRoleInfo();
        gRoleInfo.setServerID(data.getServerId());
        gRoleInfo.setServerName(data.getServerName());
        gRoleInfo.setGameRoleName(data.getRoleName());
        gRoleInfo.setGameRoleID(data.getRoleId());
        gRoleInfo.setGameBalance(data.getRoleBalance());// 用户余额
        gRoleInfo.setVipLevel(data.getRoleVIPLevel());// vip等级
        gRoleInfo.setGameUserLevel(data.getRoleLevel());// 用户等级
        gRoleInfo.setPartyName(data.getSociety());
        String roleCreateTime = "";
        // An empty extra info field means the time now in seconds, e.g. 1234567890123 ms gives
        // "1234567890"; otherwise the field is used as given.
        if (TextUtils.isEmpty(data.getrExInfo())) {
            roleCreateTime = System.currentTimeMillis() / 1000 + "";
        } else {
            roleCreateTime = data.getrExInfo();
        }
        mRoleCreateTime = roleCreateTime;
        gRoleInfo.setRoleCreateTime(roleCreateTime); // 创角时间 10位时间戳

        // 如果没有，可以设置为
        gRoleInfo.setPartyId("1001");// 帮派ID
        gRoleInfo.setGameRoleGender("男");// 角色性别
        gRoleInfo.setGameRolePower("38"); // 设置角色战力
        gRoleInfo.setPartyRoleId("11"); // 设置角色在帮会的ID
        gRoleInfo.setPartyRoleName(data.getRoleName()); // 设置角色在帮会的名称
        gRoleInfo.setProfessionId("38"); // 设置角色职业ID
        gRoleInfo.setProfession("法师"); // 设置角色职业名称
        gRoleInfo.setFriendlist("无"); // 设置角色好友列表

        // Type 2 sends the role info twice, first flagged as creation and then flagged false;
        // every other type sends it once, flagged false.
        boolean isCreate = data.getSubmitType() == 2;
        Log.d(TAG, "isCreateRole=" + isCreate);
        if (isCreate) {// 创建角色时的上传参数
            User.getInstance().setGameRoleInfo(context, gRoleInfo, isCreate);
            User.getInstance().setGameRoleInfo(context, gRoleInfo, !isCreate);
            if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId)) {// 华为创建角色上报
                // The "000" suffix turns seconds into milliseconds, e.g. "1234567890" becomes
                // "1234567890000"; a value supplied in rExInfo gets the same suffix.
                HuaweiReportApi.getInstance(context).regiestReport(data.getRoleId(), data.getRoleName(), roleCreateTime + "000", mQkChannelId);// 秒转毫秒
            }
        } else {
            User.getInstance().setGameRoleInfo(context, gRoleInfo, isCreate);
        }
        // Only type 1 triggers the enter-game report.
        if (mIsHuawei && !TextUtils.isEmpty(mQkChannelId) && data.getSubmitType() == 1) {// 华为进入游戏上报
            HuaweiReportApi.getInstance(context).enterGameReport(mQkChannelId);
        }
        SDKHelper.setDataSuccess(data);
    }

    /**
     * Loads a class by name and calls its static setPrivacyChecked(Application); invoke receives
     * the Class object as its receiver, which a static method ignores. Any failure, such as the
     * class being absent, is printed and swallowed so init continues.
     */
    public void setLbPrivacyChecked(Application application) {
        try {// 反射调用 接口初始化前必须要先调用此方法
            Class<?> forName = Class.forName("com.lbplay.sdk.LebianSdk");
            Method setPrivacyChecked = forName.getDeclaredMethod("setPrivacyChecked", Application.class);
            setPrivacyChecked.invoke(forName, application);
            System.out.println("setLbPrivacyChecked success");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("setLbPrivacyChecked fail " + e.getMessage());
        }
    }

    public void switchAccount(Activity context) {
        Log.e(TAG, "switchAccount");
        // The switch starts by logging out the current user; no separate switch call is made here.
        User.getInstance().logout(context);
    }

}
