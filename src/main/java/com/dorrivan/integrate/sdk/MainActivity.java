/*
 * A test screen that drives the DYBSDK and DYBAdComponent APIs and shows each outcome as a toast.
 * onCreate initialises the SDK and, only after that succeeds, the ad component. The public methods
 * that take a View trigger login, account switch, payment, role-data submission and banner,
 * interstitial and video ads. Each lifecycle and result callback is forwarded to DYBSDK after the
 * superclass runs, and back key presses go to the SDK's exit flow.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.rhsdk.R;

import java.util.Random;

public class MainActivity extends Activity {

    /**
     * Posts through runOnUiThread so SDK callbacks can call it from any thread; msg is final so
     * the Runnable can capture it.
     */
    private void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a failure gets a toast; show, click and close events are ignored.
     */
    public void bannerAd(View v) {
        DYBAdComponent.getInstance().showBannerAd(this, new DybBannerAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(int reason) {

            }

            @Override
            public void onAdFailed(String errorMsg) {
                toast("Banner load failed: " + errorMsg);
            }
        });
    }

    /**
     * These four handlers differ only in the submit type passed to setData: entry 1, create 2,
     * levelup 3, exitGame 4, matching the labels setData's callbacks print.
     */
    public void create(View v) {
        setData(2);
    }

    public void entry(View v) {
        setData(1);
    }

    public void exitGame(View v) {
        setData(4);
    }

    /**
     * Same pattern as bannerAd: only a failed interstitial is reported to the user.
     */
    public void insertAd(View v) {
        DYBAdComponent.getInstance().showInsertAd(this, new DybInsertAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(int reason) {

            }

            @Override
            public void onAdFailed(String errorMsg) {
                toast("Insert load failed: " + errorMsg);
            }
        });
    }

    public void levelup(View v) {
        setData(3);
    }

    public void login(View v) {
        // Passes an empty string as the second argument; on success shows user id and token joined
        // by an underscore, for example "42_abc".
        DYBSDK.login(this, "", new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult loginResult) {
                toast("DYBSDK 登录成功！ " + loginResult.getUserId() + "_" + loginResult.getToken());
            }

            @Override
            public void loginFail() {
                toast("DYBSDK 登录失败！");
            }
        });
    }

    public void logout(View v) {
        DYBSDK.logout(this, new GameLogoutCallback() {
            @Override
            public void onLogout() {
                toast("DYBSDK 账号退出成功!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each forwarding override in this class calls super first and DYBSDK second, keeping the
        // SDK's hook after the platform's own handling.
        DYBSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs only after super.onBackPressed, which by default finishes the Activity.
        DYBSDK.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sdk);

        // Ad init is nested in initSuccess, so the ad component is initialised only after the SDK
        // reports success; on initFail only a toast appears and nothing retries.
        DYBSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                toast("DYBSDK 初始化成功！");
                // MainActivity.this is required because inside the callback, this refers to the
                // anonymous callback object.
                DYBAdComponent.getInstance().init(MainActivity.this, new DybAdInitCallback() {
                    @Override
                    public void onSuccess() {
                        toast("DYBSDK 广告初始化成功");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        toast("DYBSDK 广告初始化失败" + errorMsg);
                    }
                });

            }

            @Override
            public void initFail() {
                toast("DYBSDK 初始化失败，请退出重试！");

            }
        });

        // Called right after initSDK starts, without waiting for its callback, and passes on the
        // same saved state the platform gave.
        DYBSDK.onCreate(savedInstanceState);

        // Registers the account-switch listener on every onCreate; the callback only shows a
        // toast.
        DYBSDK.switchListener(this, new SDKSwitchCallBack() {
            @Override
            public void doSwitch() {
                toast("DYBSDK 切换账号!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DYBSDK.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key here, so exit goes to DYBSDK.exit; didExit ends the
        // whole process with System.exit(0), while cancelExit leaves the Activity running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DYBSDK.exit(MainActivity.this, new GameExitCallBack() {
                @Override
                public void didExit() {
                    System.exit(0);
                }

                @Override
                public void cancelExit() {

                }
            });
            return true;
        }

        // Every key other than back keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DYBSDK.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DYBSDK.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DYBSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        DYBSDK.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        DYBSDK.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        DYBSDK.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DYBSDK.onStop();
    }

    /**
     * Fills a fixed sample order. The order id comes from Random.nextInt, so it may be negative
     * and repeats are not prevented. rExInfo is the current epoch time in whole seconds, because
     * the milliseconds are divided by 1000.
     */
    public void pay(View view) {


        //参数设置
        PayParams payParams = new PayParams();

        //订单号
        payParams.setOrderId(String.valueOf(new Random().nextInt()));
        //大区ID
        payParams.setServerId("2018");
        //大区名称
        payParams.setServerName("班德尔城");
        //角色ID
        payParams.setRoleId("666");
        //角色等级
        payParams.setRoleLevel("999");
        //角色名称
        payParams.setRoleName("李青");
        //代币兑换游戏内货币比率
        payParams.setExchangeRate("10");
        //角色余额
        payParams.setRoleBalance("100");
        //VIP等级
        payParams.setRoleVIPLevel("10");
        //公会名称
        payParams.setRoleParty("艾欧尼亚");
        //支付金额
        payParams.setMoney("1");
        //货币名称
        payParams.setCoinType("人民币");
        //商品ID，自定义
        payParams.setProductId("15044");
        //商品名称，例：60元宝
        payParams.setProductName("60元宝");
        //商品描述
        payParams.setProductDesc("获得10点劵");
        //商品个数 购买数量
        payParams.setCount(1);
        //开发商扩展字段
        payParams.setrExInfo(System.currentTimeMillis() / 1000 + "");

        // Each outcome is shown as a toast; payTransactionId is a separate callback that shows the
        // transaction id.
        DYBSDK.startPay(this, payParams, new GameNewPayCallBack() {
            @Override
            public void payCancel() {
                toast("DYBSDK 支付取消！");
            }

            @Override
            public void payFail() {
                toast("DYBSDK 支付失败！");
            }

            @Override
            public void paySuccess() {
                toast("DYBSDK 支付成功！");
            }

            @Override
            public void payTransactionId(String payTransactionId) {
                toast("DYBSDK 交易流水号：" + payTransactionId);
            }
        });
    }


    /**
     * Submits a fixed role snapshot tagged with the given type. type is final so both callbacks
     * can read it, and a type outside 1 to 4 is still submitted but produces no toast.
     */
    public void setData(final int type) {

        // Any exception thrown while building or submitting is shown as a toast of its toString
        // instead of propagating out of the click handler.
        try {
            SubmitExtraDataParams params = new SubmitExtraDataParams();
            params.setRoleLevel("999");
            params.setRoleId("666");
            params.setRoleName("李青");
            params.setRoleVIPLevel("10");
            params.setRoleBalance("100");
            params.setSubmitType(type);
            params.setServerName("班德尔城");
            params.setServerId("2018");
            params.setSociety("艾欧尼亚");
            params.setrExInfo(System.currentTimeMillis() / 1000 + "");
            DYBSDK.setData(this, params, new GameSetDataBack() {
                @Override
                public void setDataSuccess() {
                    // The success and failure switches use the same four cases, so a result
                    // message always names which submission it belongs to.
                    switch (type) {
                        case 1:
                            toast("DYBSDK 用户信息上传成功！ ENTER_GAME");
                            break;
                        case 2:
                            toast("DYBSDK 用户信息上传成功！CREATE_ROLE");
                            break;
                        case 3:
                            toast("DYBSDK 用户信息上传成功！ LEVEL_UP");
                            break;
                        case 4:
                            toast("DYBSDK 用户信息上传成功！ EXIT");
                            break;
                    }
                }

                @Override
                public void setDataFail() {
                    switch (type) {
                        case 1:
                            toast("DYBSDK 用户信息上传失败！ ENTER_GAME");
                            break;
                        case 2:
                            toast("DYBSDK 用户信息上传失败！ CREATE_ROLE");
                            break;
                        case 3:
                            toast("DYBSDK 用户信息上传失败！ LEVEL_UP");
                            break;
                        case 4:
                            toast("DYBSDK 用户信息上传失败！ EXIT");
                            break;
                    }
                }
            });
        } catch (Exception e) {
            toast(e.toString());
        }

    }

    public void switchAccount(View v) {
        // Uses the same login callback shape as login, so a successful switch shows the new user
        // id and token.
        DYBSDK.switchAccount(this, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult loginResult) {
                toast("DYBSDK 登录成功！ " + loginResult.getUserId() + "_" + loginResult.getToken());
            }

            @Override
            public void loginFail() {
                toast("DYBSDK 登录失败！");
            }
        });
    }

    public void videoAd(View v) {
        // Only completion gets a toast; a failed video gives no feedback, unlike the banner and
        // interstitial handlers.
        DYBAdComponent.getInstance().showVideoAd(this, new DybVideoAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdComplete() {
                toast("Video  play complete");
            }

            @Override
            public void onAdClosed(int reason) {

            }

            @Override
            public void onAdFailed(String errorMsg) {

            }
        });
    }
}
