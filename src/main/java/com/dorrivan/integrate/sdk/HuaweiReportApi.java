/*
 * Sends signed event reports over HTTP for activation, login, role creation and recharge. A
 * singleton, created on first use, reads the app id and signing key from SDK config and a device
 * id once. Each report method fills a parameter map, signs it by passing getMD5Str's output to
 * CryptogramUtil.encryptMD5, then hands it to report. report posts the map asynchronously and only
 * logs the outcome.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorrivan.integrate.ComponentFactory;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.network.HttpConnectionUtil;
import com.dorrivan.integrate.util.CryptogramUtil;
import com.dorrivan.integrate.util.DeviceUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HuaweiReportApi {

	private static final String BASE_URL = "http://api.report.example/adchannel";
	private static final String ENTER_GAME_URL = BASE_URL + "/service/activate";
	private static final String LOGIN_URL = BASE_URL + "/service/login";
	private static final String REGIST_URL = BASE_URL + "/service/registeredrole";
	private static final String PAYMENT_URL = BASE_URL + "/service/recharge";
	private static HuaweiReportApi mInstance;
	/**
	 * Holds the application context rather than the Activity, so the singleton does not keep the
	 * Activity alive.
	 */
	private Context mContext;
	/**
	 * Both are read from SDK config in the constructor; if either is empty, report drops every
	 * request.
	 */
	private String mKey = "", mAppId = "";
	private String mOaid = "";

	private HuaweiReportApi(Activity context) {
		mContext = context.getApplicationContext();
		SDKConfigData config = ComponentFactory.getInstance().getSDKConfigData(context);
		mKey = config.getValue("report_key");
		mAppId = config.getValue("report_appid");
		System.out.println("HuaweiReportApi: " + mAppId);
		mOaid = DeviceUtil.getDeviceId(context);
	}
	
	/**
	 * Treats the string as epoch milliseconds and renders it as a 14-digit yyyyMMddHHmmss stamp in
	 * the device's default time zone; an unparsable value such as "abc" or null falls back to the
	 * current time instead of failing.
	 */
	private String formatTime(String time) {
		long timeMillis = 0;
		try {
			timeMillis = Long.parseLong(time);
		} catch (Exception e) {
			timeMillis = System.currentTimeMillis();
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE);
		Date date = new Date(timeMillis);
		return df.format(date);
	}

	/**
	 * Only the first caller's Activity is read, and only its application context kept. Later
	 * arguments are ignored.
	 */
	public static HuaweiReportApi getInstance(Activity context) {
		if (mInstance == null) {
			mInstance = new HuaweiReportApi(context);
		}
		return mInstance;
	}

	/**
	 * Returns the unhashed string to sign, not a digest: for {app_id=A, ad_id=B} it gives
	 * "ad_id=B&app_id=A&key=K", with null values written as empty. Callers invoke it before
	 * putting "sign", so the signature never covers itself.
	 */
	private String getMD5Str(HashMap<String, Object> params) {
		// 参数名按字典升序排列，拼接为 key1=value1&key2=value2…&key=密钥 的待签名字符串

		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		StringBuffer sBuffer = new StringBuffer();
		for (String key : keys) {
			String value = "";
			if (params.get(key) != null) {
				value = params.get(key).toString();
			}
			sBuffer.append(key + "=" + value + "&");
		}
		sBuffer.append("key=" + mKey);
		return sBuffer.toString();
	}

	// -------激活上报-------
	public void enterGameReport(String channel) {
		System.out.println("HuaweiReportApi: enterGameReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", channel);
		params.put("activate_time", formatTime("" + System.currentTimeMillis()));
		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(ENTER_GAME_URL, params);
	}

	// ------登录上报-------
	public void loginReport(String userId, String channel) {
		System.out.println("HuaweiReportApi: loginReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", channel);
		params.put("login_time", formatTime("" + System.currentTimeMillis()));
		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(LOGIN_URL, params);
	}

	// -------支付上报--------
	public void paymentReport(String userId, String orderNo, String payValue, String channel) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		System.out.println("HuaweiReportApi: paymentReport");
		// Only whole-number strings pass; "6.00" or "" throws here and the recharge is not
		// reported at all.
		int amount;
		
		try {
			amount = Integer.parseInt(payValue);
		} catch (Exception e) {
			System.out.println("HuaweiReportApi：订单金额异常,取消上报~");
			return;
		}

		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", channel);
		params.put("recharge_time", formatTime("" + System.currentTimeMillis()));
		params.put("orderno", orderNo);
		// Sent as the parsed value times 1000, so "6" goes out as 6000, and the signature covers
		// this scaled number.
		params.put("amount", amount * 1000);

		params.put("sign", CryptogramUtil.encryptMD5(getMD5Str(params)));
		report(PAYMENT_URL, params);
	}

	// -------创建角色上报-------

	public void regiestReport(String userId, String role_name, String regTime, String channel) {
		System.out.println("HuaweiReportApi: regiestReport");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("app_id", mAppId);
		params.put("user_account", userId);
		params.put("user_id", userId);
		params.put("ad_id", mOaid);
		params.put("ad_channel", channel);
		params.put("register_time", formatTime(regTime));
		params.put("role_name", role_name);
		// Signed while role_name is still raw; the encoded name replaces it afterwards, so the
		// sent value differs from the signed one whenever encoding changes it, for example a space
		// becomes +.
		String sign = CryptogramUtil.encryptMD5(getMD5Str(params));
		System.out.println("HuaweiReportApi: regiestReportSign: " + sign);

		// 签名使用原始角色名，上报时角色名做 URL 编码
		try {
			// If encoding throws, the catch leaves role_name raw and it is sent unchanged.
			role_name = URLEncoder.encode(role_name, "utf-8");
		} catch (Exception e) {

		}
		params.put("role_name", role_name);
		params.put("sign", sign);

		report(REGIST_URL, params);
	}

	public void report(final String url, HashMap<String, Object> params) {

		// The caller has already computed the sign; when app id or key is missing nothing is sent
		// and only a log line records it.
		if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mKey)) {
			System.out.println("HuaweiReportApi: params null");
			return;
		}
		// Fire-and-forget POST with no extra data; neither callback retries or notifies the
		// caller, they only print the URL and response, or the fault.
		HttpConnectionUtil.asyncConnect(url, params, HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
			@Override
			public void onComplete(String result, Object extra) {
				System.out.println("HuaweiReportApi: " + url);
				System.out.println("HuaweiReportApi: " + result);
			}

			@Override
			public void onFault() {
				System.out.println("HuaweiReportApi: onFault");
			}
		});
	}
}
