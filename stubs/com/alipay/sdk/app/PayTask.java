// Stand-in for the Alipay SDK's PayTask (the Alipay app and its payment service cannot be had here).
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string. No payment can be made here, so by default the user is taken to have
 * cancelled (resultStatus "6001"). Only a test's own call setPaidForTest(true) makes it pay: then it
 * does what the provider does on a payment, telling the merchant's notify_url from the order string
 * that out_trade_no is paid, and answers "9000"; if that notification fails it answers "4000".
 * Blocks while it works, so it is called off the main thread.
 */
public class PayTask {
    private static volatile boolean paidForTest = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether payments succeed (true) or the user cancels them (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Pays the order; the answer holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!paidForTest) {
            // No payment page is shown: the answer comes back at once. The Alipay SDK instead
            // opens the Alipay app or a web checkout and waits for the user.
            return answer("6001", "", "用户中途取消");
        }
        Map<String, String> order = parseOrder(orderInfo);
        String notifyUrl = order.get("notify_url");
        String outTradeNo = order.get("out_trade_no");
        if (notifyUrl == null || outTradeNo == null) {
            return answer("4000", "", "订单信息错误");
        }
        try {
            // The device itself posts unsigned JSON to the merchant here. With Alipay the payment
            // notice comes from Alipay's servers and is signed.
            notifyPaid(notifyUrl, outTradeNo);
        } catch (IOException | JSONException e) {
            return answer("4000", "", "订单支付失败");
        }
        JSONObject result = new JSONObject();
        try {
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("out_trade_no", outTradeNo);
            response.put("trade_status", "TRADE_SUCCESS");
            result.put("alipay_trade_app_pay_response", response);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer("9000", result.toString(), "处理成功");
    }

    private static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    /** key=value pairs joined by '&', values URL-encoded. */
    private static Map<String, String> parseOrder(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        if (orderInfo == null) {
            return order;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return order;
    }

    /** POSTs the payment notice to the merchant; any answer but 2xx is a failure. */
    private static void notifyPaid(String notifyUrl, String outTradeNo) throws IOException, JSONException {
        JSONObject notice = new JSONObject();
        notice.put("out_trade_no", outTradeNo);
        notice.put("trade_status", "TRADE_SUCCESS");
        byte[] body = notice.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("notify answered HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
