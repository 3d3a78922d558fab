/*
 * Copies two entries of the result map into fields. A null map leaves both fields null, and a
 * missing key leaves its field null.
 */
package com.brireria.ledclazz.bean;

import java.util.Map;

/**
 * @描述 支付宝同步返回的支付结果, 由 PayTask.payV2 的结果 Map 构造; resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
