/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask. A billing stand-in: no payment is made; it
 * answers unpaid (resultStatus 6001, cancelled) unless a test has set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus later payV2 calls answer ("9000" paid); null restores 6001. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? "6001" : status;
    }

    /** Called off the main thread; keys resultStatus, result (empty) and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", "");
        answer.put("memo", "6001".equals(resultStatus) ? "用户中途取消" : "");
        return answer;
    }
}
