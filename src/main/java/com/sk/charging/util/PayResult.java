/*
 * Keeps only the map's resultStatus entry; a map without that key leaves the status null.
 */
package com.sk.charging.util;

import java.util.Map;

/**
 * Reads the pay SDK's answer.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
