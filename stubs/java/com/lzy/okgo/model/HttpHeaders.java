/*
 * Stand-in for OkGo's com.lzy.okgo.model.HttpHeaders: header names and values, in order.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
